/*
 * Answers whether any network is in the CONNECTED state and shows a fixed no-connection dialog
 * built from app string and layout resources, both through the Context given at construction.
 * RatingDialog calls isConnected before opening the store, and calls showNoInternetDialog when it
 * returns false. Neither method throws: the dialog prints its exceptions and isConnected reports
 * true on any exception.
 */
package com.torlarex.apptools.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.torlarex.apptools.R;

public class NetworkChecker {
    Context context;
    public NetworkChecker(Context context){
        this.context = context;
    }

    public void showNoInternetDialog(){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.common_conn_problem_text));
            builder.setPositiveButton(context.getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            LayoutInflater inflater =(LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            // The layout is inflated with no parent because the dialog takes it through setView.
            View view = inflater.inflate(R.layout.dialog_no_internet,null);
            builder.setView(view);
            AlertDialog dialogBox = builder.create();
            dialogBox.show();
        }catch (Exception e){e.printStackTrace();}
    }

    public boolean isConnected() {
        // A missing permission, a null manager or a null NetworkInfo ends in the catch, which
        // answers true.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // API 21 and later walk getAllNetworks and ask each network for its NetworkInfo, while
            // older versions use getAllNetworkInfo. Either loop returns true at the first
            // CONNECTED entry, and false follows when none is connected or the list is empty.
            if (Build.VERSION.SDK_INT >= 21) {
                Network[] networks = connectivity.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network mNetwork : networks) {
                    networkInfo = connectivity.getNetworkInfo(mNetwork);
                    if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                if (connectivity != null) {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (NetworkInfo anInfo : info) {
                            if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }

                    }
                }
            }
            return false;
        }catch (Exception e){return true;}
    }
}
