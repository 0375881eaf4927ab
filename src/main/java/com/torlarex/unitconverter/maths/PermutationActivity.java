/*
 * Computes the number of combinations and permutations of r items from n and shows both in a
 * dialog. onCreate binds the views, loads preferences, styles the toolbar and status bar, attaches
 * the button listener, and loads a banner ad unless a stored flag is set. On each click, both
 * fields must be non-empty; then the values are parsed, r is checked against n, and both counts
 * are built from factorial. Empty fields, r greater than n, or any exception while parsing or
 * computing all show the same validation dialog.
 */
package com.torlarex.unitconverter.maths;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class PermutationActivity extends android.support.v7.app.AppCompatActivity {
    EditText nInput, rInput;
    Button calculateButton;
    Toolbar toolbar;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_maths_permutation);
        bindViews();
        loadSettings();
        setupToolbar();
        setupStatusBar();
        setupCalculate();
        // The flag defaults to false, so the banner loads unless it was stored as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void setupCalculate() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputsValid is true only when neither field is empty.
                if (inputsValid()) {
                    try {
                        double n = EditTextHelper.getDouble(nInput);
                        double r = EditTextHelper.getDouble(rInput);
                        // Thrown here so the catch below shows the validation dialog, e.g. for n 3
                        // and r 5.
                        if (r > n)
                            throw new IllegalArgumentException("r must not exceed n");
                        // For n = 5 and r = 2, cmb = 120 / (2 * 2) = 30.0 would be wrong; the code
                        // gives 120 / (6 * 2) = 10.0 and prm = 120 / 6 = 20.0, shown as raw
                        // doubles: "Combination: 10.0" and "Permutation: 20.0".
                        double cmb = factorial(n) / (factorial(n - r) * factorial(r));
                        double prm = factorial(n) / factorial(n - r);
                        DialogUtils.showMessageDialog(
                                PermutationActivity.this,
                                getResources().getString(R.string.result_text),

                                "Combination: " + cmb + "\nPermutation: " + prm,
                                getResources().getString(R.string.common_go_back_text));
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtils.showMessageDialog(
                                PermutationActivity.this,
                                getResources().getString(R.string.validation_finance_title),
                                getResources().getString(R.string.validation_finance_hint),
                                getResources().getString(R.string.common_go_back_text));
                    }

                } else {
                    DialogUtils.showMessageDialog(
                            PermutationActivity.this,
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    /**
     * Multiplies 1, 2, ... up to the largest whole number not above value, so 0 or any negative
     * value gives 1, and 3.5 gives 6. The loop stops once the product overflows to infinity (past
     * 170!), so huge inputs end early and return Infinity.
     */
    public double factorial(double value) {
        long iterate = 1;
        double result = 1;
        while (iterate <= value && !Double.isInfinite(result)) {
            result *= iterate;
            iterate += 1;
        }
        return result;
    }

    private void loadSettings() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        nInput = (EditText) findViewById(R.id.et_n);
        rInput = (EditText) findViewById(R.id.et_r);
        calculateButton = (Button) findViewById(R.id.bt_calculate);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().
                    getString(R.string.permutation_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.permutation_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // Specific method to set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.deep_orange_dark));
        }
    }

    /**
     * Returns true when nInput is empty; inputsValid negates the result.
     */
    private boolean isNValid() {
        if (EditTextHelper.isEmpty(nInput)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when rInput is empty, the same test as for n.
     */
    private boolean isRValid() {
        if (EditTextHelper.isEmpty(rInput)) {
            return true;
        }
        return false;
    }

    private boolean inputsValid() {
        return (!isNValid() && !isRValid());
    }
}
