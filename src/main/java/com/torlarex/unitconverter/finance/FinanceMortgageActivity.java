/*
 * Computes a fixed monthly payment from a principal, an annual rate in percent and a number of
 * months, and shows it on the shared result screen. onCreate binds the views, then sets up the
 * prefs and fonts, the toolbar and the button listener. It loads a banner ad unless a stored flag
 * is set. A click runs emptiness checks in order; if all pass, calculate parses the fields,
 * converts the rate to a monthly fraction, applies the amortization formula and starts
 * FinanceCommonResultActivity with the payment.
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

public class FinanceMortgageActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText principalField, interestRateField, numberOfMonthsField;
    Button resultButton;
    /**
     * These hold the parsed inputs, the monthly rate and the last payment. They are overwritten on
     * each successful click.
     */
    double principal, annualRate, months, monthlyRate, payment;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.NewStyleTheme6);
        setContentView(R.layout.form_finance_mortgage);

        // This must run first, since the calls that follow style and wire the views it assigns.
        bindViews();
        initPrefsAndFonts();
        setupToolbar();
        bindClickListener();
        // prefs is assigned inside initPrefsAndFonts, which must therefore run before this check.
        // A missing key is treated as false, so the banner is loaded.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            // Any failure is logged, and the empty container is set to GONE.
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void initPrefsAndFonts() {
        prefs = this.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        principalField.setTypeface(FontUtils.getRegularTypeface(this));
        interestRateField.setTypeface(FontUtils.getRegularTypeface(this));
        numberOfMonthsField.setTypeface(FontUtils.getRegularTypeface(this));
        resultButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        principalField = (EditText) findViewById(R.id.et_principal_amount);
        interestRateField = (EditText) findViewById(R.id.et_interest_rate);
        numberOfMonthsField = (EditText) findViewById(R.id.et_number_months);
        resultButton = (Button) findViewById(R.id.bt_result);
    }

    private void calculate() {
        // Holds the field currently being parsed. Assigning it inside each argument happens before
        // getDouble runs, so the catch can flag the field that failed.
        EditText reading = null;
        try {
            principal = EditTextHelper.getDouble(reading = principalField);
            annualRate = EditTextHelper.getDouble(reading = interestRateField);
            months = EditTextHelper.getDouble(reading = numberOfMonthsField);
            // Cleared after the last read, so a failure when starting the result screen does not
            // mark the months field.
            reading = null;
            // The annual percent becomes a monthly fraction; for example, 6 becomes 6 / 100 / 12 =
            // 0.005.
            monthlyRate = annualRate / 100 / 12;
            // P*i*(1+i)^n / ((1+i)^n - 1). Example: 100000 at 6% over 360 months gives 1.005^360 ≈
            // 6.0226, a payment of about 599.55. A 0% rate splits the principal evenly over the months. 0 months
            // with a nonzero rate gives a zero denominator and Infinity. Neither case throws.
            payment = monthlyRate == 0 ? principal / months : principal * (monthlyRate * Math.pow((1 + monthlyRate), months) / (Math.pow((1 + monthlyRate), months) - 1));
            Intent intent = new Intent(FinanceMortgageActivity.this, FinanceCommonResultActivity.class);
            // The title number 1 tells the shared result screen which calculator sent the value.
            intent.putExtra("result_title", 1);
            intent.putExtra("result_value", payment);
            startActivity(intent);
        } catch (Exception e) {
            // Only failures from reading the fields or starting the result screen land here. They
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
            // Falls back to the plain title string if building the styled one throws.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.mortgage_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.mortgage_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this screen. The item is still passed to the superclass, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindClickListener() {
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing and the payment formula run only after the emptiness checks pass.
                if (validateInputs())
                    calculate();
            }
        });
    }

    private boolean validateInputs() {
        // Stops at the first empty field, so one click flags at most one field. Later fields keep
        // any error they had before.
        if (!validatePrincipal()) return false;
        if (!validateInterestRate()) return false;
        if (!validateNumberOfMonths()) return false;
        return true;
    }

    private boolean validateNumberOfMonths() {
        // Only emptiness is checked. A value that does not parse is handled by the catch in
        // calculate.
        if (EditTextHelper.isEmpty(numberOfMonthsField)) {
            // Focusable in touch mode is needed for requestFocus to move focus to the field while
            // the user is touching the screen.
            numberOfMonthsField.setFocusableInTouchMode(true);
            numberOfMonthsField.requestFocus();
            numberOfMonthsField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else numberOfMonthsField.setError(null);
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

    private boolean validatePrincipal() {
        if (EditTextHelper.isEmpty(principalField)) {
            principalField.setFocusableInTouchMode(true);
            principalField.requestFocus();
            principalField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else principalField.setError(null);
        return true;
    }
}
