/*
 * Opens the ruler, Tools tile 10. go types into et_input, clicks the navigate button and reads
 * tv_result, which shows two decimals. Valid input moves the shown value. Input that does not
 * parse, is negative or is too large leaves the previous value in place.
 */
package com.torlarex.unitconverter.tools.ruler;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulerFragmentTest {

    private static AppCompatActivity open() {
        return AppScreens.openTile(AppScreens.TOOLS, 10);
    }

    private static String go(AppCompatActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(input);
        activity.findViewById(R.id.bt_navigate).performClick();
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void goScrollsToTheTypedValue() {
        AppCompatActivity activity = open();
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        // The input "12.5" moves the ruler and shows "12.50".
        assertEquals("12.50", go(activity, "12.5"));
    }

    @Test
    public void badInputLeavesTheRulerWhereItIs() {
        AppCompatActivity activity = open();
        // Sets a known position first, so the unchanged result afterwards can be recognised.
        go(activity, "3");
        // "abc" does not parse, "-1" is below zero and "1000" is too large. Each one leaves
        // "3.00".
        assertEquals("3.00", go(activity, "abc"));
        assertEquals("3.00", go(activity, "-1"));
        assertEquals("3.00", go(activity, "1000"));
    }
}
