/*
 * Tests the BMI tool on Tools tile 24, which is opened fresh before each test. Helpers type into
 * fields, pick spinner units, and press calculate, then read the result dialog as "value band".
 * The tests cover metric and imperial input, the error shown on a blank field, and the bands at
 * their edges.
 */
package com.torlarex.unitconverter.tools.bmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BmiActivityTest {
    /**
     * Set by openBmi before each test, so tests share no typed state.
     */
    private BmiActivity activity;

    @Before
    public void openBmi() {
        activity = AppScreens.openTile(AppScreens.TOOLS, 24);
        // Lets the activity's queued setup run before any field is touched.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pick(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Lets work queued by the selection run before fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The result dialog's value and band. */
    private String calculate() {
        activity.findViewById(R.id.rv_calculate).performClick();
        // The latest dialog is the one this click showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.tv_message_optional)).getText();
    }

    @Test
    public void kilogramsAndCentimetres() {
        type(R.id.et_age, "30");
        type(R.id.et_weight, "70");
        type(R.id.et_height_cm, "175");
        // 70 kg / (1.75 m)² = 70 / 3.0625 ≈ 22.857, shown as 22.86.
        assertEquals("22.86 ( Normal weight )", calculate());
    }

    @Test
    public void poundsAndFeetPlusInches() {
        // Position 1 of each spinner switches weight to pounds and height to feet plus inches.
        pick(R.id.spinner_weight, 1);
        pick(R.id.spinner_height, 1);
        type(R.id.et_age, "30");
        type(R.id.et_weight, "154");
        // Blank feet and inches are flagged.
        activity.findViewById(R.id.rv_calculate).performClick();
        // The blank height fields get the error on the inches layout.
        assertEquals("Please fill in all the fields with valid numbers",
                ((TextInputLayout) activity.findViewById(R.id.tip_height_inches)).getError().toString());
        type(R.id.et_height_feet, "5");
        type(R.id.et_height_inches, "9");
        // 5 ft 9 in is 69 in, so 703 × 154 / 69² = 108262 / 4761 ≈ 22.74.
        assertEquals("22.74 ( Normal weight )", calculate());
    }

    @Test
    public void anEmptyAgeIsFlaggedAndNothingIsCalculated() {
        type(R.id.et_weight, "70");
        type(R.id.et_height_cm, "175");
        activity.findViewById(R.id.rv_calculate).performClick();
        assertEquals("Please fill in all the fields with valid numbers",
                ((TextInputLayout) activity.findViewById(R.id.tip_age)).getError().toString());
        // A null latest dialog means no result was shown in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bandsAtTheirBounds() {
        type(R.id.et_age, "30");
        // A 100 cm height makes the BMI equal the weight in kilograms, since 1 m² = 1.
        type(R.id.et_height_cm, "100");
        type(R.id.et_weight, "18.9");
        // 18.9 is still Underweight, so that band ends above 18.9.
        assertEquals("18.90 ( Underweight )", calculate());
        type(R.id.et_weight, "25");
        // 25 itself is Overweight, so that band includes its lower bound.
        assertEquals("25.00 ( Overweight )", calculate());
        type(R.id.et_weight, "40");
        // 40 is still Obese, and 40.1 moves to Morbidly obese.
        assertEquals("40.00 ( Obese )", calculate());
        type(R.id.et_weight, "40.1");
        assertEquals("40.10 ( Morbidly obese )", calculate());
    }
}
