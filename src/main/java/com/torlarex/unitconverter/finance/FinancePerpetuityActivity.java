/*
 * Adds up a dividend discounted at an annual rate in percent over a given number of periods, and
 * shows the total on the shared result screen. onCreate binds the views, then sets up the prefs
 * and fonts, the toolbar and the button listener. It shows a banner ad unless a stored flag is
 * set. A click checks the three fields for emptiness, and only then does calculate parse them,
 * build the discounted sum in a loop and start FinanceCommonResultActivity with it.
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

public class FinancePerpetuityActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText interestRateField, dividendField, numberOfMonthsField;
    Button resultButton;
    /**
     * payment and ratePerPeriod keep the values from the last pass of the loop in calculate. The
     * other fields keep the last parsed inputs.
     */
    double annualRate, dividend, periods, payment, ratePerPeriod;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.NewStyleTheme2);
        setContentView(R.layout.form_finance_perpetuity);

        // This runs first because the following calls set fonts and listeners on the views it
        // assigns.
        bindViews();
        initPrefsAndFonts();
        setupToolbar();
        bindClickListener();
        // prefs is set in initPrefsAndFonts, which must run before this check. An absent key
        // counts as false, and then the ad loads.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            // If loading throws, the error is logged and the container is set to GONE.
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void initPrefsAndFonts() {
        prefs = this.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        dividendField.setTypeface(FontUtils.getRegularTypeface(this));
        interestRateField.setTypeface(FontUtils.getRegularTypeface(this));
        numberOfMonthsField.setTypeface(FontUtils.getRegularTypeface(this));
        resultButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        interestRateField = (EditText) findViewById(R.id.et_interest_rate);
        dividendField = (EditText) findViewById(R.id.et_dividend);
        numberOfMonthsField = (EditText) findViewById(R.id.et_number_months);
        resultButton = (Button) findViewById(R.id.bt_result);
    }

    private void calculate() {
        annualRate = EditTextHelper.getDouble(interestRateField);
        dividend = EditTextHelper.getDouble(dividendField);
        periods = EditTextHelper.getDouble(numberOfMonthsField);
        // The sum starts at 0, so a period count below 1 runs no pass and sends 0.
        double result = 0;
        // Sum of the dividends discounted over each period
        for (int i = 1; i <= periods; i++) {
            // The double period count is compared with an int counter, so a fractional count such
            // as 2.5 gives two terms, for i = 1 and 2.
            ratePerPeriod = annualRate / 100;
            // Example: a dividend of 100 at 10% over 2 periods gives 100/1.1 ≈ 90.91 plus 100/1.21
            // ≈ 82.64, a total of about 173.55.
            payment = dividend / Math.pow((1 + ratePerPeriod), i);
            result += payment;
        }
        Intent intent = new Intent(FinancePerpetuityActivity.this, FinanceCommonResultActivity.class);
        // The title number 6 identifies this calculator to the shared result screen, which also
        // receives the sum as a double extra.
        intent.putExtra("result_title", 6);
        intent.putExtra("result_value", result);
        startActivity(intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // If styling the title throws, the plain string is used instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.perpetuity_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.perpetuity_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes the activity. The superclass still sees the item, and its
            // return value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindClickListener() {
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sum is computed only after all three fields are non-empty.
                if (validateInputs())
                    calculate();
            }
        });
    }

    private boolean validateInputs() {
        // Checks run in the order rate, dividend, periods and stop at the first empty field, which
        // alone gets focus and the error.
        if (!validateInterestRate()) return false;
        if (!validateDividend()) return false;
        if (!validateNumberOfMonths()) return false;
        return true;
    }

    private boolean validateDividend() {
        // Only emptiness is checked here, not whether the text is a number.
        if (EditTextHelper.isEmpty(dividendField)) {
            dividendField.setFocusableInTouchMode(true);
            dividendField.requestFocus();
            dividendField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else dividendField.setError(null);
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

    private boolean validateNumberOfMonths() {
        if (EditTextHelper.isEmpty(numberOfMonthsField)) {
            numberOfMonthsField.setFocusableInTouchMode(true);
            numberOfMonthsField.requestFocus();
            numberOfMonthsField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else numberOfMonthsField.setError(null);
        return true;
    }
}
