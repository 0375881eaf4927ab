/*
 * Exercises the featured conversions. A card on FeaturedUnitsHome starts FeaturedUnitConversion
 * with an int extra "featured_cm_ft" that selects the pair. bt_calculate splits the value typed
 * into et_cm into a whole part in et_ft and a two-decimal remainder in et_inches. The small
 * helpers type, read and tap, so each test reads as card, input and expected text.
 */
package com.torlarex.unitconverter.featuredunits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturedUnitConversionTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Opens the conversion screen from the given card of the featured list (HomeActivity's menu). */
    static FeaturedUnitConversion openFromCard(FeaturedUnitsHome featured, int cardId) {
        // The click only records the intent; AppScreens.open turns it into the screen under test,
        // so each card gives its own instance.
        featured.findViewById(cardId).performClick();
        return AppScreens.open(shadowOf(featured).getNextStartedActivity());
    }

    static void calculate(FeaturedUnitConversion a, String value) {
        type(a, R.id.et_cm, value);
        a.findViewById(R.id.bt_calculate).performClick();
    }

    @Test
    public void cardsConvertBothWays() {
        FeaturedUnitsHome featured = AppScreens.openMenu(R.id.action_home_featured);
        FeaturedUnitConversion cmFt = openFromCard(featured, R.id.cv_cm_ft);
        assertEquals(1, cmFt.getIntent().getIntExtra("featured_cm_ft", 0));
        assertEquals("Centimeters", ((EditText) cmFt.findViewById(R.id.et_cm)).getHint().toString());
        // 170 cm is 66.93 in, which is 5 ft with 6.93 in left over.
        calculate(cmFt, "170");
        assertEquals("5", text(cmFt, R.id.et_ft));
        assertEquals("6.93", text(cmFt, R.id.et_inches));

        // Swap shows the feet and inches card and converts back to centimetres.
        cmFt.findViewById(R.id.bt_swap).performClick();
        assertEquals(View.GONE, cmFt.findViewById(R.id.cv_cm_ft).getVisibility());
        assertEquals(View.VISIBLE, cmFt.findViewById(R.id.cv_ft_cm).getVisibility());
        // 5 ft 7 in is 67 in, and 67 × 2.54 gives 170.18 cm.
        type(cmFt, R.id.et_ft_cm, "5");
        type(cmFt, R.id.et_inches_cm, "7");
        cmFt.findViewById(R.id.bt_calculate).performClick();
        assertEquals("170.18", text(cmFt, R.id.et_cm_ft));
        cmFt.findViewById(R.id.bt_swap).performClick();
        assertEquals(View.VISIBLE, cmFt.findViewById(R.id.cv_cm_ft).getVisibility());

        FeaturedUnitConversion kgStone = openFromCard(featured, R.id.cv_kg_pound);
        assertEquals(4, kgStone.getIntent().getIntExtra("featured_cm_ft", 0));
        // 70 kg is about 154.32 lb, which splits into 11 stone with 0.32 lb left, so the second
        // field holds the remainder in the smaller unit.
        calculate(kgStone, "70");
        assertEquals("11", text(kgStone, R.id.et_ft));
        assertEquals("0.32", text(kgStone, R.id.et_inches));

        FeaturedUnitConversion gramPound = openFromCard(featured, R.id.cv_gr_pound);
        assertEquals(3, gramPound.getIntent().getIntExtra("featured_cm_ft", 0));
        // 1000 g is about 2.2046 lb: 2 lb, plus 0.2046 × 16 ≈ 3.27 oz.
        calculate(gramPound, "1000");
        assertEquals("2", text(gramPound, R.id.et_ft));
        assertEquals("3.27", text(gramPound, R.id.et_inches));

        // The remaining cards are checked only for the extra they pass: 2, 5 and 6.
        assertEquals(2, openFromCard(featured, R.id.cv_m_ft).getIntent().getIntExtra("featured_cm_ft", 0));
        assertEquals(5, openFromCard(featured, R.id.cv_kg_ounces).getIntent().getIntExtra("featured_cm_ft", 0));
        assertEquals(6, openFromCard(featured, R.id.cv_stones_ounces).getIntent().getIntExtra("featured_cm_ft", 0));
    }

    @Test
    public void remainderOfZeroOrWholeNegativeIsPlainZero() {
        FeaturedUnitConversion stones = openFromCard(AppScreens.openMenu(R.id.action_home_featured), R.id.cv_stones_ounces);
        // Zero gives a whole part of 0 and a remainder of 0.00.
        calculate(stones, "0");
        assertEquals("0", text(stones, R.id.et_ft));
        assertEquals("0.00", text(stones, R.id.et_inches));
        // A whole negative input gives -14 with nothing left over; the expected text 0.00 rules
        // out a signed zero such as -0.00.
        calculate(stones, "-1");
        assertEquals("-14", text(stones, R.id.et_ft));
        assertEquals("0.00", text(stones, R.id.et_inches));
    }
}
