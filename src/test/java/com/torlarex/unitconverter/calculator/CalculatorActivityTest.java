/*
 * Runs the basic calculator end to end. It stores calc mode 1, opens the Length converter, starts
 * the intent its FAB fires, then clicks keypad views and checks the input and result fields. It
 * then deletes back to 12, recreates the activity to show the result survives, and taps Accept to
 * read the returned extra.
 */
package com.torlarex.unitconverter.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /** The basic calculator (calc_mode_choice 1) from the Length converter's FAB. */
    @Test
    public void twelvePlusThreeIsFifteenAndAfterTwoDeletesTwelveIsAccepted() {
        // The mode must be stored before the converter opens, so its FAB starts
        // CalculatorActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("appDisplayPrefsFile", 0).edit()
                .putInt("calc_mode_choice", 1).commit();
        Activity length = AppScreens.openTile(AppScreens.UNITS, 2);
        length.findViewById(R.id.fab_calculator).performClick();
        ActivityController<CalculatorActivity> screen = Robolectric.buildActivity(
                CalculatorActivity.class, shadowOf(length).getNextStartedActivity()).setup();
        Activity activity = screen.get();
        for (int key : new int[]{R.id.rl_one, R.id.rl_two, R.id.rl_plus, R.id.rl_three}) {
            activity.findViewById(key).performClick();
        }
        assertEquals("12+3", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        // The result field shows 12 + 3 with two decimals.
        assertEquals("15.00", ((EditText) activity.findViewById(R.id.et_result)).getText().toString());
        // Deleting the operand and the operator leaves 12, the result Accept returns.
        activity.findViewById(R.id.rl_back_space).performClick();
        activity.findViewById(R.id.rl_back_space).performClick();
        assertEquals("12", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertEquals("12.00", ((EditText) activity.findViewById(R.id.et_result)).getText().toString());
        // A rotation keeps the result that Accept hands back.
        activity = screen.recreate().get();
        assertEquals("12.00", ((EditText) activity.findViewById(R.id.et_result)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_accept);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned extra is the Double text "12.0", not the shown "12.00".
        assertEquals("12.0", shadow.getResultIntent().getStringExtra("calculator_result"));
    }
}
