/*
 * Opens the jewelry price tool (Tools tile 9) before each test, types the gram price, weight, and
 * making and GST percentages, taps Calculate and reads the dialog.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JewelryPriceActivityTest {
    private JewelryPriceActivity activity;

    @Before
    public void openJewelryPrice() {
        activity = AppScreens.openTile(AppScreens.TOOLS, 9);
    }

    private String bill(String gramPrice, String grams, String making, String gst) {
        ToolScreens.type(activity, R.id.et_one_gram, gramPrice);
        ToolScreens.type(activity, R.id.et_total_gram, grams);
        ToolScreens.type(activity, R.id.et_making, making);
        ToolScreens.type(activity, R.id.et_gst, gst);
        activity.findViewById(R.id.bt_calculate).performClick();
        return ToolScreens.latestDialog();
    }

    @Test
    public void goldPlusMakingPlusGstOnBoth() {
        // 5000 × 10 g = 50000; 10 % making adds 5000 to give 55000; 3 % GST on that adds 1650, for
        // 56650.00.
        assertEquals("Final bill amount: 56650.00", bill("5000", "10", "10", "3"));
    }

    @Test
    public void percentagesMustLieStrictlyBetweenZeroAndHundred() {
        String invalid = "Invalid input: Please fill in all the fields with valid numbers";
        // 0 % making and 100 % GST are both refused, so the ends of the range are excluded.
        assertEquals(invalid, bill("5000", "10", "0", "3"));
        assertEquals(invalid, bill("5000", "10", "10", "100"));
    }
}
