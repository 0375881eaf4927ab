/*
 * Opens the statistics tile of the Maths tab, types a comma-separated list, taps Calculate and
 * checks the dialog text, first for a valid list and then for one with an empty entry.
 */
package com.torlarex.unitconverter.maths.statistics;

import static com.torlarex.unitconverter.maths.MathsScreens.click;
import static com.torlarex.unitconverter.maths.MathsScreens.dialogMessage;
import static com.torlarex.unitconverter.maths.MathsScreens.ids;
import static com.torlarex.unitconverter.maths.MathsScreens.type;
import static com.torlarex.unitconverter.start.AppScreens.MATHS;
import static com.torlarex.unitconverter.start.AppScreens.openTile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: descriptive statistics of a comma-separated list (tile 16). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Test
    public void meanVarianceDeviationAndMedianOf124() {
        Activity a = openTile(MATHS, 16);
        type(a, ids(R.id.et_statistics), "1,2,4");
        click(a, R.id.bt_calculate);
        // For 1, 2, 4 the mean is 7/3 = 2.33; the squared deviations sum to 4.67, and dividing by
        // n − 1 = 2 gives a variance of 2.33, whose square root is 1.53; the middle value, 2, is
        // the median.
        assertEquals("Mean : 2.33\nVariance : 2.33\nStandard deviation : 1.53\nMedian : 2.00\n", dialogMessage());

        // The empty entry between the two commas is refused with the validation hint.
        type(a, ids(R.id.et_statistics), "1,,2");
        click(a, R.id.bt_calculate);
        assertEquals(a.getString(R.string.validation_finance_hint), dialogMessage());
    }
}
