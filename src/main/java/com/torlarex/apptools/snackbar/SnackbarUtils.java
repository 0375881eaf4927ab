/*
 * Shows a snackbar whose action button only dismisses it, then moves it to the top of its parent
 * by setting TOP gravity on its layout params. The two branches differ only in duration, short or
 * long.
 */
package com.torlarex.apptools.snackbar;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SnackbarUtils {
    // Shows a snackbar pinned to the top of the screen
    public static void showSnackbar(View viewL, String text, String buttonText, boolean shortDuration){
        if(shortDuration) {
            final Snackbar snackbar = Snackbar.make(viewL, text, Snackbar.LENGTH_SHORT);
            // The listener reads the final snackbar so that the action can dismiss its own
            // snackbar.
            snackbar.setAction(buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            View sbView = snackbar.getView();
            ViewGroup.LayoutParams params = sbView.getLayoutParams();
            // Snackbar.make attaches to the nearest CoordinatorLayout or else to a FrameLayout,
            // which is why these are the two params types handled.
            if (params instanceof CoordinatorLayout.LayoutParams) ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            else ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            // Setting the edited params back applies the new gravity.
            sbView.setLayoutParams(params);
            snackbar.show();
        }else{
            final Snackbar snackbar = Snackbar.make(viewL, text, Snackbar.LENGTH_LONG);
            snackbar.setAction(buttonText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            View sbView = snackbar.getView();
            ViewGroup.LayoutParams params = sbView.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            else ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            sbView.setLayoutParams(params);
            snackbar.show();
        }
    }
}
