/*
 * Checks the splash screen: it shows the version and starts HomeActivity once 1300 ms of
 * main-looper time have passed, and it starts nothing if the user leaves before then.
 */
package com.torlarex.unitconverter.start;

import android.content.Intent;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashShowsVersionThenOpensHomeAfter1300ms() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("Version 1.0.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        // 1200 ms is short of the delay, so nothing has started yet; the next 100 ms reach 1300,
        // and the home intent appears.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoHome() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Back, then pause, stop and destroy, all happen before the delay ends; idling the full
        // 1300 ms afterwards must still leave no started activity, so leaving cancels the pending
        // start.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
