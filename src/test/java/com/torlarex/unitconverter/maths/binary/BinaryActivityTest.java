/*
 * Opens the ASCII table from maths tile 18 and reads rows of its LegacyTableView through tableRow.
 */
package com.torlarex.unitconverter.maths.binary;

import static com.torlarex.unitconverter.maths.MathsScreens.tableRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20, first half: the ASCII table (tile 18) in LegacyTableView. */
@RunWith(RobolectricTestRunner.class)
public class BinaryActivityTest {

    @Test
    public void asciiTableListsCodes0To127() {
        Activity a = AppScreens.openTile(AppScreens.MATHS, 18);
        // One header row plus 128 code rows.
        assertEquals(129, ((ViewGroup) a.findViewById(R.id.legacy_table_view)).getChildCount());
        assertEquals("Dec | Hex | Oct | Bin | ASCII", tableRow(a, 0));
        // Row 66 holds code 65 because row 0 is the header: 65 is 0x41, octal 101, binary padded
        // to eight digits, and the letter A.
        assertEquals("65 | 41 | 101 | 01000001 | A", tableRow(a, 66));
    }
}
