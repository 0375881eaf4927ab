/*
 * Computes body mass index from weight and height entered in metric or imperial units and shows
 * the value with its weight category in a dialog. Two spinners choose the units: the weight
 * spinner only toggles a flag, while the height spinner also swaps between a centimetre field and
 * a feet-and-inches pair. The calculate button runs validation first and only then calculateBmi,
 * which converts imperial input to kilograms and centimetres before applying the formula. Closing
 * through Up or Back returns RESULT_OK to the caller, and a banner ad loads only when the stored
 * "is_dg_uc_elite" flag is false.
 */
package com.torlarex.unitconverter.tools.bmi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.utils.NumberFormatter;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.fonts.ValidationDialogs;
import com.torlarex.unitconverter.spinner.UnitNameAdapter;
import com.torlarex.unitconverter.spinner.UnitNameListAdapter;

public class BmiActivity extends AppCompatActivity {

    TextInputLayout weightLayout;
    TextInputLayout heightCmLayout;
    TextInputLayout heightFeetLayout;
    TextInputLayout heightInchesLayout;
    TextInputLayout ageLayout;

    EditText ageEdit;
    EditText weightEdit;
    EditText heightCmEdit;
    EditText heightFeetEdit;
    EditText heightInchesEdit;

    Toolbar toolbar;

    SharedPreferences prefs;

    Spinner weightSpinner;
    Spinner heightSpinner;

    LinearLayout heightCmContainer;
    LinearLayout heightFeetContainer;

    RippleView calculateButton;
    TextViewMedium calculateText;
    ImageView calculateIcon;

    /**
     * These defaults must match spinner position 0, because the first selection callback is
     * ignored at that position and never sets them.
     */
    boolean isMetricWeight = true;
    boolean isMetricHeight = true;
    /**
     * The spinner sends one onItemSelected for its initial selection before any user action. These
     * counters let the listeners skip that call, unless a rotation restored another position.
     */
    int weightSelectionCount = 0;
    int heightSelectionCount = 0;
    boolean hasResult = false;

    /**
     * Last inputs in kilograms and centimetres and the resulting index; calculateBmi resets all
     * three to zero at the start of each run.
     */
    double weightValue = 0.0;
    double heightValue = 0.0;
    double bmiValue = 0.00;
    /**
     * Rebuilt on every calculation as the category text wrapped in parentheses.
     */
    String bmiCategory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools_bmi);

        // Every bind step must run before bindCalculateButton, since the click handler reads the
        // age, weight and height fields and their layouts; initPreferences must also run before
        // the prefs check below.
        bindAgeViews();
        initPreferences();
        setupActionBar();
        setupStatusBar();
        setupWeightViews();
        setupHeightViews();
        bindCalculateButton();

        if (!prefs.getBoolean("is_dg_uc_elite", false))
            showBannerAd();
    }

    private void initPreferences() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * Loads the banner ad.
     */
    private void showBannerAd() {
        try {
            LinearLayout ll = (LinearLayout) this.findViewById(R.id
                    .ll_banner_ad);
            AdHelper.loadBanner(this.getApplicationContext(), ll);
        } catch (Exception ex) {
            ex.printStackTrace();
            ((LinearLayout) this.findViewById(R.id.ll_banner_ad))
                    .setVisibility(View.GONE);
        }
    }

    private void bindCalculateButton() {

        calculateButton = (RippleView) findViewById(R.id.rv_calculate);
        calculateIcon = (ImageView) findViewById(R.id.iv_calculate);
        calculateText = (TextViewMedium) findViewById(R.id.tv_calculate);

        calculateButton.setBackgroundColor(ContextCompat.getColor(this, R.color.indigo));
        // The label is upper-cased at runtime from whatever text the layout gives it.
        calculateText.setText(calculateText.getText().toString().toUpperCase());

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calculation runs only when every check passes; otherwise no dialog is shown
                // for that press.
                if (validateInputs()) {
                    calculateBmi();
                }
            }
        });
    }

    private boolean validateInputs() {
        // The && chain stops at the first failing check, so age is checked before weight and
        // weight before height, and a later field is not checked while an earlier one fails.
        return ValidationDialogs.validateFinanceField(getApplicationContext(), ageEdit, ageLayout) &&
                ValidationDialogs.validateFinanceFieldOrFlag(getApplicationContext(), isMetricWeight, weightEdit, weightLayout)&&
                ValidationDialogs.validateFinanceFieldPair(getApplicationContext(), isMetricHeight, heightCmEdit, heightCmLayout,
                        heightFeetEdit, heightFeetLayout, heightInchesEdit, heightInchesLayout);
    }

    private void calculateBmi() {
        try {
            weightValue = 0.00;
            heightValue = 0.00;
            bmiValue = 0.00;

            // Pounds are converted to kilograms here so the formula below always works in
            // kilograms.
            if(isMetricWeight) {
                weightValue = EditTextHelper.getDouble(weightEdit);
            } else {
                weightValue = EditTextHelper.convertPoundsToKg(EditTextHelper.getDouble(weightEdit));
            }

            if(isMetricHeight) {
                heightValue = EditTextHelper.getDouble(heightCmEdit);
            } else {
                // Feet and inches are passed together and combined into a single centimetre value.
                heightValue = EditTextHelper.convertFeetInchesToCm(EditTextHelper.getDouble(heightFeetEdit), EditTextHelper.getDouble(heightInchesEdit));
            }

            // Evaluated left to right as ((h / 100) * h) / 100, which equals the height in metres
            // squared; for 70 kg and 175 cm this is 70 / 3.0625, about 22.86. A height of 0 gives
            // Infinity, or NaN when weight is also 0, rather than an exception.
            bmiValue = weightValue / (heightValue / 100 * heightValue / 100);
            bmiCategory = "";
            // Bands: below 19 under, 19 up to 25 normal, 25 up to 30 over, 30 through 40 obese,
            // above 40 morbidly obese, so 22.86 falls in the normal band. A NaN index matches no
            // branch and leaves the category empty.
            if(bmiValue < 19) {
                bmiCategory = "( " + getResources().getString(R.string.under_weight_text) + " )";
            } else if (bmiValue >= 19 && bmiValue < 25) {
                bmiCategory = "( " + getResources().getString(R.string.normal_weight_text) + " )";
            } else if (bmiValue >= 25 && bmiValue < 30) {
                bmiCategory = "( " + getResources().getString(R.string.over_weight_text) + " )";
            } else if (bmiValue >= 30 && bmiValue <= 40) {
                bmiCategory = "( " + getResources().getString(R.string.obese_weight_text) + " )";
            } else if (bmiValue > 40) {
                bmiCategory = "( " + getResources().getString(R.string.morbid_obese_weight_text) + " )";
            }

            // The index is passed with 2 as the precision argument, beside the category text and
            // two colour resources.
            ValidationDialogs.showMessageDialog(this,
                    getResources().getString(R.string.bmi_text),
                    NumberFormatter.formatNumber(bmiValue, 2),
                    bmiCategory,
                    R.color.purple,
                    R.color.deep_orange);
        } catch (Exception ex) {
            // Any exception is only logged, so no dialog appears for that press.
            ex.printStackTrace();
        }
    }

    private void bindAgeViews() {
        ageEdit = (EditText) findViewById(R.id.et_age);
        ageLayout = (TextInputLayout) findViewById(R.id.tip_age);
    }

    private void setupActionBar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.bmi_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.bmi_text));
        }
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().setStatusBarColor( getResources().getColor(R.color.purple_dark));
		}
	}

    private void setupHeightViews() {
        heightCmLayout = (TextInputLayout) findViewById(R.id.tip_height_cm);
        heightFeetLayout = (TextInputLayout) findViewById(R.id.tip_height_feet);
        heightInchesLayout = (TextInputLayout) findViewById(R.id.tip_height_inches);
        heightCmEdit = (EditText) findViewById(R.id.et_height_cm);
        heightFeetEdit = (EditText) findViewById(R.id.et_height_feet);
        heightInchesEdit = (EditText) findViewById(R.id.et_height_inches);
        heightSpinner = (Spinner) findViewById(R.id.spinner_height);
        heightCmContainer = (LinearLayout) findViewById(R.id.ll_height_cm_container);
        heightFeetContainer = (LinearLayout) findViewById(R.id.ll_height_feet_inches_container);
        String[]  spinnerItems = getResources().getStringArray(R.array.height_units_array);
        UnitNameAdapter spinnerAdapter = new UnitNameAdapter(this, R.layout.form_tools_bmi,spinnerItems, R.color.purple);
        // Position 0, centimetres, matches the default isMetricHeight of true.
        heightSpinner.setSelection(0);
        heightSpinner.setAdapter(spinnerAdapter);
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                heightSelectionCount++;

                // Only callbacks after the initial one, or an initial one at a restored position,
                // switch units and swap the visible input group.
                if (heightSelectionCount > 1 || i != 0) {
                    switch (i) {
                        case 0:
                            isMetricHeight = true;
                            heightCmContainer.setVisibility(View.VISIBLE);
                            heightFeetContainer.setVisibility(View.GONE);
                            heightCmEdit.setFocusableInTouchMode(true);
                            heightCmEdit.requestFocus();
                            break;
                        case 1:
                            isMetricHeight = false;
                            heightFeetContainer.setVisibility(View.VISIBLE);
                            heightCmContainer.setVisibility(View.GONE);
                            // Inches is focused first and feet last, so feet ends up holding
                            // focus; both are made focusable in touch mode so requestFocus can
                            // succeed.
                            heightInchesEdit.setFocusableInTouchMode(true);
                            heightInchesEdit.requestFocus();
                            heightFeetEdit.setFocusableInTouchMode(true);
                            heightFeetEdit.requestFocus();
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    private void setupWeightViews() {
        weightLayout = (TextInputLayout) findViewById(R.id.tip_weight);
        weightEdit = (EditText) findViewById(R.id.et_weight);
        weightSpinner = (Spinner) findViewById(R.id.spinner_weight);
        String[]  spinnerItems = getResources().getStringArray(R.array.weight_units_array);

        UnitNameListAdapter spinnerAdapter = new UnitNameListAdapter(this, R.layout.form_tools_bmi,spinnerItems, R.color.purple);
        weightSpinner.setSelection(0);
        weightSpinner.setAdapter(spinnerAdapter);
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                weightSelectionCount = weightSelectionCount + 1;

                // Only a selection made by the user, or one restored after a rotation, changes the
                // unit and moves focus to the weight field.
                if (weightSelectionCount > 1 || i != 0) {
                    switch (i) {
                        case 0:
                            isMetricWeight = true;
                            break;
                        case 1:
                            isMetricWeight = false;
                            break;
                    }
                    // Focus moves to the weight field for either unit, since the same field holds
                    // kilograms or pounds.
                    weightEdit.setFocusableInTouchMode(true);
                    weightEdit.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view there is
     * no token, so nothing happens.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up hides the keyboard, returns RESULT_OK with an empty intent and finishes;
            // hideKeyboard then runs again below for every item, Up included.
            hideKeyboard();
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK like Up, but finishes without calling super and without hiding
        // the keyboard.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
