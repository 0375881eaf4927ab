/*
 * Shows the on-screen ruler and its menu. onCreate sets up the toolbar, records "ruler" as
 * lastMode, reads the "dpmm" preference and adds a RulerView built from it; if "dpmm" is unset, it
 * falls back to the display's vertical density in pixels per millimetre. The menu opens
 * CalibrationActivity, which writes "dpmm". It can also reset "dpmm" to the density value and
 * start a fresh RulerActivity so the value is read again, or open SettingsActivity. Back and the
 * home arrow both finish with RESULT_OK and an empty intent.
 */
package com.torlarex.unitconverter.tools.advancedruler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class RulerActivity extends AppCompatActivity {
    /**
     * Holds the default shared preferences; it is assigned in onCreate and reused by the reset
     * menu action.
     */
    protected SharedPreferences preferences;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ruler_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // return to the calling activity
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If the styled title cannot be built, any exception falls back to the plain string title.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.ruler),
                    this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.ruler));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_grey_dark));
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putString("lastMode", "ruler").commit();
        RelativeLayout mainView = (RelativeLayout) findViewById(R.id.ruler);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // ydpi is pixels per inch vertically, so dividing by 25.4 gives pixels per millimetre; at
        // 320 ydpi this is about 12.6.
        double defaultValue = metrics.ydpi / 25.4;
        float dpmm = preferences.getFloat("dpmm", (float) defaultValue);
        // The second argument is the pixel length of 1/32 inch, 25.4 × dpmm / 32, which at 320
        // ydpi is 10 pixels.
        RulerView rulerView = new RulerView(getBaseContext(), dpmm, 25.4 * dpmm / 32.0,
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()));
        mainView.addView(rulerView);
        // Passing zero for both animation resources suppresses the transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity but does not return here. Its id matches none of the branches
        // below, so it reaches the superclass call.
        if (id == android.R.id.home) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        if (id == R.id.action_calibration) {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), CalibrationActivity.class);
            startActivityForResult(intent, 0);
            return true;
        } else if (id == R.id.action_resetcalibration) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Uses the same formula as the default in onCreate, so a reset ruler matches an
            // uncalibrated one.
            preferences.edit().putFloat("dpmm", (float) (metrics.ydpi / 25.4)).commit();
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.action_resetcalibration), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // Starting a new RulerActivity makes onCreate run again with the reset value.
            intent.setClass(getBaseContext(), RulerActivity.class);
            startActivityForResult(intent, 0);
            return true;
        } else if (id == R.id.action_setting) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra(":android:show_fragment", SettingsActivity.GeneralPreferenceFragment.class.getName());
            intent.putExtra(":android:no_headers", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
