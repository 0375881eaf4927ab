/*
 * Shows and persists the converter's display settings: decimal places from a seek bar, a number
 * format and a calculator mode from radio buttons, and two checkboxes. onCreate binds the views,
 * reads the stored values from three preference files, restores the widgets, then prepares an
 * interstitial ad. Checkbox changes and calculator mode are written as soon as the user changes
 * them. Decimal places and number format are held in fields and written only when the screen is
 * left through back, the up arrow or save. Each of those exits finishes with RESULT_OK; on save, a
 * loaded interstitial is shown first and its listener does the saving and closing.
 */
package com.torlarex.unitconverter.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextViewMedium tvDecimalPlacesTitle;
    SeekBar sbDecimalAdjust;
    SharedPreferences appDisplayPrefs;
    SharedPreferences decimalValuePrefs;
    SharedPreferences numberFormatPrefs;
    AppCompatRadioButton rbGeneral;
    AppCompatRadioButton rbThousandSeparator;
    AppCompatRadioButton rbScientific;
    AppCompatRadioButton rbCalcScientific;
    AppCompatRadioButton rbCalcBasic;
    CheckBox cbCategoryUnits;
    CheckBox cbUnitsInitialValue;

    SharedPreferences adPrefs;
    InterstitialAd interstitialAd;
    NetworkChecker networkChecker;

    /**
     * These defaults match the defaults passed to the preference reads in initValues, so a first
     * run shows the same values either way.
     */
    boolean shouldDisplayCategoryUnits = false;
    boolean isUnitsInitialValueChecked = true;
    int decimalPlaces = 3;
    /**
     * 0 is general, 1 thousand separator and 2 scientific, matching the radio button that sets
     * each value.
     */
    int numberFormatChoice = 1;
    /**
     * 0 is the scientific calculator and 1 the basic one, matching the radio button that sets each
     * value.
     */
    int calcModeChoice = 0;
    // Set once the user taps save, so a failed ad load still saves and closes
    boolean isSaveClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_settings);

        // findViews must run first, because initValues writes to the views and attaches listeners
        // to them, and initInterstitialAd reads the adPrefs and networkChecker that initValues
        // creates.
        findViews();
        initValues();
        setupToolbar();
        setSeekBarListener();

        initInterstitialAd();
    }

    /**
     * An interstitial is requested only when every gate passes in turn: the elite flag in adPrefs
     * is false, the network is connected, and AdHelper reports ads enabled and not suppressed. If
     * any gate fails, interstitialAd stays null and the save action falls through to saving and
     * closing directly.
     */
    private void initInterstitialAd() {

        if (!adPrefs.getBoolean("is_dg_uc_elite", false)) {
            if (networkChecker.isConnected()) {
                if (AdHelper.isAdEnabled(this)) {
                    if (!AdHelper.isAdSuppressed(this)) {
                        interstitialAd = AdHelper.getInterstitialAd(getApplicationContext());
                        if (interstitialAd != null) {
                            // Saves the settings and closes once the interstitial is done
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    saveDecimalPlaces();
                                    saveCalcMode();
                                    saveNumberFormat();
                                    finishWithResult();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    if (isSaveClicked) {
                                        saveDecimalPlaces();
                                        saveCalcMode();
                                        saveNumberFormat();
                                        finishWithResult();
                                    }
                                }
                            });

                        }
                    }
                }
            }
        }

    }

    private void findViews() {

        cbCategoryUnits = findViewById(R.id.cb_prefs_category_units);
        rbGeneral = findViewById(R.id.rb_general);
        rbThousandSeparator = findViewById(R.id.rb_thousand_separator);
        rbScientific = findViewById(R.id.rb_scientific);
        toolbar = findViewById(R.id.tool_bar);
        tvDecimalPlacesTitle = findViewById(R.id.tv_decimal_places_title);
        sbDecimalAdjust = findViewById(R.id.sb_decimal_adjust);
        cbUnitsInitialValue = findViewById(R.id.cb_prefs_units_initial_value);
        rbCalcScientific = findViewById(R.id.rb_calc_scientific);
        rbCalcBasic = findViewById(R.id.rb_calc_basic);
    }

    /**
     * Each preference read falls back to its default when the key is missing. The title and seek
     * bar are set from the stored value before setSeekBarListener runs, so this setProgress does
     * not reach that listener.
     */
    private void initValues() {

        networkChecker = new NetworkChecker(this);
        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);

        numberFormatPrefs = getSharedPreferences("numberFormatPrefsFile", MODE_PRIVATE);

        decimalValuePrefs = getSharedPreferences("decimalValuePrefsFile", MODE_PRIVATE);

        appDisplayPrefs = getSharedPreferences("appDisplayPrefsFile", MODE_PRIVATE);

        shouldDisplayCategoryUnits = appDisplayPrefs.getBoolean("should_display_category_units", false);
        isUnitsInitialValueChecked = appDisplayPrefs.getBoolean("is_units_initial_value_checked", true);
        numberFormatChoice = numberFormatPrefs.getInt("number_format_choice", 1);
        calcModeChoice = appDisplayPrefs.getInt("calc_mode_choice", 0);
        decimalPlaces = decimalValuePrefs.getInt("decimal_places_value", 3);

        tvDecimalPlacesTitle.setText(getResources().getString(R.string.decimal_places_text) + " : " + decimalPlaces);
        sbDecimalAdjust.setProgress(decimalPlaces);

        // Listeners are attached before the restore calls. The radio buttons use click listeners,
        // which setChecked does not trigger, so restoring them saves nothing. The checkboxes use
        // checked-change listeners, so a restore that changes a box writes the value just read
        // back to appDisplayPrefs.
        setCalcModeListeners();
        setNumberFormatListeners();
        setCheckBoxListeners();
        restoreCheckBoxes();
        restoreCalcMode();
        restoreNumberFormat();

    }

    /**
     * Checkbox changes are persisted at once with apply, which writes asynchronously, so they are
     * kept even if the screen is left without tapping save.
     */
    private void setCheckBoxListeners() {

        cbCategoryUnits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                try {

                    SharedPreferences.Editor editor = appDisplayPrefs.edit();
                    editor.putBoolean("should_display_category_units", b);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cbUnitsInitialValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                try {

                    SharedPreferences.Editor editor = appDisplayPrefs.edit();
                    editor.putBoolean("is_units_initial_value_checked", b);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Calculator mode is saved on every click, unlike number format. Each click sets both buttons
     * explicitly, so exactly one stays checked.
     */
    private void setCalcModeListeners() {

        rbCalcScientific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calcModeChoice = 0;
                rbCalcScientific.setChecked(true);
                rbCalcBasic.setChecked(false);
                saveCalcMode();
            }
        });

        rbCalcBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calcModeChoice = 1;
                rbCalcScientific.setChecked(false);
                rbCalcBasic.setChecked(true);
                saveCalcMode();
            }
        });
    }

    /**
     * These clicks only update numberFormatChoice and the three buttons. The value reaches
     * numberFormatPrefs only when back, up or save calls saveNumberFormat.
     */
    private void setNumberFormatListeners() {

        rbGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFormatChoice = 0;
                rbGeneral.setChecked(true);
                rbThousandSeparator.setChecked(false);
                rbScientific.setChecked(false);
            }
        });

        rbThousandSeparator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFormatChoice = 1;
                rbGeneral.setChecked(false);
                rbThousandSeparator.setChecked(true);
                rbScientific.setChecked(false);
            }
        });

        rbScientific.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFormatChoice = 2;
                rbGeneral.setChecked(false);
                rbThousandSeparator.setChecked(false);
                rbScientific.setChecked(true);
            }
        });

    }

    private void restoreCheckBoxes() {

        if (shouldDisplayCategoryUnits) {
            cbCategoryUnits.setChecked(true);
        } else {
            cbCategoryUnits.setChecked(false);
        }

        if (isUnitsInitialValueChecked) {
            cbUnitsInitialValue.setChecked(true);
        } else {
            cbUnitsInitialValue.setChecked(false);
        }
    }

    /**
     * A stored value outside 0 to 2 matches no case and leaves the three buttons as the layout set
     * them.
     */
    private void restoreNumberFormat() {

        switch (numberFormatChoice) {
            case 0:
                rbGeneral.setChecked(true);
                rbThousandSeparator.setChecked(false);
                rbScientific.setChecked(false);
                break;

            case 1:
                rbGeneral.setChecked(false);
                rbThousandSeparator.setChecked(true);
                rbScientific.setChecked(false);
                break;

            case 2:
                rbGeneral.setChecked(false);
                rbThousandSeparator.setChecked(false);
                rbScientific.setChecked(true);
                break;

        }

    }

    /**
     * Any stored value other than 0 or 1 matches no case and leaves both buttons in their layout
     * state.
     */
    private void restoreCalcMode() {

        switch (calcModeChoice) {

            case 0:
                rbCalcScientific.setChecked(true);
                rbCalcBasic.setChecked(false);
                break;
            case 1:
                rbCalcScientific.setChecked(false);
                rbCalcBasic.setChecked(true);
                break;

        }

    }

    /**
     * The styled title comes from FontUtils; if building it throws, the plain string is used, so
     * the toolbar still gets a title.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.common_settings_text),
                    SettingsActivity.this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.common_settings_text));
        }
    }

    /**
     * Progress maps one to one onto decimal places, so progress 5 shows ": 5" and later saves 5;
     * the range is whatever maximum the layout gives the seek bar. Only the field and the title
     * change here, and saving waits for an exit path.
     */
    private void setSeekBarListener() {

        sbDecimalAdjust.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                decimalPlaces = progress;
                tvDecimalPlacesTitle.setText(getResources().getString(R.string.decimal_places_text) + " : " + decimalPlaces);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void saveCalcMode() {

        try {
            SharedPreferences.Editor editor = appDisplayPrefs.edit();
            editor.putInt("calc_mode_choice", calcModeChoice);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveDecimalPlaces() {

        try {
            SharedPreferences.Editor editor = decimalValuePrefs.edit();
            editor.putInt("decimal_places_value", decimalPlaces);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveNumberFormat() {

        try {
            SharedPreferences.Editor editor = numberFormatPrefs.edit();
            editor.putInt("number_format_choice", numberFormatChoice);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result intent carries no extras, only the RESULT_OK code.
     */
    private void finishWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Back saves decimal places and number format before finishing; calculator mode and the
     * checkboxes were already saved when they changed.
     */
    @Override
    public void onBackPressed() {

        saveDecimalPlaces();
        saveNumberFormat();
        finishWithResult();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow saves and finishes the same way as back.
        if (id == android.R.id.home) {
            saveDecimalPlaces();
            saveNumberFormat();
            finishWithResult();
        }

        if (id == R.id.action_accept) {

            // Set before the branch, so that onAdFailedToLoad can tell that a save is pending.
            isSaveClicked = true;

            // With a loaded ad, nothing is saved here; saving and finishing happen in onAdClosed
            // after the user dismisses the ad. Otherwise the settings are saved and the screen
            // closes at once.
            if (interstitialAd != null && interstitialAd.isLoaded()) {

                AdHelper.setAdShown(this, true);
                interstitialAd.show();
                AdHelper.recordAdShown(this);
                AdHelper.setAdShown(this, true);

            } else {
                saveDecimalPlaces();
                saveNumberFormat();
                finishWithResult();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
