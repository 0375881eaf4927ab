/*
 * Shows a fixed reference table of number representations (decimal, hex, octal, binary and ASCII
 * columns) in a zoomable table view, under a styled toolbar and status bar, with a banner ad
 * unless a stored preference flag is set. onCreate sets the layout first, because every setup step
 * after it looks views up in that layout. The toolbar field must be filled before the action bar
 * is configured, and the preferences field before the ad check reads it.
 */
package com.torlarex.unitconverter.maths.binary;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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

public class BinaryActivity extends AppCompatActivity implements BinaryView {

    Toolbar toolbar;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_legacy_common_table);
        bindToolbar();
        initPreferences();
        setupTable();
        setupActionBar();
        setupStatusBar();


        // The ad loads when the flag is false or missing, because false is the default.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }

    }

    /**
     * If the ad helper throws, the exception is printed and the banner container is hidden. The
     * container is looked up again because the variable from the try block is out of scope in the
     * catch.
     */
    private void loadBannerAd() {
        try {

            LinearLayout bannerAdLayout =
                    (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(
                    getApplicationContext(),
                    bannerAdLayout);

        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout bannerAdLayout =
                    (LinearLayout) findViewById(R.id.ll_banner_ad);
            bannerAdLayout.setVisibility(View.GONE);
        }
    }

    private void bindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void initPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    private void setupActionBar() {

        // This must run before getSupportActionBar, which returns null until a toolbar has been
        // set as the action bar.
        setSupportActionBar(toolbar);


        try {

            // If building the styled title throws, the plain string from resources is used
            // instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources()
                    .getString(R.string.binary_text), this));

        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.binary_text));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(
                this,
                R.color.crane_red_500));

    }

    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // change the color
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(
                    this,
                    R.color.crane_red_500_dark));

        }

    }

    private void setupTable() {

        // Rows are staged through the static insert calls and then read back into this view, so
        // inserting must come before reading. The five arrays are indexed together by i, so each
        // must have at least as many entries as DECIMAL_VALUES.
        LegacyTableView.insertLegacyTitle("Dec", "Hex", "Oct", "Bin", "ASCII");
        for (int i = 0; i < DECIMAL_VALUES.length; i++) {
            LegacyTableView.insertLegacyContent(DECIMAL_VALUES[i], HEX_VALUES[i], OCTAL_VALUES[i], BINARY_VALUES[i], ASCII_VALUES[i]);
        }

        LegacyTableView legacyTableView = (LegacyTableView) findViewById(R.id.legacy_table_view);

        legacyTableView.setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView.setContent(LegacyTableView.readLegacyContent());

        legacyTableView.setTablePadding(5);

        legacyTableView.setTheme(LegacyTableView.OCEAN);

        legacyTableView.setTitleFont(LegacyTableView.BOLD);

        legacyTableView.setZoomEnabled(true);

        legacyTableView.setShowZoomControls(true);

        // Renders the table.
        legacyTableView.build();
    }
}
