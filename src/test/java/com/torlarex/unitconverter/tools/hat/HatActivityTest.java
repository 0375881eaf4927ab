/*
 * Opens Tools tile 21 and checks that its hat-size table has a header row plus 17 data rows,
 * spot-checking cells in the first and last data rows.
 */
package com.torlarex.unitconverter.tools.hat;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HatActivityTest {

    @Test
    public void tableOfSeventeenHatSizes() {
        HatActivity activity = AppScreens.openTile(AppScreens.TOOLS, 21);
        ViewGroup table = activity.findViewById(R.id.legacy_table_view);

        // Child 0 is the header, so the data rows are children 1 through 17.
        assertEquals(1 + 17, table.getChildCount());
        ViewGroup first = (ViewGroup) table.getChildAt(1);
        // In the first data row, column 0 reads "6" and column 4 reads "48". In the last data row,
        // column 3 reads "25".
        assertEquals("6", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("48", ((TextView) first.getChildAt(4)).getText().toString());
        ViewGroup last = (ViewGroup) table.getChildAt(17);
        assertEquals("25", ((TextView) last.getChildAt(3)).getText().toString());
    }
}
