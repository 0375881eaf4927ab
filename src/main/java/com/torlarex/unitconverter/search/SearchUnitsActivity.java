/*
 * Lets the user search all units by name, English name or symbol and returns the chosen unit's
 * category and position. Unit entries come from SearchUnitProvider; a background task copies them
 * into SearchItem rows, and onPostExecute builds the adapter and replays any query typed before
 * then. Each text change filters the full list and the adapter applies the difference as remove,
 * insert and move steps. A tap stores the selection; if an interstitial is loaded it is shown and
 * the result is sent when it closes, otherwise the result is sent at once. Both paths put
 * "searched_unit_category" and "searched_unit_position" in the result intent.
 */
package com.torlarex.unitconverter.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SearchUnitsActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener {
    NetworkChecker adHelper;
    Toolbar toolbar;
    SharedPreferences prefs;
    /**
     * Set when a row is tapped, so a late ad-load failure still returns the stored selection.
     */
    boolean finishAfterAd = false;

    SearchUnitProvider unitCatalog;

    private List<SearchItem> searchItems;
    private List<UnitEntry> unitEntries;

    RecyclerView recyclerView;
    private SearchAdapter adapter;
    /** Query typed before the adapter exists; applied once loading ends. */
    private String pendingQuery;

    InterstitialAd interstitialAd;
    /**
     * Hold the tapped item's category and position while an ad is on screen, for
     * returnSearchResult to read after it closes.
     */
    int selectedCategory = 0, selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.common_list_theme);
        setContentView(R.layout.form_search_units);
        initViews();
        // applyIntentColors creates adHelper and prefs, which loadInterstitialAd reads, so it must
        // run before that call.
        applyIntentColors();
        setupToolbar();
        loadInterstitialAd();
        loadUnits();
    }

    private void loadInterstitialAd() {
        // An ad is requested only when all four checks pass: flag not set, network connected, ads
        // enabled and ads not suppressed.
        if (!prefs.getBoolean("is_dg_uc_elite", false) && adHelper.isConnected()) {
            if (AdHelper.isAdEnabled(this)) {
                if (!AdHelper.isAdSuppressed(this)) {
                    interstitialAd = AdHelper.getInterstitialAd(getApplicationContext());

                    // With a null ad every tap takes the direct return path in bindUnit.
                    if (interstitialAd != null) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Closing the ad sends the selection stored by the row tap.
                                returnSearchResult();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                // A failure before any tap does nothing; the ad never loads, so a
                                // later tap takes the direct path.
                                if (finishAfterAd)
                                    returnSearchResult();
                            }
                        });
                    }
                }
            }
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rec_search_units);
    }

    private void applyIntentColors() {
        try {
            adHelper = new NetworkChecker(this);
            prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

            Bundle bundle = getIntent().getExtras();
            // The extras carry colour resource ids that ContextCompat resolves; missing extras or
            // a null bundle throw, the catch swallows it and the layout's own colours remain.
            toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(SearchUnitsActivity.this, bundle.getInt("tool_bar_color")));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(SearchUnitsActivity.this, bundle.getInt("status_color")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUnits() {
        try {
            unitCatalog = new SearchUnitProvider(this);
            // buildItems runs on the main thread; only the conversion into SearchItem rows happens
            // in the background.
            unitEntries = unitCatalog.buildItems();
            searchItems = new ArrayList<>();
            new LoadUnitsTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private class LoadUnitsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The loop is bounded by getCount, not by unitEntries.size(); if anything throws,
                // the empty catch stops the loop and keeps the rows added so far.
                for (int i = 0; i < unitCatalog.getCount(); i++) {
                    searchItems.add(new SearchItem(
                            unitEntries.get(i).getColorRes(),
                            unitEntries.get(i).getCategory(),
                            unitEntries.get(i).getPosition(),
                            unitEntries.get(i).getIconRes(),
                            unitEntries.get(i).getEnglishName(),
                            unitEntries.get(i).getName(),
                            "[ " + unitEntries.get(i).getSymbol() + " ]"));
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so the views can be touched here.
            super.onPostExecute(aVoid);

            try {
                // The adapter exists only after this point; text typed before the load completes
                // is kept and applied here.
                if (searchItems != null && searchItems.size() != 0) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchUnitsActivity.this));
                    // The adapter keeps its own copy, so filtering changes what is shown while
                    // searchItems stays the full list for later queries.
                    adapter = new SearchAdapter(SearchUnitsActivity.this, searchItems);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (pendingQuery != null) {
                        // Replays the last text typed during loading so the first list shown
                        // already matches it.
                        onQueryTextChange(pendingQuery);
                    }
                } else
                    finish();
            } catch (Exception e) {
                finish();
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(
                    R.string.search_hint), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.search_hint));
        }
    }

    private void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
                return;

            // Opens the soft keyboard through the hidden showSoftInputUnchecked method
            Method method = null;
            try {
                // If the method is missing or the invoke fails, both errors are ignored and the
                // keyboard simply stays closed.
                method = imm.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
            } catch (NoSuchMethodException nsme) {
            }

            if (method != null)
                try {
                    // Flag 0 and a null ResultReceiver: no extra options and no callback about
                    // whether the keyboard opened.
                    method.invoke(imm, 0, null);
                } catch (Exception e) {
                }
        } catch (Exception e) {
            // Only errors outside the reflection steps, such as getting the service, reach here
            // and close the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is torn down, if a view still has focus.
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The search field is shown expanded rather than as an icon, so it can take focus at once.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        // Posting defers the keyboard call until the view has been laid out and attached.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    showKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering happens on
        // each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Before loading ends there is no adapter; only the latest text is kept, each change
        // overwriting the previous one.
        if (adapter == null) {
            pendingQuery = newText;
            return true;
        }
        try {
            List<SearchItem> filteredModelList = filterUnits(searchItems, newText);
            adapter.updateItems(filteredModelList);
            // Jumps back to the first match so results above the old scroll position are not
            // hidden.
            recyclerView.scrollToPosition(0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private List<SearchItem> filterUnits(List<SearchItem> items, String query) {
        // Lower-casing both sides makes the match case-insensitive; an empty query is contained in
        // every string, so it returns all items.
        query = query.toLowerCase();

        final List<SearchItem> filteredModelList = new ArrayList<>();
        for (SearchItem model : items) {
            final String nameText = model.getName().toLowerCase();
            final String nameTextEnglish = model.getEnglishName().toLowerCase();
            final String symbolText = model.getSymbol().toLowerCase();

            // A row matches when any one of the three texts contains the query as a substring,
            // e.g. "met" matches "Meter" by name.
            if (nameText.contains(query) || symbolText.contains(query) || nameTextEnglish.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        private final LayoutInflater inflater;
        private final List<SearchItem> units;

        public SearchAdapter(Context context, List<SearchItem> searchItems) {
            inflater = LayoutInflater.from(context);
            // Copies the list so remove, insert and move steps never change the caller's list.
            units = new ArrayList<>(searchItems);
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_search_units, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            holder.bindUnit(units.get(position));
        }

        @Override
        public int getItemCount() {
            return units.size();
        }

        /**
         * Order matters: removing first leaves only kept rows, inserting then fills new rows at
         * their target index, and moving last fixes order. Example: shown [A, B, C], new [C, D]:
         * remove gives [C], insert gives [C, D], no moves needed.
         */
        public void updateItems(List<SearchItem> updateItems) {
            removeMissing(updateItems);
            addMissing(updateItems);
            moveToMatchOrder(updateItems);
        }

        private void removeMissing(List<SearchItem> newItems) {
            // Walks backwards so a removal never shifts the indices still to be visited.
            for (int i = units.size() - 1; i >= 0; i--) {
                final SearchItem model = units.get(i);
                // contains and indexOf rely on SearchItem's equals, so rows match only as that
                // method defines.
                if (!newItems.contains(model))
                    removeAt(i);
            }
        }

        private void addMissing(List<SearchItem> newItems) {
            for (int i = 0, count = newItems.size(); i < count; i++) {
                final SearchItem model = newItems.get(i);
                // Inserting at i places each new row at its index in the target list, since
                // earlier rows are already present after the removal step.
                if (!units.contains(model))
                    addAt(i, model);
            }
        }

        private void moveToMatchOrder(List<SearchItem> newItems) {
            // Walks the target from its end, moving each row to its target index.
            for (int toPosition = newItems.size() - 1; toPosition >= 0; toPosition--) {
                final SearchItem model = newItems.get(toPosition);
                final int fromPosition = units.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition)
                    moveItem(fromPosition, toPosition);
            }
        }

        public SearchItem removeAt(int position) {
            final SearchItem model = units.remove(position);
            // Each change is reported right after the list edit so RecyclerView can animate it and
            // keep its positions in step with units.
            notifyItemRemoved(position);
            return model;
        }

        public void addAt(int position, SearchItem model) {
            units.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            final SearchItem model = units.remove(fromPosition);
            units.add(toPosition, model);
            // The model is removed and reinserted, so positions between the two indices shift by
            // one, matching what notifyItemMoved tells RecyclerView.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rowLayout;
        final ImageView icon;
        final TextViewRegular nameText;
        final TextViewLight englishNameText;
        final TextViewMedium symbolText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_search_row_parent);
            icon = (ImageView) itemView.findViewById(R.id.iv_unit);
            nameText = (TextViewRegular) itemView.findViewById(R.id.tv_unit_name);
            englishNameText = (TextViewLight) itemView.findViewById(R.id.tv_unit_name_english);
            symbolText = (TextViewMedium) itemView.findViewById(R.id.tv_unit_symbol);
        }

        public void bindUnit(final SearchItem item) {
            // Sets the icon, tints its background to the item's colour by drawable type, fills the
            // three texts and attaches the tap handler.
            icon.setImageResource(item.getIconRes());
            Drawable roundBackground = icon.getBackground();

            if (roundBackground instanceof ShapeDrawable)
                ((ShapeDrawable) roundBackground).getPaint().setColor(android.support.v4.content.ContextCompat.getColor(
                        SearchUnitsActivity.this, item.getColorRes()));
            else if (roundBackground instanceof GradientDrawable)
                ((GradientDrawable) roundBackground).setColor(android.support.v4.content.ContextCompat.getColor(
                        SearchUnitsActivity.this, item.getColorRes()));
            else if (roundBackground instanceof ColorDrawable) {
                ((ColorDrawable) roundBackground).setColor(android.support.v4.content.ContextCompat.getColor(
                        SearchUnitsActivity.this, item.getColorRes()));
            }

            englishNameText.setText(item.getEnglishName());
            nameText.setText(item.getName());
            symbolText.setText(item.getSymbol());

            // A new listener replaces the old one on each bind, so a recycled row always acts on
            // the item now shown in it.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets onAdFailedToLoad know a selection exists and may be returned.
                    finishAfterAd = true;

                    selectedCategory = item.getCategory();
                    selectedPosition = item.getPosition();

                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        // Marks the ad as shown before and after show(), and records the showing
                        // through AdHelper; the result is sent later from onAdClosed.
                        AdHelper.setAdShown(SearchUnitsActivity.this, true);
                        interstitialAd.show();
                        AdHelper.recordAdShown(SearchUnitsActivity.this);
                        AdHelper.setAdShown(SearchUnitsActivity.this, true);
                    } else {
                        // Without a loaded ad the selection is returned at once with the same keys
                        // returnSearchResult uses.
                        Intent intent = new Intent();
                        intent.putExtra("searched_unit_category", item.getCategory());
                        intent.putExtra("searched_unit_position", item.getPosition());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Sends the selection stored at tap time once the interstitial is closed or, after a tap,
     * fails to load.
     */
    private void returnSearchResult() {
        Intent intent = new Intent();
        intent.putExtra("searched_unit_category", selectedCategory);
        intent.putExtra("searched_unit_position", selectedPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
