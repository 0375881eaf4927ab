/*
 * Opens the surface area, perimeter and combinations tools from their maths tiles, types inputs
 * and reads each answer from the dialog that the calculate button shows.
 */
package com.torlarex.unitconverter.maths;

import static com.torlarex.unitconverter.maths.MathsScreens.choose;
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

/** Jobs 16, 17 and 19: surface area, perimeter and nCr/nPr, opened from their grid tiles. */
@RunWith(RobolectricTestRunner.class)
public class MathsActivitiesTest {

    @Test
    public void surfaceAreaOfACube() {
        Activity a = openTile(MATHS, 14);
        type(a, ids(R.id.et_edge), "2");
        click(a, R.id.bt_calculate);
        // A cube of edge 2 has six faces of area 4, so 24, shown with three decimals.
        assertEquals("24.000", dialogMessage());
    }

    @Test
    public void perimeterOfRightTriangleAndCircle() {
        Activity a = openTile(MATHS, 15);
        // Spinner position 2 is the right triangle: legs 3 and 4 give hypotenuse 5, so the
        // perimeter is 3 + 4 + 5 = 12.
        choose(a, R.id.spinner_perimeter, 2);
        type(a, ids(R.id.et_triangle1, R.id.et_triangle2), "3", "4");
        click(a, R.id.bt_calculate);
        assertEquals("12.000", dialogMessage());

        // Position 4 is the circle: 2·π·5 ≈ 31.416.
        choose(a, R.id.spinner_perimeter, 4);
        type(a, ids(R.id.et_radius), "5");
        click(a, R.id.bt_calculate);
        assertEquals("31.416", dialogMessage());
    }

    @Test
    public void combinationsAndPermutationsOf5Choose2AndEmptyInput() {
        Activity a = openTile(MATHS, 17);
        type(a, ids(R.id.et_n, R.id.et_r), "5", "2");
        click(a, R.id.bt_calculate);
        // 5C2 = 5·4/2 = 10 and 5P2 = 5·4 = 20, both printed as doubles.
        assertEquals("Combination: 10.0\nPermutation: 20.0", dialogMessage());

        // n stays 5, so r = 7 > n is refused with the same hint that an empty field gets.
        type(a, ids(R.id.et_r), "7");
        click(a, R.id.bt_calculate);
        assertEquals(a.getString(R.string.validation_finance_hint), dialogMessage());

        type(a, ids(R.id.et_r), "");
        click(a, R.id.bt_calculate);
        assertEquals(a.getString(R.string.validation_finance_hint), dialogMessage());
    }
}
