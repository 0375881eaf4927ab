package com.torlarex.unitconverter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Convoto.Convoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** As the converters' menus open it (request 11, no extras). */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void choicesAreSavedOnBackAndShownAgain() {
        Activity activity = open();
        ((SeekBar) activity.findViewById(R.id.sb_decimal_adjust)).setProgress(2);
        activity.findViewById(R.id.rb_scientific).performClick();
        activity.findViewById(R.id.rb_calc_basic).performClick();
        activity.findViewById(R.id.cb_prefs_category_units).performClick();
        activity.findViewById(R.id.cb_prefs_units_initial_value).performClick();
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, prefs("decimalValuePrefsFile").getInt("decimal_places_value", 3));
        assertEquals(2, prefs("numberFormatPrefsFile").getInt("number_format_choice", 1));
        assertEquals(1, prefs("appDisplayPrefsFile").getInt("calc_mode_choice", 0));
        assertTrue(prefs("appDisplayPrefsFile").getBoolean("should_display_category_units", false));

        Activity again = open();
        assertEquals("Decimal places : 2", ((TextView) again.findViewById(R.id.tv_decimal_places_title)).getText().toString());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_scientific)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_calc_basic)).isChecked());
        assertTrue(!((CompoundButton) again.findViewById(R.id.cb_prefs_units_initial_value)).isChecked());
    }
}
