package com.torlarex.unitconverter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.customunits.CustomUnitDisplayActivity;
import com.torlarex.unitconverter.featuredunits.FeaturedUnitsHome;
import com.torlarex.unitconverter.feedback.FeedbackActivity;
import com.torlarex.unitconverter.home.category.HomeCategoryFragment;
import com.torlarex.unitconverter.search.SearchUnitsActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;
import com.torlarex.unitconverter.translate.HelpToTranslateActivity;
import com.torlarex.unitconverter.units.UnitConvertActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    HomeActivity home;

    @Before
    public void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Fragment page(int position) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void fourTabsShowTheirGrids() {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        String[] titles = {"Units", "Tools", "Maths", "Finance"};
        int[] tiles = {51, 30, 20, 20};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(tiles[i], grid(page(i).getView()).getAdapter().getItemCount());
        }
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        ShadowActivity shadow = shadowOf(home);
        int[] items = {R.id.action_home_search, R.id.action_home_settings, R.id.action_home_featured,
                R.id.action_home_custom_units, R.id.action_home_feedback, R.id.action_home_translate};
        Class<?>[] screens = {SearchUnitsActivity.class, SettingsActivity.class, FeaturedUnitsHome.class,
                CustomUnitDisplayActivity.class, FeedbackActivity.class, HelpToTranslateActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadow.clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchResultOpensTheConverter() {
        shadowOf(home).clickMenuItem(R.id.action_home_search);
        Intent search = shadowOf(home).getNextStartedActivity();
        Intent result = new Intent().putExtra("searched_unit_category", 24).putExtra("searched_unit_position", 7);
        shadowOf(home).receiveResult(search, Activity.RESULT_OK, result);
        Intent converter = shadowOf(home).getNextStartedActivity();
        assertEquals(UnitConvertActivity.class.getName(), converter.getComponent().getClassName());
        assertEquals(24, converter.getIntExtra("unit_position", -1));
        assertEquals(7, converter.getIntExtra("from_unit_number", -1));
        assertTrue(converter.getBooleanExtra("is_search", false));
    }

    @Test
    public void changedCategorySettingSwitchesTheUnitsTab() {
        shadowOf(home).clickMenuItem(R.id.action_home_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        home.getSharedPreferences("appDisplayPrefsFile", 0).edit()
                .putBoolean("should_display_category_units", true).commit();
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, new Intent());
        assertTrue(page(0) instanceof HomeCategoryFragment);
    }

    @Test
    public void backAsksForARatingUntilItIsDone() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0).edit()
                .putBoolean(HomeActivity.RATING_DONE_KEY, true).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
