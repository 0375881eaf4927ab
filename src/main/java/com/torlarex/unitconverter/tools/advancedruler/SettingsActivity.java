/*
 * Hosts the ruler's settings screen under a styled toolbar. It also holds a preference fragment
 * that loads pref_general and keeps the summaries of the pref_leftruler and pref_rightruler
 * preferences showing their current values. The shared changeListener performs the summary update.
 * bindPreferenceSummary attaches that listener to a preference and calls it once with the stored
 * value, so summaries are correct on first display and after each change.
 */
package com.torlarex.unitconverter.tools.advancedruler;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class SettingsActivity extends AppCompatActivity {

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // For a ListPreference, the summary becomes the entry label whose value matches, or
            // null when none does, as with the empty default passed from bindPreferenceSummary.
            // Other preferences show the raw string. Returning true lets the new value be saved.
            String unitValue = value.toString();

            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(unitValue);
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);
            } else {
                preference.setSummary(unitValue);
            }
            return true;
        }
    };

    /**
     * The stored value is read with getString and an empty default, so the preference's value is
     * expected to be stored as a string.
     */
    private static void bindPreferenceSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(changeListener);
        changeListener.onPreferenceChange(preference, PreferenceManager
                .getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any exception from building the styled title falls back to the plain settings string.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.settings),
                    this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_grey_dark));
        }
        // Suppresses the transition animation, as RulerActivity does.
        overridePendingTransition(0, 0);
    }

    /**
     * This fragment shows general preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both keys must exist in pref_general, because findPreference returns null for an
            // unknown key and bindPreferenceSummary calls methods on the result.
            addPreferencesFromResource(R.xml.pref_general);
            bindPreferenceSummary(findPreference("pref_leftruler"));
            bindPreferenceSummary(findPreference("pref_rightruler"));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // The home arrow starts a new SettingsActivity instead of finishing the current one.
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
