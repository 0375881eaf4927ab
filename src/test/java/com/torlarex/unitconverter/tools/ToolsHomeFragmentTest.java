package com.torlarex.unitconverter.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsHomeFragmentTest {

    /** Taps a tile of the grid and returns what it started for a result. */
    private static ShadowActivity.IntentForResult tap(AppCompatActivity activity, RecyclerView grid, int tile, String title) {
        grid.scrollToPosition(tile);
        shadowOf(Looper.getMainLooper()).idle();
        View row = grid.getLayoutManager().findViewByPosition(tile);
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_tools_name)).getText().toString());
        row.findViewById(R.id.rl_tools).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void thirtyTilesEachOpensItsTool() {
        // The tools tab of HomeActivity's pager (the start issue); here a plain activity hosts it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ToolsHomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rec_tool_home);
        assertEquals(30, grid.getAdapter().getItemCount());

        ShadowActivity.IntentForResult fuelCost = tap(activity, grid, 12, "Fuel cost");
        assertEquals(99, fuelCost.requestCode & 0xffff);
        assertEquals(ToolsContainerActivity.class.getName(), fuelCost.intent.getComponent().getClassName());
        assertEquals(12, fuelCost.intent.getIntExtra("tools_category", -1));

        ShadowActivity.IntentForResult awg = tap(activity, grid, 29, "AWG wire sizes");
        assertEquals(99, awg.requestCode & 0xffff);
        assertEquals("com.torlarex.unitconverter.tools.awg.AwgActivity", awg.intent.getComponent().getClassName());
    }

    @Test
    public void everyTileNamesAnActivityOfTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        for (int tile = 0; tile < ToolsData.toolTitles.length; tile++) {
            Intent intent = ToolIntents.getToolIntent(app, tile);
            assertNotNull("tile " + tile, app.getPackageManager().resolveActivity(intent, 0));
        }
        assertEquals(null, ToolIntents.getToolIntent(app, ToolsData.toolTitles.length));
    }
}
