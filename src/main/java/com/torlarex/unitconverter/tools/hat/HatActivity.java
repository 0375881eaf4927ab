/*
 * Shows a read-only hat size chart that converts between US, UK, French, inch and centimetre
 * sizes. It reads five parallel arrays inherited from HatSizeTable and builds one table row per
 * index in a LegacyTableView. onCreate must bind the toolbar before setupActionBar uses it, and it
 * must load prefs before the premium check that decides whether a banner ad is loaded. The up
 * arrow set in the action bar closes the activity through onOptionsItemSelected.
 */
package com.torlarex.unitconverter.tools.hat;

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

/**
 * Implementing HatSizeTable makes the size arrays available here as inherited constants, with no
 * qualifier needed.
 */
public class HatActivity extends AppCompatActivity implements HatSizeTable {
    SharedPreferences prefs;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_legacy_common_table);

        // Initialize toolbar
        bindToolbar();

        initPrefs();

        setupTable();

        // Set up the toolbar
        setupActionBar();

        applyStatusBarColor();

        // The flag defaults to false when it is missing, so the banner loads unless the flag has
        // been stored as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    /**
     * If loading the ad throws anything, the exception is logged and the ad container is set to
     * GONE, so no empty space is left in its place.
     */
    private void loadBannerAd() {
        try {
            LinearLayout lnBoth = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), lnBoth);
        } catch (Exception e) {
            e.printStackTrace();
            // The view is looked up again because the variable from the try block is out of scope
            // here.
            LinearLayout lnBoth = (LinearLayout) findViewById(R.id.ll_banner_ad);
            lnBoth.setVisibility(View.GONE);
        }
    }

    private void bindToolbar() {
        // Initializing the toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void initPrefs() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in setupActionBar. The event is still passed on to
        // super after finish().
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        // Set a toolbar to replace the action bar.
        setSupportActionBar(toolbar);

        // Setting the title, styled if possible
        try {
            // If building the styled title throws, the catch sets the plain string resource as the
            // title instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.hat_size_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.hat_size_text));
        }

        // Showing the back arrow
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Show the icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Setting the icon as a back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        // Title color of the toolbar
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.rally_orange));
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.rally_orange_dark));
        }
    }

    private void setupTable() {

        LegacyTableView.insertLegacyTitle("US",
                "UK",
                "FR",
                "inch",
                "cm"
        );

        // The loop is bounded by the US array and indexes the other four arrays with the same i,
        // so they must be at least as long. At i = 0 the row is "6", "5 7/8", "1/2", "18 3/4",
        // "48".
        for (int i = 0; i < hatSizesUs.length; i++) {
            LegacyTableView.insertLegacyContent(
                    hatSizesUs[i],
                    hatSizesUk[i],
                    hatSizesFr[i],
                    hatSizesInch[i],
                    hatSizesCm[i]
            );
        }

        LegacyTableView legacyTableView = (LegacyTableView) findViewById(R.id.legacy_table_view);

        // Header row and cell contents
        legacyTableView.setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView.setContent(LegacyTableView.readLegacyContent());

        legacyTableView.setTablePadding(5);
        legacyTableView.setTheme(LegacyTableView.LEVICI);
        legacyTableView.setTitleFont(LegacyTableView.BOLD);

        legacyTableView.setZoomEnabled(true);
        legacyTableView.setShowZoomControls(true);

        // ready to build
        legacyTableView.build();
    }

}
