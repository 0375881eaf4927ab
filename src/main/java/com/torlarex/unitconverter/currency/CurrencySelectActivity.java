/*
 * Shows a searchable list of currencies and returns the one the user taps to the activity that
 * launched it. onCreate binds the toolbar and list, colors them from launch extras, then builds
 * one CurrencyItem per flag id from the CURRENCY_* arrays and gives a copy to CurrencyAdapter.
 * Each change of the search text filters the full list, and the adapter removes, inserts and moves
 * rows to match. A tap on a row puts the currency code and the is_from_flag value in the result
 * intent and finishes the activity.
 */
package com.torlarex.unitconverter.currency;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrencySelectActivity extends AppCompatActivity implements android.support.v7.widget.SearchView.OnQueryTextListener, CurrencyData {

    /**
     * Full, unfiltered list built once in setupList; every search filters this list, not the
     * adapter's shown list, so clearing the query brings all rows back.
     */
    private List<CurrencyItem> allCurrencies;
    String[] codes, symbols, englishNames;
    int[] nameResIds;
    /**
     * Echoed back unchanged as the from_flag result extra; read from the is_from_flag launch
     * extra, true when absent.
     */
    boolean isFromFlag = true;
    private CurrencyAdapter adapter;
    Toolbar toolbar;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.common_list_theme);
        setContentView(R.layout.form_currency_select);
        bindViews();
        setupToolbar();
        setupList();
    }

    private void setupList() {
        // The launching intent must carry extras whose tool_bar_color and status_color hold color
        // resource ids, since both go straight to ContextCompat.getColor.
        Bundle bundle = getIntent().getExtras();
        isFromFlag = getIntent().getBooleanExtra("is_from_flag", true);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(CurrencySelectActivity.this,
                bundle.getInt("tool_bar_color")));
        // The status bar color can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(CurrencySelectActivity.this,
                    bundle.getInt("status_color")));
        }

        nameResIds = CURRENCY_NAME_RES_IDS;
        englishNames = CURRENCY_ENGLISH_NAMES;
        codes = CURRENCY_CODES;
        symbols = CURRENCY_SYMBOLS;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        allCurrencies = new ArrayList<>();
        // The name, English name, code and symbol arrays are read at the same index i as the flag
        // array, so each must be at least as long as CURRENCY_FLAG_RES_IDS and in the same order;
        // names are string resource ids resolved to text here.
        for (int i = 0; i < CURRENCY_FLAG_RES_IDS.length; i++) {
            allCurrencies.add(new CurrencyItem(CURRENCY_FLAG_RES_IDS[i],
                    getResources().getString(nameResIds[i]), englishNames[i], codes[i], symbols[i]));
        }

        // The adapter copies the list, so its inserts, removals and moves never touch
        // allCurrencies.
        adapter = new CurrencyAdapter(this, allCurrencies);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rec_currency);
    }

    /**
     * Creates the toolbar and sets color
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            // If styling the title throws, the plain string is used instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.search_hint), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.search_hint));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any soft keyboard left open by the search field.
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        android.support.v7.widget.SearchView searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(menu.findItem
                (R.id.action_search));
        // Shows the search field expanded instead of as an icon and focuses it, so typing can
        // start at once; this activity receives every text change.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the keyboard and finishes; the event still passes to the superclass.
        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Scrolling to position 0 after the update keeps the first match in view.
        final List<CurrencyItem> filteredModelList = filter(allCurrencies, newText);
        adapter.updateItems(filteredModelList);
        recyclerView.scrollToPosition(0);
        return true;
    }

    private List<CurrencyItem> filter(List<CurrencyItem> models, String query) {
        // Case-insensitive substring match on the English name, the code and the localized name,
        // keeping input order; an empty query keeps every item, since every string contains the
        // empty string. Example: query "eu" keeps an item whose code is EUR.
        final String lowerCaseQuery = query.toLowerCase();
        final List<CurrencyItem> filteredModelList = new ArrayList<>();
        for (CurrencyItem model : models) {
            final String text = model.getEnglishName().toLowerCase();
            final String code = model.getCode().toLowerCase();
            final String textName = model.getName().toLowerCase();
            if (text.contains(lowerCaseQuery) || code.contains(lowerCaseQuery) ||
                    textName.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // With no focused view there is nothing to hide.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Edits its own copy of the shown items only through removeAt, insertItem and moveItem, each
     * notifying the RecyclerView of exactly that change.
     */
    class CurrencyAdapter extends RecyclerView.Adapter<CurrencyViewHolder> {
        private final List<CurrencyItem> items;
        private final LayoutInflater inflater;

        public CurrencyAdapter(Context context, List<CurrencyItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = new ArrayList<>(items);
        }

        @Override
        public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_currency_select, parent, false);
            return new CurrencyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CurrencyViewHolder holder, int position) {
            CurrencyItem item = items.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Brings the shown list in line with the given one using per-item change notifications
        public void updateItems(List<CurrencyItem> currencyItems) {
            // Order matters: after removal, items holds only target entries in their old relative
            // order, so addNew can insert each missing entry at its target index and reorder fixes
            // what remains. contains and indexOf use equals, which CurrencyItem does not override,
            // so the target must hold the same instances, as filter returns.
            removeMissing(currencyItems);
            addNew(currencyItems);
            reorder(currencyItems);
        }

        private void removeMissing(List<CurrencyItem> currencyItems) {
            // Walking backward means removing index i never shifts the indices still to visit.
            for (int i = items.size() - 1; i >= 0; i--) {
                final CurrencyItem item = items.get(i);
                if (!currencyItems.contains(item)) {
                    removeAt(i);
                }
            }
        }

        private void addNew(List<CurrencyItem> currencyItems) {
            // Ascending order keeps each insert index valid: every target entry before i is
            // already present, so items has at least i entries. Example: items [A, C], target [A,
            // B, C] inserts B at 1.
            for (int i = 0, count = currencyItems.size(); i < count; i++) {
                final CurrencyItem item = currencyItems.get(i);
                if (!items.contains(item)) {
                    insertItem(i, item);
                }
            }
        }

        private void reorder(List<CurrencyItem> currencyItems) {
            // Here oldPosition is the target index and newPosition the item's current index, so
            // moveItem carries each item from where it is to where it belongs; an index of -1 is
            // skipped.
            for (int oldPosition = currencyItems.size() - 1; oldPosition >= 0; oldPosition--) {
                final CurrencyItem item = currencyItems.get(oldPosition);
                final int newPosition = items.indexOf(item);
                if (newPosition >= 0 && newPosition != oldPosition) {
                    moveItem(newPosition, oldPosition);
                }
            }
        }

        public CurrencyItem removeAt(int position) {
            final CurrencyItem model = items.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        public void insertItem(int position, CurrencyItem model) {
            items.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            // Removing first and then inserting at toPosition leaves the item at toPosition in the
            // final list, the move that notifyItemMoved reports.
            final CurrencyItem model = items.remove(fromPosition);
            items.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        final ImageView flagView;
        final TextViewLight nameView;
        final RelativeLayout rowParent;
        final TextViewMedium symbolView, codeView;
        final TextViewRegular englishNameView;

        public CurrencyViewHolder(View view) {
            super(view);
            rowParent = (RelativeLayout) view.findViewById(R.id.rl_currency_row_parent);
            flagView = (ImageView) view.findViewById(R.id.iv_currency_flag);
            englishNameView = (TextViewRegular) view.findViewById(R.id.tv_currency_name_english);
            nameView = (TextViewLight) view.findViewById(R.id.tv_currency_name);
            codeView = (TextViewMedium) view.findViewById(R.id.tv_currency_code);
            symbolView = (TextViewMedium) view.findViewById(R.id.tv_currency_symbol);
        }

        public void bind(final CurrencyItem item) {
            flagView.setImageResource(item.getFlagResId());
            nameView.setText(item.getName());
            codeView.setText(item.getCode());
            englishNameView.setText(item.getEnglishName());
            symbolView.setText(item.getSymbol());
            // The listener is replaced on every bind because holders are recycled; capturing item
            // ties the click to the row's current currency.
            rowParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches send the same result, differing only in from_flag, which
                    // equals isFromFlag; currency_code_value carries the chosen code.
                    if (isFromFlag) {
                        hideKeyboard();
                        Intent intent = new Intent();
                        intent.putExtra("from_flag", true);
                        intent.putExtra("currency_code_value", item.getCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        hideKeyboard();
                        Intent intent = new Intent();
                        intent.putExtra("from_flag", false);
                        intent.putExtra("currency_code_value", item.getCode());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }
}
