/*
 * Opens the numeral table from maths tile 19 and checks its header and two rows, each number
 * written four ways.
 */
package com.torlarex.unitconverter.maths.number;

import static com.torlarex.unitconverter.maths.MathsScreens.tableRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20, second half: the numeral table (tile 19) in LegacyTableView. */
@RunWith(RobolectricTestRunner.class)
public class NumberActivityTest {

    @Test
    public void numeralTableWritesEachNumberFourWays() {
        Activity a = AppScreens.openTile(AppScreens.MATHS, 19);
        assertEquals("Hash | Roman | Arabic | Japanese", tableRow(a, 0));
        // Row 4 holds 4; the Arabic-Indic and Japanese numerals are given as Unicode escapes.
        assertEquals("4 | IV | \u0664 | \u56db", tableRow(a, 4));
        // Row 30 holds 1000, so the rows are not consecutive numbers throughout.
        assertEquals("1000 | M | \u0661\u0660\u0660\u0660 | \u5343", tableRow(a, 30));
    }
}
