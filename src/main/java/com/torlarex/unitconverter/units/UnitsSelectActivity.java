/*
 * Shows a searchable list of units passed in through Intent extras and returns the index of the
 * one tapped. onCreate finds the views and sets up the toolbar first, because readExtras then
 * colors the toolbar, reads three parallel arrays and calls setupList, which builds the full
 * UnitItem list and the adapter. Each keystroke in the toolbar SearchView filters that full list
 * and hands the matches to UnitsAdapter.updateList, which edits the adapter's own copy in place.
 * Tapping a row sets RESULT_OK with "selected_unit_position" and finishes.
 */
package com.torlarex.unitconverter.units;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.units.common.SearchQueryListener;

import java.util.ArrayList;
import java.util.List;

public class UnitsSelectActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchQueryListener {
    /**
     * Parallel arrays indexed by unit. setupList walks unitNames.length, so translatedNameIds and
     * unitCodes must be at least as long, and translatedNameIds holds string resource ids.
     */
    String[] unitNames;
    int[] translatedNameIds;
    String[] unitCodes;
    Bundle extras;
    Toolbar toolbar;
    RecyclerView recyclerView;
    MenuItem searchMenuItem;
    SearchView searchView;
    int unitPosition = 0;
    SharedPreferences prefs;
    private UnitsSelectActivity.UnitsAdapter adapter;
    /**
     * Complete, unfiltered list; every search filters from it, so clearing the query brings back
     * every row.
     */
    private List<UnitItem> units;
    boolean isFromFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(R.style.common_list_theme);
        setContentView(R.layout.form_common_units_select);
        initViews();
        setupToolbar();
        readExtras();
    }

    private void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.rec_all_units);
    }

    private void readExtras() {
        extras = getIntent().getExtras();
        isFromFlag = getIntent().getBooleanExtra("is_from_flag", true);
        // The color extras are color resource ids, resolved to color ints here; the launching
        // Intent must supply them along with the unit arrays.
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(
                    android.support.v4.content.ContextCompat.getColor(this, extras.getInt("status_color")));
        }
        unitNames = extras.getStringArray("array_unit_name");
        translatedNameIds = extras.getIntArray("array_translated_unit_name");
        unitCodes = extras.getStringArray("array_unit_code");
        unitPosition = extras.getInt("unit_position");
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        units = new ArrayList<UnitItem>();
        for (int i = 0; i < unitNames.length; i++) {
            // Each code is wrapped for display, so "rad" becomes "[ rad ]", and search matches
            // against this wrapped form too. The index i is stored so the result refers to the
            // source arrays however the list is filtered.
            units.add(new UnitItem(unitNames[i], getResources().getString(translatedNameIds[i]), "[ " + unitCodes[i] + " ]", i));
        }
        adapter = new UnitsSelectActivity.UnitsAdapter(this, units);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        // -1 is the color int with every bit set, which is opaque white.
        toolbar.setTitleTextColor(-1);
        toolbar.setTitle(getResources().getString(R.string.select_unit_text));
        // If styling the title with FontUtils throws, the plain string title is used instead.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.select_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.select_unit_text));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Keeps the search field expanded rather than collapsed to an icon and focuses it, so the
        // user can type at once.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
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
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<UnitItem> filteredModelList = filterUnits(units, newText);
        adapter.updateList(filteredModelList);
        // Jumps back to the top so the first match is visible after the list shrinks or grows.
        recyclerView.scrollToPosition(0);
        return true;
    }

    private List<UnitItem> filterUnits(List<UnitItem> models, String query) {
        // Matching is a case-insensitive substring test, in the default locale, against translated
        // name, code and English name. For example, "rad" keeps both Radian and Grad, and an empty
        // query keeps every unit because every string contains "".
        final String lowerCaseQuery = query.toLowerCase();
        final List<UnitItem> filteredModelList = new ArrayList<>();
        for (UnitItem model : models) {
            final String text = model.getTranslatedName().toLowerCase();
            final String code = model.getCode().toLowerCase();
            final String name = model.getName().toLowerCase();
            if ((text.contains(lowerCaseQuery) || code.contains(lowerCaseQuery) || name.contains(lowerCaseQuery))) {
                filteredModelList.add(model);
            }
        }

        return filteredModelList;
    }

    /**
     * When no view has focus there is no window token to pass, so nothing is hidden.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout parent;
        final TextViewLight head;
        final TextViewRegular name;
        final TextViewRegular translatedName;
        final TextViewMedium symbol;

        public UnitViewHolder(View view) {
            super(view);
            parent = (RelativeLayout) view.findViewById(R.id.rl_unit_select_parent);
            head = (TextViewLight) view.findViewById(R.id.tv_unit_head);
            name = (TextViewRegular) view.findViewById(R.id.tv_unit_name);
            translatedName = (TextViewRegular) view.findViewById(R.id.tv_translated_unit_name);
            symbol = (TextViewMedium) view.findViewById(R.id.tv_unit_symbol);
        }

        public void bind(final UnitItem item) {
            // The letter is the first character of the English name, upper-cased; an empty name
            // would make substring(0, 1) throw.
            head.setText(item.getName().substring(0, 1).toUpperCase());

            // The letter's background is tinted with the fab_color extra; the three drawable types
            // each set color differently, and any other type keeps its own color.
            Drawable drawable = head.getBackground();

            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(android.support.v4.content.ContextCompat.getColor(UnitsSelectActivity.this, extras.getInt("fab_color")));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(android.support.v4.content.ContextCompat.getColor(UnitsSelectActivity.this, extras.getInt("fab_color")));
            } else if (drawable instanceof ColorDrawable && Build.VERSION.SDK_INT >= 11) {
                ((ColorDrawable) drawable).setColor(android.support.v4.content.ContextCompat.getColor(UnitsSelectActivity.this, extras.getInt("fab_color")));
            }
            name.setText(item.getName());
            translatedName.setText(item.getTranslatedName());
            symbol.setText(item.getCode());
            // A new listener is set on every bind because holders are recycled; capturing the
            // final item makes the tap report the unit bound now, not one shown earlier.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    Intent resultIntent = new Intent();
                    // This is the unit's index in the source arrays, not its position in the
                    // filtered list.
                    resultIntent.putExtra("selected_unit_position", item.getPosition());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });
        }
    }

    class UnitsAdapter extends RecyclerView.Adapter<UnitViewHolder> {
        private final LayoutInflater inflater;
        private final List<UnitItem> items;

        public UnitsAdapter(Context context, List<UnitItem> models) {
            inflater = LayoutInflater.from(context);
            // Copies the list so adapter edits never shrink or reorder the activity's full units
            // list.
            this.items = new ArrayList<>(models);
        }

        @Override
        public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_common_units_select, parent, false);
            return new UnitViewHolder(view);
        }

        @Override
        public void onBindViewHolder(UnitViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Applies removals, insertions and moves one by one so each change is notified separately.
        public void updateList(List<UnitItem> models) {
            // Membership checks use equals, which UnitItem does not override, so they compare
            // identity; this works because filterUnits returns the same instances that built the
            // adapter. Example: items [A, B, C] and new list [A, C] removes B; then [A, B, C]
            // again inserts B at 1.
            removeMissing(models);
            addNew(models);
            moveItems(models);
        }

        private void removeMissing(List<UnitItem> newModels) {
            // Walks backward so removing index i does not shift entries not yet visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                final UnitItem model = items.get(i);
                if (!newModels.contains(model)) {
                    removeAt(i);
                }
            }
        }

        private void addNew(List<UnitItem> newModels) {
            // Inserts in ascending target order, so when the kept items share the new list's
            // relative order each missing unit lands at its final index, which never exceeds the
            // current size.
            for (int i = 0, count = newModels.size(); i < count; i++) {
                final UnitItem model = newModels.get(i);
                if (!items.contains(model)) {
                    addAt(i, model);
                }
            }
        }

        private void moveItems(List<UnitItem> newModels) {
            // Entries already at their target index are skipped, so a list that already matches
            // triggers no move.
            for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
                final UnitItem model = newModels.get(toPosition);
                final int fromPosition = items.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    moveItem(fromPosition, toPosition);
                }
            }
        }

        public UnitItem removeAt(int position) {
            // Each edit is followed by the notify call for the same index, keeping RecyclerView's
            // positions in step with items.
            final UnitItem model = items.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        public void addAt(int position, UnitItem model) {
            items.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            final UnitItem model = items.remove(fromPosition);
            items.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
