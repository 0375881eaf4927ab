/*
 * Shows one numeric result sent by a finance calculator screen, under a heading chosen from an
 * integer code. Callers start it with a "result_value" double extra and a "result_title" int
 * extra; for example, the certificate-deposit screen sends code 7 and the EMI screen sends code 2.
 * onCreate binds the views, then setupViews opens the preferences and fills in the text. The ad
 * check has to come after setupViews, because prefs is null until setupViews assigns it.
 */
package com.torlarex.unitconverter.finance;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class FinanceCommonResultActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextViewMedium titleView;
    TextViewRegular resultView;
    /**
     * Both values default to 0 when the launching intent lacks the extras.
     */
    double resultValue;
    int resultTitleId;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewStyleTheme5);
        setContentView(R.layout.form_finance_common_result);
        bindViews();
        setupViews();
        setupToolbar();
        // A missing flag reads as false, so the banner is loaded unless the flag was explicitly
        // stored as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    /**
     * If AdHelper.loadBanner throws, the banner container is set to GONE so it leaves no empty
     * space in the layout.
     */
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
        resultValue = getIntent().getDoubleExtra("result_value", 0);
        resultTitleId = getIntent().getIntExtra("result_title", 0);
        // Codes 7 and 8 share the maturity heading. Any other code, including the default 0,
        // matches no case and leaves the title view with whatever text the layout gives it.
        switch (resultTitleId) {
            case 1:
                titleView.setText(getResources().getString(R.string.monthly_repayment));
                break;
            case 2:
                titleView.setText(getResources().getString(R.string.emi_text) + " " + getResources().getString(R.string.monthly_text));
                break;
            case 3:
                titleView.setText(getResources().getString(R.string.present_value_text));
                break;
            case 4:
                titleView.setText(getResources().getString(R.string.future_value_text));
                break;
            case 5:
                titleView.setText(getResources().getString(R.string.annuity_text));
                break;
            case 6:
                titleView.setText(getResources().getString(R.string.perpetuity_text));
                break;
            case 7:
                titleView.setText(getResources().getString(R.string.maturity_amount));
                break;
            case 8:
                titleView.setText(getResources().getString(R.string.maturity_amount));
                break;
        }
        // The double is joined using Java's default string form, with no rounding. For example,
        // 1102.5 shows as "1102.5 $", a value of 10 million or more shows in exponent form such as
        // "1.0E7 $", and the EMI screen's zero-rate case with 0 months sends principal/0, which
        // shows as "Infinity $".
        resultView.setText(resultValue + " $");
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleView = (TextViewMedium) findViewById(R.id.tv_title);
        resultView = (TextViewRegular) findViewById(R.id.tv_result);
    }

    /**
     * Sets up toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // The styled title is tried first; if createStyledText throws, the plain string is set
            // instead, so the toolbar still gets a title.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.financial_calculators_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.financial_calculators_text));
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
}
