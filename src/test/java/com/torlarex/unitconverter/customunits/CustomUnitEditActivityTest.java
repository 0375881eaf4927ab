/*
 * Drives a custom unit through the list, converter and edit screens, then checks what the store
 * and the list hold afterwards. editFromConverter walks one round trip. Robolectric does not
 * deliver activity results itself, so each screen's result code and intent are handed by hand to
 * the screen that started it. Idling the main looper lets the list run its reload. The tests save
 * units through CustomUnitTestFlow, then either edit one factor twice or delete the only unit.
 */
package com.torlarex.unitconverter.customunits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomUnitEditActivityTest {

    /**
     * From the converter opened by the list: menu Edit, then the given menu action confirmed in its
     * dialog (with a new factor when one is given). The results travel back as the screens pass them.
     */
    static void editFromConverter(CustomUnitDisplayActivity list, Intent open, int action, String factor) {
        CustomUnitCalculationActivity calc = AppScreens.open(open);
        shadowOf(calc).clickMenuItem(R.id.action_edit);
        Intent toEdit = shadowOf(calc).getNextStartedActivity();
        CustomUnitEditActivity edit = AppScreens.open(toEdit);
        // Both actions used here show an AlertDialog, so the latest dialog is the one this click
        // opened.
        shadowOf(edit).clickMenuItem(action);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (factor != null) {
            ((EditText) dialog.findViewById(R.id.et_custom_unit_value)).setText(factor);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work the confirm click posted before the finishing checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        // The edit result goes back under the toEdit intent, as if returned to that request; the
        // next assertion shows the converter then finishes too.
        shadowOf(calc).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(calc.isFinishing());
        shadowOf(list).receiveResult(open, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // the list's reload
    }

    @Test
    public void editedUnitIsSavedListedFirstAndReopenedEachTime() throws Exception {
        // save sleeps before each insert, so inch is older than mile. With the newest change
        // first, mile is row 0 and inch row 1.
        int inch = CustomUnitTestFlow.save("inch", "centimetre", 2.54);
        CustomUnitTestFlow.save("mile", "kilometre", 1.609);
        CustomUnitDisplayActivity list = CustomUnitTestFlow.openList();
        // Newest change first: inch is the second row until its edit moves it to the top.
        editFromConverter(list, CustomUnitTestFlow.tapRow(list, 1), R.id.action_accept, "2.5");
        // tapRow already took the first converter intent, so this is the one the list starts after
        // its reload: the edited inch with its id and the new value 2.5.
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(inch, reopened.getIntExtra("custom_unit_id", -1));
        assertEquals(2.5, reopened.getDoubleExtra("custom_unit_value", 0), 1e-9);
        assertEquals(2.5, new CustomUnitStore(RuntimeEnvironment.getApplication()).getUnit(inch).getValue(), 1e-9);
        assertEquals("inch", CustomUnitTestFlow.rowName(list, 0));

        // Starting from the reopened intent rather than a fresh row tap repeats the round trip,
        // setting the factor back to 2.54.
        editFromConverter(list, reopened, R.id.action_accept, "2.54");
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals("inch", again.getStringExtra("custom_from_unit_name"));
        assertEquals(2.54, again.getDoubleExtra("custom_unit_value", 0), 1e-9);
    }

    @Test
    public void deleteAfterConfirmingEmptiesTheList() throws Exception {
        CustomUnitTestFlow.save("inch", "centimetre", 2.54);
        CustomUnitDisplayActivity list = CustomUnitTestFlow.openList();
        editFromConverter(list, CustomUnitTestFlow.tapRow(list, 0), R.id.action_delete, null);

        // After a delete the list starts no converter, the store is empty and the empty hint shows
        // again.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(new CustomUnitStore(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_custom_unit_empty_hint).getVisibility());
    }
}
