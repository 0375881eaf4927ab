/*
 * Shows a read-only numeral comparison table under a styled toolbar, with an optional banner ad.
 * onCreate must bind the toolbar before the action bar is set up, and load preferences before the
 * ad flag is read. Rows come from the HASH_NUMBERS, ROMAN_NUMERALS, ARABIC_NUMERALS and
 * JAPANESE_NUMERALS arrays inherited through NumeralTable. They are staged with LegacyTableView's
 * static title and content calls, then read back into the view.
 */
package com.torlarex.unitconverter.maths.number;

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
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.levitnudi.legacytableview.LegacyTableView;

public class NumberActivity extends AppCompatActivity implements NumeralTable{

    private Toolbar toolbar;
    /**
     * Filled by loadPreferences during onCreate and null before that.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_legacy_common_table);
        bindToolbar();
        loadPreferences();
        setupTable();
        setupActionBar();
        applyStatusBarColor();
        // The banner is requested only when the stored flag is false or absent, since getBoolean
        // falls back to false.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void bindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void loadPreferences() {
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; the event is
        // still passed on to the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar(){
        setSupportActionBar(toolbar);
        // If building the styled title throws, the plain string resource is used instead, so a
        // title is set either way.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.number_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.number_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.deep_purple));
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.deep_purple_dark));
        }
    }

    private void setupTable() {

        LegacyTableView.insertLegacyTitle("Hash", "Roman", "Arabic", "Japanese");
        // The loop length comes from HASH_NUMBERS, so each of the other three arrays needs at
        // least as many entries or an ArrayIndexOutOfBoundsException is thrown. Each row takes the
        // same index from all four arrays.
        for (int i = 0; i < NumberActivity.HASH_NUMBERS.length; i++) {
            LegacyTableView.insertLegacyContent(NumberActivity.HASH_NUMBERS[i], NumberActivity.ROMAN_NUMERALS[i],
                    NumberActivity.ARABIC_NUMERALS[i], NumberActivity.JAPANESE_NUMERALS[i]);
        }

        LegacyTableView legacyTableView = (LegacyTableView) findViewById(R.id.legacy_table_view);
        // Title and content are read back from the static staging calls above, so all insertion
        // has to happen before these reads.
        legacyTableView.setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView.setContent(LegacyTableView.readLegacyContent());
        legacyTableView.setTablePadding(5);
        legacyTableView.setTheme(LegacyTableView.MAASAI);
        legacyTableView.setTitleFont(LegacyTableView.BOLD);
        legacyTableView.setZoomEnabled(true);
        legacyTableView.setShowZoomControls(true);
        legacyTableView.build();
    }
}
