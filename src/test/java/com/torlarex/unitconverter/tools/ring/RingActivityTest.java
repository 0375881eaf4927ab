/*
 * Opens the ring-size table, Tools tile 28, and turns each TableRow's TextView cells into one " |
 * "-joined string. The header, the first size row and the last size row are checked.
 */
package com.torlarex.unitconverter.tools.ring;

import static org.junit.Assert.assertEquals;

import android.widget.TableRow;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.levitnudi.legacytableview.LegacyTableView;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingActivityTest {

    /**
     * Every child of the row is cast to TextView, so the row must hold only text cells.
     */
    private static String row(TableRow row) {
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
        }
        return cells.toString();
    }

    @Test
    public void showsTheRingSizeTable() {
        RingActivity activity = AppScreens.openTile(AppScreens.TOOLS, 28);
        LegacyTableView table = activity.findViewById(R.id.legacy_table_view);

        // 19 children: the header row plus 18 sizes.
        assertEquals(19, table.getChildCount());
        assertEquals("US | UK | IT-NL | cir(mm) | dia(mm)", row((TableRow) table.getChildAt(0)));
        // The columns are US, UK and IT-NL sizes, then circumference and diameter in millimetres.
        assertEquals("4 1/2 | I 1/2 | 8 | 48 | 15.27", row((TableRow) table.getChildAt(1)));
        assertEquals("13 | Z+1 | 30 | 70 | 22.33", row((TableRow) table.getChildAt(18)));
    }
}
