/*
 * Lists every time zone id known to the runtime with its display name and current local time, and
 * filters the list as the user types in the toolbar search view. onCreate applies the theme, binds
 * views, styles the toolbar and status bar, then builds one TimeZoneItem per id and hands a copy
 * to the inner adapter. timeZones keeps the full list. Each query change filters that list afresh
 * and passes the result to the adapter, which removes, inserts and moves rows so RecyclerView can
 * animate the difference. Up and back both finish with RESULT_OK.
 */
package com.torlarex.unitconverter.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.torlarex.unitconverter.tools.timezone.TimeZoneItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WorldTimeActivity extends android.support.v7.app.AppCompatActivity implements SearchView.OnQueryTextListener {

    RecyclerView timeZoneList;
    Toolbar toolbar;
    TextViewRegular gmtTimeView, gmtMonthView;
    private WorldTimeActivity.TimeZoneAdapter adapter;
    /**
     * The full list, never filtered; every search filters this list, so shortening the query
     * brings rows back.
     */
    private List<TimeZoneItem> timeZones;
    /**
     * Read from the intent in setupList, and true when the extra is absent.
     */
    boolean fromFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.common_list_theme);
        setContentView(R.layout.form_tools_world_time);
        bindViews();
        setupToolbar();
        applyStatusBarColor();
        setupList();
    }

    private void bindViews() {
        gmtMonthView = findViewById(R.id.tv_gmt_month);
        gmtTimeView = findViewById(R.id.tv_gmt_time);
        toolbar = findViewById(R.id.tool_bar);
        timeZoneList = findViewById(R.id.rec_time_zone);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            // If building the styled title throws, the plain string is set instead.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.world_time_text),this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.world_time_text));
        }
    }

    private void setupList() {
        getIntent().getExtras();
        fromFlag = getIntent().getBooleanExtra("is_from_flag", true);

        String[] ids = TimeZone.getAvailableIDs();
        timeZoneList.setLayoutManager(new LinearLayoutManager(this));
        timeZones = new ArrayList<>();
        // Builds one item per id, with the zone's display name and a formatted current time.
        // formatLocalTime also rewrites the header views on every call, so after this loop they
        // show the values for the last id in the array.
        for (String id : ids)
            timeZones.add(new TimeZoneItem(id, getDisplayName(id), formatLocalTime(id)));
        // The adapter copies the list it receives, so later adapter edits never change timeZones.
        adapter = new WorldTimeActivity.TimeZoneAdapter(this, timeZones);
        timeZoneList.setAdapter(adapter);
    }

    private String getDisplayName(String id) {
        // getDisplayName() with no arguments gives the long standard-time name in the default
        // locale.
        TimeZone timeZone = TimeZone.getTimeZone(id);
        return timeZone.getDisplayName();
    }

    // Color for status bar in Lollipop and above
    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(
                    WorldTimeActivity.this, R.color.purple_dark));
        }
    }

    /**
     * Formats the current instant in the given zone. Both formatters use that zone, so format,
     * then parse, then format again gives back the same text, for example "3:05 PM". Each call
     * also writes the date and time into the header views. A ParseException makes the method
     * return the fixed string below.
     */
    private String formatLocalTime(String zoneId) {
        try {
            Date date = new Date();
            // No locale is passed, so day names, month names and the AM/PM marker follow the
            // default locale.
            SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, dd-MMMM-yyyy");
            SimpleDateFormat sdfTime = new SimpleDateFormat("h:mm a");
            TimeZone timeZone = TimeZone.getTimeZone(zoneId);
            sdfDate.setTimeZone(timeZone);
            sdfTime.setTimeZone(timeZone);
            Date time = sdfTime.parse(sdfTime.format(date));
            Date tempDate = sdfDate.parse(sdfDate.format(date));
            gmtMonthView.setText(sdfDate.format(tempDate));
            gmtTimeView.setText(sdfTime.format(time));
            return sdfTime.format(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "00:00 A.M";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that the focused search view may have opened.
        hideKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchView searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Shows the search field expanded rather than as an icon and focuses it, so typing can
        // start at once.
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the full list rather than the rows on screen, then scrolls to the top so the
        // first match is visible.
        List<TimeZoneItem> filteredModelList = filterTimeZones(timeZones, newText);
        adapter.updateItems(filteredModelList);
        timeZoneList.scrollToPosition(0);
        return true;
    }

    /**
     * Keeps an item when the query is a case-insensitive substring of its display name or its zone
     * id, and preserves the source order. An empty query keeps every item, since every string
     * contains "". For example, "tok" keeps "Asia/Tokyo" through its id.
     */
    private List<TimeZoneItem> filterTimeZones(List<TimeZoneItem> models, String query) {
        query = query.toLowerCase();

        final List<TimeZoneItem> filteredModelList = new ArrayList<>();
        for (TimeZoneItem model : models) {
            final String text = model.getDisplayName().toLowerCase();
            final String text2 = model.getZoneId().toLowerCase();

            if (!text.contains(query) && !text2.contains(query))
                continue;

            filteredModelList.add(model);
        }
        return filteredModelList;
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.
                    getWindowToken(), 0);
        }
    }

    /**
     * Owns its own list of rows. All changes go through removeItem, insertItem and moveItem, so
     * each edit is paired with the matching notify call.
     */
    class TimeZoneAdapter extends RecyclerView.Adapter<WorldTimeActivity.TimeZoneViewHolder> {

        private final List<TimeZoneItem> items;
        private final LayoutInflater inflater;

        public TimeZoneAdapter(Context context, List<TimeZoneItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = new ArrayList<>(items);
        }

        @Override
        public WorldTimeActivity.TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(WorldTimeActivity.TimeZoneViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        public WorldTimeActivity.TimeZoneViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.row_world_time, parent, false);
            return new WorldTimeActivity.TimeZoneViewHolder(itemView);
        }

        public void bindHolder(WorldTimeActivity.TimeZoneViewHolder holder, int position) {
            TimeZoneItem item = items.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Turns the current rows into modelList in three passes, and their order matters. For
         * example, with rows [A, B, C] and modelList [C, A], removal leaves [A, C], nothing is
         * inserted, and reordering moves A from 0 to 1, giving [C, A]. Matching relies on
         * TimeZoneItem.equals through contains and indexOf.
         */
        public void updateItems(List<TimeZoneItem> modelList) {
            removeAbsent(modelList);
            insertNew(modelList);
            reorderItems(modelList);
        }

        private void removeAbsent(List<TimeZoneItem> newModels) {
            // Walks backwards, so removing a row does not shift the indexes still to be visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                final TimeZoneItem model = items.get(i);
                if (!newModels.contains(model)) {
                    removeItem(i);
                }
            }
        }

        private void insertNew(List<TimeZoneItem> newModels) {
            // At step i every earlier model of newModels is already in items. So, when newModels
            // holds no equal duplicates, index i is never past the end.
            for (int i = 0, count = newModels.size(); i < count; i++) {
                final TimeZoneItem model = newModels.get(i);
                if (!items.contains(model)) {
                    insertItem(i, model);
                }
            }
        }

        private void reorderItems(List<TimeZoneItem> modelList) {
            // Fixes positions from the last target index to the first; a model not found in items
            // is skipped.
            for (int toPosition = modelList.size() - 1; toPosition >= 0; toPosition--) {
                final TimeZoneItem model = modelList.get(toPosition);
                final int fromPosition = items.indexOf(model);
                if (fromPosition >= 0 && fromPosition != toPosition) {
                    moveItem(fromPosition, toPosition);
                }
            }
        }

        public TimeZoneItem removeItem(int position) {
            final TimeZoneItem model = items.remove(position);
            notifyItemRemoved(position);
            return model;
        }

        public void insertItem(int position, TimeZoneItem model) {
            items.add(position, model);
            notifyItemInserted(position);
        }

        public void moveItem(int fromPosition, int toPosition) {
            // Removing and then adding at toPosition makes the same list change that
            // notifyItemMoved reports.
            final TimeZoneItem model = items.remove(fromPosition);
            items.add(toPosition, model);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    class TimeZoneViewHolder extends RecyclerView.ViewHolder {

        final TextViewRegular idText;
        final TextViewLight nameText, countryHead;
        final TextViewMedium timeText;
        final RelativeLayout parentLayout;

        public TimeZoneViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.rl_time_zone_row_parent);
            idText = itemView.findViewById(R.id.tv_row_tz_id);
            nameText = itemView.findViewById(R.id.tv_row_tz_name);
            timeText = itemView.findViewById(R.id.tv_row_time);
            countryHead = itemView.findViewById(R.id.tv_country_head);
        }

        public void bind(final TimeZoneItem item) {

            idText.setText(item.getZoneId());
            // The first character of the zone id, upper-cased, is shown as a heading letter, for
            // example "A" for "Asia/Tokyo".
            countryHead.setText(item.getZoneId().substring(0, 1).toUpperCase());
            nameText.setText(item.getDisplayName());
            timeText.setText(item.getOffset());
        }
    }
}
