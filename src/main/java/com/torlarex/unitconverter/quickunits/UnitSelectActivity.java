/*
 * Shows the unit categories as a list and returns the tapped category index to the calling screen.
 * onCreate binds views, opens preferences, styles the toolbar and status bar, then attaches the
 * adapter, and loads a banner only when the stored flag is not set. The adapter reads
 * SearchQueryListener.UNIT_TITLES, UNIT_ICONS and categoryColors at the same position, so each row
 * pulls its title, icon and colour from one index. A tap puts the adapter position into the result
 * intent under "selected_unit_category" and closes the screen.
 */
package com.torlarex.unitconverter.quickunits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.units.common.SearchQueryListener;

public class UnitSelectActivity extends AppCompatActivity implements SearchQueryListener {
    RecyclerView recyclerView;
    UnitAdapter adapter;
    SharedPreferences prefs;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_units_select);

        // initViews must run before setupToolbar and setupRecyclerView, which use toolbar and
        // recyclerView, and initPrefs must run before the flag check below reads prefs.
        initViews();
        initPrefs();
        setupToolbar();
        setupStatusBar();
        setupRecyclerView();

        // A missing flag reads as false, so the banner is loaded unless the flag was stored as
        // true.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    private void loadBannerAd() {
        try {
            LinearLayout container = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), container);
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }
    
    private void initPrefs() {
        // Uses the same preferences file name as the search screen, so both read the flag from one
        // store.
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
    }
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rec_unit_select);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without calling setResult, so the caller receives
        // Android's default RESULT_CANCELED with no data.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            // The styled title may throw; the catch falls back to the plain string so the toolbar
            // always gets a title.
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.select_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.select_unit_text));
        }
        // getSupportActionBar is set by the setSupportActionBar call above, so these calls run on
        // the toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21; older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.deep_orange_dark));
    }

    private void setupRecyclerView() {
        adapter = new UnitAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {
        private LayoutInflater inflater;
        Context context;

        public UnitAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_unit_select, parent, false);
            UnitViewHolder viewHolder = new UnitViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(UnitViewHolder holder, int position) {
            // The row at position 4 is hidden; recycled rows must be shown again
            if (position == 4) {
                holder.rowLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.rowLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }

            // position indexes all three arrays, e.g. position 2 shows UNIT_TITLES[2],
            // UNIT_ICONS[2] and categoryColors[2], so the arrays must stay in the same order.
            holder.nameText.setText(getResources().getString(SearchQueryListener.UNIT_TITLES[position]));
            holder.iconView.setImageResource(SearchQueryListener.UNIT_ICONS[position]);
            // The background's concrete type comes from the layout; each of the three handled
            // types has its own tint call, and any other type is left untinted.
            Drawable roundBackground = holder.iconView.getBackground();
            if (roundBackground instanceof ShapeDrawable) {
                ((ShapeDrawable) roundBackground).getPaint().setColor(android.support.v4.content.ContextCompat.getColor(
                        UnitSelectActivity.this, SearchQueryListener.categoryColors[position]));
            } else if (roundBackground instanceof GradientDrawable) {
                ((GradientDrawable) roundBackground).setColor(android.support.v4.content.ContextCompat.getColor(
                        UnitSelectActivity.this, SearchQueryListener.categoryColors[position]));
            } else if (roundBackground instanceof ColorDrawable) {
                ((ColorDrawable) roundBackground).setColor(android.support.v4.content.ContextCompat.getColor(
                        UnitSelectActivity.this, SearchQueryListener.categoryColors[position]));
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from UNIT_TITLES alone, so UNIT_ICONS and categoryColors need at
            // least as many entries.
            return SearchQueryListener.UNIT_TITLES.length;
        }

        class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextViewRegular nameText;
            ImageView iconView;
            RelativeLayout rowLayout;
            LinearLayout divider;

            public UnitViewHolder(View itemView) {
                super(itemView);

                nameText = (TextViewRegular) itemView.findViewById(R.id.tv_unit_name);
                iconView = (ImageView) itemView.findViewById(R.id.iv_unit);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search_row_parent);
                divider = (LinearLayout) itemView.findViewById(R.id.ll_divider);

                // The whole row is the click target, not just the icon or text.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The returned value is the row index, which matches the index into the shared
                // arrays the caller can look up.
                intent.putExtra("selected_unit_category", getAdapterPosition());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
