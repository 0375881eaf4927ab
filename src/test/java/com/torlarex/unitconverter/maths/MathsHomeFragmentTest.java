/*
 * Checks the maths tab's grid size and the activity its tile 7 opens. A second test checks that a
 * later ad load on the page starts nothing further once the tool has already been opened by a
 * direct tap.
 */
package com.torlarex.unitconverter.maths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.Convoto.Convoto.R;
import com.google.android.gms.ads.AdRequest;
import com.torlarex.unitconverter.home.HomeActivity;
import com.torlarex.unitconverter.maths.equation.QuadraticEqActivity;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the maths tab's grid of 20 tiles; a tap opens the tool. */
@RunWith(RobolectricTestRunner.class)
public class MathsHomeFragmentTest {

    @Test
    public void showsTwentyToolsAndATapOpensOne() {
        HomeActivity home = AppScreens.home();
        // Tile 7 opens the quadratic solver.
        String opened = AppScreens.tapTile(home, AppScreens.MATHS, 7).getComponent().getClassName();
        assertEquals(QuadraticEqActivity.class.getName(), opened);
        assertEquals(20, ((RecyclerView) home.findViewById(R.id.rec_maths_home)).getAdapter().getItemCount());
    }

    @Test
    public void anAdFailingAfterADirectOpenOpensNothingMore() {
        HomeActivity home = AppScreens.home();
        AppScreens.tapTile(home, AppScreens.MATHS, 7);
        // The pager tags each page with the pager id and the page position, so AppScreens.MATHS
        // finds the maths page.
        MathsHomeFragment page = (MathsHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + AppScreens.MATHS);
        // Loading the page's interstitial ad again and idling delivers its outcome after the tool
        // is already open; no further activity may be started.
        page.interstitialAd.loadAd(new AdRequest.Builder().build());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
