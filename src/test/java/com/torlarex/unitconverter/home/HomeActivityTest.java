/*
 * Drives a HomeActivity built fresh by AppScreens.home before each test. The tests cover its four
 * tab titles, the units page changing after the settings screen returns, and a back press that
 * shows a rating dialog until a preference marks the rating as done. The page helper reaches a
 * pager page's fragment through the tag that FragmentPagerAdapter gives each page.
 */
package com.torlarex.unitconverter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.category.HomeCategoryFragment;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;

    @Before
    public void open() {
        home = AppScreens.home();
    }

    /**
     * Switches without animation, then idles the main looper so the pager attaches the page before
     * its fragment is looked up by pager id and position.
     */
    private Fragment page(int position) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    @Test
    public void fourTabs() {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        String[] titles = {"Units", "Tools", "Maths", "Finance"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void changedCategorySettingSwitchesTheUnitsTab() {
        // The settings item starts another activity; the preference is changed while that screen
        // would be open, and then RESULT_OK is reported back to HomeActivity.
        shadowOf(home).clickMenuItem(R.id.action_home_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        // commit writes synchronously, so the new value is in place before the result is
        // delivered.
        home.getSharedPreferences("appDisplayPrefsFile", 0).edit()
                .putBoolean("should_display_category_units", true).commit();
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, new Intent());
        // Page 0, the units tab, must now hold the category fragment instead of the flat grid.
        assertTrue(page(0) instanceof HomeCategoryFragment);
    }

    @Test
    public void backAsksForARatingUntilItIsDone() {
        // While the rating flag is unset, back shows a dialog and leaves the activity running.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Once RATING_DONE_KEY is true in this preferences file, the next back press finishes the
        // activity directly.
        home.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0).edit()
                .putBoolean(HomeActivity.RATING_DONE_KEY, true).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
