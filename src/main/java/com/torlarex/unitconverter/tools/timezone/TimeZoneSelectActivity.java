/*
 * Builds a searchable list of the time zone IDs the runtime reports and returns the tapped zone's
 * ID to the calling screen as an activity result. onCreate wires the views and toolbar, reads the
 * caller's flag, then starts LoadTimeZonesTask, which fills zones off the main thread and, once
 * done, wraps them in TimeZoneAdapter on the main thread. Search text typed before that point is
 * held in pendingQuery and replayed. Each query filters the full zones list, and the adapter turns
 * its own copy into the result through removals, inserts and moves. Tapping a row sets RESULT_OK
 * with "time_zone_id" and "from_flag" and finishes.
 */
package com.torlarex.unitconverter.tools.timezone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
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

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * This activity lists the available time zones and presents the
 * information in a recycler view.
 */
public class TimeZoneSelectActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Unfiltered source list that every query filters; written by loadZones in the background and
     * read on the main thread only after showResults. The adapter keeps its own copy.
     */
    private List<TimeZoneItem> zones;
    /**
     * Stays null until showResults runs, which is how onQueryTextChange tells whether loading has
     * finished.
     */
    private TimeZoneAdapter adapter;
    /** Query typed before the adapter exists; applied once loading ends. */
    private String pendingQuery;
    /**
     * Snapshot of TimeZone.getAvailableIDs taken in initState, before the task that iterates it is
     * started.
     */
    String[] zoneIds;

    // Stores whether the selected time zone is for first TimeZone
    // or for second TimeZone
    boolean fromFlag = true;

    //---------------------------LIFECYCLE METHODS------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the inflated layout uses this theme.
        setTheme(R.style.common_list_theme);
        setContentView(R.layout.form_tools_time_zone_select);
        // Must run before setupToolbar and initState, since both dereference the toolbar and
        // recyclerView fields it assigns.
        initViews();
        setupToolbar();
        initState();
    }

    //--------------------------INITIALISATION METHODS-------------------------------------

    /**
     * Initialise view objects.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.rec_time_zone);
    }

    /**
     * Setup the toolbar for the activity.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // The styled title may throw; the catch falls back to the plain string so a title is still
        // shown.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().
                    getString(R.string.time_zone_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.time_zone_text));
        }
    }

    /**
     * Initialise activity state.
     */
    private void initState() {
        Intent intent = getIntent();
        // Defaults to true when the caller sent no extra; the value is echoed back as "from_flag"
        // when a row is tapped.
        fromFlag = intent.getBooleanExtra("is_from_flag", true);
        toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.basil_green_500));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.basil_green_800));
        }
        zoneIds = TimeZone.getAvailableIDs();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        zones = new ArrayList<>();
        // Loading runs in the background, so the list stays empty with no adapter until
        // onPostExecute.
        new LoadTimeZonesTask().execute();
    }

    /**
     * Returns the formatted raw offset from GMT for the time zone, e.g. (GMT+5:30).
     *
     * @param timeZone Time zone for which the GMT offset has to be formatted.
     * @return The formatted GMT offset (time difference) from GMT.
     */
    private static String formatGmtOffset(TimeZone timeZone) {
        // Uses the raw offset, so daylight saving is ignored. Example: 19,800,000 ms gives 5 hours
        // and 330 - 300 = 30 minutes, "(GMT+5:30)"; -12,600,000 ms gives -3 hours and -210 + 180 =
        // -30 minutes, printed "(GMT-3:30)".
        long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeZone.getRawOffset()) -
                TimeUnit.HOURS.toMinutes(hours);
        // Only positive hours get an explicit plus; negative hours carry their own minus from %d,
        // and a zero offset prints "(GMT0:00)".
        return hours > 0 ? String.format("(GMT+%d:%02d)", hours, Math.abs(minutes))
                : String.format("(GMT%d:%02d)", hours, Math.abs(minutes));
    }

    //----------------------------CLASS METHODS----------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Acts only if some view still has focus; with no focused view nothing is hidden.
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Text changes in this search field reach onQueryTextChange through the listener set
        // below.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Not iconified, so the field is shown open and can take focus at once.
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
        // Filtering already happens on every change, so submit adds nothing and returns false to
        // leave the default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // adapter is null until LoadTimeZonesTask finishes, so a query typed earlier is kept and
        // applied once loading ends. A null query ends up in the catch.
        if (adapter == null) {
            pendingQuery = s;
            return true;
        }
        try {
            // Filters the full zones list rather than the adapter's current items, so deleting
            // characters widens the results again.
            List<TimeZoneItem> filteredModelList = filterZones(zones, s);
            adapter.updateItems(filteredModelList);
            // Jumps back to the top so the first match is visible after the list changes.
            recyclerView.scrollToPosition(0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Filters the zones by display name or ID.
     *
     * @param models       All the time zones.
     * @param texttofilter Text to filter the time zones by.
     * @return The filtered list of time zones.
     */
    private List<TimeZoneItem> filterZones(List<TimeZoneItem> models, String texttofilter) {
        // Lowercasing both sides makes the match case-insensitive; an empty query matches every
        // item because contains("") is true.
        texttofilter = texttofilter.toLowerCase();
        final List<TimeZoneItem> filteredModelList = new ArrayList<>();
        for (TimeZoneItem model : models) {
            final String text = model.getDisplayName().toLowerCase();
            final String text2 = model.getZoneId().toLowerCase();
            // Matches on either the display name or the ID, so "calc" finds Asia/Calcutta through
            // its ID.
            if (text.contains(texttofilter) || text2.contains(texttofilter)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    /**
     * Hide the keyboard if any view is in focus.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }

    //----------------------ADAPTER CLASS-----------------------------------------------------

    /**
     * This is the adapter class for the recycler view that holds the list of available time zones.
     */
    class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneViewHolder> {

        private final LayoutInflater inflater;
        private final List<TimeZoneItem> items;

        public TimeZoneAdapter(Context context, List<TimeZoneItem> items) {
            inflater = LayoutInflater.from(context);
            // A copy, so the removals, inserts and moves below never alter zones, which later
            // queries still filter.
            this.items = new ArrayList<>(items);
        }

        @Override
        public TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_tools_time_zone_select, parent, false);
            return new TimeZoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TimeZoneViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Order matters. Example: items [A, B, C] and filter [C, A]: removeMissing leaves [A, C],
         * addMissing adds nothing, reorder moves A from 0 to 1, giving [C, A].
         */
        public void updateItems(List<TimeZoneItem> filteredList) {
            removeMissing(filteredList);
            addMissing(filteredList);
            reorder(filteredList);
        }

        private void removeMissing(List<TimeZoneItem> filteredList) {
            // Walks backwards so removing index i does not shift the indices still to be visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                final TimeZoneItem model = items.get(i);
                // contains uses equals, and TimeZoneItem does not override it, so this compares
                // identity; it works because filtered lists hold the same instances as zones.
                if (!filteredList.contains(model)) {
                    removeItemAt(i);
                }
            }
        }

        private void addMissing(List<TimeZoneItem> filteredList) {
            for (int i = 0, count = filteredList.size(); i < count; i++) {
                final TimeZoneItem model = filteredList.get(i);
                if (!items.contains(model)) {
                    // Inserting at i puts each new item at its position in the filtered list when
                    // items already follows the same order; reorder corrects anything else.
                    insertItem(i, model);
                }
            }
        }

        private void reorder(List<TimeZoneItem> filteredList) {
            for (int toPosition = filteredList.size() - 1; toPosition >= 0; toPosition--) {
                final TimeZoneItem model = filteredList.get(toPosition);
                // Identity lookup as above; -1 would mean the item is absent, which the check
                // below skips.
                final int fromPosition = items.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    moveItem(fromPosition, toPosition);
                }
            }
        }

        public TimeZoneItem removeItemAt(int position) {
            final TimeZoneItem model = items.remove(position);
            // Each change is reported right after the list is mutated, so the RecyclerView's count
            // stays in step with items.
            notifyItemRemoved(position);
            return model;
        }

        public void insertItem(int position, TimeZoneItem model) {
            items.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            final TimeZoneItem model = items.remove(fromPosition);
            items.add(toPosition, model);
            // Remove then add at toPosition yields exactly the single move that is reported here.
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    //-------------------------VIEWHOLDER CLASS------------------------------------------------

    /**
     * The view holder for each row in the recycler view of time zones.
     */
    class TimeZoneViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout parentLayout;
        final TextViewRegular idText;
        final TextViewLight nameText;
        final TextViewMedium timeText;

        public TimeZoneViewHolder(View itemView) {
            super(itemView);
            parentLayout = (RelativeLayout) itemView
                    .findViewById(R.id.rl_time_zone_row_parent);
            idText = (TextViewRegular) itemView.findViewById(R.id.tv_row_tz_id);
            nameText = (TextViewLight) itemView.findViewById(R.id.tv_row_tz_name);
            timeText = (TextViewMedium) itemView.findViewById(R.id.tv_row_time);
        }

        /**
         * Holders are recycled, so the click listener is replaced on every bind to point at the
         * current item.
         */
        public void bind(final TimeZoneItem item) {
            idText.setText(item.getZoneId());
            nameText.setText(item.getDisplayName());
            timeText.setText(item.getOffset());
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches differ only in the "from_flag" value; the calling fragment
                    // reads "time_zone_id" and tells the two apart by request code.
                    if(fromFlag){
                        // The keyboard is hidden while this window still has focus, before finish
                        // tears it down.
                        hideKeyboard();
                        Intent intent = new Intent();
                        intent.putExtra("from_flag",true);
                        intent.putExtra("time_zone_id", item.getZoneId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else{
                        hideKeyboard();
                        Intent intent = new Intent();
                        intent.putExtra("from_flag",false);
                        intent.putExtra("time_zone_id",item.getZoneId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    //----------------------------ASYNCTASK CLASS--------------------------------------------

    /**
     * This class creates the TimeZone objects for each Time zone
     * and adds them to a list.
     */
    private class LoadTimeZonesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; zones is written only here, before the adapter exists.
            return loadZones(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResults(result);
        }

        protected Void loadZones(Void... params) {
            try {
                for (String id : zoneIds) {
                    // Display name comes from the default locale; the offset string is built once
                    // here rather than on each bind.
                    zones.add(new TimeZoneItem(id, TimeZone.getTimeZone(id).getDisplayName(),
                            formatGmtOffset(TimeZone.getTimeZone(id))));
                }
            } catch (Exception e) {
                // Loading stops on failure; the zones loaded so far are kept.
            }
            return null;
        }

        protected void showResults(Void result) {
            super.onPostExecute(result);
            // With nothing loaded the activity finishes without calling setResult, so the caller
            // gets RESULT_CANCELED and keeps its current zone.
            if (zones == null || zones.size() == 0) {
                finish();
            } else {
                // Created only now, on the main thread, so the adapter never sees zones while it
                // is still being filled.
                adapter = new TimeZoneAdapter(TimeZoneSelectActivity.this, zones);
                recyclerView.setAdapter(adapter);
                if (pendingQuery != null) {
                    // Replays the query typed during loading, which now takes the filtering path
                    // because adapter is set.
                    onQueryTextChange(pendingQuery);
                }
            }
        }
    }
}
