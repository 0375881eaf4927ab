/*
 * Computes a jewellery bill from price per gram, weight, making-charge percent and GST percent,
 * and shows the total in a dialog. A click on calculate validates all four fields first. Only when
 * every check passes are the values read and combined in order: the metal price first, then the
 * making charge on that price, then GST on both. The total is formatted to two decimals, and any
 * invalid input shows one generic validation dialog. A banner ad is loaded unless the elite flag
 * in adPrefs is set.
 */
package com.torlarex.unitconverter.tools;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

import java.text.DecimalFormat;

public class JewelryPriceActivity extends AppCompatActivity {

    Toolbar toolbar;
    Button btCalculate;
    EditText etOneGram;
    EditText etTotalGram;
    EditText etMaking;
    EditText etGst;

    double oneGramPrice;
    double totalGrams;
    double makingPercent;
    double gstPercent;
    double goldPrice;
    double makingCharge;
    double gstAmount;
    double finalAmount;

    SharedPreferences adPrefs;

    /**
     * Always prints two decimals, so 56650 shows as 56650.00; rounding follows DecimalFormat's
     * default HALF_EVEN mode.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools_jewelry_price);

        // initValues must run before the elite check below, because it creates adPrefs.
        findViews();
        initValues();
        setupToolbar();
        applyStatusBarColor();
        setCalculateListener();

        if (!adPrefs.getBoolean("is_dg_uc_elite", false)) {
            showBannerAd();
        }
    }

    private void showBannerAd() {

        // If loading the banner throws, the banner container is hidden, so no empty space is left.
        try {
            LinearLayout llBannerAds = findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), llBannerAds);
        } catch (Exception localException) {
            localException.printStackTrace();
            LinearLayout llBannerAds = findViewById(R.id.ll_banner_ad);
            llBannerAds.setVisibility(View.GONE);
        }

    }

    private void setCalculateListener() {

        btCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validateInputs()) {

                    oneGramPrice = EditTextHelper.getDouble(etOneGram);
                    totalGrams = EditTextHelper.getDouble(etTotalGram);
                    makingPercent = EditTextHelper.getDouble(etMaking);
                    gstPercent = EditTextHelper.getDouble(etGst);

                    // Worked example: 5000 per gram, 10 grams, 10% making and 3% GST give
                    // goldPrice 50000, makingCharge 5000, gstAmount 55000 / 100 * 3 = 1650 and
                    // finalAmount 56650. GST is charged on the making charge as well as on the
                    // metal.
                    goldPrice = oneGramPrice * totalGrams;
                    makingCharge = (goldPrice / 100) * makingPercent;
                    gstAmount = ((goldPrice + makingCharge) / 100) * gstPercent;
                    finalAmount = goldPrice + makingCharge + gstAmount;

                    DialogUtils.showMessageDialog(JewelryPriceActivity.this,
                            getResources().getString(R.string.final_bill_amount_text),
                            decimalFormat.format(finalAmount),
                            getResources().getString(R.string.common_go_back_text));

                } else {

                    DialogUtils.showMessageDialog(JewelryPriceActivity.this,
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));

                }


            }
        });

    }

    private void initValues() {

        btCalculate.setTypeface(FontUtils.getBoldTypeface(this));

        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
    }

    private void findViews() {

        toolbar = findViewById(R.id.tool_bar);
        btCalculate = findViewById(R.id.bt_calculate);
        etOneGram = findViewById(R.id.et_one_gram);
        etTotalGram = findViewById(R.id.et_total_gram);
        etMaking = findViewById(R.id.et_making);
        etGst = findViewById(R.id.et_gst);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow only finishes; this screen stores nothing.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.jewelry_price_text),
                    JewelryPriceActivity.this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.jewelry_price_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.basil_orange_800));
        }
    }

    /**
     * Checks run left to right and stop at the first failure. Price and weight are rejected only
     * when empty or exactly zero, while making and GST must lie strictly between 0 and 100. For
     * making and GST, the range check runs before the empty check, so the outcome for empty text
     * depends on what EditTextHelper.getDouble returns for it.
     */
    private boolean validateInputs() {

        return !isOneGramEmpty() && !isOneGramZero() && !isTotalGramEmpty() && !isTotalGramZero() && !isGstOutOfRange() &&
                !isGstEmpty() && !isMakingOutOfRange() && !isMakingEmpty();

    }

    private boolean isOneGramEmpty() {

        if (EditTextHelper.isEmpty(etOneGram)) {
            return true;
        }

        return false;

    }

    private boolean isOneGramZero() {

        if (EditTextHelper.getDouble(etOneGram) == 0) {
            return true;
        }

        return false;

    }

    private boolean isTotalGramEmpty() {

        if (EditTextHelper.isEmpty(etTotalGram)) {
            return true;
        }

        return false;

    }

    private boolean isTotalGramZero() {

        if (EditTextHelper.getDouble(etTotalGram) == 0) {
            return true;
        }

        return false;

    }

    private boolean isMakingEmpty() {

        if (EditTextHelper.isEmpty(etMaking)) {
            return true;
        }
        return false;
    }

    private boolean isMakingOutOfRange() {

        double number = EditTextHelper.getDouble(etMaking);

        // Both ends are excluded: 0 and 100 fail, while 0.5 and 99.9 pass.
        if (number <= 0 || number >= 100) {
            return true;
        }

        return false;

    }

    private boolean isGstOutOfRange() {

        double number = EditTextHelper.getDouble(etGst);

        if (number <= 0 || number >= 100) {
            return true;
        }

        return false;

    }

    private boolean isGstEmpty() {

        if (EditTextHelper.isEmpty(etGst)) {
            return true;
        }

        return false;

    }

}
