/*
 * Converts a value between one main unit and a two-part unit, meaning a whole count plus a
 * remainder in a smaller unit, for one of six length or weight pairs picked by the int extra
 * "featured_cm_ft". onCreate binds the views first. setupUnitUi then reads the extra into
 * unitType, opens the preferences and sets the title and hints that name each field's unit. The
 * calculate button sends onClick to a formula chosen by unitType and isForward. The swap button
 * flips isForward and switches which card is visible. fractionalPart supplies the remainder that
 * is scaled into the smaller unit.
 */
package com.torlarex.unitconverter.featuredunits;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * Form that converts the featured units in both directions.
 */
public class FeaturedUnitConversion extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only one card is visible at a time: the first while converting forward, the second after a
     * swap, toggled in onClick.
     */
    CardView cmFtCard;
    CardView ftCmCard;
    /**
     * The names follow the centimetre and feet pair, but each field holds whatever unit
     * setupUnitUi's hints give for unitType. cmInput is the forward input, and ftInput and
     * inchesInput receive the forward result. ftOutput and inchesOutput are the reverse input, and
     * cmOutput receives its result.
     */
    EditText cmInput;
    EditText ftInput;
    EditText inchesInput;
    EditText cmOutput;
    EditText ftOutput;
    EditText inchesOutput;
    Button calculateButton;
    Button swapButton;
    Toolbar toolbar;
    SharedPreferences prefs;

    /**
     * These hold scratch values from the last calculation; every onClick branch that reads one
     * assigns it first, so no value carries over between clicks.
     */
    double primaryValue;
    double feetValue;
    double inchesValue;
    /**
     * Set from the intent to 1 through 6; if the extra is missing it is 0, which matches no case
     * in setupUnitUi or onClick.
     */
    int unitType;
    /**
     * isForward and isSwapped always hold opposite values, and only the swap branch of onClick
     * changes them.
     */
    boolean isForward = true;
    boolean isSwapped = false;
    /**
     * Prints at least one integer digit and exactly two decimals, using DecimalFormat's default
     * half-even rounding and the default locale's separator, so 6.92913 gives "6.93" and 0.5 gives
     * "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    double convertedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_featured_unit_conversion);
        // The views must be bound before setupUnitUi uses them, and setupUnitUi must run before
        // the preference check below, because it is what assigns prefs.
        bindViews();
        setupUnitUi();
        setupActionBar();
        setStatusBarColor();
        setupClickListeners();
        // If the key was never stored, it reads as false and the banner is loaded.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }

    }

    private void loadBannerAd() {
        // If loading the banner throws, the container is hidden so no empty ad space stays on
        // screen.
        try {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), adLayout);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            adLayout.setVisibility(View.GONE);
        }
    }

    private void setupUnitUi() {
        // A missing extra gives 0, so no case below runs; the title and hints then stay as the
        // layout defines them.
        unitType = getIntent().getIntExtra("featured_cm_ft", 0);
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
        swapButton.setTypeface(FontUtils.getBoldTypeface(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Each case gives the three fields of both cards the same order of units: the main unit,
        // then the unit of the whole count, then the unit of the remainder.
        switch (unitType) {
            case 1:
                // If the styled title cannot be built, the plain string is used, so the bar always
                // gets a title for cases 1 to 6.
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.cm_ft_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.cm_ft_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_cm_text));
                ftInput.setHint(getResources().getString(R.string.value_ft_text));
                inchesInput.setHint(getResources().getString(R.string.value_inches_text));
                cmOutput.setHint(getResources().getString(R.string.value_cm_text));
                ftOutput.setHint(getResources().getString(R.string.value_ft_text));
                inchesOutput.setHint(getResources().getString(R.string.value_inches_text));
                break;
            case 2:
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.m_ft_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.m_ft_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_m_text));
                ftInput.setHint(getResources().getString(R.string.value_ft_text));
                inchesInput.setHint(getResources().getString(R.string.value_inches_text));
                cmOutput.setHint(getResources().getString(R.string.value_m_text));
                ftOutput.setHint(getResources().getString(R.string.value_ft_text));
                inchesOutput.setHint(getResources().getString(R.string.value_inches_text));
                break;
            case 3:
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.gr_pound_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.gr_pound_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_gram_text));
                ftInput.setHint(getResources().getString(R.string.value_pound_text));
                inchesInput.setHint(getResources().getString(R.string.value_ounces_text));
                cmOutput.setHint(getResources().getString(R.string.value_gram_text));
                ftOutput.setHint(getResources().getString(R.string.value_pound_text));
                inchesOutput.setHint(getResources().getString(R.string.value_ounces_text));
                break;
            // For this pair the fields hold kilograms, stones and pounds, matching the factors
            // 6.35029318 and 14 that onClick uses for case 4.
            case 4:
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.kg_pound_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.kg_pound_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_kg_text));
                ftInput.setHint(getResources().getString(R.string.value_stone_text));
                inchesInput.setHint(getResources().getString(R.string.value_pound_text));
                cmOutput.setHint(getResources().getString(R.string.value_kg_text));
                ftOutput.setHint(getResources().getString(R.string.value_stone_text));
                inchesOutput.setHint(getResources().getString(R.string.value_pound_text));
                break;
            case 5:
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.kg_ounces_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.kg_ounces_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_kg_text));
                ftInput.setHint(getResources().getString(R.string.value_pound_text));
                inchesInput.setHint(getResources().getString(R.string.value_ounces_text));
                cmOutput.setHint(getResources().getString(R.string.value_kg_text));
                ftOutput.setHint(getResources().getString(R.string.value_pound_text));
                inchesOutput.setHint(getResources().getString(R.string.value_ounces_text));
                break;
            case 6:
                try {
                    getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.stones_ounces_text), this));
                } catch (Exception e) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.stones_ounces_text));
                }
                cmInput.setHint(getResources().getString(R.string.value_stone_text));
                ftInput.setHint(getResources().getString(R.string.value_pound_text));
                inchesInput.setHint(getResources().getString(R.string.value_ounces_text));
                cmOutput.setHint(getResources().getString(R.string.value_stone_text));
                ftOutput.setHint(getResources().getString(R.string.value_pound_text));
                inchesOutput.setHint(getResources().getString(R.string.value_ounces_text));
                break;
        }
    }

    private void setupClickListeners() {
        calculateButton.setOnClickListener(this);
        swapButton.setOnClickListener(this);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        cmFtCard = (CardView) findViewById(R.id.cv_cm_ft);
        ftCmCard = (CardView) findViewById(R.id.cv_ft_cm);
        cmInput = (EditText) findViewById(R.id.et_cm);
        ftInput = (EditText) findViewById(R.id.et_ft);
        inchesInput = (EditText) findViewById(R.id.et_inches);
        cmOutput = (EditText) findViewById(R.id.et_cm_ft);
        ftOutput = (EditText) findViewById(R.id.et_ft_cm);
        inchesOutput = (EditText) findViewById(R.id.et_inches_cm);
        calculateButton = (Button) findViewById(R.id.bt_calculate);
        swapButton = (Button) findViewById(R.id.bt_swap);
    }

    /**
     * Returns the size of the part after the decimal point, never negative. For example, 2.75 and
     * -2.75 both give 0.75. Zero and negative whole numbers give 0.0, never -0.0.
     */
    private double fractionalPart(double input) {
        if (input > 0) {
            return input - Math.floor(input);
        } else {
            return Math.ceil(input) - input;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the calculate and swap buttons are registered with this listener, so other ids fall
        // through.
        switch (v.getId()) {
            case R.id.bt_calculate:
                switch (unitType) {
                    case 1:
                        try {
                            // Forward converts the main value into the larger unit, shows the
                            // whole part from an int cast and scales the remainder into sub-units.
                            // For example, 170 cm / 30.48 = 5.5774 ft gives "5", and 0.5774 × 12 =
                            // 6.929 gives "6.93" inches.
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftInput);
                                inchesValue = EditTextHelper.getDouble(inchesInput);
                                feetValue = primaryValue / 30.48;
                                inchesValue = (fractionalPart(feetValue)) * 12;
                                // The cast truncates toward zero and fractionalPart is never
                                // negative, so only the whole part keeps the sign. For example,
                                // -45.72 cm = -1.5 ft shows "-1" and "6.00".
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                // Reverse adds both parts converted to the main unit: 5 ft and 7
                                // in give 152.4 + 17.78 = "170.18".
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                convertedValue = ((feetValue * 30.48) + (inchesValue * 2.54));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftInput);
                                inchesValue = EditTextHelper.getDouble(inchesInput);
                                // 1.8 m / 0.3048 = 5.9055 ft gives "5", and 0.9055 × 12 = 10.866
                                // gives "10.87".
                                feetValue = primaryValue / 0.3048;
                                inchesValue = (fractionalPart(feetValue)) * 12;
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                convertedValue = ((feetValue * 0.3048) + (inchesValue * 0.0254));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftInput);
                                inchesValue = EditTextHelper.getDouble(inchesInput);
                                // Grams to pounds with 16 ounces per pound: 1000 g / 453.59237 =
                                // 2.2046 gives "2", and 0.2046 × 16 gives "3.27".
                                feetValue = primaryValue / 453.59237;
                                inchesValue = (fractionalPart(feetValue)) * 16;
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                convertedValue = ((feetValue * 453.59237) + (inchesValue * 28.34952));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftInput);
                                inchesValue = EditTextHelper.getDouble(inchesInput);
                                // Kilograms to stones with 14 pounds per stone: 70 kg / 6.35029318
                                // = 11.0231 gives "11", and 0.0231 × 14 gives "0.32".
                                feetValue = primaryValue / 6.35029318;
                                inchesValue = (fractionalPart(feetValue)) * 14;
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                convertedValue = ((feetValue * 6.350293) + (inchesValue * 0.453592));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                // This case multiplies by pounds per kilogram instead of dividing:
                                // 1 kg gives 2.2046 lb, shown as "2", and 0.2046 × 16 gives "3.27"
                                // oz.
                                feetValue = 2.2046 * primaryValue;
                                inchesValue = (fractionalPart(feetValue)) * 16;
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                // 2 lb and 3.27 oz give 0.907184 + 0.092703 = 0.999887, shown as
                                // "1.00".
                                convertedValue = ((feetValue * 0.453592) + (inchesValue * 0.02834952));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            if (isForward) {
                                primaryValue = EditTextHelper.getDouble(cmInput);
                                // Stones times 14 gives pounds: 1.3 st = 18.2 lb gives "18", and
                                // 0.2 × 16 gives "3.20" oz.
                                feetValue = 14 * primaryValue;
                                inchesValue = (fractionalPart(feetValue)) * 16;
                                ftInput.setText("" + (int) feetValue);
                                inchesInput.setText("" + decimalFormat.format(inchesValue));
                            } else {
                                feetValue = EditTextHelper.getDouble(ftOutput);
                                inchesValue = EditTextHelper.getDouble(inchesOutput);
                                // Pounds and ounces are scaled back to stones: 18 lb and 3.2 oz
                                // give 1.285722 + 0.014286 = "1.30".
                                convertedValue = ((feetValue * 0.071429) + (inchesValue * 0.0044643));
                                cmOutput.setText("" + decimalFormat.format(convertedValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case R.id.bt_swap:
                // This toggles between the two directions, showing the card for the new direction
                // and hiding the other one; field contents are left as they are.
                if (isSwapped) {
                    cmFtCard.setVisibility(View.VISIBLE);
                    ftCmCard.setVisibility(View.GONE);
                    isForward = true;
                    isSwapped = false;
                } else {
                    cmFtCard.setVisibility(View.GONE);
                    ftCmCard.setVisibility(View.VISIBLE);
                    isForward = false;
                    isSwapped = true;
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.featured_unit_dark));
        }
    }
}
