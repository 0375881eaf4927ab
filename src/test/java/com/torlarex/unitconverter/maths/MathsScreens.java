package com.torlarex.unitconverter.maths;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.robolectric.shadows.ShadowDialog;

/** Drives the maths screens in tests as a user would: type, choose, click, read. */
public final class MathsScreens {

    /** Types each value into the field of the same position in {@code ids}. */
    public static void type(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(values[i]);
        }
    }

    public static void choose(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog, which is then closed. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** The cells of row {@code index} of the screen's LegacyTableView, joined by " | ". */
    public static String tableRow(Activity a, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.legacy_table_view)).getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    public static int[] ids(int... ids) {
        return ids;
    }
}
