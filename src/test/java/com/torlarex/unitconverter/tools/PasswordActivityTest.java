/*
 * Generates passwords of a typed length on the password tool (Tools tile 16), with and without
 * digits, and checks the refusal above 15 characters.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Test
    public void generatesTheTypedLengthAndRefusesMoreThanFifteen() {
        PasswordActivity activity = AppScreens.openTile(AppScreens.TOOLS, 16);
        TextView result = activity.findViewById(R.id.tv_result_password);

        ToolScreens.type(activity, R.id.et_password, "15");
        activity.findViewById(R.id.bt_generate).performClick();
        // The result text ends with a space after the password, which the pattern expects; without
        // the numbers box, only letters appear.
        assertTrue(result.getText().toString(), result.getText().toString().matches("[A-Za-z]{15} "));

        ToolScreens.type(activity, R.id.et_password, "8");
        ((CheckBox) activity.findViewById(R.id.cb_include_number)).setChecked(true);
        activity.findViewById(R.id.bt_generate).performClick();
        assertTrue(result.getText().toString(), result.getText().toString().matches("[A-Za-z0-9]{8} "));

        ToolScreens.type(activity, R.id.et_password, "20");
        activity.findViewById(R.id.bt_generate).performClick();
        // For 20, the result is just the trailing space, and a toast states the 15-character
        // limit.
        assertEquals(" ", result.getText().toString());
        assertEquals("A password can have at most 15 characters", ShadowToast.getTextOfLatestToast());
    }
}
