/*
 * Shows a scrolling table of yearly compound-interest figures handed over by the launching intent.
 * onCreate inflates the layout, looks up the views, and reads a list of String-to-Double maps from
 * the "Map" extra into interestRows. It then configures the toolbar, the status bar and the
 * RecyclerView. The inner adapter reads interestRows at bind time. Each map becomes one row
 * showing its "I" and "B" values to two decimals.
 */
package com.torlarex.unitconverter.finance.ci;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CITableActivity extends AppCompatActivity {

    /**
     * Two decimal places with no grouping, so 1102.5 becomes "1102.50". The inner adapter uses it
     * for every cell.
     */
    DecimalFormat formatter = new DecimalFormat("0.00");
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * The empty list is replaced in loadTableData before the adapter is created. getItemCount
     * reports the size of whichever list is held then.
     */
    List<Map<String, Double>> interestRows = new ArrayList<>();
    InterestTableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_finance_ci_interest_table);

        // findViews must come first, because setupToolbar and setupRecyclerView dereference
        // toolbar and recyclerView.
        findViews();
        loadTableData();
        setupToolbar();
        setupStatusBar();
        setupRecyclerView();

    }

    private void loadTableData() {
        Bundle extras = getIntent().getExtras();
        // The unchecked cast depends on the sender storing a serializable list of String-to-Double
        // maps under "Map". CompoundInterestFragment does this with an ArrayList of HashMaps.
        interestRows = (List<Map<String, Double>>) extras.getSerializable("Map");
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rec_interest_table);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void setupRecyclerView() {
        adapter = new InterestTableAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // Event Listener when the up button is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one that launched it. The call still
        // falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar has run, so these
        // calls must stay after it.
        getSupportActionBar().setTitle(getResources().getString(R.string.compound_interest_text));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    // Setup the status bar for lollipop and later devices
    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21. Older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.indigo_dark));
        }
    }

    /**
     * Creates rows from row_finance_ci_interest_table and fills them from the enclosing activity's
     * interestRows and formatter. Rows are recycled, so every bind must overwrite the text it
     * sets.
     */
    public class InterestTableAdapter extends RecyclerView.Adapter<InterestTableAdapter.InterestRowHolder> {

        private LayoutInflater inflater;

        InterestTableAdapter() {
            inflater = LayoutInflater.from(CITableActivity.this);
        }

        @Override
        public void onBindViewHolder(InterestRowHolder holder, int position) {
            bindRow(holder, position);
        }

        @Override
        public InterestRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRow(parent, viewType);
        }

        public InterestRowHolder createRow(ViewGroup parent, int view) {
            // Passing false lets the RecyclerView attach the view itself while still taking layout
            // parameters from the parent.
            View cell = inflater.inflate(R.layout.row_finance_ci_interest_table,
                    parent, false);
            return new InterestRowHolder(cell);
        }

        public void bindRow(InterestRowHolder holder, int position) {
            // The trailing two spaces pad the text. For example, a map {I=100.0, B=1100.0} shows
            // "100.00  " and "1100.00  ". Only these two views are set, so the month and label
            // views keep their layout text.
            holder.interestAmount.setText(formatter
                    .format(interestRows.get(position).get("I")) + "  ");
            holder.balanceAmount.setText(formatter
                    .format(interestRows.get(position).get("B")) + "  ");
        }

        @Override
        public int getItemCount() {
            // One row per map, which is one row per year of the calculation.
            return interestRows.size();
        }

        /**
         * Caches the row's six text views once, so binding does no repeated view lookups.
         */
        public class InterestRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextViewMedium monthLabel;
            TextViewMedium balanceLabel;
            TextViewMedium interestLabel;
            TextViewRegular monthCount;
            TextViewRegular balanceAmount;
            TextViewRegular interestAmount;

            public InterestRowHolder(View itemView) {
                super(itemView);
                monthLabel = (TextViewMedium) itemView.findViewById(R.id.tvm_month);
                balanceLabel = (TextViewMedium) itemView.findViewById(R.id.tvm_balance);
                interestLabel = (TextViewMedium) itemView.findViewById(R.id.tvm_interest);
                monthCount = (TextViewRegular) itemView.findViewById(R.id.tvr_month_count);
                balanceAmount = (TextViewRegular) itemView.findViewById(R.id.tvr_balance_amount);
                interestAmount = (TextViewRegular) itemView.findViewById(R.id.tvr_interest_amount);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
