/*
 * Robolectric tests of the home screen's Tools tab. AppScreens opens the home activity, taps a
 * tile and hands back the intent that the tap started. The first test checks the tile count, the
 * request code, the target class and the extra for two tiles. The second test cancels a tool's
 * result and switches tabs away and back, expecting nothing new to be started.
 */
package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsHomeFragmentTest {

    @Test
    public void thirtyTilesEachOpensItsTool() {
        HomeActivity home = AppScreens.home();
        Intent fuelCost = AppScreens.tapTile(home, AppScreens.TOOLS, 12);
        assertEquals(30, ((RecyclerView) home.findViewById(R.id.rec_tool_home)).getAdapter().getItemCount());
        // Masking keeps the low 16 bits, which is where the support library keeps the code a
        // fragment asked for; the upper bits carry the fragment's own index.
        assertEquals(99, shadowOf(home).getNextStartedActivityForResult().requestCode & 0xffff);
        assertEquals(ToolsContainerActivity.class.getName(), fuelCost.getComponent().getClassName());
        // Tile 12 goes to the shared container with its position as "tools_category"; the -1
        // default makes a missing extra fail the check.
        assertEquals(12, fuelCost.getIntExtra("tools_category", -1));

        // Tile 29 starts its own activity instead of the container.
        Intent awg = AppScreens.tapTile(home, AppScreens.TOOLS, 29);
        assertEquals("com.torlarex.unitconverter.tools.awg.AwgActivity", awg.getComponent().getClassName());
    }

    @Test
    public void aToolOpenedAtOnceIsNotOpenedAgainWhenTheTabComesBack() {
        HomeActivity home = AppScreens.home();
        Intent awg = AppScreens.tapTile(home, AppScreens.TOOLS, 29);
        // Hands the cancelled result back to the home activity, as happens when the user leaves
        // the tool.
        shadowOf(home).receiveResult(awg, Activity.RESULT_CANCELED, null);

        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(AppScreens.FINANCE, false);
        // Runs the main-looper tasks that the page change queued before moving on.
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(AppScreens.TOOLS, false);
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is waiting to start once the Tools page is shown again.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
