/*
 * Tests the world-time tool on Tools tile 26. It checks that the list holds one row per time-zone
 * ID the JVM reports, and that the toolbar search opens already expanded. It also checks that
 * typing a fragment narrows the list to one row showing the zone ID, its display name and a
 * 12-hour clock.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WorldTimeActivityTest {

    @Test
    public void listsEveryZoneAndTheSearchFindsKolkata() {
        WorldTimeActivity activity = AppScreens.openTile(AppScreens.TOOLS, 26);
        // Lets the list's adapter fill and lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rec_time_zone);
        // The expected count comes from the same TimeZone.getAvailableIDs() call, so it follows
        // whatever zones the test JVM knows.
        assertEquals(TimeZone.getAvailableIDs().length, list.getAdapter().getItemCount());

        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // The search field is the action view of the toolbar's search menu item.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertTrue("the search field is open at once", search.isShown() && !search.isIconified());
        // Passing false updates the filter without submitting the query.
        search.setQuery("kolk", false);
        shadowOf(Looper.getMainLooper()).idle();

        // The lower-case "kolk" matches only "Asia/Kolkata", so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        // findViewByPosition only returns rows that are laid out, which the idle above ensures.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Asia/Kolkata", ((TextView) row.findViewById(R.id.tv_row_tz_id)).getText().toString());
        assertEquals("India Standard Time", ((TextView) row.findViewById(R.id.tv_row_tz_name)).getText().toString());
        // Hour of one or two digits, minutes, then AM or PM.
        assertTrue(((TextView) row.findViewById(R.id.tv_row_time)).getText().toString().matches("\\d{1,2}:\\d\\d [AP]M"));
    }
}
