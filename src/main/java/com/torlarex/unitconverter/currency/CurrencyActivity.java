package com.torlarex.unitconverter.currency;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.utils.KeyInputHandler;
import com.torlarex.apptools.inputtext.EditTextLight;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.fonts.InputUtils;
import com.torlarex.unitconverter.fonts.NumberFormatUtils;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Converter screen driven by its own keypad. The amount typed is held in fromValueHidden, and
 * every change to it reconverts into toEditText.
 */
public class CurrencyActivity extends AppCompatActivity implements View.OnClickListener, CurrencyCallback {


    /**
     * Static, so the selected pair is shared by every instance in the process. The same codes are
     * also saved to currencySelectPrefs on each display update.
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

    String[] currencyNames, currencyCodes, currencySymbols;
    SharedPreferences currencyPrefs, currencySelectPrefs, decimalPrefs, numberFormatPrefs, adPrefs, calcPrefs;
    JSONObject exchangeRates;
    NetworkChecker connectionChecker;
    Toolbar toolbar;
    EditTextLight fromEditText, toEditText;
    RelativeLayout fromEditLayout, toEditLayout, fromUnitLayout, toUnitLayout;
    TextViewRegular fromCurrencyName, toCurrencyName, fromCurrencyCodeText, toCurrencyCodeText, fromValueHidden;
    TextViewLight exchangeRateTime;
    boolean adsEnabled = false;
    TextViewMedium label0, label1, label2, label3;
    DecimalFormat integerFormat = new DecimalFormat("0");
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    int calcMode = 0;
    long lastUpdateTime = 0;
    boolean autoUpdateEnabled = true;
    int fromIndex = 0;
    int toIndex = 1;
    boolean isUpdating = false;

    /**
     * onTextChanged fires on every edit of fromValueHidden, so any keypad or reset change
     * reconverts at once.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views must be bound before anything touches them, and applyToolbarColors
        // sets extras, which the calculator button later passes on. initCurrencyData fills the
        // code arrays and selection that refreshViews indexes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_currency);
        bindViews();
        clearSavedPreferences();
        initPreferences();
        loadDecimalSettings();
        applyToolbarColors();
        initCurrencyData();

        // Runs before the rate task, so the first conversion may find no rates and show zero.
        refreshViews(); 

        new CurrencyRatesTask().execute(new Void[0]);

        setClickListeners();
    }

    private void refreshViews() {
        loadRatesFromPrefs();
        updateCurrencyDisplay();
    }

    // Initialize application preferences
    private void initPreferences() {
        adPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calcPrefs = getSharedPreferences("appDisplayPrefsFile", Context.MODE_PRIVATE);
        // 0 opens ToolsCalculatorActivity; any other value opens CalculatorActivity.
        calcMode = calcPrefs.getInt("calc_mode_choice", 0);
    }

    // Clear any old preference clutter
    private void clearSavedPreferences() {
        // Only these older files are wiped. The "2148" files that hold current rates and the
        // selected pair are left intact. A failure is logged so startup can continue.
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
                Snackbar.make(unitLayout, getResources().getString(R.string.swap_text), Snackbar.LENGTH_SHORT).show();
                // Returns false, so the long press is not consumed.
                return false;
            }
        });

        backSpaceKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Resets the shown amount, the keypad buffer and the hidden value together so they
                // stay in step. Setting the hidden value reconverts through amountWatcher.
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
                if (calcMode == 0) {
                    intent.setClass(CurrencyActivity.this, ToolsCalculatorActivity.class);
                } else {
                    intent.setClass(CurrencyActivity.this, CalculatorActivity.class);
                }
                // Forwards the same colour extras this screen received, under request code 1.
                intent.putExtras(extras);
                startActivityForResult(intent, 1);
            }
        });
    }

    // Read decimal formatting preferences
    private void loadDecimalSettings() {
        decimalPrefs = getSharedPreferences("decimalValuePrefsFile", Context.MODE_PRIVATE);
        numberFormatPrefs = getSharedPreferences("numberFormatPrefsFile", Context.MODE_PRIVATE);
        // Without stored choices, the defaults are format choice 1 and 3 decimal places. This
        // replaces the "0.000" field default.
        decimalFormat = NumberFormatUtils.getDecimalFormat(
                numberFormatPrefs.getInt("number_format_choice", 1),
                decimalPrefs.getInt("decimal_places_value", 3)
        );
    }

    // Apply toolbar/FAB color scheme passed in
    private void applyToolbarColors() {
        // The extras hold colour resource ids, not colour values, so each one is resolved through
        // ContextCompat or getColorStateList.
        extras = getIntent().getExtras();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
        }
        unitLayout.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The theme-aware getColorStateList overload is only available from Android M; older
            // versions use the deprecated one.
            calculatorFab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color"), getTheme()));
        } else {
            calculatorFab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color")));
        }
    }

    // Initialize lists and preferences
    private void initCurrencyData() {
        adsEnabled = KeyInputHandler.hasCommaDecimal();

        connectionChecker = new NetworkChecker(this);
        try {
            // A failing connectivity check is treated as offline.
            autoUpdateEnabled = connectionChecker.isConnected();
        } catch (Exception e) {
            autoUpdateEnabled = false;
        }
        currencyPrefs = getSharedPreferences("dgUnitCurrencyFile2148", Context.MODE_PRIVATE);
        currencySelectPrefs = getSharedPreferences("dgUnitCurrencySelectFile2148", Context.MODE_PRIVATE);
        currencyNames = e_2;
        currencyCodes = c;
        currencySymbols = a;
        // TYPE_NULL keeps the soft keyboard away, so input comes only from the on-screen keypad.
        fromEditText.setInputType(InputType.TYPE_NULL);
        toEditText.setInputType(InputType.TYPE_NULL);
        fromEditText.setText(integerFormat.format(1L));
        // The keypad buffer must match the hidden value, because keys edit the buffer and copy it
        // into fromValueHidden.
        KeyInputHandler.buffer = "1";
        fromValueHidden.setText(KeyInputHandler.buffer);
        // Attached after the initial "1" is set, so no conversion runs here. The first conversion
        // comes from updateCurrencyDisplay.
        fromValueHidden.addTextChangedListener(amountWatcher);
        setupToolbar();
        setDigitLabels();
        baseCurrency = currencySelectPrefs.getString("from_currency_code", "USD");
        targetCurrency = currencySelectPrefs.getString("to_currency_code", "EUR");
    }


        // Update component widgets
    public void updateCurrencyDisplay() {
        SharedPreferences.Editor editor = currencySelectPrefs.edit();
        editor.putString("from_currency_code", baseCurrency);
        editor.putString("to_currency_code", targetCurrency);
        editor.apply();

        // Both codes must be present in currencyCodes. Otherwise indexOf returns -1, the array
        // reads below throw, and nothing catches them.
        fromIndex  = Arrays.asList(currencyCodes).indexOf(baseCurrency);
        toIndex    = Arrays.asList(currencyCodes).indexOf(targetCurrency);

        // currencyNames, currencySymbols and the flag array are read with the same index, so they
        // must stay in the same order as currencyCodes.
        fromCurrencyName.setText(currencyNames[fromIndex]);
        toCurrencyName.setText(currencyNames[toIndex]);
        fromCurrencyCodeText.setText(currencySymbols[fromIndex] + " - " + currencyCodes[fromIndex]);
        toCurrencyCodeText.setText(currencySymbols[toIndex] + " - " + currencyCodes[toIndex]);
        fromFlag.setImageResource(b[fromIndex]);
        toFlag.setImageResource(b[toIndex]);
        convertAmount();
    }

    // Perform currency conversion using loaded rates; each rate entry is a
    // comma-separated list indexed by the target currency
    private void convertAmount() {
        try {
            Double amount    = InputUtils.parseDoubleOrZero(fromValueHidden.getText().toString());
            Double converted = Double.valueOf(0.0);
            // With the same currency on both sides, the amount is copied through unchanged and the
            // rate line is not refreshed.
            if (fromIndex == toIndex) {
                toEditText.setText(decimalFormat.format(amount));
            } else {
                // The row for the "from" code is split on commas and the toIndex entry is taken.
                // For example, with row "1, 0.9, 150" and toIndex 1, the rate is 0.9 and an amount
                // of 2 converts to 1.8. trim() drops spaces after commas.
                String rateString = ((String) exchangeRates.get(currencyCodes[fromIndex])).split(",")[toIndex].trim();
                double rate = InputUtils.parseDoubleOrZero(rateString);
                converted = amount * rate;
                toEditText.setText(decimalFormat.format(converted));

                // lastUpdateTime is 0 until set elsewhere, so the time shown depends on rates
                // having been loaded.
                String dateNow = formatTimestamp(Long.valueOf(lastUpdateTime));
                exchangeRateTime.setText(
                        getResources().getString(R.string.exchange_rate_text) + " : " + rateString + " on " + dateNow
                );
            }
        } catch (Exception e) {
            toEditText.setText(decimalFormat.format(0.0));
            e.printStackTrace();
        }
    }

}
