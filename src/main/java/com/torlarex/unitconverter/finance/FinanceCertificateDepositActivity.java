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
 * Computes the maturity value of a deposit compounded a given number of times per year and shows
 * it on FinanceCommonResultActivity.
 */
public class FinanceCertificateDepositActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText principalField, rateField, periodsPerYearField, timeField;
    Button calculateButton;
    double principal, ratePercent, periodsPerYear, ratePerPeriod, maturityAmount, years;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewStyleTheme5);
        setContentView(R.layout.form_finance_certificate_deposite);
        bindViews();
        // setupViews assigns prefs, so it must run before the is_dg_uc_elite check below.
        setupViews();
        setupToolbar();
        setupListeners();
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
        timeField.setTypeface(FontUtils.getRegularTypeface(this));
        principalField.setTypeface(FontUtils.getRegularTypeface(this));
        rateField.setTypeface(FontUtils.getRegularTypeface(this));
        periodsPerYearField.setTypeface(FontUtils.getRegularTypeface(this));
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        principalField = (EditText) findViewById(R.id.et_principal_amount);
        rateField = (EditText) findViewById(R.id.et_interest_rate);
        periodsPerYearField = (EditText) findViewById(R.id.et_number_per_years);
        timeField = (EditText) findViewById(R.id.et_time);
        calculateButton = (Button) findViewById(R.id.bt_result);
    }

    /**
     * Amount = P * (1 + r / m)^(m * t), with r the annual rate as a fraction, m periods per year
     * and t years. Example: P 1000, rate 12, m 12, t 1 gives 1000 * 1.01^12 = 1126.83.
     */
    private void calculateMaturity() {
        EditText reading = null;
        try {
            principal = EditTextHelper.getDouble(reading = principalField);
            ratePercent = EditTextHelper.getDouble(reading = rateField);
            periodsPerYear = EditTextHelper.getDouble(reading = periodsPerYearField);
            years = EditTextHelper.getDouble(reading = timeField);
            reading = null;
            // Despite its name, ratePerPeriod holds the annual fraction here; the division by
            // periodsPerYear happens inside the power.
            ratePerPeriod = ratePercent / 100;
            // With periodsPerYear 0 the exponent is 0 and Math.pow returns 1 for any base, so the
            // result equals the principal.
            maturityAmount = principal * (Math.pow((1 + (ratePerPeriod / periodsPerYear)), (periodsPerYear * years)));
            Intent resultIntent = new Intent(FinanceCertificateDepositActivity.this, FinanceCommonResultActivity.class);
            // Title code 7 selects the maturity amount heading.
            resultIntent.putExtra("result_title", 7);
            resultIntent.putExtra("result_value", maturityAmount);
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
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.certificate_deposit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.certificate_deposit_text));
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
     * Sets up listener for all views in {@link FinanceCertificateDepositActivity} activity.
     */
    private void setupListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {
                    calculateMaturity();
                }
            }
        });
    }

    /**
     * Validates the forms in {@link FinanceCertificateDepositActivity} activity.
     *
     * @return boolean, true if all inputs are valid or else false.
     */
    private boolean validateInputs() {
        // Fields are checked in this order. && stops at the first empty one, so only that field is
        // focused and marked, and later fields keep any error from an earlier tap.
        boolean isFormValid = validatePrincipal() && validateRate() && validatePeriodsPerYear() && validateTime();
        return isFormValid;
    }

    /**
     * Validates time edit text input field
     *
     * @return boolean, true if time input field is valid or else false.
     */
    private boolean validateTime() {
        // Only emptiness is checked here and in the sibling validators; unparsable text ends in
        // the catch in calculateMaturity.
        if (EditTextHelper.isEmpty(timeField)) {
            timeField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            timeField.requestFocus();
            timeField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            timeField.setError(null);
            return true;
        }
    }

    /**
     * Validates number of periods per year edit text field
     *
     * @return boolean, true if number_per_years input field is valid or else false.
     */
    private boolean validatePeriodsPerYear() {
        if (EditTextHelper.isEmpty(periodsPerYearField)) {
            periodsPerYearField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            periodsPerYearField.requestFocus();
            periodsPerYearField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            periodsPerYearField.setError(null);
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

    /**
     * Validates principal amount edit text field
     *
     * @return boolean, true if principal amount input field is valid or else false.
     */
    private boolean validatePrincipal() {
        if (EditTextHelper.isEmpty(principalField)) {
            principalField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            principalField.requestFocus();
            principalField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            principalField.setError(null);
            return true;
        }
    }
}
