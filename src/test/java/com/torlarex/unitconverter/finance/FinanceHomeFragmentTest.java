/*
 * Checks the Finance tab of HomeActivity. A tile tap starts FinanceContainerActivity for a result,
 * passing the tool index and its title. Each of the twenty tiles shows the title, icon and tint
 * found at the same index in FinanceToolData's arrays, which the class implements so it can read
 * them unqualified. laidOutGrid finds the tab's fragment by its pager tag and lays out the grid so
 * that every tile exists as a child.
 */
package com.torlarex.unitconverter.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinanceHomeFragmentTest implements FinanceToolData {

    @Test
    public void gridShowsTwentyToolsAndATapOpensTheTool() {
        HomeActivity home = AppScreens.home();
        Intent intent = AppScreens.tapTile(home, AppScreens.FINANCE, 11);
        // The support library returns a fragment's request code with the fragment's index in the
        // upper 16 bits, so only the low 16 are compared with 99.
        assertEquals(99, shadowOf(home).getNextStartedActivityForResult().requestCode & 0xffff);
        assertEquals(FinanceContainerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("finance_category", -1));
        assertEquals(R.string.loan_calculation_text, intent.getIntExtra("tool_bar_title", -1));

        RecyclerView grid = laidOutGrid(home);
        // Being 20000 px tall makes the RecyclerView bind every tile at once, so child i is tile
        // i.
        assertEquals(20, grid.getChildCount());
        for (int i = 0; i < 20; i++) {
            View tile = grid.getChildAt(i);
            ImageView icon = tile.findViewById(R.id.iv_finance);
            assertEquals(home.getString(titleResIds[i]), ((TextView) tile.findViewById(R.id.tv_finance_name)).getText().toString());
            assertEquals(iconResIds[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The tint is compared as an SRC_ATOP filter of the tool's colour.
            assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(home, colorResIds[i]), PorterDuff.Mode.SRC_ATOP),
                    icon.getColorFilter());
        }
    }

    @Test
    public void aTapBeforeTheAdFailsOpensTheToolOnce() {
        HomeActivity home = AppScreens.home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(AppScreens.FINANCE, false);
        RecyclerView grid = laidOutGrid(home);
        grid.getChildAt(0).findViewById(R.id.rl_finance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap plus an idle main looper must start exactly one activity; the second read finds
        // none.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The Finance tab's grid, laid out tall enough to hold every tile. */
    private static RecyclerView laidOutGrid(HomeActivity home) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
        // fragment at each page.
        RecyclerView grid = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + AppScreens.FINANCE)
                .getView().findViewById(R.id.rec_maths_home);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 20000);
        return grid;
    }
}
