package com.torlarex.unitconverter.finance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Computes the payment per period for a given present value, rate and number of periods, then
 * shows it on FinanceCommonResultActivity.
 */
public class FinanceAnnuityActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText presentValueField, rateField, periodsField;
    Button calculateButton;
    double presentValue, ratePercent, periods, ratePerPeriod, annuityValue;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewStyleTheme3);
        setContentView(R.layout.form_finance_annuity);
        // Binding must come before setupViews, and setupViews must run before the check below
        // because it assigns prefs.
        bindViews();
        setupViews();
        setupToolbar();
        setupListeners();
        // Users whose stored is_dg_uc_elite flag is true get no banner; a missing key counts as
        // false.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
        presentValueField.setTypeface(FontUtils.getRegularTypeface(this));
        rateField.setTypeface(FontUtils.getRegularTypeface(this));
        periodsField.setTypeface(FontUtils.getRegularTypeface(this));
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        presentValueField = (EditText) findViewById(R.id.et_present_value);
        rateField = (EditText) findViewById(R.id.et_interest_rate);
        periodsField = (EditText) findViewById(R.id.et_number_period);
        calculateButton = (Button) findViewById(R.id.bt_result);
    }

    /**
     * Payment = PV * r / (1 - (1 + r)^-n), with r the rate per period as a fraction. Example: PV
     * 1000, rate 10, periods 2 gives r 0.1, 1.1^-2 = 0.8264, payment = 1000 * 0.1 / 0.1736 =
     * 576.19.
     */
    private void calculateAnnuity() {
        EditText reading = null;
        try {
            presentValue = EditTextHelper.getDouble(reading = presentValueField);
            ratePercent = EditTextHelper.getDouble(reading = rateField);
            periods = EditTextHelper.getDouble(reading = periodsField);
            reading = null;
            // A rate of 0 makes both numerator and denominator 0, so the present value is split evenly.
            ratePerPeriod = ratePercent / 100;
            double temp = Math.pow(1 + ratePerPeriod, -periods);
            annuityValue = ratePerPeriod == 0 ? presentValue / periods : presentValue * (ratePerPeriod / (1 - temp));
            Intent resultIntent = new Intent(FinanceAnnuityActivity.this, FinanceCommonResultActivity.class);
            // Title code 5 selects the annuity heading in FinanceCommonResultActivity.
            resultIntent.putExtra("result_title", 5);
            resultIntent.putExtra("result_value", annuityValue);
            startActivity(resultIntent);
        } catch (Exception e) {
            e.printStackTrace();
            if (reading != null) {
                reading.setFocusableInTouchMode(true);
                reading.requestFocus();
                reading.setError(getResources().getString(R.string.validation_finance_hint));
            }
        }
    }

    /**
     * Sets up toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // If createStyledText throws, the plain string is used instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.annuity_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.annuity_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);//enable toolbar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);//set icon
        toolbar.setTitleTextColor(Color.WHITE);//make title white to be compatible with colored toolbar
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();//finishing activity
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up listener for all views in {@link FinanceAnnuityActivity} activity.
     */
    private void setupListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {
                    calculateAnnuity();
                }
            }
        });
    }

    /**
     * Validates the forms in {@link FinanceAnnuityActivity} activity.
     *
     * @return boolean, true if all inputs are valid or else false.
     */
    private boolean validateInputs() {
        // && stops at the first empty field, so only that field gets focus and an error. Fields
        // later in the chain keep any error set by an earlier tap.
        boolean isFormValid = validatePresentValue() && validatePeriods() && validateRate();
        return isFormValid;
    }

    /**
     * Validates present value edit text input field
     *
     * @return boolean, true if present value input field is valid or else false.
     */
    private boolean validatePresentValue() {
        // Only emptiness is checked; text that fails to parse ends in the catch in
        // calculateAnnuity.
        if (EditTextHelper.isEmpty(presentValueField)) {
            presentValueField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            presentValueField.requestFocus();
            presentValueField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            presentValueField.setError(null);
            return true;
        }
    }

    /**
     * Validates period edit text field
     *
     * @return boolean, true if period input field is valid or else false.
     */
    private boolean validatePeriods() {
        if (EditTextHelper.isEmpty(periodsField)) {
            periodsField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            periodsField.requestFocus();
            periodsField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            periodsField.setError(null);
            return true;
        }
    }

    /**
     * Validates rate edit text field
     *
     * @return boolean, true if rate input field is valid or else false.
     */
    private boolean validateRate() {
        if (EditTextHelper.isEmpty(rateField)) {
            rateField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            rateField.requestFocus();
            rateField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            rateField.setError(null);
            return true;
        }
    }
}
