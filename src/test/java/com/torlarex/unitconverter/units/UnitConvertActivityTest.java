/*
 * Drives UnitConvertActivity through Robolectric the way a user would. open starts the app and
 * taps a tile of the Units tab through AppScreens. press clicks views by id in the given order,
 * and text reads any TextView back as a string. The tests check the shown symbols and formatted
 * results after key presses, swaps, picker, calculator and settings replies, and that a category's
 * last unit pair survives reopening. Other screens never run: their requests are caught with
 * getNextStartedActivity(ForResult) and answered with receiveResult.
 */
package com.torlarex.unitconverter.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.home.HomeActivity;
import com.torlarex.unitconverter.quickunits.QuickUnitsActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;
import com.torlarex.unitconverter.start.AppScreens;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UnitConvertActivityTest {

    /** Starts the app and taps the category's tile of the Units tab. */
    public static UnitConvertActivity open(int category) {
        // The category is the tile position in the Units tab; the assertions below show 0 as
        // temperature, 1 as weight, 2 as length and 29 as fuel efficiency.
        return AppScreens.openTile(AppScreens.UNITS, category);
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView; the shown text
        // is compared, so it includes grouping commas and padded decimals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void press(Activity activity, int... ids) {
        // Each click is handled before the next one starts, so the order of ids is the order of
        // key presses.
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void convertsLengthTemperatureAndFuelEfficiency() {
        UnitConvertActivity length = open(2);
        assertEquals("m", text(length, R.id.tv_from_unit_symbol));
        assertEquals("km", text(length, R.id.tv_to_unit_symbol));
        // After the swap the from side is Kilometer, and the starting input of 1 reads as
        // 1,000.000 m with three decimals.
        press(length, R.id.rl_swap);
        assertEquals("Kilometer", text(length, R.id.tv_from_unit_name));
        assertEquals("1,000.000", text(length, R.id.et_to));
        // Backspace clears the 1 and the five key enters 5, so 5 km shows as 5,000.000 m.
        press(length, R.id.rl_back_space, R.id.rl_five);
        assertEquals("5,000.000", text(length, R.id.et_to));

        UnitConvertActivity temperature = open(0);
        // Both zeros are appended to the starting 1, giving 100 °C, which converts to 212.000 °F.
        press(temperature, R.id.rl_zero, R.id.rl_zero);
        assertEquals("100", text(temperature, R.id.et_from));
        assertEquals("212.000", text(temperature, R.id.et_to));

        // The to unit changes through the picker: km/L to L/100 km.
        UnitConvertActivity fuel = open(29);
        press(fuel, R.id.rl_to_unit);
        // The to-unit picker is started for a result, and is_from_flag false marks the choice as
        // being for the to side.
        ShadowActivity.IntentForResult pick = shadowOf(fuel).getNextStartedActivityForResult();
        assertEquals(UnitsSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra("is_from_flag", true));
        // Position 6 becomes the to unit; the zero key then turns the input into 10 km/L, and
        // since L/100 km is 100 divided by km/L, the result is 10.000.
        shadowOf(fuel).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected_unit_position", 6));
        press(fuel, R.id.rl_zero);
        assertEquals("10.000", text(fuel, R.id.et_to));
    }

    @Test
    public void lastPairIsKeptUnderTheCategoryKeys() {
        // Swapping length stores km to m; opening the same category again reads that pair back.
        press(open(2), R.id.rl_swap);
        UnitConvertActivity length = open(2);
        assertEquals("km", text(length, R.id.tv_from_unit_symbol));
        assertEquals("m", text(length, R.id.tv_to_unit_symbol));
        // Weight keeps its own pair.
        assertEquals("kg", text(open(1), R.id.tv_from_unit_symbol));
        // A search result (HomeActivity's search) shows the unit it names, not the kept pair.
        HomeActivity home = AppScreens.home();
        // The search menu starts a screen whose reply carries a category and a unit position;
        // category 2, position 3 is mm, per the symbol asserted below.
        shadowOf(home).clickMenuItem(R.id.action_home_search);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("searched_unit_category", 2).putExtra("searched_unit_position", 3));
        // HomeActivity answers the reply by starting the converter, which shows mm as the from
        // unit and km as the to unit.
        UnitConvertActivity searched = AppScreens.open(shadowOf(home).getNextStartedActivity());
        assertEquals("mm", text(searched, R.id.tv_from_unit_symbol));
        assertEquals("km", text(searched, R.id.tv_to_unit_symbol));
    }

    @Test
    public void calculatorSettingsQuickUnitsAndBack() {
        UnitConvertActivity length = open(2);
        // After the swap, the calculator button starts ToolsCalculatorActivity for a result with
        // request code 1.
        press(length, R.id.rl_swap, R.id.fab_calculator);
        ShadowActivity.IntentForResult calculator = shadowOf(length).getNextStartedActivityForResult();
        assertEquals(ToolsCalculatorActivity.class.getName(), calculator.intent.getComponent().getClassName());
        assertEquals(1, calculator.requestCode);
        // The calculator_result string 2.5 becomes the km input, which converts to 2,500.000 m.
        shadowOf(length).receiveResult(calculator.intent, Activity.RESULT_OK, new Intent().putExtra("calculator_result", "2.5"));
        assertEquals("2,500.000", text(length, R.id.et_to));
        // The next key edits the shown number, and that number is converted.
        press(length, R.id.rl_five);
        // 2.5005 is the 5 appended to a from field that read 2.500, so the result becomes
        // 2,500.500 m.
        assertEquals("2.5005", text(length, R.id.et_from));
        assertEquals("2,500.500", text(length, R.id.et_to));

        // Settings: two decimals apply when the settings screen returns.
        shadowOf(length).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult settings = shadowOf(length).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // The preference is written while the settings screen is notionally open, under the file
        // and key the activity reads again when that screen returns.
        length.getSharedPreferences("decimalValuePrefsFile", 0).edit().putInt("decimal_places_value", 2).commit();
        shadowOf(length).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        // Only the number of decimals changes: it is the same 2,500.5 m, shown with two decimals.
        assertEquals("2,500.50", text(length, R.id.et_to));

        shadowOf(length).clickMenuItem(R.id.action_quick_units);
        Intent quick = shadowOf(length).getNextStartedActivity();
        assertEquals(QuickUnitsActivity.class.getName(), quick.getComponent().getClassName());
        // QuickUnitsActivity is started without a request for a result, and it gets the category
        // as unit_position.
        assertEquals(2, quick.getIntExtra("unit_position", -1));

        // Back finishes the activity with RESULT_OK instead of the default canceled result.
        length.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(length).getResultCode());
        assertTrue(length.isFinishing());
    }
}
