/*
 * Turns on the category display preference before building HomeActivity, so the units tab shows
 * the sectioned grid. The tests check the section headers in order and the extras that a tile tap
 * passes to the converter. They also reuse HomeFragmentTest's ad-timing helper on this grid.
 */
package com.torlarex.unitconverter.home.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;
import com.torlarex.unitconverter.home.HomeFragmentTest;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {

    @Test
    public void nineSectionsAndATapOpensTheConverter() {
        // The preference is written before the activity is created, so the units tab uses the
        // category page from its first layout.
        RuntimeEnvironment.getApplication().getSharedPreferences("appDisplayPrefsFile", 0).edit()
                .putBoolean("should_display_category_units", true).commit();
        HomeActivity home = AppScreens.home();
        RecyclerView grid = home.findViewById(R.id.rec_home_category_units);
        // There are 51 unit tiles plus one header item for each of the 9 sections, and headers
        // take adapter positions too.
        assertEquals(51 + 9, grid.getAdapter().getItemCount());
        List<String> headers = new ArrayList<>();
        // Walks the attached children and keeps the text of each item that has a header view; tile
        // items have none and are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView header = grid.getChildAt(i).findViewById(R.id.tv_category_name_header);
            if (header != null) {
                headers.add(header.getText().toString());
            }
        }
        assertEquals("[Common, Everyday, Mechanics, Angles and rotation, Fluids and chemistry, "
                + "Heat, light and sound, Electricity, Magnetism, Radiation]", headers.toString());

        // Common's fifth tile: Temperature.
        Intent intent = AppScreens.tapTile(home, AppScreens.UNITS, 5);
        assertEquals(UnitConvertActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike the flat grid's symbol-array extras, this grid identifies the unit by a position
        // and passes the toolbar title as a string resource id.
        assertEquals(0, intent.getIntExtra("unit_position", -1));
        assertEquals(R.string.temperature_text, intent.getIntExtra("toolbar_title", 0));
    }

    @Test
    public void aTapWhileTheAdLoadsOpensTheConverterOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("appDisplayPrefsFile", 0).edit()
                .putBoolean("should_display_category_units", true).commit();
        HomeActivity home = AppScreens.home();
        // Position 5 counts the Common header at position 0, so it is the same Temperature tile as
        // above.
        HomeFragmentTest.tapWhileTheAdLoads(home, R.id.rec_home_category_units, 5);
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
