package com.torlarex.unitconverter.tools.inductor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Hosts three tabbed pages titled from the three, four and five band strings, with a banner ad
 * unless the elite flag is stored as true.
 */
public class InductorCodeActivity extends AppCompatActivity {
    SharedPreferences prefs;

    String[] tabTitles;
    ViewPager pager;
    TabLayout tabs;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must precede bindViews, because the pager, tabs, toolbar and banner container are all
        // looked up in this layout.
        setContentView(R.layout.form_inductor_code);

        // Binding all the views to member variables
        bindViews();

        // Has to run before the elite check below reads prefs, which would otherwise still be
        // null.
        initPrefs();

        // Setup the tabs
        setupTabs();

        // Setup the toolbar
        setupToolbar();

        applyStatusBarColor();

        // A missing key counts as false, so the banner shows by default.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPrefs() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

    }

    /**
     * Any failure while loading hides the container instead of leaving empty space above the
     * content.
     */
    private void loadBannerAd() {
        try {
            LinearLayout lnBoth = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), lnBoth);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout lnBoth = (LinearLayout) findViewById(R.id.ll_banner_ad);
            lnBoth.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        // Binding the view pager
        pager = (ViewPager) findViewById(R.id.vp_home);

        // Binding the tab layout
        tabs = (TabLayout) findViewById(R.id.tab_home);

        // Binding the toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void setupTabs() {
        // Sets up the tabs
        InductorPagerAdapter adapter = new InductorPagerAdapter(getSupportFragmentManager(), tabTitles, this);
        // The pager must be attached before the titles below are set, because setupWithViewPager
        // rebuilds the tabs from the adapter and would replace titles set earlier.
        pager.setAdapter(adapter);

        // Assigns the ViewPager to TabLayout
        tabs.setupWithViewPager(pager);

        // Sets the selected tab indicator color
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));

        // Set the tab titles
        tabs.getTabAt(0).setText(getResources().getString(R.string.three_band_text));
        tabs.getTabAt(1).setText(getResources().getString(R.string.four_band_text));
        tabs.getTabAt(2).setText(getResources().getString(R.string.five_band_text));

        // Change the background color of Tab
        tabs.setBackgroundColor(ContextCompat.getColor(this, R.color.new_purple_500));

        // Register a page listener that does nothing
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        // Set a toolbar to replace the action bar.
        setSupportActionBar(toolbar);

        // Setting the title, styled if possible
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.inductor_codes_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.inductor_codes_text));
        }

        // Showing the back arrow
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Show the icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Setting the icon as a back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        // Title color of the toolbar
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21; older versions keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.new_purple_700));
        }
    }
}
