/*
 * Shows a fixed ring-size conversion table on a screen with its own toolbar, its own status bar
 * colour and, unless a stored flag is set, a banner ad. onCreate runs the setup steps in order.
 * The toolbar must be found before the action bar is set up, and the preferences must be loaded
 * before the ad check reads them. Table rows come from the constant arrays this class inherits by
 * implementing RingSizeData.
 */
package com.torlarex.unitconverter.tools.ring;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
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

public class RingActivity extends AppCompatActivity implements RingSizeData {

    SharedPreferences prefs;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_legacy_common_table);

        initToolbar();
        initPreferences();
        setupTable();
        setupActionBar();
        setupStatusBar();
        // The banner loads only when "is_dg_uc_elite" is false or absent, because false is the
        // default.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            LinearLayout adHolder = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), adHolder);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout adHolder = (LinearLayout) findViewById(R.id.ll_banner_ad);
            adHolder.setVisibility(View.GONE);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void initPreferences() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Activity.MODE_PRIVATE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes this screen, and super still runs so other items keep their default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.ring_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.ring_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.reply_blue_600));
    }

    private void setupStatusBar() {
        // Change Status Bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.reply_blue_700));
        }
    }

    private void setupTable() {
        LegacyTableView.insertLegacyTitle("US", "UK", "IT-NL", "cir(mm)", "dia(mm)");

        // The five arrays are parallel and all are indexed up to usSizes.length, so each must hold
        // at least that many entries. For example, row 0 reads 4 1/2, I 1/2, 8, 48, 15.27.
        for (int i = 0; i < usSizes.length; i++) {
            LegacyTableView.insertLegacyContent(
                    usSizes[i], ukSizes[i], itNlSizes[i],
                    circumferenceMm[i], diameterMm[i]
            );
        }

        LegacyTableView legacyTableView = (LegacyTableView) findViewById(R.id.legacy_table_view);

        // The title and rows are staged through the static insert calls above and read back here,
        // so this must come after the loop.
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
