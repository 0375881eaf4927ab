package com.torlarex.unitconverter.tools;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tools tests share: hosting a tool fragment, typing, and reading the latest dialog. */
final class ToolScreens {
    private ToolScreens() {
    }

    /**
     * ToolsContainerActivity joins the build only with every tool; until then a tool fragment is
     * hosted the way it does it: form_fragment_container, the fragment added to its frame.
     */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.form_fragment_container);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_fragment_container, fragment).commitNow();
        return activity;
    }

    static void type(AppCompatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Title and message of the latest AlertDialog, as "title: message". */
    static String latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }
}
