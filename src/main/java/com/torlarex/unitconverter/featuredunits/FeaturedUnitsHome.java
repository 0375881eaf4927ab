/*
 * Shows six cards, one per unit pair. Each card's click starts FeaturedUnitConversion with the int
 * extra "featured_cm_ft" set to the number that selects that pair's title, hints and formulas
 * there. onCreate binds the cards and registers this activity as the click listener for all six.
 */
package com.torlarex.unitconverter.featuredunits;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class FeaturedUnitsHome extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    CardView cmFtCard;
    CardView mFtCard;
    CardView grPoundCard;
    CardView kgPoundCard;
    CardView kgOuncesCard;
    CardView stonesOuncesCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_featured_unit_home);
        bindViews();
        setupActionBar();
        setStatusBarColor();
        setClickListeners();
    }

    /**
     * Every card routes to the single onClick below, which tells them apart by view id.
     */
    private void setClickListeners() {
        cmFtCard.setOnClickListener(this);
        mFtCard.setOnClickListener(this);
        grPoundCard.setOnClickListener(this);
        kgOuncesCard.setOnClickListener(this);
        kgPoundCard.setOnClickListener(this);
        stonesOuncesCard.setOnClickListener(this);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.featured_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.featured_unit_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        cmFtCard = (CardView) findViewById(R.id.cv_cm_ft);
        grPoundCard = (CardView) findViewById(R.id.cv_gr_pound);
        kgPoundCard = (CardView) findViewById(R.id.cv_kg_pound);
        kgOuncesCard = (CardView) findViewById(R.id.cv_kg_ounces);
        mFtCard = (CardView) findViewById(R.id.cv_m_ft);
        stonesOuncesCard = (CardView) findViewById(R.id.cv_stones_ounces);
    }


    @Override
    public void onClick(View v) {
        // The intent is built before the switch, so a click on an unlisted id builds one but
        // starts nothing.
        Intent i = new Intent(FeaturedUnitsHome.this, FeaturedUnitConversion.class);
        switch (v.getId()) {
            case R.id.cv_cm_ft:
                i.putExtra("featured_cm_ft", 1);
                startActivity(i);
                break;
            case R.id.cv_m_ft:
                i.putExtra("featured_cm_ft", 2);
                startActivity(i);
                break;
            case R.id.cv_gr_pound:
                i.putExtra("featured_cm_ft", 3);
                startActivity(i);
                break;
            // The numbers do not follow card order: kilograms-ounces sends 5 and kilograms-pound
            // sends 4, matching the cases in FeaturedUnitConversion.
            case R.id.cv_kg_ounces:
                i.putExtra("featured_cm_ft", 5);
                startActivity(i);
                break;
            case R.id.cv_kg_pound:
                i.putExtra("featured_cm_ft", 4);
                startActivity(i);
                break;
            case R.id.cv_stones_ounces:
                i.putExtra("featured_cm_ft", 6);
                startActivity(i);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setStatusBarColor() {
        // The status bar colour can be set only from API 21; earlier versions keep the theme
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.featured_unit_dark));
        }
    }
}
