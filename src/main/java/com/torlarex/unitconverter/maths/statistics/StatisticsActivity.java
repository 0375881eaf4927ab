/*
 * Reads a comma-separated list of numbers, computes descriptive statistics and shows them in a
 * dialog. onCreate binds views first, because loadFontAndPreferences styles the button. It then
 * loads preferences before the ad flag is checked and wires the calculate button. On click, the
 * text is checked only for emptiness, split on commas and parsed. DescriptiveStatistics supplies
 * the mean, variance, standard deviation and median, each formatted to two decimals. Empty input
 * and unparsable input both end in the same validation dialog.
 */
package com.torlarex.unitconverter.maths.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class StatisticsActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText inputField;
    Button calculateButton;
    SharedPreferences preferences;
    /**
     * The pattern always prints two decimal places, so 2.5 becomes 2.50 and 1.6667 becomes 1.67.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_maths_statistics);
        bindViews();
        loadFontAndPreferences();
        setupActionBar();
        applyStatusBarColor();
        setupCalculateButton();
        // The banner is requested only when the stored flag is false or absent, since getBoolean
        // falls back to false.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(this, linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid()) {
                    String enteredValues = EditTextHelper.getText(inputField);
                    // String.split drops trailing empty strings, so "1,2," gives two tokens.
                    // "1,,2" keeps an empty token, which fails parsing below. A lone comma gives
                    // no tokens and no exception, so the statistics run on an empty array.
                    String[] temp = enteredValues.split(",");
                    double values[] = new double[temp.length];
                    try {
                        for (int i = 0; i < temp.length; i++) {
                            // Double.parseDouble ignores leading and trailing whitespace, so "1,
                            // 2" parses. Any other malformed token throws NumberFormatException,
                            // which is caught below.
                            values[i] = Double.parseDouble(temp[i]);
                        }
                        DescriptiveStatistics descriptiveStatistics = new DescriptiveStatistics(values);

                        String meanValue = getResources().getString(R.string.mean_text)+" : "+decimalFormat.format(descriptiveStatistics.mean())+"\n";
                        String varianceValue = getResources().getString(R.string.variance_text)+" : "+decimalFormat.format(descriptiveStatistics.variance())+"\n";
                        String stdDevValue = getResources().getString(R.string.std_deviation_text)+" : "+decimalFormat.format(descriptiveStatistics.standardDeviation())+"\n";
                        String medianValue = getResources().getString(R.string.median_text)+" : "+decimalFormat.format(descriptiveStatistics.median())+"\n";

                        // For "1,2,3,4" the lines read mean 2.50, variance 1.67 (5 divided by 3),
                        // standard deviation 1.29 and median 2.50. A single value gives NaN for
                        // variance and standard deviation.
                        String result = meanValue+varianceValue+stdDevValue+medianValue;

                        DialogUtils.showMessageDialog(StatisticsActivity.this, getResources().getString(R.string.result_text),
                                result, getResources().getString(R.string.common_go_back_text));
                    } catch (Exception e) {
                        DialogUtils.showMessageDialog(StatisticsActivity.this, getResources().getString(R.string.validation_finance_title),
                                getResources().getString(R.string.validation_finance_hint),
                                getResources().getString(R.string.common_go_back_text));
                    }
                } else {
                    DialogUtils.showMessageDialog(StatisticsActivity.this, getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    private void loadFontAndPreferences() {
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    private void bindViews(){
        inputField = (EditText) findViewById(R.id.et_statistics);
        calculateButton = (Button)findViewById(R.id.bt_calculate);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; the event
        // still reaches the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar(){
        setSupportActionBar(toolbar);
        // If building the styled title throws, the plain string resource is used instead.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.statistics_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.statistics_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.teal_dark));
        }
    }

    private boolean isInputEmpty() {
        boolean linearSpringEmpty = EditTextHelper.isEmpty(inputField);
        if (linearSpringEmpty)
            return true;

        return false;
    }

    private boolean isInputValid() {
        // Valid only means non-empty; the number format is checked by parsing in the click
        // handler.
        boolean inputEmpty = isInputEmpty();

        if (!inputEmpty) {
            return true;
        }
        return false;
    }
}
