package com.torlarex.unitconverter.finance.loan;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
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

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewRegular;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the month-by-month amortization table for the loan handed over by LoanCalculatorFragment.
 * ScheduleTask builds the table off the UI thread.
 */
public class LoanAmortizationActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    AmortizationAdapter adapter;

    Toolbar toolbar;
    /**
     * monthlyInterest is a fraction per month, not a percentage. For example, 12 percent a year
     * arrives as 0.01.
     */
    Double monthlyInterest = 0.0, principal = 0.0, emi = 0.0;
    /**
     * This is the row index while the schedule is built. It is never reset, so only the first run
     * of ScheduleTask fills the table.
     */
    int monthCount = 0;

    /**
     * Holds one map per month under keys A, I, P and BP. Each value is text already formatted to
     * two decimals, and bindRow reads the same keys.
     */
    List<Map<String, String>> schedule;
    DecimalFormat formatter = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.form_finance_amortization);
        // Views must be looked up before setupToolbar uses the toolbar.
        initViews();

        // Extras must be read before ScheduleTask starts, because the task uses principal,
        // monthlyInterest and emi.
        initData();

        setupToolbar();

        // setStatusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.light_green_dark));
        }
        new ScheduleTask().execute();
    }

    private void initData() {
        schedule = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // The key spelling "principle" must match what LoanCalculatorFragment writes. A missing
        // key makes getDouble return 0.0.
        principal = bundle.getDouble("principle");
        monthlyInterest = bundle.getDouble("monthlyInterest");
        emi = bundle.getDouble("emi");
    }

    /**
     * Fills the activity's schedule list behind a progress dialog. The returned list is that same
     * field.
     */
    public class ScheduleTask extends AsyncTask<Void, Integer, List<Map<String, String>>> {
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(LoanAmortizationActivity.this, "",
                    getResources().getString(R.string.loading_message));
        }

        @Override
        protected List<Map<String, String>> doInBackground(Void[] params) {
            // The month count comes from the static LoanCalculatorFragment.totalMonths set by the
            // last calculation. The balance starts at the full principal.
            Double newMonthlyInterest, newPrinciple, balancePrinciple = principal;

            // Split each fixed payment into interest and principal, tracking the remaining balance
            while (monthCount < LoanCalculatorFragment.totalMonths) {
                // Example: 1000 at 0.01 over 12 months gives an emi of 88.85. Month one then shows
                // interest 10.00, principal 78.85 and balance 921.15.
                newMonthlyInterest = balancePrinciple * monthlyInterest;
                newPrinciple = emi - newMonthlyInterest;
                balancePrinciple = balancePrinciple - newPrinciple;

                // Rounding in the last month can take the balance just below zero, so it is shown
                // as 0. The principal part of that row is left as computed.
                if (balancePrinciple <= 0) {
                    balancePrinciple = 0.0;
                }

                // monthCount equals the list size here, so this appends.
                schedule.add(monthCount, new HashMap<String, String>());
                schedule.get(monthCount).put("A", formatter.format(emi));
                schedule.get(monthCount).put("I", formatter.format(newMonthlyInterest));
                schedule.get(monthCount).put("P", formatter.format(newPrinciple));
                schedule.get(monthCount).put("BP", formatter.format(balancePrinciple));

                monthCount++;
            }
            return schedule;
        }

        @Override
        protected void onPostExecute(List<Map<String, String>> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The adapter is attached only after the list is complete. This keeps the RecyclerView
            // from reading the list while the background thread still adds to it.
            setupRecycler();
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rec_amortization_table);
        toolbar = findViewById(R.id.tool_bar);
    }

    private void setupRecycler() {
        adapter = new AmortizationAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.amortization_text));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    public class AmortizationAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        @Override
        public AmortizationAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRow(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AmortizationAdapter.RowHolder rowHolder = (AmortizationAdapter.RowHolder) holder;
            bindRow(rowHolder, position);
        }

        AmortizationAdapter() {
            inflater = LayoutInflater.from(LoanAmortizationActivity.this);
        }

        public AmortizationAdapter.RowHolder createRow(ViewGroup parent, int viewType) {
            View rowView = inflater.inflate(R.layout.row_finance_amortization, parent, false);
            return new AmortizationAdapter.RowHolder(rowView);
        }

        public void bindRow(AmortizationAdapter.RowHolder rowHolder, int position) {
            // Positions start at 0, but months are shown starting from 1.
            rowHolder.monthText.setText("" + (position + 1));
            rowHolder.principalText.setText(schedule.get(position).get("P"));
            rowHolder.interestText.setText(schedule.get(position).get("I"));
            rowHolder.balanceText.setText(schedule.get(position).get("BP"));
            rowHolder.amountText.setText(schedule.get(position).get("A"));
        }

        @Override
        public int getItemCount() {
            return schedule.size();
        }

        class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextViewRegular monthText, balanceText, interestText, amountText, principalText;

            public RowHolder(View view) {
                super(view);
                monthText = view.findViewById(R.id.tvr_month_count);
                balanceText = view.findViewById(R.id.tvr_balance_amount);
                interestText = view.findViewById(R.id.tvr_interest_amount);
                amountText = view.findViewById(R.id.tvr_amount_count);
                principalText = view.findViewById(R.id.tvr_principal_amount);

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
            }
        }
    }
}
