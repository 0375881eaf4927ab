/*
 * Opens the notes screen, Tools tile 5, and renders the list adapter's items as a bracketed,
 * comma-joined string. Adding a note is checked, then editing it: tapping the note opens a dialog
 * whose custom view holds an EditText, and the positive button saves. Deleting goes through the
 * negative button. Each new open through AppScreens shows the same list, so notes persist across
 * activity instances. Whitespace-only input produces a dialog message instead of a list item.
 */
package com.torlarex.unitconverter.tools.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyNotesActivityTest {

    private static MyNotesActivity open() {
        return AppScreens.openTile(AppScreens.TOOLS, 5);
    }

    @Test
    public void aNoteIsAddedEditedAndDeletedAndKeptBetweenVisits() {
        MyNotesActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_note)).setText("milk");
        activity.findViewById(R.id.bt_add_note).performClick();
        // After adding, the adapter holds the single item "milk".
        assertEquals("[milk]", notes(activity));

        AlertDialog dialog = tapNote(activity);
        // the dialog's field, the view it was given
        FrameLayout custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        // The dialog's field starts out holding the tapped note's text.
        assertEquals("milk", ((EditText) custom.getChildAt(0)).getText().toString());
        ((EditText) custom.getChildAt(0)).setText("oat milk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's posted work and the list refresh run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[oat milk]", notes(activity));

        // A separate instance must read the edited note back from storage.
        MyNotesActivity again = open();
        assertEquals("[oat milk]", notes(again));
        // In the note's dialog, the negative button deletes the note.
        tapNote(again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", notes(again));
        // A third instance confirms the deletion was stored too.
        assertEquals("[]", notes(open()));
    }

    @Test
    public void anEmptyNoteIsRefused() {
        MyNotesActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_note)).setText("  ");
        activity.findViewById(R.id.bt_add_note).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A note cannot be empty", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("[]", notes(activity));
    }

    private static AlertDialog tapNote(MyNotesActivity activity) {
        ListView list = activity.findViewById(R.id.lv_notes);
        // Passing a null view for position 0 fires the list's item-click handler for the first
        // note without needing a laid-out row.
        list.performItemClick(null, 0, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String notes(MyNotesActivity activity) {
        ListView list = activity.findViewById(R.id.lv_notes);
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are appended in their string form, with no separator before the first. For
            // example, two items give "[a, b]" and none give "[]".
            text.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        }
        return text.append("]").toString();
    }
}
