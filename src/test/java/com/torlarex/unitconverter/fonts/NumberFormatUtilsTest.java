/*
 * Checks the three output modes of getDecimalFormat(mode, precision) against worked numbers, with
 * the first argument picking the mode and the second the digit count.
 */
package com.torlarex.unitconverter.fonts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilsTest {

    @Test
    public void defaultModePadsToThePrecision() {
        assertEquals("1.500", NumberFormatUtils.getDecimalFormat(0, 3).format(1.5));
        // With precision 0 no fraction digits are kept, so 1.5 comes out as 2.
        assertEquals("2", NumberFormatUtils.getDecimalFormat(0, 0).format(1.5));
    }

    @Test
    public void scientificModeForAnyOtherMode() {
        // Mode 2 is scientific: 1500 is 1.5 times ten to the 3, with the exponent padded to two
        // digits and a negative exponent keeping its sign.
        assertEquals("1.5E03", NumberFormatUtils.getDecimalFormat(2, 2).format(1500));
        assertEquals("1.2346E-04", NumberFormatUtils.getDecimalFormat(2, 4).format(0.000123456));
    }

    @Test
    public void localeModeGroupsWithFixedFractionDigits() {
        // Mode 1 adds a thousands separator and always shows exactly the precision in fraction
        // digits, so 1234.5 gains a trailing zero.
        assertEquals("1,234.50", NumberFormatUtils.getDecimalFormat(1, 2).format(1234.5));
    }
}
