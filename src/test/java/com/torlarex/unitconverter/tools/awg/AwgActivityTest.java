/*
 * Checks the wire-gauge table on Tools tile 29. Each table row is read by joining its cell texts
 * with " | ", and the tests check the header and three gauge rows.
 */
package com.torlarex.unitconverter.tools.awg;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwgActivityTest {

    /**
     * The first cell gets no separator, so a row reads "a | b | c".
     */
    private static String row(ViewGroup table, int index) {
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void tableOfGauges0000To40() {
        AwgActivity activity = AppScreens.openTile(AppScreens.TOOLS, 29);
        ViewGroup table = activity.findViewById(R.id.legacy_table_view);

        // One header row plus 44 gauges: 0000, 000, 00 and 0, then 1 to 40.
        assertEquals(1 + 44, table.getChildCount());
        assertEquals("AWG | inch | mm | Kcmil | mm2", row(table, 0));
        assertEquals("0000 | 0.4600 | 11.68 | 211.6 | 107.2", row(table, 1));
        // Gauge n sits at row n + 4, because the header and the four zero gauges come first; gauge
        // 10 is at row 14.
        assertEquals("10 | 0.1019 | 2.588 | 10.38 | 5.261", row(table, 14));
        assertEquals("40 | 0.003145 | 0.07987 | 0.009888 | 0.005010", row(table, 44));
    }
}
