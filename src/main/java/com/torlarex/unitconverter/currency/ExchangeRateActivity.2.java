package com.torlarex.unitconverter.currency;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.date.DateUtils;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.fonts.InputUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

public class ExchangeRateActivity extends AppCompatActivity implements View.OnClickListener, CurrencyCallback {

    String[] currencyCodes, currencyNames;
    JSONObject rateJson;
    TextViewMedium baseCurrencyCodeText;
    TextViewRegular lastUpdateText;
    LinearLayout baseCurrencyLayout;
    ImageView baseCurrencyFlag;
    EditText amountInput;
    SharedPreferences currencyPrefs, ratePrefs, adPrefs;
    /**
     * Three fixed decimals, e.g. 1.23456 shows as "1.235".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    boolean isLoaded = true, fetchSucceeded = false;
    long lastUpdateMillis = 0;
    int baseCurrencyIndex = 0;
    NetworkChecker dataHelper;

    private void loadCachedRates() {
        try {
            if (currencyPrefs.contains("currency_json_data_key")) {
                rateJson = new JSONObject(currencyPrefs.getString("currency_json_data_key", ""));
                // A zero result from the feed timestamp falls back to the current time.
                lastUpdateMillis = DateUtils.parseTimestamp((String) rateJson.get("LAST_UPDATED"));
                if (lastUpdateMillis == 0)
                    lastUpdateMillis = System.currentTimeMillis();
            } else
                loadDefaultRates();
        } catch (Exception e) {
            // Any parse or cast failure on the cached JSON drops to the built-in default rates.
            loadDefaultRates();
            e.printStackTrace();
        }
    }

    private void fetchRates() {
        try {
            URL url = new URL("https://api.myjson.com/bins/10htly");
            URLConnection connection = url.openConnection();
            String JSONRates = new BufferedReader(
                    new InputStreamReader(
                            connection.getInputStream())).readLine().trim();
            // Only the first response line is used. A null line throws on trim() before this check
            // and ends in the catch, which falls back to the cache.
            if (JSONRates != null && !JSONRates.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor = currencyPrefs.edit();
                editor.putString("currency_json_data_key", JSONRates);
                // The fetch time is stored apart from the feed's LAST_UPDATED value;
                // FetchRatesTask compares against it to decide staleness.
                editor.putLong("currency_shared_pref_data_last_update", System.currentTimeMillis());
                editor.commit();
                fetchSucceeded = true;
                // Reparse from prefs so rateJson and lastUpdateMillis reflect the newly stored
                // data.
                loadCachedRates();
            } else {
                fetchSucceeded = false;
                loadDefaultRates();
            }
            // This runs on the AsyncTask worker thread, so the pause does not block the UI.
            Thread.sleep(1250);
        } catch (Exception e) {
            fetchSucceeded = false;
            // On any network or parse failure, keep showing the last cached rates.
            loadCachedRates();
            e.printStackTrace();
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String formatTimestamp(Long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy hh:mm:ss a", Locale.getDefault());
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timestamp);
        return dateFormat.format(cal.getTime());
    }

    public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public CurrencyAdapter() {
            inflater = LayoutInflater.from(ExchangeRateActivity.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((CurrencyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRowHolder(parent, viewType);
        }

        public CurrencyViewHolder createRowHolder(ViewGroup parent, int viewType) {
            return new CurrencyViewHolder(
                    inflater.inflate(
                            R.layout.row_exchange_rate_currencies,
                            parent, false));
        }

        public void bindRow(CurrencyViewHolder holder, int position) {
            try {
                // flagResIds is indexed by the same position as currencyCodes, so both arrays must
                // have the same length and order.
                holder.flagImage.setImageResource(CurrencyCallback.flagResIds[position]);
                holder.codeText.setText(currencyCodes[position]);
                holder.nameText.setText(currencyNames[position]);
                // The value under the base code is a comma-separated list whose entry at each
                // position is the rate to that row's currency, so its order must match
                // currencyCodes and flagResIds. Any lookup or index failure is caught below and
                // leaves the row partly bound.
                double exchangeRateOneBaseCurrency = InputUtils.parseDoubleOrZero(((String) rateJson.get(currencyCodes[baseCurrencyIndex])).split(",")[position].trim());
                double convertedValue = InputUtils.parseDoubleOrZero(amountInput.getText().toString().trim()) * exchangeRateOneBaseCurrency;
                holder.valueText.setText(decimalFormat.format(convertedValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return currencyCodes.length;
        }

        class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            LinearLayout rowContainer;
            TextViewMedium codeText, valueText;
            TextViewRegular nameText;
            ImageView flagImage;

            public CurrencyViewHolder(View itemView) {
                super(itemView);
                rowContainer = (LinearLayout) itemView.findViewById(R.id.ll_exchange_rate_parent);
                codeText = (TextViewMedium) itemView.findViewById(R.id.tv_row_currency_code);
                valueText = (TextViewMedium) itemView.findViewById(R.id.tv_row_currency_value);
                nameText = (TextViewRegular) itemView.findViewById(R.id.tv_row_currency_name);
                flagImage = (ImageView) itemView.findViewById(R.id.iv_row_flag);
            }

            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * doInBackground writes fetchSucceeded, rateJson and lastUpdateMillis, which onPostExecute
     * then reads on the main thread.
     */
    private class FetchRatesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (currencyPrefs.contains("currency_json_data_key")) {
                long lastUpdated = currencyPrefs
                        .getLong(
                                "currency_shared_pref_data_last_update", 0);
                long diff = System.currentTimeMillis()
                        - lastUpdated;
                // Integer division truncates to whole hours before the double conversion, so 8 h
                // 59 min gives 8.0, which fails "> 8.0"; a refresh starts only once nine full
                // hours have passed.
                double hours = diff / (1000 * 60 * 60);
                // refresh cached rates older than 8 hours
                if (hours > 8.0 && isLoaded)
                    fetchRates();
            } else {
                if (isLoaded)
                    fetchRates();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The list is rebuilt only after a fetch ran and succeeded; when the cache is still
            // fresh nothing changes here.
            if (fetchSucceeded) {
                if (lastUpdateMillis == 0)
                    lastUpdateMillis = System.currentTimeMillis();
                String timestamp = formatTimestamp(lastUpdateMillis);
                lastUpdateText
                        .setText(
                                getResources().getString(
                                        R.string.last_update_text)
                                        + " : " + timestamp);
                updateBaseCurrency();
                setupRateList();
            }
        }
    }
}
