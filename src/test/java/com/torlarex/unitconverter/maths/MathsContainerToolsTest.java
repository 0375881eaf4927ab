/*
 * Opens each tool hosted on the maths tab from its tile, fills it in through MathsScreens, and
 * reads the result from a view, a toast or a dialog. Each test takes one tool through worked
 * inputs and, where the tool has them, its spinner modes and the inputs it refuses. Steps within a
 * test run on the same screen, so later steps retype only the fields they change.
 */
package com.torlarex.unitconverter.maths;

import static com.torlarex.unitconverter.maths.MathsScreens.choose;
import static com.torlarex.unitconverter.maths.MathsScreens.click;
import static com.torlarex.unitconverter.maths.MathsScreens.dialogMessage;
import static com.torlarex.unitconverter.maths.MathsScreens.ids;
import static com.torlarex.unitconverter.maths.MathsScreens.text;
import static com.torlarex.unitconverter.maths.MathsScreens.type;
import static com.torlarex.unitconverter.start.AppScreens.MATHS;
import static com.torlarex.unitconverter.start.AppScreens.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-7 and 12-15: the tools MathsContainerActivity hosts, opened from their grid tiles. */
@RunWith(RobolectricTestRunner.class)
public class MathsContainerToolsTest {

    @Test
    public void numberBaseConvertsDecimalToHex() {
        Activity a = openTile(MATHS, 0);
        // Output position 3 is hexadecimal here: 255 = 15·16 + 15, written in lower case as ff.
        choose(a, R.id.spinner_output_base, 3);
        type(a, ids(R.id.et_input_number), "255");
        click(a, R.id.bt_convert);
        assertEquals("ff", text(a, R.id.et_output_number));
    }

    @Test
    public void numberBaseReadsBinaryRejectsBadDigitsAndAsksForInput() {
        Activity a = openTile(MATHS, 0);
        // Input position 1 is binary and output position 0 is decimal: 1010 is 8 + 2 = 10.
        choose(a, R.id.spinner_input_base, 1);
        choose(a, R.id.spinner_output_base, 0);
        type(a, ids(R.id.et_input_number), "1010");
        click(a, R.id.bt_convert);
        assertEquals("10", text(a, R.id.et_output_number));

        // The digit 2 is not binary, so the error is reported by a toast rather than a dialog.
        type(a, ids(R.id.et_input_number), "102");
        click(a, R.id.bt_convert);
        assertEquals("Invalid Input, Expecting Binary number 0-1", ShadowToast.getTextOfLatestToast());

        // An empty field gets the hint in a dialog instead.
        type(a, ids(R.id.et_input_number), "");
        click(a, R.id.bt_convert);
        assertEquals(a.getString(R.string.validation_finance_hint), dialogMessage());
    }

    /**
     * Picks the series type on the spinner, fills the fields that type uses, runs it and returns
     * the dialog text.
     */
    private static String series(Activity a, int type, int[] fields, String... values) {
        choose(a, R.id.spinner_series, type);
        type(a, fields, values);
        click(a, R.id.bt_convert);
        return dialogMessage();
    }

    @Test
    public void seriesGiveTheTermAtThePositionAndTheList() {
        Activity a = openTile(MATHS, 1);
        // Arithmetic: 2 + 3·(4 − 1) = 11; the list shows every term up to the requested position.
        String arithmetic = series(a, 0, ids(R.id.et_first_number, R.id.et_common_difference, R.id.et_number_obtain), "2", "3", "4");
        assertTrue(arithmetic, arithmetic.contains("position 4 is :  11.0") && arithmetic.contains(": 2, 5, 8, 11 "));
        // Geometric: 3·2³ = 24.
        String geometric = series(a, 1, ids(R.id.et_first_number, R.id.et_common_ratio, R.id.et_number_obtain), "3", "2", "4");
        assertTrue(geometric, geometric.contains("position 4 is :  24.0") && geometric.contains(": 3, 6, 12, 24 "));
        // Fibonacci starts at 1, 1, so term 5 is 5; term 1 is checked as an edge case below.
        String fibonacci = series(a, 2, ids(R.id.et_number_obtain), "5");
        assertTrue(fibonacci, fibonacci.contains("position 5 is :  5.0") && fibonacci.contains(": 1, 1, 2, 3, 5, "));
        assertTrue(series(a, 2, ids(R.id.et_number_obtain), "1").contains("position 1 is :  1.0"));
        // Type 3 reads a limit and lists the primes up to 10, each followed by a comma and a
        // space.
        assertTrue(series(a, 3, ids(R.id.et_prime_number), "10").endsWith("\n2, 3, 5, 7, "));

        choose(a, R.id.spinner_series, 0);
        // Going back to arithmetic hides the prime input again.
        assertEquals(View.GONE, a.findViewById(R.id.tip_prime_number).getVisibility());
    }

    @Test
    public void romanWrites1994() {
        Activity a = openTile(MATHS, 2);
        // 1994 is M + CM + XC + IV, so three subtractive pairs are needed.
        type(a, ids(R.id.et_number), "1994");
        click(a, R.id.bt_convert);
        assertEquals("MCMXCIV", text(a, R.id.et_roman_number));
    }

    @Test
    public void ratioSolvesForTheFourthTerm() {
        Activity a = openTile(MATHS, 3);
        // Solves 4 : 10 = 6 : x, giving x = 10·6/4 = 15.
        type(a, ids(R.id.et_InpA, R.id.et_InpB, R.id.et_InpX), "4", "10", "6");
        click(a, R.id.bt_convert);
        assertEquals("15.000", text(a, R.id.tv_result));
    }

    @Test
    public void proportionDirectAndInverse() {
        Activity a = openTile(MATHS, 4);
        // Direct: 2 : 6 = 5 : x, so x = 15.
        type(a, ids(R.id.et_InpA, R.id.et_InpB, R.id.et_InpX), "2", "6", "5");
        click(a, R.id.bt_convert);
        assertEquals("15.000", text(a, R.id.tv_result));

        // Inverse keeps the product: 2·6 = 4·x, so x = 3.
        choose(a, R.id.spinner_proportion, 1);
        type(a, ids(R.id.et_InpX), "4");
        click(a, R.id.bt_convert);
        assertEquals("3.000", text(a, R.id.tv_result));
    }

    @Test
    public void decimalBecomesFractionInLowestTerms() {
        Activity a = openTile(MATHS, 5);
        // 0.75 = 75/100, and dividing both by 25 gives 3/4.
        type(a, ids(R.id.et_decimal), "0.75");
        click(a, R.id.bt_convert);
        assertEquals("3/4", text(a, R.id.et_fraction));
    }

    @Test
    public void randomNumbersStayInRangeAndReversedBoundsWarn() {
        Activity a = openTile(MATHS, 10);
        // This tile sets its own action bar title.
        assertEquals(a.getString(R.string.random_number_general_text), ((AppCompatActivity) a).getSupportActionBar().getTitle().toString());
        type(a, ids(R.id.et_minimum, R.id.et_maximum), "3", "7");
        click(a, R.id.bt_convert);
        int one = Integer.parseInt(text(a, R.id.tv_range_result));
        assertTrue(one >= 3 && one <= 7);

        // The ten-results radio button makes one run produce ten values joined by a comma and a
        // space.
        click(a, R.id.rb_ten);
        click(a, R.id.bt_convert);
        String[] ten = text(a, R.id.tv_range_result).split(", ");
        assertEquals(10, ten.length);
        for (String n : ten) {
            assertTrue(n, Integer.parseInt(n) >= 3 && Integer.parseInt(n) <= 7);
        }

        // When the minimum is above the maximum, a toast is shown and the old result is cleared.
        type(a, ids(R.id.et_minimum, R.id.et_maximum), "9", "2");
        click(a, R.id.bt_convert);
        assertEquals(a.getString(R.string.max_min_validation), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_range_result));

        // 99999999999 does not fit in an int, so it is refused and the cv_generate card is hidden.
        type(a, ids(R.id.et_minimum, R.id.et_maximum), "1", "99999999999");
        click(a, R.id.bt_convert);
        assertEquals(a.getString(R.string.not_valid_input_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.cv_generate).getVisibility());
    }

    @Test
    public void gcfAndLcmOf12And18() {
        Activity a = openTile(MATHS, 11);
        // gcd(12, 18) = 6 and lcm = 12·18/6 = 36; a valid pair shows the cv_generate card.
        type(a, ids(R.id.et_first_number, R.id.et_second_number), "12", "18");
        click(a, R.id.bt_convert);
        assertEquals("6", text(a, R.id.tv_gcf_result));
        assertEquals("36", text(a, R.id.tv_lcm_result));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_generate).getVisibility());

        // A zero operand is refused with a toast.
        type(a, ids(R.id.et_first_number), "0");
        click(a, R.id.bt_convert);
        assertEquals(a.getString(R.string.not_valid_input_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaOfCircleAndTrapezoid() {
        Activity a = openTile(MATHS, 12);
        // The default shape is the circle: π·2² ≈ 12.566.
        type(a, ids(R.id.et_radius), "2");
        click(a, R.id.bt_calculate);
        assertEquals("12.566", dialogMessage());

        // Position 3 is the trapezoid: (3 + 5)/2·2 = 8.
        choose(a, R.id.spinner_area, 3);
        type(a, ids(R.id.et_input_a, R.id.et_input_b, R.id.et_input_h), "3", "5", "2");
        click(a, R.id.bt_calculate);
        assertEquals("8.000", dialogMessage());
    }

    @Test
    public void volumeOfConeAndBox() {
        Activity a = openTile(MATHS, 13);
        // The default shape is the cone: π·3²·2/3 = 6π ≈ 18.850.
        type(a, ids(R.id.et_radius, R.id.et_input_h), "3", "2");
        click(a, R.id.bt_calculate);
        assertEquals("18.850", dialogMessage());

        // Position 3 is the box: 4·2·3 = 24.
        choose(a, R.id.spinner_volume, 3);
        type(a, ids(R.id.et_input_l, R.id.et_input_w, R.id.et_input_h), "4", "2", "3");
        click(a, R.id.bt_calculate);
        assertEquals("24.000", dialogMessage());
    }
}
