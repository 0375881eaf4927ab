/*
 * Opens the inductor colour-code screen from the app's start with the intent built by
 * AppScreens.tapTile. Band buttons are clicked on each of the three ViewPager tabs, and the
 * formatted value is read from that tab's result TextView. The second test destroys the first
 * instance and opens a new one, expecting the chosen values and the fourth-band swatch to come
 * back, so the choices must outlive the activity. showTab idles the looper so the page is in place
 * before its buttons are looked up.
 */
package com.torlarex.unitconverter.tools.inductor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InductorCodeActivityTest {

    /** Opens Tools tile 2 from the app's start, keeping its controller to leave it later. */
    private static ActivityController<InductorCodeActivity> open() {
        Intent intent = AppScreens.tapTile(AppScreens.home(), AppScreens.TOOLS, 2);
        // setup() takes the activity to resumed and visible. The controller is returned so a test
        // can later pause, stop and destroy that exact instance.
        return Robolectric.buildActivity(InductorCodeActivity.class, intent).setup();
    }

    /**
     * Clicks the buttons in the order given, then reads the result. Passing no buttons just reads
     * the current text.
     */
    private static String tap(Activity activity, int resultId, int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        return ((TextView) activity.findViewById(resultId)).getText().toString();
    }

    private static void showTab(Activity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_home)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabReadsItsBands() {
        Activity activity = open().get();

        // Yellow 4, Violet 7 and a Red ×100 multiplier give 4700 μH, shown as 4.7mH. Three bands
        // carry no tolerance band, so the result reads ± 20%.
        assertEquals("4.7mH, ± 20%", tap(activity, R.id.tv1, R.id.btn1_Yellow, R.id.btn2_Violet, R.id.btn3_Red));
        showTab(activity, 1);
        // Brown 1, Black 0 and a Brown ×10 multiplier give 100 μH. Silver gives ± 10%, printed
        // with one decimal.
        assertEquals("100μH, ± 10.0%", tap(activity, R.id.tv4,
                R.id.btn1_four_Brown, R.id.btn2_four_Black, R.id.btn3_four_Brown, R.id.btn4_four_Silver));
        showTab(activity, 2);
        // Red 2, Violet 7 and a Red ×100 multiplier give 2700 μH = 2.7mH. Gold gives ± 5.0%.
        assertEquals("2.7mH, ± 5.0%", tap(activity, R.id.tv5,
                R.id.btn1_five_Red, R.id.btn2_five_Violet, R.id.btn3_five_Red, R.id.btn4_five_Gold));
    }

    @Test
    public void theChoiceIsRestoredOnReturnWithItsUnitAndSwatches() {
        ActivityController<InductorCodeActivity> first = open();
        tap(first.get(), R.id.tv1, R.id.btn1_Yellow, R.id.btn2_Violet, R.id.btn3_Red);
        // The four-band buttons are found without calling showTab while the first tab is shown.
        // Brown 1, Black 0 and a Red ×100 multiplier give 1000 μH = 1mH.
        tap(first.get(), R.id.tv4, R.id.btn1_four_Brown, R.id.btn2_four_Black, R.id.btn3_four_Red, R.id.btn4_four_Silver);
        // Fully ends the first instance, so the next open must restore the choices from what it
        // saved.
        first.pause().stop().destroy();

        Activity again = open().get();
        assertEquals("4.7mH, ± 20%", ((TextView) again.findViewById(R.id.tv1)).getText().toString());
        assertEquals("1mH, ± 10.0%", ((TextView) again.findViewById(R.id.tv4)).getText().toString());
        // The fourth band's swatch must come back silver, not just the text.
        assertEquals(ContextCompat.getColor(again, R.color.resistor_silver),
                ((ColorDrawable) again.findViewById(R.id.tv_four_Color4).getBackground()).getColor());
    }
}
