/*
 * Shows the per-year balances passed in the yearly_balance extra as a scrolling list, one row per
 * year with a 1-based year number and the balance to three decimals. onCreate reads the array,
 * sets up a toolbar with a back arrow and the status bar colour, and attaches the inner adapter
 * only when an array arrived. The adapter and its rows read the activity's balances field
 * directly, so the list shows that field as it stands.
 */
package com.torlarex.unitconverter.finance.retirement;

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

public class YearlyBalanceActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    double[] balances;
    YearlyBalanceAdapter adapter;
    DecimalFormat formatter = new DecimalFormat("0.000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_finance_yearly_balance);
        // bindViews must run before setupToolbar, which installs the toolbar field as the action
        // bar.
        bindViews();
        loadBalances();
        setupToolbar();
        applyStatusBarColor();
        // The adapter sizes the list from balances.length, so without an array the list is left
        // with no adapter.
        if(balances!=null)
        {
            setupRecycler();
        }
    }

    private void loadBalances() {
        // Launching without extras leaves b null; the resulting exception is caught and balances
        // stays null.
        Bundle b = getIntent().getExtras();
        try {
            balances = b.getDoubleArray("yearly_balance");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rec_yearly_balance);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void setupRecycler() {
        adapter = new YearlyBalanceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.yearly_balance_text));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

    }

    private void applyStatusBarColor() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue_grey_dark));
        }
    }

    public class YearlyBalanceAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((YearlyBalanceHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createHolder(parent, position);
        }

        YearlyBalanceAdapter() {
            // The inflater is built once from the activity and reused for every row.
            inflater = LayoutInflater.from(YearlyBalanceActivity.this);

        }

        public YearlyBalanceHolder createHolder(ViewGroup parent, int position) {
            View view = inflater.inflate(R.layout.row_finance_yearly_balance, parent, false);
            return new YearlyBalanceHolder(view);

        }

        /**
         * The year column counts from 1, as the loan table does, so the first row reads "1" and holds the
         * balance computed for the first year.
         */
        public void bindRow(YearlyBalanceHolder holder, int position) {
            holder.yearText.setText("" + (position + 1));
            holder.amountText.setText(formatter.format(balances[position]));
        }


        @Override
        public int getItemCount() {
            // Only reached once an adapter exists, which onCreate sets up after confirming
            // balances is non-null.
            return balances.length;
        }

        class YearlyBalanceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextViewMedium yearLabel, amountLabel;
            TextViewRegular yearText, amountText;

            /**
             * Label views are looked up alongside the value views; bindRow sets only yearText and
             * amountText.
             */
            public YearlyBalanceHolder(View itemView) {
                super(itemView);
                yearLabel = (TextViewMedium) itemView.findViewById(R.id.tvm_yearly);
                amountLabel = (TextViewMedium) itemView.findViewById(R.id.tvm_amount);
                yearText = (TextViewRegular) itemView.findViewById(R.id.tvr_yearly);
                amountText = (TextViewRegular) itemView.findViewById(R.id.tvr_amount);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }

    }

}
