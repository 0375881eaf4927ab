/*
 * Opens the resistor colour-code screen, Tools tile 3, and clicks band buttons, reading the result
 * from tv1. ResistorValue is also built directly from band codes (first digit, second digit,
 * multiplier, tolerance) to check its toString formatting without the UI.
 */
package com.torlarex.unitconverter.tools.resistor;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResistorCodeFragmentTest {

    private static String tap(AppCompatActivity activity, int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        return ((TextView) activity.findViewById(R.id.tv1)).getText().toString();
    }

    @Test
    public void fourBandsGiveTheResistance() {
        AppCompatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 3);
        // Before any tap, the screen already shows 100 Ω ± 5%.
        assertEquals("100 Ω ± 5%", tap(activity));
        // 47 × 100 = 4700 Ω, shown as 4.7 kΩ. Because the value is fractional, a comma comes
        // before the tolerance.
        assertEquals("4.7 kΩ, ± 5%", tap(activity, R.id.btn1_Yellow, R.id.btn2_Violet, R.id.btn3_Red, R.id.btn4_Gold));
        // 10 × 10^5 = 1,000,000 Ω = 1 MΩ, and Brown tolerance gives ± 1%.
        assertEquals("1 MΩ ± 1%", tap(activity, R.id.btn1_Brown, R.id.btn2_Black, R.id.btn3_Green, R.id.btn4_Brown));
    }

    /**
     * The codes go straight to setCodes with no bounds check here.
     */
    private static String decode(int first, int second, int multiplier, int tolerance) {
        ResistorValue value = new ResistorValue();
        value.setCodes(first, second, multiplier, tolerance);
        return value.toString();
    }

    @Test
    public void colourCodeRules() {
        // Gold and silver multipliers divide; a fraction is printed with a comma before the tolerance.
        assertEquals("4.7 Ω, ± 5%", decode(4, 7, 10, 10));
        // Multiplier code 10 divides by 10 (47 → 4.7) and code 11 divides by 100 (47 → 0.47).
        // Tolerance codes 10 and 11 give 5% and 10%.
        assertEquals("0.47 Ω, ± 10%", decode(4, 7, 11, 11));
        // Green, blue, violet and gray tolerances are fractions of a percent.
        assertEquals("10 Ω ± 0.5%", decode(1, 0, 0, 5));
        // 22 × 10^3 = 22 kΩ, and tolerance code 8 gives 0.05%. Next, 99 × 10^9 has no prefix above
        // M, so it prints as 99000 MΩ.
        assertEquals("22 kΩ ± 0.05%", decode(2, 2, 3, 8));
        // M is the largest prefix.
        assertEquals("99000 MΩ ± 0.1%", decode(9, 9, 9, 7));
    }
}
