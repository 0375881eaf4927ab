/*
 * Checks UnitsSelectActivity, the list screen UnitConvertActivity opens to choose a unit. rows
 * reads the RecyclerView's laid-out children after letting the main looper run, text reads a row's
 * TextView, and type enters a query in the toolbar's SearchView. The test opens the picker from
 * the angle converter's from side, filters it, taps a row and passes the returned index back to
 * the converter.
 */
package com.torlarex.unitconverter.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitsSelectActivityTest {

    public static List<View> rows(Activity activity, int listId) {
        // Idling the looper for a second lets pending layout and filter work finish; only attached
        // children are collected, so rows that are not laid out are missing.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The search view must already be expanded when the screen opens; setQuery with submit
        // false only filters the list.
        assertTrue("the search field is open at once", search.isShown() && !search.isIconified());
        search.setQuery(query, false);
    }

    @Test
    public void filtersAngleUnitsAndReturnsTheIndex() {
        UnitConvertActivity angle = UnitConvertActivityTest.open(24);
        angle.findViewById(R.id.rl_from_unit).performClick();
        Intent pick = shadowOf(angle).getNextStartedActivityForResult().intent;
        UnitsSelectActivity picker = AppScreens.open(pick);

        View first = rows(picker, R.id.rec_all_units).get(0);
        // tv_unit_head holds the first letter of the name, and the symbol is shown inside
        // brackets.
        assertEquals("D", text(first, R.id.tv_unit_head));
        assertEquals("Degree", text(first, R.id.tv_unit_name));
        assertEquals("[ ° ]", text(first, R.id.tv_unit_symbol));

        type(picker, "rad");
        View radian = null;
        List<String> names = new ArrayList<>();
        for (View row : rows(picker, R.id.rec_all_units)) {
            names.add(text(row, R.id.tv_unit_name));
            if (text(row, R.id.tv_unit_name).equals("Radian")) {
                radian = row;
            }
        }
        // "Grad" holds "rad" too.
        assertEquals("[Radian, Grad]", names.toString());
        // If no row is named Radian, radian stays null and this line throws.
        radian.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The index is the unit's place in the full angle list (Radian is 1), not its row 0 in the
        // filtered list.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("selected_unit_position", -1));

        // The picker's own result intent is passed back, so the converter reads
        // selected_unit_position just as it would after a real pick.
        shadowOf(angle).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("rad", UnitConvertActivityTest.text(angle, R.id.tv_from_unit_symbol));
    }
}
