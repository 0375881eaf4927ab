/*
 * Collects a principal, an annual rate in percent, a count of compounding periods per year and a
 * number of years, and shows the compound amount P*(1+r/n)^(n*t) on the shared result screen.
 * onCreate binds the views first, then loads the prefs and fonts, sets up the toolbar and the
 * button listener, and shows a banner ad unless a stored flag is set. A click checks the fields
 * for emptiness in a fixed order. Only if all are filled does calculate parse them, compute the
 * amount and start FinanceCommonResultActivity with it. A field that fails to parse is flagged
 * with the same error the emptiness checks use.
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

public class FinanceFixedDepositActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText principalField, interestRateField, numberPerYearField, timeField;
    Button resultButton;
    /**
     * These hold the inputs and the last result. calculate overwrites them on every click that
     * passes validation, and nothing else reads them.
     */
    double principal, annualRate, numberPerYear, ratePerPeriod, result, years;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(R.style.NewStyleTheme);
        setContentView(R.layout.form_finance_fixed_deposite);

        // This must come first, because the font, toolbar and listener setup below all use the
        // views it assigns.
        bindViews();
        initPrefsAndFonts();
        setupToolbar();
        bindClickListener();
        // prefs is only assigned in initPrefsAndFonts, so that call must come before this check. A
        // missing key counts as false, and then the banner loads.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            // If loading throws, the error is logged and the container is set to GONE, so it takes
            // no space on the screen.
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void initPrefsAndFonts() {
        prefs = this.getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        timeField.setTypeface(FontUtils.getRegularTypeface(this));
        principalField.setTypeface(FontUtils.getRegularTypeface(this));
        interestRateField.setTypeface(FontUtils.getRegularTypeface(this));
        numberPerYearField.setTypeface(FontUtils.getRegularTypeface(this));
        resultButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        principalField = (EditText) findViewById(R.id.et_principal_amount);
        interestRateField = (EditText) findViewById(R.id.et_interest_rate);
        numberPerYearField = (EditText) findViewById(R.id.et_number_per_years);
        timeField = (EditText) findViewById(R.id.et_time);
        resultButton = (Button) findViewById(R.id.bt_result);
    }

    private void calculate() {
        // Tracks the field being parsed. Each assignment inside an argument runs before getDouble,
        // so if parsing throws, the catch knows which field to flag.
        EditText reading = null;
        try {
            principal = EditTextHelper.getDouble(reading = principalField);
            annualRate = EditTextHelper.getDouble(reading = interestRateField);
            numberPerYear = EditTextHelper.getDouble(reading = numberPerYearField);
            years = EditTextHelper.getDouble(reading = timeField);
            // Cleared after the last read, so a failure while starting the result screen does not
            // put an error on the time field.
            reading = null;
            // This is the annual rate as a fraction. The formula below splits it over the periods
            // per year.
            ratePerPeriod = annualRate / 100;
            // Example: 1000 at 5% with 4 periods a year for 2 years gives 1.0125^8 ≈ 1.10449, an
            // amount of about 1104.49. With 0 periods per year the exponent is 0 and Math.pow
            // returns 1, so the result equals the principal.
            result = principal * (Math.pow((1 + ratePerPeriod / numberPerYear), (numberPerYear * years)));
            Intent intent = new Intent(FinanceFixedDepositActivity.this, FinanceCommonResultActivity.class);
            // The result screen receives a title number and the value as a double extra. Each
            // calculator in this package uses its own number: 8 here, and 4, 1, 6 and 3 in the
            // others.
            intent.putExtra("result_title", 8);
            intent.putExtra("result_value", result);
            startActivity(intent);
        } catch (Exception e) {
            // Double arithmetic never throws, so only failures from reading the fields or starting
            // the result screen land here. They are logged, a field that could not be read gets an
            // error, and no result screen opens.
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
            // If building the styled title throws, the plain string is used as the title instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.fixed_deposit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.fixed_deposit_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen when the toolbar's up arrow is tapped. The item is still passed
            // on to the superclass, and its return value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindClickListener() {
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are parsed only after every one of them is non-empty.
                if (validateInputs())
                    calculate();
            }
        });
    }

    private boolean validateInputs() {
        // Stops at the first empty field, so one click flags at most one field. Fields later in
        // the order keep whatever error they already had.
        if (!validatePrincipal()) return false;
        if (!validateInterestRate()) return false;
        if (!validateNumberPerYear()) return false;
        if (!validateTime()) return false;
        return true;
    }

    private boolean validateTime() {
        // Only emptiness is checked here. Whether the text parses as a number is left to
        // calculate.
        if (EditTextHelper.isEmpty(timeField)) {
            // Making the field focusable in touch mode lets requestFocus move the cursor to it
            // even while the user is using touch.
            timeField.setFocusableInTouchMode(true);
            timeField.requestFocus();
            timeField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else timeField.setError(null);
        return true;
    }

    private boolean validateNumberPerYear() {
        if (EditTextHelper.isEmpty(numberPerYearField)) {
            numberPerYearField.setFocusableInTouchMode(true);
            numberPerYearField.requestFocus();
            numberPerYearField.setError(getResources().getString(R.string.validation_finance_hint));
            return false;
        } else numberPerYearField.setError(null);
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
