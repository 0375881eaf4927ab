/*
 * Checks the unit search: its list holds every unit of every category except currency, and a typed
 * query narrows it. A tapped row is sent back to the converter that opened the search, which then
 * starts the converter for the found unit and finishes itself. Units are loaded by an AsyncTask,
 * so the test runs that work inline.
 */
package com.torlarex.unitconverter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.UnitConvertActivityTest;
import com.torlarex.unitconverter.units.UnitsSelectActivityTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SearchUnitsActivityTest {

    @Before
    public void loadUnitsOnThisThread() {
        // Running AsyncTask work directly on the calling thread fills the list before the test
        // reads it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the search from the converter's menu. */
    static SearchUnitsActivity openSearch(UnitConvertActivity converter) {
        shadowOf(converter).clickMenuItem(R.id.action_search);
        ShadowActivity.IntentForResult request = shadowOf(converter).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        return AppScreens.open(request.intent);
    }

    @Test
    public void findsSextantAndOpensItsConverter() {
        UnitConvertActivity length = UnitConvertActivityTest.open(2);
        SearchUnitsActivity search = openSearch(length);

        // One row per unit of every category but currency.
        int units = 0;
        for (int category = 0; category < 51; category++) {
            if (category != 4) {
                // Each category's converter intent carries its unit codes in array_unit_code, so
                // the expected row count is the sum of those lengths over categories 0 to 50,
                // skipping 4.
                units += UnitConvertIntentFactory.createConverterIntent(length, category, 0, false, false, 0).getStringArrayExtra("array_unit_code").length;
            }
        }
        assertEquals(units, ((RecyclerView) search.findViewById(R.id.rec_search_units)).getAdapter().getItemCount());

        UnitsSelectActivityTest.type(search, "sextant");
        List<View> rows = UnitsSelectActivityTest.rows(search, R.id.rec_search_units);
        assertEquals(1, rows.size());
        assertEquals("Sextant", UnitsSelectActivityTest.text(rows.get(0), R.id.tv_unit_name_english));
        assertEquals("[ sextant ]", UnitsSelectActivityTest.text(rows.get(0), R.id.tv_unit_symbol));
        rows.get(0).performClick();
        Intent found = shadowOf(search).getResultIntent();
        // The tapped row answers with its category, 24, and its position, 13, within that
        // category.
        assertEquals(24, found.getIntExtra("searched_unit_category", -1));
        assertEquals(13, found.getIntExtra("searched_unit_position", -1));

        // Feeding the answer back makes the length converter start a new converter flagged
        // is_search and finish; built from that intent, the new converter shows sextant as the
        // from unit.
        shadowOf(length).receiveResult(search.getIntent(), Activity.RESULT_OK, found);
        Intent angle = shadowOf(length).getNextStartedActivity();
        assertTrue(length.isFinishing());
        assertTrue(angle.getBooleanExtra("is_search", false));
        assertEquals("sextant", UnitConvertActivityTest.text(AppScreens.open(angle), R.id.tv_from_unit_symbol));
    }

    @Test
    public void radiationExposureRowsHaveTheirOwnIcon() {
        SearchUnitsActivity search = AppScreens.openMenu(R.id.action_home_search);
        UnitsSelectActivityTest.type(search, "coulomb per kilogram");
        List<View> rows = UnitsSelectActivityTest.rows(search, R.id.rec_search_units);
        // Three units match the query, and each row's icon must come from the radiation exposure
        // drawable, checked by the resource id it was created from.
        assertEquals(3, rows.size());
        for (View row : rows) {
            ImageView icon = row.findViewById(R.id.iv_unit);
            assertEquals(R.drawable.ic_unit_radiation_exposure, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
