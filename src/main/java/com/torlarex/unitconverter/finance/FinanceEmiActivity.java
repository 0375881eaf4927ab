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
 * Computes the equated monthly instalment for a loan and shows it on FinanceCommonResultActivity.
 */
public class FinanceEmiActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText principalField, rateField, monthsField;
    Button calculateButton;
    double principal, ratePercent, months, monthlyRate, emi;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewStyleTheme7);
        setContentView(R.layout.form_finance_emi);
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
        principalField.setTypeface(FontUtils.getRegularTypeface(this));
        rateField.setTypeface(FontUtils.getRegularTypeface(this));
        monthsField.setTypeface(FontUtils.getRegularTypeface(this));
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        principalField = (EditText) findViewById(R.id.et_principal_amount);
        rateField = (EditText) findViewById(R.id.et_interest_rate);
        monthsField = (EditText) findViewById(R.id.et_number_months);
        calculateButton = (Button) findViewById(R.id.bt_result);
    }

    /**
     * EMI = P * i * (1 + i)^n / ((1 + i)^n - 1), with i the monthly rate and n the number of
     * months. Example: P 100000, rate 12, n 12 gives i 0.01, 1.01^12 = 1.1268, EMI = 1126.83 /
     * 0.1268 = 8884.88.
     */
    private void calculateEmi() {
        EditText reading = null;
        try {
            principal = EditTextHelper.getDouble(reading = principalField);
            ratePercent = EditTextHelper.getDouble(reading = rateField);
            months = EditTextHelper.getDouble(reading = monthsField);
            reading = null;
            // The annual percentage becomes a monthly fraction: 12 gives 0.12 / 12 = 0.01.
            monthlyRate = (ratePercent / 100) / 12;
            double temp1 = (1 + monthlyRate);
            double temp2 = Math.pow(temp1, months);
            // A rate of 0 makes both the numerator and temp2 - 1 zero, so the principal is split evenly.
            emi = monthlyRate == 0 ? principal / months : principal * monthlyRate * temp2 / (temp2 - 1);
            Intent resultIntent = new Intent(FinanceEmiActivity.this, FinanceCommonResultActivity.class);
            // Title code 2 selects the EMI monthly heading.
            resultIntent.putExtra("result_title", 2);
            resultIntent.putExtra("result_value", emi);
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
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.emi_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.emi_text));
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
     * Sets up listener for all views in {@link FinanceEmiActivity} activity.
     */
    private void setupListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {
                    calculateEmi();
                }
            }
        });
    }

    /**
     * Validates the forms in {@link FinanceEmiActivity} activity.
     *
     * @return boolean, true if all inputs are valid or else false.
     */
    private boolean validateInputs() {
        // && stops at the first empty field, so only that one is focused and marked; later fields
        // keep any error from an earlier tap.
        boolean isFormValid = validatePrincipal() && validateRate() && validateMonths();
        return isFormValid;
    }

    /**
     * Validates months edit text input field
     *
     * @return boolean, true if months input field is valid or else false.
     */
    private boolean validateMonths() {
        // Only emptiness is checked; unparsable text ends in the catch in calculateEmi.
        if (EditTextHelper.isEmpty(monthsField)) {
            monthsField.setFocusableInTouchMode(true); //lets the field take focus in touch mode
            monthsField.requestFocus();
            monthsField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else {
            monthsField.setError(null);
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
