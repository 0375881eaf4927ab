/*
 * Shows a rating prompt with a never-show checkbox and records a boolean under prefKey in the
 * given SharedPreferences. Proceed checks connectivity through NetworkChecker: when connected it
 * sets the flag and opens the store page for packageName, and otherwise it closes and shows the
 * no-internet dialog. Cancel finishes the activity and ends the process. The class only writes the
 * flag; nothing here reads it.
 */
package com.torlarex.apptools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torlarex.apptools.R;

public class RatingDialog {
    Context context;
    SharedPreferences preferences;
    Activity activity;
    String packageName;
    String prefKey;
    NetworkChecker networkChecker;
    CheckBox neverShowCheckBox;
    public RatingDialog(Context context,SharedPreferences preferences,Activity activity,String packageName,String prefKey){
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.packageName = packageName;
        this.prefKey = prefKey;
    }

    public void show(String message){
        try{
            // A new checker is made on each show and is read by the Proceed listener through this
            // field.
            networkChecker = new NetworkChecker(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(context.getResources().getString(R.string.common_proceed_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(networkChecker.isConnected()){
                        // The flag is stored before the store opens, so the prompt counts as
                        // answered even when the launch fails; apply writes in the background.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(prefKey,true);
                        editor.apply();
                        try {
                            String appPackageName = packageName;
                            // The market scheme needs an installed store app; without one,
                            // startActivity throws and the catch only dismisses the dialog.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            dialog.dismiss();
                        } catch (Exception anfe) {
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                        networkChecker.showNoInternetDialog();
                    }
                }
            });
            builder.setNegativeButton(context.getResources().getString(R.string.common_cancel_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Finishing the activity and then calling System.exit ends the whole process,
                    // so cancelling leaves the app.
                    activity.finish();
                    System.exit(0);
                }
            });
            LayoutInflater inflater =(LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View view = inflater.inflate(R.layout.dialog_rating,null);
            builder.setView(view);
            AlertDialog dialogBox = builder.create();
            // The layout must hold this checkbox; if it were missing, the listener call would
            // throw, the outer catch would print the exception and no dialog would show.
            neverShowCheckBox = (CheckBox) view.findViewById(R.id.cb_rating_never_show);
            neverShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle writes at once with commit: checked stores true and unchecked
                    // stores false.
                    if(isChecked){
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(prefKey,true);
                        editor.commit();
                    }else{
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(prefKey,false);
                        editor.commit();
                    }
                }
            });
            dialogBox.show();
        }catch (Exception e){e.printStackTrace();}
    }
}
