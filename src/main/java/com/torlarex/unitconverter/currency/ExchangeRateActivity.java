/*
 * Shows a three-column grid that converts the typed amount from a chosen base currency into each
 * currency in CURRENCY_CODES. onCreate finds the views, opens three preference files and draws the
 * list from the stored download or the bundled defaults. It then starts FetchRatesTask, which
 * downloads new rates on a background thread when none are stored, or when the stored ones are
 * more than 8 whole hours old and the device reported a connection. rateJson maps each base code
 * to a comma-separated list of rates in CURRENCY_CODES order. The base is picked in
 * CurrencySelectActivity and kept in ratePrefs; editing the amount or changing the base rebinds
 * every row.
 */
package com.torlarex.unitconverter.currency;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.InputUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Shows the exchange rates of all currencies against a selectable base currency.
 */
public class ExchangeRateActivity extends AppCompatActivity implements View.OnClickListener, CurrencyData {

    // base currency
    String baseCurrency = "USD";
    /**
     * Position of baseCurrency in currencyCodes; it selects both the flag and the rate string that
     * rows read. It is recomputed by updateBaseCurrency.
     */
    int baseCurrencyIndex = 0;

    // rate data state
    boolean fetchSucceeded = false;
    /**
     * Holds the connectivity result from NetworkChecker once initData runs; FetchRatesTask
     * downloads only when it is true.
     */
    boolean isLoaded = true;
    /**
     * Time shown as "last update", taken from the LAST_UPDATED field inside the rate JSON, not
     * from when the download happened.
     */
    long lastUpdateMillis = 0L;

    // currency data
    String[] currencyNames;
    String[] currencyCodes;
    int[] currencyFlags;
    /**
     * Converted values always show three decimals, e.g. 2 × 0.9 is shown as "1.800".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");

    // view elements
    RecyclerView recyclerView;
    EditText amountInput;
    TextViewRegular lastUpdateText;
    ImageView baseCurrencyFlag;
    TextViewMedium baseCurrencyCodeText;
    LinearLayout baseCurrencyLayout;

    // rate data
    JSONObject rateJson;
    /**
     * Holds only the chosen base currency code; currencyPrefs holds the downloaded JSON, its
     * download time and the source URL.
     */
    SharedPreferences ratePrefs;
    SharedPreferences currencyPrefs;
    SharedPreferences adPrefs;
    NetworkChecker dataHelper;

    // intents
    Bundle extras;

    // adapters
    ExchangeRateActivity.CurrencyAdapter rateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must exist before initData sets the amount, and the preferences
        // and code arrays from initData are needed by showLastUpdate. The watcher is added after
        // initData's setText("1"), so that first change does not call notifyDataSetChanged while
        // rateAdapter is still null.
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.BatchConvertThemes);
        setContentView(R.layout.form_exchange_rate);
        findViews();
        clearOldPreferences();
        initData();
        showLastUpdate();
        // Runs concurrently; the list is first built from stored or default rates and rebuilt in
        // onPostExecute only if a download succeeded.
        new FetchRatesTask().execute();
        addAmountTextWatcher();
        setBaseCurrencyClickListener();
        // handle ad display
        if (!adPrefs.getBoolean("is_dg_uc_elite", false)) {
            setupBannerAd();
        }
    }

    /**
     * setup banner ad
     */
    private void setupBannerAd() {
        try {
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getApplicationContext(), adLayout);
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    /**
     * Displays the "last update" text using the cached timestamp,
     * then shows the base currency and the rate list.
     */
    private void showLastUpdate() {
        try {
            // This must run before formatTimestamp, because it sets both rateJson and
            // lastUpdateMillis.
            loadCachedRates();
            String dateStr = formatTimestamp(lastUpdateMillis);
            lastUpdateText.setText(getResources().getString(R.string.last_update_text) + " : " + dateStr);
            updateBaseCurrency();
            setupRateList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rec_exchange_rate);
        amountInput = (EditText) findViewById(R.id.et_base_currency);
        lastUpdateText = (TextViewRegular) findViewById(R.id.tv_last_update);
        baseCurrencyFlag = (ImageView) findViewById(R.id.iv_base_currency_flag);
        baseCurrencyCodeText = (TextViewMedium) findViewById(R.id.tv_base_currency_code);
        baseCurrencyLayout = (LinearLayout) findViewById(R.id.ll_base_currency_change);
    }

    /**
     * Empties six preference files, none of which is one of the three opened in initData, so the
     * data this screen reads is not affected.
     */
    private void clearOldPreferences() {
        try {
            SharedPreferences oldPrefs1 = getSharedPreferences("dgUnitCurrencyFile2133", MODE_PRIVATE);
            if (oldPrefs1 != null) {
                oldPrefs1.edit().clear().apply();
            }
            SharedPreferences oldPrefs2 = getSharedPreferences("dgExchangeRateFile2133", 0);
            if (oldPrefs2 != null) {
                oldPrefs2.edit().clear().apply();
            }
            SharedPreferences oldPrefs3 = getSharedPreferences("dgUnitCurrencyFile2130", MODE_PRIVATE);
            if (oldPrefs3 != null) {
                oldPrefs3.edit().clear().apply();
            }
            SharedPreferences oldPrefs4 = getSharedPreferences("dgUnitCurrencySelectFile2130", MODE_PRIVATE);
            if (oldPrefs4 != null) {
                oldPrefs4.edit().clear().apply();
            }
            SharedPreferences oldPrefs5 = getSharedPreferences("simpleUnitCurrencyConverterValueDetails", MODE_PRIVATE);
            if (oldPrefs5 != null) {
                oldPrefs5.edit().clear().apply();
            }
            SharedPreferences oldPrefs6 = getSharedPreferences("unitConverterSelectCurrencyFileName", MODE_PRIVATE);
            if (oldPrefs6 != null) {
                oldPrefs6.edit().clear().apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBaseCurrencyClickListener() {
        baseCurrencyLayout.setOnClickListener(this);
    }

    private void initData() {
        amountInput.setText("1");
        extras = getIntent().getExtras();
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.unit_dark_currency));
        }
        dataHelper = new NetworkChecker(this);
        try {
            // A throwing connectivity check counts as offline, which stops any download attempt.
            isLoaded = dataHelper.isConnected();
        } catch (Exception e) {
            isLoaded = false;
        }
        currencyPrefs = getSharedPreferences("dgUnitCurrencyFile2148", MODE_PRIVATE);
        ratePrefs = getSharedPreferences("dgExchangeRateFile2148", MODE_PRIVATE);
        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
        currencyNames = CURRENCY_ENGLISH_NAMES;
        currencyCodes = CURRENCY_CODES;
        currencyFlags = CURRENCY_FLAG_RES_IDS;
    }

    private void addAmountTextWatcher() {
        amountInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                rateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_base_currency_change) {
            // The keyboard opened for the amount field is closed before another activity covers
            // this one.
            hideKeyboard();
            Intent currencyIntent = new Intent();
            currencyIntent.setClass(this, CurrencySelectActivity.class);
            // The incoming extras are passed on, along with a flag, to the selection screen.
            // Request code 165 is matched again in onActivityResult.
            currencyIntent.putExtras(extras);
            currencyIntent.putExtra("is_from_flag", true);
            startActivityForResult(currencyIntent, 165);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 165) {
            if (resultCode == RESULT_OK) {
                SharedPreferences.Editor currencyEditor = ratePrefs.edit();
                // The code is stored before updateBaseCurrency runs, because that method reads the
                // base code back from ratePrefs.
                currencyEditor.putString("base_currency_code", data.getStringExtra("currency_code_value"));
                currencyEditor.commit();
                updateBaseCurrency();
                // Every row is rebound so that its value is computed from the new base's rate
                // string.
                rateAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateBaseCurrency() {

        // Without a stored code the current value is kept, which starts as "USD".
        if (ratePrefs.contains("base_currency_code")) {
            baseCurrency = ratePrefs.getString("base_currency_code", "USD");
        }
        // The same index works for the flag array because the code, name and flag arrays run in
        // parallel.
        baseCurrencyIndex = Arrays.asList(currencyCodes).indexOf(baseCurrency);
        baseCurrencyFlag.setImageResource(CURRENCY_FLAG_RES_IDS[baseCurrencyIndex]);
        baseCurrencyCodeText.setText(baseCurrency);
    }

    private void setupRateList() {
        rateAdapter = new ExchangeRateActivity.CurrencyAdapter();
        recyclerView.setAdapter(rateAdapter);
        // The adapter is replaced whenever rates are reloaded, so the text watcher and
        // onActivityResult always notify the current one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void loadCachedRates() {
        try {
            // Uses the stored download when present; otherwise, or if parsing fails, it uses the
            // bundled defaults.
            if (currencyPrefs.contains("currency_json_data_key")) {
                rateJson = new JSONObject(currencyPrefs.getString("currency_json_data_key", ""));
                lastUpdateMillis = DateUtils.parseTimestamp((String) rateJson.get("LAST_UPDATED"));
                // A parsed timestamp of 0 is replaced by the current time, so the display never
                // shows time zero.
                if (lastUpdateMillis == 0)
                    lastUpdateMillis = System.currentTimeMillis();
            } else
                loadDefaultRates();
        } catch (Exception e) {
            loadDefaultRates();
            e.printStackTrace();
        }
    }

    // Sets the rates shipped with the app and the time they were taken, for use until a download
    // has been stored.
    private void loadDefaultRates() {
        try {
            rateJson = CurrencyData.readDefaultRates(this);
            lastUpdateMillis = DateUtils.parseTimestamp((String) rateJson.get("LAST_UPDATED"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the background thread. The URL is read from currencyPrefs, with a fixed fallback,
     * and only the first line of the response is kept.
     */
    private void fetchRates() {
        try {
            URL url = new URL(currencyPrefs.getString(RATES_URL_KEY, "https://api.myjson.com/bins/10htly"));
            URLConnection connection = url.openConnection();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            connection.getInputStream()));
            String JSONRates;
            try {
                JSONRates = reader.readLine().trim();
            } finally {
                reader.close();
            }
            // A non-empty line is stored together with the current time; that time is what
            // FetchRatesTask compares against on later launches. The line is then parsed again
            // through loadCachedRates.
            if (JSONRates != null && !JSONRates.equalsIgnoreCase("")) {
                SharedPreferences.Editor editor = currencyPrefs.edit();
                editor.putString("currency_json_data_key", JSONRates);
                editor.putLong("currency_shared_pref_data_last_update", System.currentTimeMillis());
                editor.commit();
                fetchSucceeded = true;
                loadCachedRates();
            } else {
                fetchSucceeded = false;
                loadDefaultRates();
            }
            // Holds the background thread for 1.25 seconds, so onPostExecute runs no earlier than
            // that after a download attempt.
            Thread.sleep(1250);
        } catch (Exception e) {
            // On any failure it falls back to the stored JSON, and from there to the defaults, and
            // marks the fetch as failed so onPostExecute leaves the list alone.
            fetchSucceeded = false;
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

    /**
     * Formats with the device's default locale: day, full month name, year, then 12-hour time with
     * an AM/PM marker.
     */
    private String formatTimestamp(Long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy hh:mm:ss a", Locale.getDefault());
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timestamp);
        return dateFormat.format(cal.getTime());
    }

    /**
     * One row per currency code. Each row shows the typed amount converted from the current base.
     */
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

        /**
         * The base's entry in rateJson is split on commas, and the entry at this row's position
         * gives the rate per one base unit. For example, with amount 2 and an entry of 0.9, the
         * row shows 1.800. Exceptions are caught per row, so one bad entry does not stop the rest
         * of the list from binding.
         */
        public void bindRow(CurrencyViewHolder holder, int position) {
            try {
                holder.flagImage.setImageResource(CurrencyData.CURRENCY_FLAG_RES_IDS[position]);
                holder.codeText.setText(currencyCodes[position]);
                holder.nameText.setText(currencyNames[position]);
                double exchangeRateOneBaseCurrency = InputUtils.parseDoubleOrZero(((String) rateJson.get(currencyCodes[baseCurrencyIndex])).split(",")[position].trim());
                double convertedValue = InputUtils.parseDoubleOrZero(amountInput.getText().toString().trim()) * exchangeRateOneBaseCurrency;
                holder.valueText.setText(decimalFormat.format(convertedValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the code array, so every rate string must have at least this
            // many comma-separated entries.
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
     * doInBackground decides whether to download and fetches off the UI thread; onPostExecute
     * updates the views on the UI thread.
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
                // This is long division by 3,600,000 ms, so it counts whole hours. For example, 8
                // h 59 min gives 8, which does not exceed 8.0, while 9 h 10 min gives 9 and
                // triggers a fetch.
                double hours = diff / (1000 * 60 * 60);
                // refresh cached rates older than 8 hours
                if (hours > 8.0 && isLoaded)
                    fetchRates();
            } else {
                // With nothing stored, any connected launch downloads, regardless of age.
                if (isLoaded)
                    fetchRates();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A new adapter is built only after a successful download; on failure the list built
            // in onCreate stays as it was.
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
