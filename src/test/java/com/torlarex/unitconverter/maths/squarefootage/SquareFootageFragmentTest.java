/*
 * Opens the square footage screen from tools tile 17, fills a rectangle in feet and inches with a
 * unit price, and checks the full dialog text.
 */
package com.torlarex.unitconverter.maths.squarefootage;

import static com.torlarex.unitconverter.maths.MathsScreens.click;
import static com.torlarex.unitconverter.maths.MathsScreens.dialogMessage;
import static com.torlarex.unitconverter.maths.MathsScreens.ids;
import static com.torlarex.unitconverter.maths.MathsScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: square footage and cost opened from Tools tile 17. */
@RunWith(RobolectricTestRunner.class)
public class SquareFootageFragmentTest {

    @Test
    public void rectangleOfFeetAndInchesAndItsCost() {
        Activity a = AppScreens.openTile(AppScreens.TOOLS, 17);
        // A width of 10 ft 6 in is 10.5 ft; times 12 ft that gives 126 sq ft, and at 2.5 per
        // square foot the cost is 315.
        type(a, ids(R.id.et_wd_ft, R.id.et_wd_in, R.id.et_length_ft, R.id.et_price_per_ft), "10", "6", "12", "2.5");
        click(a, R.id.bt_calculate);
        // The whole message is compared, so its line breaks, spacing and three-decimal amounts
        // must match exactly.
        assertEquals("Square footage\n126.000sq.ft \nTotal cost\n $ 315.000\n", dialogMessage());
    }
}
