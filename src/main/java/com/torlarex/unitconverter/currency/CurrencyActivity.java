/*
 * Runs a currency converter screen in which an on-screen keypad edits an amount and the screen
 * shows it converted between two chosen currencies using a JSON table of rates. onCreate binds
 * views, reads display and number settings, takes colours from the launching intent, loads stored
 * or bundled rates, draws both currencies and then starts CurrencyRatesTask, which may download
 * fresh rates and redraw. Keypad clicks write the raw number into the hidden fromValueHidden view,
 * and its amountWatcher calls convertAmount on every change. Other screens (calculator, currency
 * picker, search, settings) return through onActivityResult under request codes 1, 2, 3, 10 and
 * 11.
 */
package com.torlarex.unitconverter.currency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.utils.KeyInputHandler;
import com.torlarex.apptools.date.DateUtils;
import com.torlarex.apptools.inputtext.EditTextLight;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.fonts.InputUtils;
import com.torlarex.unitconverter.fonts.NumberFormatUtils;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;
import com.torlarex.unitconverter.search.SearchUnitsActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;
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
 * CurrencyData is implemented to supply CURRENCY_CODES, CURRENCY_ENGLISH_NAMES, CURRENCY_SYMBOLS,
 * CURRENCY_FLAG_RES_IDS, RATES_URL_KEY and readDefaultRates, which are used here as parallel
 * tables indexed by the same currency position.
 */
public class CurrencyActivity extends AppCompatActivity implements View.OnClickListener, CurrencyData {


    /**
     * Static, so the selected codes are shared by every instance; initCurrencyData overwrites both
     * from currencySelectPrefs, and updateCurrencyDisplay writes them back.
     */
    public static String baseCurrency = "USD";
    public static String targetCurrency = "EUR";
    TextViewMedium fourText;
    TextViewMedium fiveText;
    TextViewMedium label6;
    TextViewMedium label7;
    TextViewMedium eightText;
    TextViewMedium label9;
    TextViewMedium dotText;
    RelativeLayout zeroKey;
    RelativeLayout oneKey;
    RelativeLayout twoKey;
    RelativeLayout threeKey;
    RelativeLayout fourKey;
    RelativeLayout fiveKey;
    RelativeLayout sixKey;
    RelativeLayout sevenKey;
    RelativeLayout eightKey;
    RelativeLayout nineKey;
    RelativeLayout dotKey;
    RelativeLayout plusMinusKey;
    RelativeLayout backSpaceKey;
    RelativeLayout swapKey;
    FloatingActionButton calculatorFab;
    LinearLayout unitLayout;
    ImageView fromFlag;
    ImageView toFlag;
    Bundle extras;

    /**
     * Parallel arrays: position i in names, codes, symbols and CURRENCY_FLAG_RES_IDS all describe
     * the same currency, and the same i selects a rate inside a comma-separated rate list.
     */
    String[] currencyNames, currencyCodes, currencySymbols;
    SharedPreferences currencyPrefs, currencySelectPrefs, decimalPrefs, numberFormatPrefs, adPrefs, calcPrefs;
    /**
     * Holds one string entry per currency code, each a comma-separated list of rates, plus a
     * LAST_UPDATED entry; it stays null if loading both stored and default rates fails, and
     * convertAmount then falls back to showing zero.
     */
    JSONObject exchangeRates;
    NetworkChecker connectionChecker;
    Toolbar toolbar;
    EditTextLight fromEditText, toEditText;
    RelativeLayout fromEditLayout, toEditLayout, fromUnitLayout, toUnitLayout;
    TextViewRegular fromCurrencyName, toCurrencyName, fromCurrencyCodeText, toCurrencyCodeText, fromValueHidden;
    TextViewLight exchangeRateTime;
    /**
     * Set from KeyInputHandler.hasCommaDecimal(); when true the dot key shows and enters a comma
     * instead of a period.
     */
    boolean adsEnabled = false;
    TextViewMedium label0, label1, label2, label3;
    /**
     * Pattern "0" gives plain digits, used for the keypad labels and for the whole-number amounts
     * written into fromEditText.
     */
    DecimalFormat integerFormat = new DecimalFormat("0");
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    /**
     * Chooses which calculator the floating button opens: 0 opens ToolsCalculatorActivity and any
     * other value opens CalculatorActivity.
     */
    int calcMode = 0;
    /**
     * Time of the loaded rates in milliseconds since the epoch, shown in the rate line by
     * convertAmount.
     */
    long lastUpdateTime = 0;
    boolean autoUpdateEnabled = true;
    /**
     * Positions in currencyCodes of the source and target currency; the defaults 0 and 1 stand
     * only until updateCurrencyDisplay recomputes them.
     */
    int fromIndex = 0;
    int toIndex = 1;
    /**
     * Set by downloadRates on the background thread and read by onPostExecute to decide whether to
     * redraw and show the update toast.
     */
    boolean isUpdating = false;

    /**
     * Watches the hidden raw-value view rather than the visible field, so every keypad edit,
     * long-press clear and calculator result triggers a conversion.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            convertAmount();
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    };

    /**
     * The order of calls matters: applyToolbarColors stores extras before setupToolbar (inside
     * initCurrencyData) and the click handlers read them, and initCurrencyData opens the
     * preference files that refreshViews reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_currency);
        bindViews();
        clearSavedPreferences();
        initPreferences();
        loadDecimalSettings();
        applyToolbarColors();
        initCurrencyData();

        refreshViews(); 

        // Runs after the first draw, so the screen shows stored or bundled rates at once and is
        // redrawn only if a download succeeds.
        new CurrencyRatesTask().execute(new Void[0]);

        setClickListeners();
    }

    /**
     * Loads the rate table into exchangeRates and then redraws both currencies, which also runs a
     * conversion with the new rates.
     */
    private void refreshViews() {
        loadRatesFromPrefs();
        updateCurrencyDisplay();
    }

    // Initialize application preferences
    private void initPreferences() {
        // calcMode is read here and read again after the settings screen returns, so a changed
        // calculator choice takes effect without restarting.
        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calcPrefs = getSharedPreferences("appDisplayPrefsFile", Context.MODE_PRIVATE);
        calcMode = calcPrefs.getInt("calc_mode_choice", 0);
    }

    // Clear any old preference clutter
    private void clearSavedPreferences() {
        // Empties six preference files by name; none of them is the currency file or the selection
        // file that initCurrencyData opens, so the current rates and selection survive each
        // launch.
        try {
            SharedPreferences sp1 = getSharedPreferences("dgUnitCurrencyFile2133", Context.MODE_PRIVATE);
            if (sp1 != null) sp1.edit().clear().apply();
            SharedPreferences sp2 = getSharedPreferences("dgUnitCurrencySelectFile2133", Context.MODE_PRIVATE);
            if (sp2 != null) sp2.edit().clear().apply();
            SharedPreferences sp3 = getSharedPreferences("dgUnitCurrencyFile2130", Context.MODE_PRIVATE);
            if (sp3 != null) sp3.edit().clear().apply();
            SharedPreferences sp4 = getSharedPreferences("dgUnitCurrencySelectFile2130", Context.MODE_PRIVATE);
            if (sp4 != null) sp4.edit().clear().apply();
            SharedPreferences sp5 = getSharedPreferences("simpleUnitCurrencyConverterValueDetails", Context.MODE_PRIVATE);
            if (sp5 != null) sp5.edit().clear().apply();
            SharedPreferences sp6 = getSharedPreferences("unitConverterSelectCurrencyFileName", Context.MODE_PRIVATE);
            if (sp6 != null) sp6.edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Bind all view references
    private void bindViews() {
        // Must run first in onCreate, because every later step reads these view fields.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        fromEditText = (EditTextLight) findViewById(R.id.et_from);
        toEditText = (EditTextLight) findViewById(R.id.et_to);
        fromEditLayout = (RelativeLayout) findViewById(R.id.rl_from_edit_text);
        toEditLayout = (RelativeLayout) findViewById(R.id.rl_to_edit_text);
        fromUnitLayout = (RelativeLayout) findViewById(R.id.rl_from_unit);
        toUnitLayout = (RelativeLayout) findViewById(R.id.rl_to_unit);
        fromCurrencyName = (TextViewRegular) findViewById(R.id.tv_from_currency_name);
        toCurrencyName = (TextViewRegular) findViewById(R.id.tv_to_currency_name);
        fromCurrencyCodeText = (TextViewRegular) findViewById(R.id.tv_from_currency_code);
        toCurrencyCodeText = (TextViewRegular) findViewById(R.id.tv_to_currency_code);
        fromValueHidden = (TextViewRegular) findViewById(R.id.tv_from_value_hidden);
        label0 = (TextViewMedium) findViewById(R.id.tv_zero);
        label1 = (TextViewMedium) findViewById(R.id.tv_one);
        label2 = (TextViewMedium) findViewById(R.id.tv_two);
        label3 = (TextViewMedium) findViewById(R.id.tv_three);
        fourText = (TextViewMedium) findViewById(R.id.tv_four);
        fiveText = (TextViewMedium) findViewById(R.id.tv_five);
        label6 = (TextViewMedium) findViewById(R.id.tv_six);
        label7 = (TextViewMedium) findViewById(R.id.tv_seven);
        eightText = (TextViewMedium) findViewById(R.id.tv_eight);
        label9 = (TextViewMedium) findViewById(R.id.tv_nine);
        dotText = (TextViewMedium) findViewById(R.id.tv_dot);
        zeroKey = (RelativeLayout) findViewById(R.id.rl_zero);
        oneKey = (RelativeLayout) findViewById(R.id.rl_one);
        twoKey = (RelativeLayout) findViewById(R.id.rl_two);
        threeKey = (RelativeLayout) findViewById(R.id.rl_three);
        fourKey = (RelativeLayout) findViewById(R.id.rl_four);
        fiveKey = (RelativeLayout) findViewById(R.id.rl_five);
        sixKey = (RelativeLayout) findViewById(R.id.rl_six);
        sevenKey = (RelativeLayout) findViewById(R.id.rl_seven);
        eightKey = (RelativeLayout) findViewById(R.id.rl_eight);
        nineKey = (RelativeLayout) findViewById(R.id.rl_nine);
        dotKey = (RelativeLayout) findViewById(R.id.rl_dot);
        plusMinusKey = (RelativeLayout) findViewById(R.id.rl_plus_minus);
        backSpaceKey = (RelativeLayout) findViewById(R.id.rl_back_space);
        swapKey = (RelativeLayout) findViewById(R.id.rl_swap);
        calculatorFab = (FloatingActionButton) findViewById(R.id.fab_calculator);
        unitLayout = (LinearLayout) findViewById(R.id.ll_unit);
        fromFlag = (ImageView) findViewById(R.id.iv_from_flag);
        toFlag = (ImageView) findViewById(R.id.iv_to_flag);
        exchangeRateTime = (TextViewLight) findViewById(R.id.tv_exchange_rate_time);
    }

    // Register click/long-click listeners
    private void setClickListeners() {
        // All keypad, field and currency rows share onClick, which dispatches on the view id; the
        // digit label views get no listener, so the surrounding RelativeLayout keys take the taps.
        oneKey.setOnClickListener(this);
        twoKey.setOnClickListener(this);
        threeKey.setOnClickListener(this);
        fourKey.setOnClickListener(this);
        fiveKey.setOnClickListener(this);
        sixKey.setOnClickListener(this);
        sevenKey.setOnClickListener(this);
        eightKey.setOnClickListener(this);
        nineKey.setOnClickListener(this);
        zeroKey.setOnClickListener(this);
        plusMinusKey.setOnClickListener(this);
        backSpaceKey.setOnClickListener(this);
        swapKey.setOnClickListener(this);
        fromEditLayout.setOnClickListener(this);
        toEditLayout.setOnClickListener(this);
        fromEditText.setOnClickListener(this);
        toEditText.setOnClickListener(this);
        fromUnitLayout.setOnClickListener(this);
        toUnitLayout.setOnClickListener(this);
        dotKey.setOnClickListener(this);

        swapKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only shows a hint Snackbar; it returns false, leaving the long click unconsumed.
                Snackbar.make(unitLayout, getResources().getString(R.string.swap_text), Snackbar.LENGTH_SHORT).show();
                return false;
            }
        });

        backSpaceKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Resets the display, the keypad buffer and the hidden raw value together to zero;
                // setting fromValueHidden fires the watcher, so the converted field recalculates
                // to zero.
                fromEditText.setText(integerFormat.format(0L));
                KeyInputHandler.buffer = "0";
                fromValueHidden.setText(KeyInputHandler.buffer);
                return false;
            }
        });

        calculatorFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The calculator receives the same extras this screen was started with, and its
                // result comes back under request code 1.
                if (calcMode == 0) {
                    intent.setClass(CurrencyActivity.this, ToolsCalculatorActivity.class);
                } else {
                    intent.setClass(CurrencyActivity.this, CalculatorActivity.class);
                }
                intent.putExtras(extras);
                startActivityForResult(intent, 1);
            }
        });
    }

    // Read decimal formatting preferences
    private void loadDecimalSettings() {
        // Defaults are format choice 1 and 3 decimal places when the settings screen has never
        // saved values; onActivityResult code 11 repeats this lookup after settings change.
        decimalPrefs = getSharedPreferences("decimalValuePrefsFile", Context.MODE_PRIVATE);
        numberFormatPrefs = getSharedPreferences("numberFormatPrefsFile", Context.MODE_PRIVATE);
        decimalFormat = NumberFormatUtils.getDecimalFormat(
                numberFormatPrefs.getInt("number_format_choice", 1),
                decimalPrefs.getInt("decimal_places_value", 3)
        );
    }

    // Apply toolbar/FAB color scheme passed in
    private void applyToolbarColors() {
        // The launching intent must carry colour resource ids under tool_bar_color, status_color
        // and fab_color, and a title id used by setupToolbar; the same extras are passed on to
        // every screen launched from here.
        extras = getIntent().getExtras();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        // Status bar colouring needs Lollipop or later, and the themed getColorStateList overload
        // below needs Marshmallow, so older devices use the untheme overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
        }
        unitLayout.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calculatorFab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color"), getTheme()));
        } else {
            calculatorFab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color")));
        }
    }

    // Initialize lists and preferences
    private void initCurrencyData() {
        // Any exception from the connectivity check turns automatic downloading off rather than
        // failing the screen.
        adsEnabled = KeyInputHandler.hasCommaDecimal();

        connectionChecker = new NetworkChecker(this);
        try {
            autoUpdateEnabled = connectionChecker.isConnected();
        } catch (Exception e) {
            autoUpdateEnabled = false;
        }
        // These are the live rate and selection files; clearSavedPreferences leaves them
        // untouched.
        currencyPrefs = getSharedPreferences("dgUnitCurrencyFile2148", Context.MODE_PRIVATE);
        currencySelectPrefs = getSharedPreferences("dgUnitCurrencySelectFile2148", Context.MODE_PRIVATE);
        currencyNames = CURRENCY_ENGLISH_NAMES;
        currencyCodes = CURRENCY_CODES;
        currencySymbols = CURRENCY_SYMBOLS;
        // TYPE_NULL keeps the soft keyboard from opening on both fields, so input comes only from
        // the on-screen keypad.
        fromEditText.setInputType(InputType.TYPE_NULL);
        toEditText.setInputType(InputType.TYPE_NULL);
        // Start state is an amount of 1 in the display, the keypad buffer and the hidden raw
        // value.
        fromEditText.setText(integerFormat.format(1L));
        KeyInputHandler.buffer = "1";
        fromValueHidden.setText(KeyInputHandler.buffer);
        // The watcher is attached after the hidden value is set, so this first setText does not
        // run convertAmount before any rates are loaded.
        fromValueHidden.addTextChangedListener(amountWatcher);
        setupToolbar();
        setDigitLabels();
        // Defaults USD and EUR apply when no selection has been saved yet.
        baseCurrency = currencySelectPrefs.getString("from_currency_code", "USD");
        targetCurrency = currencySelectPrefs.getString("to_currency_code", "EUR");
    }


        // Update component widgets
    public void updateCurrencyDisplay() {
        // Persists the current pair first, so a swap or a picker choice is remembered next launch,
        // then maps both codes to positions; each code must appear in currencyCodes, since indexOf
        // gives -1 otherwise and the array reads below use that index directly.
        SharedPreferences.Editor editor = currencySelectPrefs.edit();
        editor.putString("from_currency_code", baseCurrency);
        editor.putString("to_currency_code", targetCurrency);
        editor.apply();

        fromIndex  = Arrays.asList(currencyCodes).indexOf(baseCurrency);
        toIndex    = Arrays.asList(currencyCodes).indexOf(targetCurrency);

        fromCurrencyName.setText(currencyNames[fromIndex]);
        toCurrencyName.setText(currencyNames[toIndex]);
        fromCurrencyCodeText.setText(currencySymbols[fromIndex] + " - " + currencyCodes[fromIndex]);
        toCurrencyCodeText.setText(currencySymbols[toIndex] + " - " + currencyCodes[toIndex]);
        fromFlag.setImageResource(CURRENCY_FLAG_RES_IDS[fromIndex]);
        toFlag.setImageResource(CURRENCY_FLAG_RES_IDS[toIndex]);
        // Ends with a conversion so the target field always matches the newly shown pair.
        convertAmount();
    }

    // Perform currency conversion using loaded rates; each rate entry is a
    // comma-separated list indexed by the target currency
    private void convertAmount() {
        // The source amount is read from the hidden raw view, not from the formatted display text.
        try {
            Double amount    = InputUtils.parseDoubleOrZero(fromValueHidden.getText().toString());
            Double converted = Double.valueOf(0.0);
            // Same currency on both sides just reformats the amount and leaves the rate line as it
            // was.
            if (fromIndex == toIndex) {
                toEditText.setText(decimalFormat.format(amount));
            } else {
                // Looks up the list for the source code and takes the entry at the target
                // position; for example, with toIndex 1 and the list "1, 0.92, 150" the rate is
                // 0.92, so an amount of 20 becomes 18.4 before decimalFormat formats it.
                String rateString = ((String) exchangeRates.get(currencyCodes[fromIndex])).split(",")[toIndex].trim();
                double rate = InputUtils.parseDoubleOrZero(rateString);
                converted = amount * rate;
                toEditText.setText(decimalFormat.format(converted));

                String dateNow = formatTimestamp(Long.valueOf(lastUpdateTime));
                exchangeRateTime.setText(
                        getResources().getString(R.string.exchange_rate_text) + " : " + rateString + " on " + dateNow
                );
            }
        } catch (Exception e) {
            // A missing table, missing code or short rate list lands here and shows zero in the
            // target field.
            toEditText.setText(decimalFormat.format(0.0));
            e.printStackTrace();
        }
    }

    /**
     * Prefers the stored download; a missing key, bad JSON or missing LAST_UPDATED falls back to
     * the bundled rates.
     */
    private void loadRatesFromPrefs() {
        try {
            if (currencyPrefs.contains("currency_json_data_key")) {
                String jsonData = currencyPrefs.getString("currency_json_data_key", "");
                exchangeRates = new JSONObject(jsonData);
                String lastUpdated = (String) exchangeRates.get("LAST_UPDATED");
                lastUpdateTime = DateUtils.parseTimestamp(lastUpdated);
                // When the stored timestamp parses to 0, the current time is shown instead.
                if (lastUpdateTime == 0) {
                    lastUpdateTime = System.currentTimeMillis();
                }
            } else {
                loadDefaultRates();
            }
        } catch (Exception e) {
            loadDefaultRates();
            e.printStackTrace();
        }
    }

    // Sets the rates shipped with the app and the time they were taken, for use until a download
    // has been stored.
    private void loadDefaultRates() {
        // On failure exchangeRates keeps its previous value and lastUpdateTime is unchanged.
        try {
            exchangeRates = CurrencyData.readDefaultRates(this);
            lastUpdateTime = DateUtils.parseTimestamp((String) exchangeRates.get("LAST_UPDATED"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the CurrencyRatesTask background thread; it reads only the first line of the
     * response as the whole JSON document, and a null first line fails on trim and takes the catch
     * path.
     */
    private void downloadRates() {
        try {
            // The address comes from the rates preference file under RATES_URL_KEY, with a
            // built-in default when none is stored.
            URL url = new URL(currencyPrefs.getString(RATES_URL_KEY, "https://api.myjson.com/bins/10htly"));
            URLConnection con = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String jsonData;
            try {
                jsonData = in.readLine().trim();
            } finally {
                in.close();
            }
            if (jsonData != null && !jsonData.equalsIgnoreCase("")) {
                SharedPreferences.Editor edit = currencyPrefs.edit();
                edit.putString("currency_json_data_key", jsonData);
                long updatedTime = System.currentTimeMillis();
                // commit writes synchronously, so the data and time are saved before the reload
                // below reads them back; the saved time is what CurrencyRatesTask compares against
                // on later launches.
                edit.putLong("currency_shared_pref_data_last_update", updatedTime);
                edit.commit();
                // Setting isUpdating tells onPostExecute to redraw with the rates
                // loadRatesFromPrefs has just loaded.
                isUpdating = true;
                loadRatesFromPrefs();
            } else {
                isUpdating = false;
                loadDefaultRates();
            }

            // Pauses the background thread for 1250 ms after either outcome, which delays
            // onPostExecute by that long.
            Thread.sleep(1250);
        } catch (Exception e) {
            // Any network or read error keeps whatever rates are already stored and skips the
            // redraw.
            isUpdating = false;
            loadRatesFromPrefs();
            e.printStackTrace();
        }
    }

    /**
     * The request code selects the source screen: 1 is the calculator, 2 and 3 are the currency
     * picker for the source and target side, 10 is search, 11 is settings and 12 shows the premium
     * welcome dialog.
     */
    @Override
    protected void onActivityResult(int mode, int resultCode, Intent data) {
        super.onActivityResult(mode, resultCode, data);

        switch (mode) {

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    hideKeyboard();
                    String result = data.getStringExtra("calculator_result");
                    // The visible field gets the formatted value while fromValueHidden gets the
                    // raw result string, which fires the watcher and converts it.
                    double fromValueDecimal = InputUtils.parseDoubleOrZero(result);
                    fromEditText.setText(decimalFormat.format(fromValueDecimal));
                    // The keypad buffer takes the result too, so the next key edits this value.
                    KeyInputHandler.buffer = KeyInputHandler.bufferFor(decimalFormat, fromValueDecimal);
                    fromValueHidden.setText(result);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The defaults differ, true for code 2 and false for code 3, so if the picker
                    // sends no flag, the side is taken from the code that started it.
                    boolean isFrom = data.getBooleanExtra("from_flag", true);
                    String currencyCode = data.getStringExtra("currency_code_value");
                    setCurrency(isFrom, currencyCode);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isFrom = data.getBooleanExtra("from_flag", false);
                    String currencyCode = data.getStringExtra("currency_code_value");
                    setCurrency(isFrom, currencyCode);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    int selectedCategory = data.getIntExtra("searched_unit_category", 0);
                    int selectedUnit = data.getIntExtra("searched_unit_position", 0);
                    // Opens the converter for the searched category and unit, then finishes this
                    // screen so it is replaced rather than stacked.
                    Intent i = UnitConvertIntentFactory.createConverterIntent(this, selectedCategory, selectedUnit, true, false, 0);
                    startActivity(i);
                    finish();
                }
                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Rebuilds decimalFormat from the saved settings with the same defaults as
                        // loadDecimalSettings, rereads calcMode, and converts again so the target
                        // field uses the new format.
                        int numberFormat = numberFormatPrefs.getInt("number_format_choice", 1);
                        int decimalPlaces = decimalPrefs.getInt("decimal_places_value", 3);
                        decimalFormat = NumberFormatUtils.getDecimalFormat(numberFormat, decimalPlaces);
                        calcMode = calcPrefs.getInt("calc_mode_choice", 0);
                        convertAmount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    String header = this.getResources().getString (R.string.congratulations_text);
                    String message = this.getResources().getString (R.string.premium_user_welcome_text);
                    String buttonText = this.getResources().getString (R.string.common_go_back_text);
                    DialogUtils.showMessageDialog (this, header, message, buttonText);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_currency, menu);
        return true;
    }

    /**
     * Always returns RESULT_OK with an empty intent to the caller.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The checks are independent ifs and the method always ends in the superclass call; only the
     * settings and search choices start screens for a result, under codes 11 and 10.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();
        if (selectedItem == android.R.id.home) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        if (selectedItem == R.id.action_settings) {
            Intent settingsIntent = new Intent();
            settingsIntent.setClass(this, SettingsActivity.class);
            startActivityForResult(settingsIntent, 11);
        }
        if (selectedItem == R.id.action_search) {
            Intent intent = new Intent();
            intent.setClass(this, SearchUnitsActivity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 10);
        }

        // The exchange-rate screen is started without a result, so nothing here reacts when it
        // closes.
        if (selectedItem == R.id.action_batch) {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeRateActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }

        if (selectedItem == R.id.action_disclaimer) {
            String message = "Currency exchange rates may be delayed by few hours. Information is provided 'as is' " +
                    "and solely for informational purposes, not for trading purposes or advice. You should use " +
                    "it with cautious optimism.";
            String title = "Currency Rates";
            String buttonText = "DONE";
            DialogUtils.showMessageDialog (this, title, message, buttonText);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Depends on extras already being set by applyToolbarColors, since the title is a string
     * resource id read from them.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // If the styled title cannot be built, the same string is set without styling.
        try {
            getSupportActionBar()
                    .setTitle(FontUtils.createStyledText(this.getResources().getString(extras.getInt("toolbar_title")), this));
        } catch (Exception ignored) {
            getSupportActionBar().setTitle(this.getResources().getString(extras.getInt("toolbar_title")));
        }
    }

    /**
     * Digits are formatted with integerFormat rather than written as literals; the dot label
     * changes to a comma only when adsEnabled is true.
     */
    private void setDigitLabels() {
        label0.setText(integerFormat.format(0));
        label1.setText(integerFormat.format(1));
        label2.setText(integerFormat.format(2));
        label3.setText(integerFormat.format(3));
        fourText.setText(integerFormat.format(4));
        fiveText.setText(integerFormat.format(5));
        label6.setText(integerFormat.format(6));
        label7.setText(integerFormat.format(7));
        eightText.setText(integerFormat.format(8));
        label9.setText(integerFormat.format(9));
        if (adsEnabled) {
            dotText.setText(",");
        }
    }

    /**
     * Every keypad case passes the current display text, the digit for display, the raw key and a
     * comma flag to KeyInputHandler.handleKey, shows what it returns and then copies
     * KeyInputHandler.buffer into fromValueHidden to trigger conversion.
     */
    @Override
    public void onClick(View v) {
        String title;
        switch (v.getId()) {
            case R.id.rl_one:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(1), "1", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_two:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(2), "2", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_three:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(3), "3", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_four:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(4), "4", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_five:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(5), "5", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_six:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(6), "6", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_seven:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(7), "7", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_eight:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(8), "8", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_nine:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(9), "9", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_zero:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(0), "0", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_dot:
                if (adsEnabled) {
                    // The comma flag is true only for this key, when comma decimals are on.
                    fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), ",", ",", true));
                    fromValueHidden.setText(KeyInputHandler.buffer);
                } else {
                    fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), ".", ".", false));
                    fromValueHidden.setText(KeyInputHandler.buffer);
                }
                break;

            case R.id.rl_plus_minus:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), "sign", "sign", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.rl_back_space:
                fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), "del", "del", false));
                fromValueHidden.setText(KeyInputHandler.buffer);
                break;

            case R.id.et_from:
            case R.id.rl_from_edit_text:
                try {
                    title = toolbar.getTitle().toString();
                    // Tapping a value shows its full text in a dialog titled with the toolbar
                    // title, and failures there are only logged.
                    DialogUtils.showMessageDialog(this, title, fromEditText.getText().toString(),
                            getResources().getString(R.string.common_go_back_text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.et_to:
            case R.id.rl_to_edit_text:
                try {
                    title = toolbar.getTitle().toString();
                    DialogUtils.showMessageDialog(this, title, toEditText.getText().toString(),
                            getResources().getString(R.string.common_go_back_text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_from_unit:
                // The picker learns which side it serves from is_from_flag, and its answer returns
                // under code 2 here or 3 below.
                Intent currencySelectIntent = new Intent();
                currencySelectIntent.setClass(this, CurrencySelectActivity.class);
                currencySelectIntent.putExtras(extras);
                currencySelectIntent.putExtra("is_from_flag", true);
                startActivityForResult(currencySelectIntent, 2);
                break;

            case R.id.rl_to_unit:
                Intent intent = new Intent();
                intent.setClass(this, CurrencySelectActivity.class);
                intent.putExtras(extras);
                intent.putExtra("is_from_flag", false);
                startActivityForResult(intent, 3);
                break;

            case R.id.rl_swap:
                swapCurrencies();
                break;

            default:
                break;
        }
        // Runs after every click, whatever the case, and keeps the cursor at the end of both
        // fields.
        fromEditText.setSelection(fromEditText.getText().length());
        toEditText.setSelection(toEditText.getText().length());
    }

    /**
     * Builds the new pair from the current positions, then updateCurrencyDisplay saves it, redraws
     * and converts.
     */
    private void swapCurrencies() {
        String currencyCode = currencyCodes[fromIndex];
        baseCurrency = currencyCodes[toIndex];
        targetCurrency = currencyCode;
        updateCurrencyDisplay();
    }

    /**
     * Both branches end in updateCurrencyDisplay, so a picker choice is saved at once.
     */
    private void setCurrency(boolean isFrom, String currencyCode) {
        if (isFrom) {
            baseCurrency = currencyCode;
            updateCurrencyDisplay();
        } else {
            targetCurrency = currencyCode;
            updateCurrencyDisplay();
        }
    }

    protected void hideKeyboard() {
        // "input_method" is the system service name that Context.INPUT_METHOD_SERVICE holds.
        InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Formats in the device locale as day, full month name and year, then a 12-hour time with
     * seconds and an AM or PM marker.
     */
    private String formatTimestamp(Long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy hh:mm:ss a", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp);
        return formatter.format(calendar.getTime());
    }

    /**
     * Decides on a background thread whether to download rates and redraws on the main thread only
     * when a download was stored.
     */
    private class CurrencyRatesTask extends AsyncTask<Void, Void, Void> {

        /**
         * With stored data, a download happens only after more than 8 whole hours and when
         * automatic updates are on; 9.5 hours gives 9 and downloads, while 8.9 hours gives 8 and
         * does not.
         */
        @Override
        protected Void doInBackground(Void... params) {
            if (currencyPrefs.contains("currency_json_data_key")) {
                long timeOfLatestUpdate = currencyPrefs.getLong("currency_shared_pref_data_last_update", 0);
                // Whole hours since the last update
                double elapsedTime = (System.currentTimeMillis() - timeOfLatestUpdate) / 3600000L;
                if (elapsedTime > 8 && autoUpdateEnabled) {
                    downloadRates();
                }
            } else {
                // With no stored data at all, it downloads whenever automatic updates are on, with
                // no age check.
                if (autoUpdateEnabled) {
                    downloadRates();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread, so updateCurrencyDisplay can touch views safely here with the
         * rates downloadRates loaded.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (isUpdating) {
                    updateCurrencyDisplay();
                    Toast.makeText(CurrencyActivity.this, "Currency values are updated", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
