package com.torlarex.unitconverter.tools.morse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import com.torlarex.unitconverter.tools.morse.converter.MorseCodeConverter;
import com.torlarex.unitconverter.tools.morse.converter.MorseTextConverter;
import com.torlarex.unitconverter.tools.morse.detector.BinaryCheck;
import com.torlarex.unitconverter.tools.morse.detector.MorseCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MorseActivityTest {

    private static MorseActivity open() {
        return AppScreens.openTile(AppScreens.TOOLS, 6);
    }

    private static String type(Activity activity, int input, int output, String text) {
        ((EditText) activity.findViewById(input)).setText(text);
        return ((TextView) activity.findViewById(output)).getText().toString();
    }

    @Test
    public void convertsBothWaysCopiesAndShares() {
        MorseActivity activity = open();
        assertEquals("... --- ...", type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, "SOS"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewNormalMorseOutput).getVisibility());
        assertEquals("SOS", type(activity, R.id.editTextNormalMorse, R.id.outputNormalMorse, "... --- ..."));

        activity.findViewById(R.id.copyNormalMorse).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SOS", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.shareNormalMorse).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("SOS", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void writtenMorseOpensFromTheButtonAndConvertsBothWays() {
        MorseActivity morse = open();
        morse.findViewById(R.id.bt_written_morse).performClick();
        WrittenMorseActivity activity = AppScreens.open(shadowOf(morse).getNextStartedActivity());

        assertEquals("000 111 000 / 1 0", type(activity, R.id.editTextWrittenMorse, R.id.outputWrittenMorse, "sos te"));
        assertEquals("SOS TE", type(activity, R.id.editTextWrittenMorse, R.id.outputWrittenMorse, "000 111 000 / 1 0"));
    }

    @Test
    public void everyCharacterOfTheAlphabetSurvivesTheRoundTrip() {
        String text = "THE QUICK BROWN FOX JUMPS OVER THE LAZY DOG 0123456789 .,?'!/()&:;=+-_\"$@";
        String morse = MorseCodeConverter.convert(text);
        assertTrue(MorseCheck.isMorse(morse));
        assertEquals(text, MorseTextConverter.convert(morse));
        // Characters outside the alphabet are left out both ways.
        assertEquals("... --- ...", MorseCodeConverter.convert("S#O%S"));
        assertEquals("E", MorseTextConverter.convert(". ........"));
    }

    @Test
    public void theDetectorsTellCodeFromText() {
        assertTrue(MorseCheck.isMorse(" .- / -... "));
        assertFalse(MorseCheck.isMorse("SOS"));
        assertFalse(MorseCheck.isMorse(" / "));
        assertTrue(BinaryCheck.isBinary("01 / 1000"));
        assertFalse(BinaryCheck.isBinary("0.1"));
        assertFalse(BinaryCheck.isBinary(""));
    }
}
