/*
 * Sets Robolectric's clock to noon GMT on a January day, opens the time-zone screen (Tools tile
 * 13) and chooses a zone for each side through its picker activity. pick clicks a side, builds the
 * picker from the recorded start-for-result intent, filters the picker's search and clicks the
 * first row. It then hands the picker's result code and intent back to the host through its
 * shadow. The shown difference is the From offset minus the To offset.
 */
package com.torlarex.unitconverter.tools.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The fragment's classes are instrumented so that their "now" is Robolectric's clock, which the
 * test sets to a day in January.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.torlarex.unitconverter.tools.timezone")
public class TimeZoneFragmentTest {

    /** Taps one side, searches the picker for {@code query} and picks the first zone listed. */
    private static void pick(AppCompatActivity host, int side, String query) {
        host.findViewById(side).performClick();
        // The side click starts the picker for a result, and the recorded request supplies both
        // the picker's intent and the key for returning its result.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        TimeZoneSelectActivity picker = Robolectric.buildActivity(TimeZoneSelectActivity.class, request.intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = picker.findViewById(R.id.tool_bar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The search field must be expanded as soon as the picker opens.
        assertTrue("the search field is open at once", search.isShown() && !search.isIconified());
        search.setQuery(query, false);
        RecyclerView list = picker.findViewById(R.id.rec_time_zone);
        // Measuring and laying out the list to 1000×2000 creates its rows. Without this,
        // findViewHolderForAdapterPosition finds no holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's result is handed back to the host through its shadow, which lets the host
        // react as if the picker had finished.
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String difference(Activity host) {
        return ((TextView) host.findViewById(R.id.tv_time_difference)).getText().toString();
    }

    @Test
    public void pickedZonesShowTheirDifferenceNow() {
        // Using a GMT calendar keeps the instant independent of the machine's own zone.
        Calendar january = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        january.set(2025, Calendar.JANUARY, 15, 12, 0, 0);
        // In January, New York is on standard time, UTC-5.
        SystemClock.setCurrentTimeMillis(january.getTimeInMillis());
        AppCompatActivity host = AppScreens.openTile(AppScreens.TOOLS, 13);

        pick(host, R.id.rl_from_time_zone, "new_york");
        // With New York picked as From: -5:00 minus the To side's offset gives -5:00, so the To
        // side is at offset 0.
        assertEquals("Time difference : -5:00", difference(host));

        pick(host, R.id.rl_from_time_zone, "kolk");
        pick(host, R.id.rl_to_time_zone, "dhaka");
        assertEquals("To - " + TimeZone.getTimeZone("Asia/Dhaka").getDisplayName(),
                ((TextView) host.findViewById(R.id.tv_to_time_zone_name)).getText().toString());
        // Kolkata at +5:30 minus Dhaka at +6:00 gives -0:30.
        assertEquals("Time difference : -0:30", difference(host));
    }
}
