/*
 * Builds and shows an alert with a title, a message and one button that only dismisses it. Any
 * exception while building or showing it is printed and swallowed, so the caller gets no sign that
 * nothing appeared.
 */
package com.torlarex.apptools.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    public static void showMessageDialog(Context context,String title, String message, String buttonText){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }catch (Exception e){e.printStackTrace();}
    }
}
