/*
 * Tests the clothing-size tool on Tools tile 20. It checks the Men and Women tab titles, and that
 * both tab labels meet a 4.5:1 contrast ratio against the tab background. It then reads chosen
 * cells of each table: eight size rows under a header row, with columns read by position.
 */
package com.torlarex.unitconverter.tools.clothing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClothingActivityTest {

    /**
     * Row 0 is the header, and columns are counted from 0.
     */
    private static String cell(ViewGroup table, int row, int column) {
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void menAndWomenTabsEachWithItsTable() {
        ClothingActivity activity = AppScreens.openTile(AppScreens.TOOLS, 20);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_home);
        assertEquals("Men", tabs.getTabAt(0).getText().toString());
        assertEquals("Women", tabs.getTabAt(1).getText().toString());
        for (int i = 0; i < 2; i++) { // each label, selected or not, reads on the tab background
            // The tab strip is the TabLayout's first child, and child 1 of each tab view is its
            // text label.
            TextView label = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getChildAt(1);
            // 4.5:1 is the WCAG AA contrast minimum for normal text.
            assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), ((ColorDrawable) tabs.getBackground()).getColor()) >= 4.5);
        }

        ViewGroup men = activity.findViewById(R.id.table_view_men);
        // One header row and eight size rows.
        assertEquals(1 + 8, men.getChildCount());
        assertEquals("IT", cell(men, 0, 3));
        // Men's row 4 joins the first five cells; the IT column (3) reads 50.
        assertEquals("40 40 50 50 L", cell(men, 4, 0) + " " + cell(men, 4, 1) + " " + cell(men, 4, 2)
                + " " + cell(men, 4, 3) + " " + cell(men, 4, 4));

        ViewGroup women = activity.findViewById(R.id.table_view_women);
        assertEquals(1 + 8, women.getChildCount());
        // The women's table has DE in header column 3.
        assertEquals("DE", cell(women, 0, 3));
        assertEquals("8 12 40 38 M", cell(women, 4, 0) + " " + cell(women, 4, 1) + " " + cell(women, 4, 2)
                + " " + cell(women, 4, 3) + " " + cell(women, 4, 4));
    }
}
