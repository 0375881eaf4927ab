/*
 * Opens settings from the currency converter, changes the decimal places, number format,
 * calculator mode and two checkboxes, leaves with Back and checks the stored preferences. It then
 * checks that the converter applies them and that a reopened settings screen shows them.
 */
package com.torlarex.unitconverter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opened from a converter's menu (the currency converter, USD to USD, offline); read back by it. */
    @Test
    public void choicesAreSavedAndReadBackByTheConverter() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing every network and storing USD as the target code before the converter opens
        // makes the expected output depend only on the formatting choices.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        prefs("dgUnitCurrencySelectFile2148").edit().putString("to_currency_code", "USD").commit();
        Activity converter = AppScreens.openTile(AppScreens.UNITS, 4);
        // Idles the main looper so that work the converter posts on start finishes before its menu
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(converter).clickMenuItem(R.id.action_settings);
        Intent opened = shadowOf(converter).getNextStartedActivity();

        Activity settings = AppScreens.open(opened);
        ((SeekBar) settings.findViewById(R.id.sb_decimal_adjust)).setProgress(2);
        settings.findViewById(R.id.rb_scientific).performClick();
        settings.findViewById(R.id.rb_calc_basic).performClick();
        settings.findViewById(R.id.cb_prefs_category_units).performClick();
        settings.findViewById(R.id.cb_prefs_units_initial_value).performClick();
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The clicks change the stored values: calc_mode_choice becomes 1 for the basic
        // calculator, category units turns on and the initial value turns off.
        assertEquals(1, prefs("appDisplayPrefsFile").getInt("calc_mode_choice", 0));
        assertTrue(prefs("appDisplayPrefsFile").getBoolean("should_display_category_units", false));
        assertFalse(prefs("appDisplayPrefsFile").getBoolean("is_units_initial_value_checked", true));

        shadowOf(converter).receiveResult(opened, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        // After the result is delivered, the keypad types 22.5; with scientific format and 2
        // decimal places, the 1:1 result shows as 2.25E01.
        for (int key : new int[]{R.id.rl_back_space, R.id.rl_two, R.id.rl_two, R.id.rl_dot, R.id.rl_five}) {
            converter.findViewById(key).performClick();
        }
        assertEquals("22.5", text(converter, R.id.et_from));
        assertEquals("2.25E01", text(converter, R.id.et_to));

        // Reopening settings from the same intent reads the saved values back into the controls.
        Activity again = AppScreens.open(opened);
        assertEquals("Decimal places : 2", text(again, R.id.tv_decimal_places_title));
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_scientific)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_calc_basic)).isChecked());
    }
}
