/*
 * Computes a future value, PV*(1+r)^n, from a present value, an annual rate in percent and a
 * number of years, and passes it to the shared result screen. onCreate binds the views, then
 * applies the prefs and fonts, the toolbar and the button listener. It loads a banner unless a
 * stored flag says otherwise. A click runs the emptiness checks, and only when they all pass does
 * calculate parse the fields and start FinanceCommonResultActivity.
 */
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

public class FinanceFutureValueActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText presentValueField, interestRateField, numberOfYearsField;
    Button resultButton;
    /**
     * These hold the parsed inputs and the last result. calculate replaces them on each successful
     * click.
     */
    double presentValue, rate, years, ratePerPeriod, result;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView for the inflated layout to use it.
        setTheme(R.style.FinanceTheme);
        setContentView(R.layout.form_finance_future_value);

        // bindViews runs first because the calls after it set fonts and listeners on the views it
        // assigns.
        bindViews();
        initPrefsAndFonts();
        setupToolbar();
        bindClickListener();
        // prefs is assigned in initPrefsAndFonts just above this check. An absent key reads as
        // false, and then the ad is shown.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            // On any exception the error is logged and the banner container is set to GONE.
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void initPrefsAndFonts() {
        prefs = this.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        presentValueField.setTypeface(FontUtils.getRegularTypeface(this));
        interestRateField.setTypeface(FontUtils.getRegularTypeface(this));
        numberOfYearsField.setTypeface(FontUtils.getRegularTypeface(this));
        resultButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        presentValueField = (EditText) findViewById(R.id.et_present_value);
        interestRateField = (EditText) findViewById(R.id.et_interest_rate);
        numberOfYearsField = (EditText) findViewById(R.id.et_number_period_years);
        resultButton = (Button) findViewById(R.id.bt_result);
    }

    private void calculate() {
        // Points at the field being parsed. It is assigned before each getDouble call, so the
        // catch can mark the field whose text failed.
        EditText reading = null;
        try {
            presentValue = EditTextHelper.getDouble(reading = presentValueField);
            rate = EditTextHelper.getDouble(reading = interestRateField);
            years = EditTextHelper.getDouble(reading = numberOfYearsField);
            // Reset once all three reads succeed, so an error from startActivity marks no field.
            reading = null;
            ratePerPeriod = rate / 100;
            // Example: 1000 at 5% for 10 years gives 1.05^10 ≈ 1.62889, a future value of about
            // 1628.89. With 0 years the power is 1 and the present value is returned unchanged.
            result = presentValue * Math.pow((1 + ratePerPeriod), years);
            Intent intent = new Intent(FinanceFutureValueActivity.this, FinanceCommonResultActivity.class);
            // The title number 4 sets this calculator apart from the others that share the result
            // screen.
            intent.putExtra("result_title", 4);
            intent.putExtra("result_value", result);
            startActivity(intent);
        } catch (Exception e) {
            // Only failures from reading the fields or starting the result screen reach here. They
            // are logged, a field that could not be read gets an error, and nothing opens.
            e.printStackTrace();
            if (reading != null) {
                reading.setFocusableInTouchMode(true);
                reading.requestFocus();
                reading.setError(getResources().getString(R.string.validation_finance_hint));
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // If styling the title throws, the unstyled string is set instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.future_value_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.future_value_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Tapping the up arrow finishes the activity. The superclass still handles the item,
            // and its return value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindClickListener() {
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculate runs only when none of the three fields is empty.
                if (validateInputs())
                    calculate();
            }
        });
    }

    private boolean validateInputs() {
        // These checks do not follow the field order in bindViews: rate comes first, then years,
        // then present value. With several fields empty, the rate field gets focus and the error
        // first.
        if (!validateInterestRate()) return false;
        if (!validateNumberOfYears()) return false;
        if (!validatePresentValue()) return false;
        return true;
    }

    private boolean validatePresentValue() {
        // Only emptiness is checked. Parsing errors are caught in calculate.
        if (EditTextHelper.isEmpty(presentValueField)) {
            presentValueField.setFocusableInTouchMode(true);
            presentValueField.requestFocus();
            presentValueField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else presentValueField.setError(null);
        return true;
    }

    private boolean validateNumberOfYears() {
        if (EditTextHelper.isEmpty(numberOfYearsField)) {
            numberOfYearsField.setFocusableInTouchMode(true);
            numberOfYearsField.requestFocus();
            numberOfYearsField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else numberOfYearsField.setError(null);
        return true;
    }

    private boolean validateInterestRate() {
        if (EditTextHelper.isEmpty(interestRateField)) {
            interestRateField.setFocusableInTouchMode(true);
            interestRateField.requestFocus();
            interestRateField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else interestRateField.setError(null);
        return true;
    }
}
