/*
 * Hosts one finance calculator fragment, chosen by an integer category from the launching intent,
 * under a toolbar whose title and colors also come from intent extras. onCreate calls readExtras
 * before setupToolbar and setupStatusBar, because both use the values it stores. Missing extras
 * fall back to the finance title, category 5 and deep orange colors. showFragment adds the chosen
 * fragment only when the container is empty. Leaving by the up button or the back key reports
 * RESULT_OK with an empty intent to the caller.
 */
package com.torlarex.unitconverter.finance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.finance.ci.CompoundInterestFragment;
import com.torlarex.unitconverter.finance.percentage.PercentageFragment;
import com.torlarex.unitconverter.finance.roi.RoiFragment;
import com.torlarex.unitconverter.finance.stockreturn.StockReturnFragment;
import com.torlarex.unitconverter.finance.retirement.RetirementFragment;
import com.torlarex.unitconverter.finance.simpleinterest.SimpleInterestFragment;
import com.torlarex.unitconverter.finance.servicetax.ServiceTaxFragment;
import com.torlarex.unitconverter.finance.discount.DiscountFragment;
import com.torlarex.unitconverter.finance.tipcalculator.TipCalculatorFragment;
import com.torlarex.unitconverter.finance.loan.LoanCalculatorFragment;
import com.torlarex.unitconverter.finance.cagr.CagrFragment;
import com.torlarex.unitconverter.finance.carloan.CarLoanFragment;
import com.torlarex.unitconverter.fonts.FontUtils;

public class FinanceContainerActivity extends AppCompatActivity implements FinanceToolData {
    Toolbar toolbar;

    String toolbarTitle = "";
    /**
     * These color fields hold color resource ids, not color values; they are turned into colors
     * with ContextCompat.getColor when applied.
     */
    int toolbarColor = 0;
    int statusBarColor = 0;
    int category = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fragment_container);
        bindViews();
        readExtras();
        setupToolbar();
        setupStatusBar();
        showFragment();
    }

    /**
     * Reads intent extras
     */
    private void readExtras() {
        // The extra holds a string resource id and is resolved at once; an id that does not name a
        // string resource makes getString throw Resources.NotFoundException.
        toolbarTitle = getResources().getString(getIntent().getIntExtra("tool_bar_title", R.string.finance_text));
        // The default of 5 selects SimpleInterestFragment.
        category = getIntent().getIntExtra("finance_category", 5);
        toolbarColor = getIntent().getIntExtra("tool_bar_color", R.color.deep_orange);
        statusBarColor = getIntent().getIntExtra("status_color", R.color.deep_orange_dark);
    }


    /**
     * Displays selected {@code Fragment} in container
     */
    private void showFragment() {
        Fragment fragment = null;
        // Categories 6, 7, negative values and values above 13 have no case, so fragment stays
        // null, nothing is added and the container stays empty.
        switch (category) {
            case 0:
                fragment = new CompoundInterestFragment();
                break;
            case 1:
                fragment = new PercentageFragment();
                break;
            case 2:
                fragment = new RoiFragment();
                break;
            case 3:
                fragment = new StockReturnFragment();
                break;
            case 4:
                fragment = new RetirementFragment();
                break;
            case 5:
                fragment = new SimpleInterestFragment();
                break;
            case 8:
                fragment = new ServiceTaxFragment();
                break;
            case 9:
                fragment = new DiscountFragment();
                break;
            case 10:
                fragment = new TipCalculatorFragment();
                break;
            case 11:
                fragment = new LoanCalculatorFragment();
                break;
            case 12:
                fragment = new CagrFragment();
                break;
            case 13:
                fragment = new CarLoanFragment();
                break;
        }
        // After a configuration change, the fragment manager puts the earlier fragment back into
        // the container, so this check stops a second copy from being stacked on top. The newly
        // built fragment is then simply discarded.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment_container, fragment).commit();
        }
    }

    /**
     * Binds views to respective objects from xml
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    /**
     * Sets up toolbar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // This plain title is replaced right away by the styled title in the try block; if
        // createStyledText throws, the catch sets the plain text again. Both read the resource id
        // from the intent again rather than reusing toolbarTitle.
        getSupportActionBar().setTitle(toolbarTitle);//set the title
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(getIntent().getIntExtra("tool_bar_title", R.string.finance_text)), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(getIntent().getIntExtra("tool_bar_title", R.string.finance_text)));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);//enable toolbar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);//set icon
        toolbar.setTitleTextColor(Color.WHITE);//make title white to be compatible with colored toolbar
        toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColor));
    }

    /**
     * Sets up status bar for {@code FinanceContainerActivity}
     */
    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices ignore the status_color
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The result is set before finish so the caller's onActivityResult receives RESULT_OK;
            // the returned intent carries no data.
            setResult(Activity.RESULT_OK, new Intent());
            finish();//finishing activity
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
