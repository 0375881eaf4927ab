/*
 * Walks the add-custom-unit form opened from the list's FAB. Accept must flag the first empty
 * field and open no dialog. A filled form opens a factor dialog labelled with both unit names,
 * which refuses an empty or zero factor with a snackbar before a valid one saves the unit and ends
 * with RESULT_OK. snackbarText reads the message inside the dialog's window, then lets time pass
 * so the snackbar has gone before the next check.
 */
package com.torlarex.unitconverter.customunits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomUnitAddActivityTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The snackbar sits in the dialog's decor view, not the activity's, and only appears once the
     * looper runs its posted show.
     */
    static String snackbarText(AlertDialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text);
        String message = text.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the snackbar times out
        return message;
    }

    @Test
    public void addsUnitAfterFieldsInOrderAndNonZeroFactor() {
        CustomUnitDisplayActivity list = CustomUnitTestFlow.openList();
        list.findViewById(R.id.fab_home_custom).performClick();
        CustomUnitAddActivity add = AppScreens.open(shadowOf(list).getNextStartedActivity());

        type(add, R.id.et_from_unit_name, "inch");
        // Accept is pressed with only the from name filled.
        shadowOf(add).clickMenuItem(R.id.action_accept);
        assertEquals("This field cannot be empty",
                ((TextInputLayout) add.findViewById(R.id.tip_from_unit_symbol)).getError());
        assertNull(((TextInputLayout) add.findViewById(R.id.tip_to_unit_name)).getError());
        // No factor dialog opens while any field is empty.
        assertNull(ShadowDialog.getLatestDialog());

        type(add, R.id.et_from_unit_symbol, "in");
        type(add, R.id.et_to_unit_name, "centimetre");
        type(add, R.id.et_to_unit_symbol, "cm");
        shadowOf(add).clickMenuItem(R.id.action_accept);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The labels read "1 inch =" and "centimetre", so the factor is how many to-units make one
        // from-unit.
        assertEquals("1 inch =", ((TextView) dialog.findViewById(R.id.tv_from_custom_unit_label)).getText().toString());
        assertEquals("centimetre", ((TextView) dialog.findViewById(R.id.tv_to_custom_unit_label)).getText().toString());

        EditText factor = dialog.findViewById(R.id.et_custom_unit_value);
        // The positive button with an empty factor shows the empty-field message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("This field cannot be empty", snackbarText(dialog));
        factor.setText("."); // unreadable text counts as 0
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("The value cannot be zero", snackbarText(dialog));
        // After both refusals the dialog is still open.
        assertTrue(dialog.isShowing());

        factor.setText("2.54");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // A new CustomUnitStore reads the saved units back, so this checks what was stored rather
        // than what the form holds.
        CustomUnit saved = new CustomUnitStore(RuntimeEnvironment.getApplication()).getAllUnits().get(0);
        assertEquals("inch", saved.getFromUnitName());
        assertEquals("cm", saved.getToUnitSymbol());
        // The factor comes back as the double 2.54, within 1e-9.
        assertEquals(2.54, saved.getValue(), 1e-9);
    }
}
