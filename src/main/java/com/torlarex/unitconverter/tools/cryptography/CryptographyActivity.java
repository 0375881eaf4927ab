/*
 * Hosts the text encryption and decryption tools as two tabs. onCreate applies the theme, inflates
 * the layout, binds the pager, tab strip and toolbar, and opens the ad preferences. It then
 * attaches a CryptographyPagerAdapter whose pages are the encrypt and decrypt fragments, styles
 * the action bar and status bar, and loads a banner only while the stored flag is false. Binding
 * and preference setup must come before the steps that read those fields.
 */
package com.torlarex.unitconverter.tools.cryptography;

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

public class CryptographyActivity extends AppCompatActivity {
    Toolbar toolbar;
    String[] tabTitles;
    TabLayout tabLayout;
    ViewPager viewPager;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the theme before setContentView makes the inflated views use it.
        setTheme(R.style.CryptoTheme);
        setContentView(R.layout.form_cryptography_container);
        bindViews();
        initPrefs();
        setupTabs();
        setupToolbar();
        applyStatusBarColor();
        // Show the banner unless the elite flag is set
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    /**
     * Reads the same file and flag key as ClothingActivity, so a single stored value controls the
     * banner on both screens.
     */
    private void initPrefs() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile",
                Context.MODE_PRIVATE);
    }

    /**
     * If the banner load throws, the stack trace is printed and the container is hidden with GONE,
     * so it takes no space in the layout.
     */
    private void loadBannerAd() {
        try {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), adContainer);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
            adContainer.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_home);
        tabLayout = (TabLayout) findViewById(R.id.tab_home);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    /**
     * setupWithViewPager makes one tab per adapter page; the two labels are then set by index and
     * must follow the adapter order, with EncryptFragment at 0 and DecryptFragment at 1.
     */
    private void setupTabs() {
        CryptographyPagerAdapter adapter = new CryptographyPagerAdapter(
                getSupportFragmentManager(), tabTitles, this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        tabLayout.getTabAt(0).setText("ENCRYPT");
        tabLayout.getTabAt(1).setText("DECRYPT");
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.crane_purple_700));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * The back arrow in the toolbar reports android.R.id.home and finishes this screen; the item
     * is then still handed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getSupportActionBar only returns the toolbar after setSupportActionBar. If the styled title
     * cannot be built, the plain resource string becomes the title.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.cryptography_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.cryptography_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Colouring the status bar needs API 21, so earlier versions keep the theme's colour.
     */
    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.setStatusBarColor(
                    ContextCompat.getColor(this, R.color.crane_purple_800));
        }
    }
}
