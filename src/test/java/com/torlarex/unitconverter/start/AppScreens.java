package com.torlarex.unitconverter.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * How the tests reach a job from the app's start: the launcher's StartActivity, the splash's
 * 1300 ms, HomeActivity, then a tap on a tab's tile or a menu item, and the screen that the tap
 * starts, built from the very intent the app made.
 */
public final class AppScreens {
    /** Home tabs, in HomeActivity's order. */
    public static final int UNITS = 0, TOOLS = 1, MATHS = 2, FINANCE = 3;

    private AppScreens() {
    }

    /** Starts the app from its launcher activity and follows the splash to HomeActivity. */
    public static HomeActivity home() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Taps tile `tile` of home tab `tab` and returns the intent that the tap started. */
    public static Intent tapTile(HomeActivity home, int tab, int tile) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
        RecyclerView grid = findGrid(page.getView());
        grid.scrollToPosition(tile);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        clickable(grid.findViewHolderForAdapterPosition(tile).itemView).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the app and opens the screen that tile `tile` of tab `tab` opens. */
    public static <T extends Activity> T openTile(int tab, int tile) {
        return open(tapTile(home(), tab, tile));
    }

    /** Starts the app and opens the screen of HomeActivity's menu item `itemId`. */
    public static <T extends Activity> T openMenu(int itemId) {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(itemId);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Builds, creates, starts and resumes the activity that `intent` names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
