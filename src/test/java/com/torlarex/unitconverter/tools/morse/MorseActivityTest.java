/*
 * Opens the Morse screen, Tools tile 6, and types into its input field, then reads the output
 * TextView without pressing any convert button. The same field converts both ways: letters become
 * dot-dash groups, and dot-dash input becomes capital letters. Copy and share are checked through
 * the clipboard and the chooser's wrapped ACTION_SEND intent. A round trip over letters, digits
 * and punctuation checks the whole code table. A button starts WrittenMorseActivity, opened from
 * the recorded intent, which writes 0 for a dot, 1 for a dash and a slash between words.
 */
package com.torlarex.unitconverter.tools.morse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {

    private static MorseActivity open() {
        return AppScreens.openTile(AppScreens.TOOLS, 6);
    }

    /**
     * The output is read right after setText, so the conversion must run as the text changes.
     */
    private static String type(Activity activity, int input, int output, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
        return ((TextView) activity.findViewById(output)).getText().toString();
    }

    @Test
    public void convertsBothWaysCopiesAndShares() {
        MorseActivity activity = open();
        assertEquals("... --- ...", type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, "SOS"));
        // The output card shows once there is output.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewNormalMorseOutput).getVisibility());
        assertEquals("SOS", type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, "... --- ..."));

        activity.findViewById(R.id.copyNormalMorse).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the current output, "SOS" from the last conversion.
        assertEquals("SOS", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.shareNormalMorse).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent that carries the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("SOS", send.getStringExtra(Intent.EXTRA_TEXT));

        // Every character of the alphabet survives the round trip.
        String alphabet = "THE QUICK BROWN FOX JUMPS OVER THE LAZY DOG 0123456789 .,?'!/()&:;=+-_\"$@";
        // Converting the result back must give the exact input, so every listed character and the
        // word gaps survive both directions.
        String code = type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, alphabet);
        assertEquals(alphabet, type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, code));
    }

    @Test
    public void writtenMorseOpensFromTheButtonAndConvertsBothWays() {
        MorseActivity morse = open();
        morse.findViewById(R.id.bt_written_morse).performClick();
        WrittenMorseActivity activity = AppScreens.open(shadowOf(morse).getNextStartedActivity());

        // Lower-case "sos te" gives s = 000 and o = 111, then t = 1 and e = 0, with " / " between
        // words. Converting back gives capitals.
        assertEquals("000 111 000 / 1 0", type(activity, R.id.editTextWrittenMorse, R.id.outputWrittenMorse, "sos te"));
        assertEquals("SOS TE", type(activity, R.id.editTextWrittenMorse, R.id.outputWrittenMorse, "000 111 000 / 1 0"));
    }
}
