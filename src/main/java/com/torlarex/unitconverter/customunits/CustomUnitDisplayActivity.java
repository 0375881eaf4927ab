/*
 * Lists the user's custom units and routes the user to add or open one. Each reload builds a new
 * store and loads every unit on a background AsyncTask. Back on the main thread it stores the list
 * in the customUnits field, then shows it in a single-column RecyclerView or shows the empty hint.
 * The adapter reads that shared field for both its count and its rows, so the field must be set
 * before an adapter is attached. Results for request codes 13 and 40 trigger a reload, and a
 * non-delete result for code 40 re-reads the unit by id and reopens its calculation screen.
 */
package com.torlarex.unitconverter.customunits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.util.ArrayList;

/**
 * This {@link android.app.Activity} displays all the custom units created by the user
 */
public class CustomUnitDisplayActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton fab;
    CustomUnitAdapter adapter;
    /**
     * Set only in showLoadedUnits, so it stays null until the first load finishes; the adapter
     * indexes into it by row position.
     */
    ArrayList<CustomUnit> customUnits;
    CustomUnitStore customUnitDatabase;
    CustomUnit customUnit;
    TextViewRegular emptyHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_custom_units_display);

        // Views are bound first because setupToolbar and setupListeners use the toolbar and fab
        // fields.
        bindViews();
        setupToolbar();
        // The load only starts here and completes later on the main thread, so the list appears
        // after onCreate returns.
        reloadCustomUnits();
        setupListeners();
    }

    /**
     * Binds all the click listeners
     */
    private void setupListeners() {
        fab.setOnClickListener(this);
    }

    /**
     * Recreates the data structure with all available custom units and refreshes the screen
     */
    private void reloadCustomUnits() {
        // A reload also follows a return from the add and detail screens, so any open keyboard is
        // dismissed first.
        hideKeyboard();
        customUnit = new CustomUnit();
        // A new store is made on each reload because loadCustomUnits closes the store it reads
        // from once it has the list.
        customUnitDatabase = new CustomUnitStore(this);
        new LoadCustomUnitsTask().execute();
    }

    /**
     * Binds the views with the proper components from the XML file
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rec_home_custom_units);
        fab = (FloatingActionButton) findViewById(R.id.fab_home_custom);
        emptyHint = (TextViewRegular) findViewById(R.id.tv_custom_unit_empty_hint);
    }

    /**
     * Sets up the toolbar with the custom font
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.custom_unit_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.custom_unit_text));
        }
    }

    /**
     * Shows all the available units to the user.
     * This is called at the end of {@link LoadCustomUnitsTask#showLoadedUnits(ArrayList)}
     */
    private void showCustomUnits() {
        // An empty result, including the emptied list left after a failed load, hides the list and
        // shows emptyHint instead.
        if (customUnits.size() > 0) {
            // A fresh adapter is attached on each non-empty load; it keeps no list of its own and
            // reads customUnits directly.
            adapter = new CustomUnitAdapter(this);
            recyclerView.setAdapter(adapter);
            // A span count of 1 makes the grid a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            recyclerView.setVisibility(View.VISIBLE);
            emptyHint.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the floating action button is registered with this listener.
        switch (v.getId()) {
            case R.id.fab_home_custom:
                Intent intent = new Intent();
                intent.setClass(this, CustomUnitAddActivity.class);
                // Request code 13 marks the add screen; onActivityResult reloads the list when
                // that screen returns RESULT_OK.
                startActivityForResult(intent, 13);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen; the item still goes on to the superclass
        // handler.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter class for the recycler view which contains all the Custom Units.
     */
    public class CustomUnitAdapter extends RecyclerView.Adapter<CustomUnitAdapter.CustomUnitViewHolder> {
        private LayoutInflater inflater;
        Context context;

        public CustomUnitAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public CustomUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomUnitViewHolder(inflater.inflate(R.layout.row_home_custom_unit, parent, false));
        }

        @Override
        public void onBindViewHolder(final CustomUnitViewHolder holder, final int position) {
            // The position is stored as a tag at each bind and read back on click, so a recycled
            // row opens the unit it currently shows rather than the one it first held.
            holder.container.setTag(position);
            holder.fromUnitNameView.setText(customUnits.get(position).getFromUnitName());
            holder.toUnitNameView.setText(customUnits.get(position).getToUnitName());
            holder.fromUnitSymbolView.setText(customUnits.get(position).getFromUnitSymbol());
            holder.toUnitSymbolView.setText(customUnits.get(position).getToUnitSymbol());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = (int) holder.container.getTag();
                    // The extras carry every field of the tapped unit plus its store id; for
                    // example, a tap on row 2 sends customUnits.get(2) with position 2.
                    // onActivityResult reads the same id and position keys back from the result.
                    Bundle b = buildUnitBundle(customUnits.get(selectedPosition).getFromUnitName(),
                            customUnits.get(selectedPosition).getFromUnitSymbol(),
                            customUnits.get(selectedPosition).getToUnitName(),
                            customUnits.get(selectedPosition).getToUnitSymbol(),
                            customUnits.get(selectedPosition).getNotes(),
                            customUnits.get(selectedPosition).getValue(),
                            customUnits.get(selectedPosition).getId(),
                            R.color.indigo);

                    // These values are added outside buildUnitBundle; onActivityResult puts the
                    // same three colours and the position into the bundle it builds.
                    b.putInt("current_selected_position", selectedPosition);
                    b.putInt("tool_bar_color", R.color.deep_orange);
                    b.putInt("status_color", R.color.deep_orange_dark);
                    b.putInt("fab_color", R.color.indigo);

                    Intent intent = new Intent();
                    intent.setClass(CustomUnitDisplayActivity.this, CustomUnitCalculationActivity.class);
                    intent.putExtras(b);
                    // Request code 40 marks the unit detail screen; onActivityResult either
                    // reloads or reloads and reopens.
                    startActivityForResult(intent, 40);
                }
            });
        }

        /**
         * Creates and returns a bundle with all the extras needed.
         * These are sent to the details activity
         *
         * @param fromUnitName The name of the from unit
         * @param fromUnitSymbol The symbol of the from unit
         * @param toUnitName The name of the to unit
         * @param toUnitSymbol The symbol of the to unit
         * @param notes Notes created by the user
         * @param value The value of the current conversion
         * @param unitID The unique ID of the database entry
         * @param color A color resource; it is not put into the bundle
         *
         * @return Bundle with all the extras needed passed
         */
        private Bundle buildUnitBundle(String fromUnitName, String fromUnitSymbol,
                                       String toUnitName, String toUnitSymbol, String notes,
                                       double value, int unitID, int color) {
            // CustomUnitEditActivity reads these same custom_* keys from its intent, so renaming a
            // key here breaks that screen.
            Bundle b = new Bundle();
            b.putString("custom_from_unit_name", fromUnitName);
            b.putString("custom_from_unit_symbol", fromUnitSymbol);
            b.putString("custom_to_unit_name", toUnitName);
            b.putString("custom_to_unit_symbol", toUnitSymbol);
            b.putString("custom_to_unit_notes", notes);
            b.putString("toolbar_title", getResources().getString(R.string.custom_unit_text));
            b.putDouble("custom_unit_value", value);
            b.putInt("custom_unit_id", unitID);
            return b;
        }

        @Override
        public int getItemCount() {
            // Reads the shared field, so it reflects whichever list the last reload stored.
            return customUnits.size();
        }

        class CustomUnitViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout container;
            TextViewLight fromUnitNameView;
            TextViewLight toUnitNameView;
            TextViewRegular fromUnitSymbolView;
            TextViewRegular toUnitSymbolView;

            public CustomUnitViewHolder(View itemView) {
                super(itemView);

                fromUnitNameView = (TextViewLight) itemView.findViewById(R.id.tv_custom_from_unit_name);
                toUnitNameView = (TextViewLight) itemView.findViewById(R.id.tv_custom_to_unit_name);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_custom_unit);
                fromUnitSymbolView = (TextViewRegular) itemView.findViewById(R.id.tv_custom_from_unit_symbol);
                toUnitSymbolView = (TextViewRegular) itemView.findViewById(R.id.tv_custom_to_unit_symbol);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                // A cancelled add leaves the list as it was.
                if (resultCode == RESULT_OK) {
                    reloadCustomUnits();
                }
                break;
            case 40:
                if (resultCode == RESULT_OK) {
                    // A delete only needs a reload, since there is no unit left to reopen.
                    if (data.getBooleanExtra("is_delete", false)) {
                        reloadCustomUnits();
                    } else {
                        reloadCustomUnits();
                        // Falls back to 0 when the result carries no position.
                        int selectedPosition = data.getIntExtra("current_selected_position", 0);
                        // The id comes back in the result, as the reload reorders the list. The unit's
                        // fields are then read fresh from the store by that id.
                        int id = data.getIntExtra("custom_unit_id", 0);
                        CustomUnitStore unitStore = new CustomUnitStore(this);
                        CustomUnit u = unitStore.getUnit(id);
                        // This short-lived store is closed once the single unit is read; it is
                        // separate from the field the loader uses.
                        unitStore.close();

                        // For example, a result with id 7 and position 2 reopens the detail screen
                        // with unit 7's saved fields and position 2. It uses request code 40
                        // again, so the next result from that screen also lands in this branch.
                        Bundle b = new Bundle();
                        b.putInt("tool_bar_color", R.color.deep_orange);
                        b.putInt("status_color", R.color.deep_orange_dark);
                        b.putInt("fab_color", R.color.indigo);
                        b.putString("custom_from_unit_name", u.getFromUnitName());
                        b.putString("custom_from_unit_symbol", u.getFromUnitSymbol());
                        b.putString("custom_to_unit_name", u.getToUnitName());
                        b.putString("custom_to_unit_symbol", u.getToUnitSymbol());
                        b.putString("toolbar_title", getResources().getString(R.string.custom_unit_text));
                        b.putString("custom_to_unit_notes", u.getNotes());
                        b.putDouble("custom_unit_value", u.getValue());
                        b.putInt("custom_unit_id", u.getId());
                        b.putInt("current_selected_position", selectedPosition);

                        Intent intent = new Intent();
                        intent.setClass(this, CustomUnitCalculationActivity.class);
                        intent.putExtras(b);
                        startActivityForResult(intent, 40);
                    }
                }
                break;
        }
    }

    /**
     * Background loading task for populating the list of custom units.
     */
    private class LoadCustomUnitsTask extends AsyncTask<String, Integer, ArrayList<CustomUnit>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<CustomUnit> doInBackground(String... params) {
            // Runs off the main thread; the params are passed through, but loadCustomUnits never
            // reads them.
            return loadCustomUnits(params);
        }

        @Override
        protected void onPostExecute(ArrayList<CustomUnit> customUnits) {
            // onPostExecute runs on the main thread, which is where the field and the views are
            // changed.
            showLoadedUnits(customUnits);
        }

        protected ArrayList<CustomUnit> loadCustomUnits(String... args) {
            // This fills a local list. The activity's field is set from it on the main thread in
            // showLoadedUnits.
            ArrayList<CustomUnit> customUnits = new ArrayList<>();
            customUnits.clear();
            try {
                // getAllUnits replaces the local list, and the store is closed right after, so the
                // next reload needs a new store.
                customUnits = customUnitDatabase.getAllUnits();
                customUnitDatabase.close();
            } catch (Exception e) {
                // On any exception the returned list is emptied, whether or not getAllUnits had
                // returned. The screen then shows the empty hint rather than partial data.
                customUnits.clear();
            }
            return customUnits;
        }

        /**
         * The parameter shadows the field. The field is set to this list here, before
         * showCustomUnits reads it.
         */
        protected void showLoadedUnits(ArrayList<CustomUnit> customUnits) {
            // This calls AsyncTask's onPostExecute rather than the override above, so it does not
            // loop back here.
            super.onPostExecute(customUnits);
            CustomUnitDisplayActivity.this.customUnits = customUnits;
            showCustomUnits();
        }
    }

    /**
     * Hides the soft keyboard
     */
    protected void hideKeyboard() {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (v != null) {
            in.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
