package com.torlarex.unitconverter.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /** The basic calculator as a converter's FAB opens it: the converter's colour extras, request 1. */
    @Test
    public void twelvePlusThreeIsAcceptedAsFifteen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class)
                .putExtra("tool_bar_color", R.color.teal).putExtra("status_color", R.color.teal_dark)
                .putExtra("fab_color", R.color.amber_900);
        Activity activity = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        for (int key : new int[]{R.id.rl_one, R.id.rl_two, R.id.rl_plus, R.id.rl_three}) {
            activity.findViewById(key).performClick();
        }
        assertEquals("12+3", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertEquals("15.00", ((EditText) activity.findViewById(R.id.et_result)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_accept);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("15.0", shadow.getResultIntent().getStringExtra("calculator_result"));
    }
}
