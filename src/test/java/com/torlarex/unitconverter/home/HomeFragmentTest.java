/*
 * Tests the flat units grid on the home screen and the intents its tiles start. tapTile returns
 * the intent that a tap started, which is checked for its target and extras. The shared
 * tapWhileTheAdLoads helper, also used by the category test, clicks a tile before the page's ad
 * load has reported and then lets that load fail. The test built on it checks that the converter
 * opens exactly once.
 */
package com.torlarex.unitconverter.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.currency.CurrencyActivity;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.units.UnitConvertActivity;
import com.torlarex.unitconverter.units.data.LengthUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void flatGridOpensTheConverterAndCurrency() {
        HomeActivity home = AppScreens.home();
        RecyclerView grid = home.findViewById(R.id.rec_home_all_units);
        // There are 51 tiles, and position 2 is Length.
        assertEquals(51, grid.getAdapter().getItemCount());
        assertEquals("Length", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_unit)).getText().toString());

        Intent length = AppScreens.tapTile(home, AppScreens.UNITS, 2);
        assertEquals(UnitConvertActivity.class.getName(), length.getComponent().getClassName());
        // Length tiles pass their unit symbol array and open with unit 0 as the source and unit 1
        // as the target.
        assertArrayEquals(LengthUnits.symbols, length.getStringArrayExtra("array_unit_code"));
        assertEquals(0, length.getIntExtra("from_unit_number", -1));
        assertEquals(1, length.getIntExtra("to_unit_number", -1));

        // Position 4 opens the currency screen instead of the generic converter.
        Intent currency = AppScreens.tapTile(home, AppScreens.UNITS, 4);
        assertEquals(CurrencyActivity.class.getName(), currency.getComponent().getClassName());
    }

    @Test
    public void aTapWhileTheAdLoadsOpensTheConverterOnce() {
        HomeActivity home = AppScreens.home();
        tapWhileTheAdLoads(home, R.id.rec_home_all_units, 2);
        // One started intent followed by none shows that the tap and the later ad failure do not
        // both open the converter.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Brings the units tab back, so its page loads a new ad, and taps tile `tile` of grid `gridId`
     * before that load reports; then lets the load fail.
     */
    public static void tapWhileTheAdLoads(HomeActivity home, int gridId, int tile) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(AppScreens.FINANCE, false);
        ShadowLooper.idleMainLooper();
        // The looper is not idled after this switch, so the new ad request is still pending when
        // the tile is clicked.
        pager.setCurrentItem(AppScreens.UNITS, false);
        RecyclerView grid = home.findViewById(gridId);
        // The grid is measured and laid out by hand at 720 by 1280 because no layout pass has run
        // since the switch, and findViewHolderForAdapterPosition needs laid-out holders.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
        // Idling now delivers the ad failure after the click has already been handled.
        ShadowLooper.idleMainLooper();
    }
}
