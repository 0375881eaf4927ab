/*
 * Shows a read-only wire gauge table listing each AWG size with its diameter in inches and
 * millimetres and its cross-section in kcmil and square millimetres. onCreate inflates the shared
 * table layout, fills the table from five parallel constant arrays, styles the toolbar and status
 * bar, and loads a banner ad only when the stored "is_dg_uc_elite" flag is false.
 */
package com.torlarex.unitconverter.tools.awg;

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
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.levitnudi.legacytableview.LegacyTableView;

public class AwgActivity extends AppCompatActivity implements AwgContract {

    Toolbar toolbar;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_legacy_common_table);
        // bindToolbar must run before setupActionBar because setSupportActionBar uses the toolbar
        // field, and initPreferences must run before the prefs check below or prefs would still be
        // null.
        bindToolbar();
        initPreferences();
        setupTable();
        setupActionBar();
        setupStatusBar();
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            showBannerAd();
    }

    private void setupStatusBar() 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.new_purple_600));
		}
	}

	/**
     * Loads the banner ad.
     */
    private void showBannerAd() {
        try {
            // Any failure while loading the ad is caught, and the banner container is then hidden
            // so no empty strip stays on screen.
            LinearLayout ll = (LinearLayout) this.findViewById(R.id
                    .ll_banner_ad);
            AdHelper.loadBanner(this.getApplicationContext(), ll);
        } catch (Exception ex) {
            ex.printStackTrace();
            ((LinearLayout) this.findViewById(R.id.ll_banner_ad))
                    .setVisibility(View.GONE);
        }
    }

    private void bindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar); 
    }

    private void initPreferences() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow closes the screen, and the event still goes to super so other items keep
		// their default handling.
		if (item.getItemId() == android.R.id.home) {
            finish();
		}
        return super.onOptionsItemSelected(item);
    }


    private void setupActionBar() {
        setSupportActionBar(toolbar);
        try {
			// If building the styled title throws, the catch falls back to the plain string, so
			// the bar always gets a title.
			getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.awg_size_text), this));
		} catch (Exception e) {
			getSupportActionBar().setTitle(getResources().getString(R.string.awg_size_text));
		}
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_purple_500));
    }

    private void setupTable() {

		// The static insert calls stage a header and rows that readLegacyTitle and
		// readLegacyContent then hand to the view below, so every insert must come before those
		// reads.
		LegacyTableView.insertLegacyTitle("AWG","inch", "mm", "Kcmil", "mm2");

        // AWG_GAUGES sets the row count, and the loop reads the other four arrays at the same
        // index, so each must be at least as long as AWG_GAUGES or an
        // ArrayIndexOutOfBoundsException ends onCreate.
        for(int i = 0; i < AWG_GAUGES.length; i++){
            LegacyTableView.insertLegacyContent(AWG_GAUGES[i], INCH_DIAMETERS[i], MM_DIAMETERS[i], KCMIL_AREAS[i], MM2_AREAS[i]);
        }

        LegacyTableView legacyTableView = (LegacyTableView) findViewById(R.id.legacy_table_view);
        legacyTableView.setTitle(LegacyTableView.readLegacyTitle());
        legacyTableView.setContent(LegacyTableView.readLegacyContent());
        legacyTableView.setTablePadding(5);
        legacyTableView.setTheme(LegacyTableView.GOLDALINE);
        legacyTableView.setTitleFont(LegacyTableView.BOLD);
        legacyTableView.setZoomEnabled(true);
        legacyTableView.setShowZoomControls(true);
        legacyTableView.build();
    }
}
