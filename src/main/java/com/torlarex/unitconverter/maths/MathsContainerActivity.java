/*
 * Hosts a single maths tool screen, choosing its fragment from the "maths_category" extra and
 * taking the toolbar title and colours from other extras. onCreate sets the layout, binds the
 * toolbar, reads the extras, styles the action bar and status bar, and only then adds the
 * fragment. Both the up arrow and back set RESULT_OK before finishing.
 */
package com.torlarex.unitconverter.maths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class MathsContainerActivity extends android.support.v7.app.AppCompatActivity implements MathsToolList {

    Toolbar toolbar;
    /**
     * Placeholders until readIntentExtras fills them; the colours and category come from extras
     * with defaults.
     */
    String title = "";
    int toolbarColor = 0;
    int statusBarColor = 0;
    int category = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fragment_container);
        bindToolbar();
        readIntentExtras();
        setupActionBar();
        applyStatusBarColor();
        showCategoryFragment();
    }

    private void readIntentExtras() {
        // The extra carries a string resource id, not text, and is resolved here; without it the
        // title is R.string.maths_text.
        title = getResources().getString(getIntent()
                .getIntExtra("tool_bar_title",
                        R.string.maths_text));

        // Without the extra, category 5 selects DecimalToFractionFragment.
        category = getIntent()
                .getIntExtra("maths_category", 5);
        // Both colour extras are colour resource ids, resolved later through
        // ContextCompat.getColor.
        toolbarColor = this.getIntent()
                .getIntExtra("tool_bar_color",
                        R.color.blue);
        statusBarColor = this.getIntent()
                .getIntExtra("status_color",
                        R.color.blue_dark);
    }

    private void showCategoryFragment() {
        android.support.v4.app.Fragment fragment;
        // Codes 6 to 9 and any other unlisted value leave fragment null, so nothing is added and
        // the container stays empty.
        switch (category) {
            case 0:
                fragment = new NumberBaseFragment();
                break;
            case 1:
                fragment = new SeriesFragment();
                break;
            case 2:
                fragment = new RomanFragment();
                break;
            case 3:
                fragment = new RatioFragment();
                break;
            case 4:
                fragment = new ProportionFragment();
                break;
            case 5:
                fragment = new DecimalToFractionFragment();
                break;
            case 10:
                fragment = new RandomFragment();
                break;
            case 11:
                fragment = new GcfLcmFragment();
                break;
            case 12:
                fragment = new AreaFragment();
                break;
            case 13:
                fragment = new VolumeFragment();
                break;
            default:
                fragment = null;
                break;
        }
        // Skipped when the container already holds a fragment, as after recreation when the
        // fragment manager restores it, so two copies are not stacked.
        if (null != fragment && getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container) == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_fragment_container,
                            fragment)
                    .commit();
    }

    private void bindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        try {
            // If styling the title throws, the plain title string is used instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(title, this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this,toolbarColor));
    }

    private void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this,statusBarColor));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reports RESULT_OK to the caller before finishing.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK and finishes without calling super.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
