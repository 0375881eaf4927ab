/*
 * Checks the custom-unit list when nothing is saved, since each Robolectric test starts on fresh
 * app data. The empty hint shows, the RecyclerView is gone, and the fab_home_custom button starts
 * CustomUnitAddActivity.
 */
package com.torlarex.unitconverter.customunits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomUnitDisplayActivityTest {

    @Test
    public void emptyListShowsHintAndFabOpensAdd() {
        CustomUnitDisplayActivity list = CustomUnitTestFlow.openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_custom_unit_empty_hint).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rec_home_custom_units).getVisibility());

        list.findViewById(R.id.fab_home_custom).performClick();
        // The started intent is only recorded, not launched, so the test compares its target class
        // name.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomUnitAddActivity.class.getName(), next.getComponent().getClassName());
    }
}
