/*
 * Shows an on-screen calculator keypad, hands each key press to the static CalculatorHelper along
 * with the input and result fields, and returns CalculatorHelper.lastResult to the calling
 * activity under the extra "calculator_result" when the accept menu item is chosen. onCreate binds
 * the views, colours the toolbar and status bar from the launching intent's extras, prepares state
 * and the action bar, wires the listeners and finally may load an interstitial ad. If an ad is
 * loaded when accept is tapped, it is shown first and the ad listener returns the result once the
 * ad closes. Otherwise the result is returned at once.
 */
package com.torlarex.unitconverter.calculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.utils.CalculatorHelper;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.dialogs.NetworkChecker;
import com.torlarex.apptools.inputtext.EditTextLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

/**
 * Keeps no expression or result of its own: returnResult reads CalculatorHelper.lastResult and
 * onDestroy resets CalculatorHelper's static fields.
 */
public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened in initState from the "dgUcNewInAppAdPrefsFile" file; setupAds reads the
     * "is_dg_uc_elite" flag from it.
     */
    SharedPreferences preferences;
    /**
     * Stays null unless every check in setupAds passes, so onOptionsItemSelected checks it for
     * null before use.
     */
    InterstitialAd interstitialAd;
    NetworkChecker adConfig;
    Toolbar toolBar;

    EditTextLight inputField, resultField;
    TextViewMedium zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel, dotLabel;
    RelativeLayout zeroKey, oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey, dotKey;
    RelativeLayout plusKey, minusKey, backSpaceKey, divideKey, multiplyKey;
    RelativeLayout inputKey, resultKey;

    RelativeLayout containerTop;

    /**
     * Set from CalculatorHelper.hasCommaDecimal in initState; when true, the decimal key shows a
     * comma and passes the comma case to handleInput.
     */
    boolean useCommaDecimal = false;
    /**
     * Pattern "0" prints whole numbers with no grouping or fraction, using the default locale's
     * digit symbols, so key labels follow the locale while onClick still passes ASCII digits as
     * the token.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * Becomes true only when accept is tapped, so a failed ad load before that does not close the
     * screen.
     */
    boolean closeAfterAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_calculator);
        // Order matters: applyToolbarColors needs toolBar and containerTop from bindViews,
        // initState needs the bound fields and toolbar, and setupAds reads preferences and
        // adConfig that initState creates.
        bindViews();
        applyToolbarColors();
        initState();
        setupClickListeners();
        setupAds();
    }


    private void setupAds() {
        // Ads load only when the stored flag is false, the device is connected, AdHelper enables
        // ads and does not suppress them; if any check fails, interstitialAd stays null and accept
        // returns the result directly.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            if (adConfig.isConnected()) {
                if (AdHelper.isAdEnabled(this)) {
                    if (!AdHelper.isAdSuppressed(this)) {
                        interstitialAd = AdHelper.getInterstitialAd(getApplicationContext());
                        if (null != interstitialAd) {
                            // This listener closes the screen after an ad: returnResult runs when
                            // the shown ad is dismissed.
                            interstitialAd.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    returnResult();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // A load failure ends the screen only if accept was already
                                    // pressed; failures while the user is still typing are
                                    // ignored.
                                    if (closeAfterAd) {
                                        returnResult();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void bindViews() {
        // Each cast assumes the form_calculator layout uses that view class for that ID; a
        // mismatch throws ClassCastException here.
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        inputField = (EditTextLight) findViewById(R.id.et_input);
        resultField = (EditTextLight) findViewById(R.id.et_result);

        zeroLabel = (TextViewMedium) findViewById(R.id.tv_zero);
        oneLabel = (TextViewMedium) findViewById(R.id.tv_one);
        twoLabel = (TextViewMedium) findViewById(R.id.tv_two);
        threeLabel = (TextViewMedium) findViewById(R.id.tv_three);
        fourLabel = (TextViewMedium) findViewById(R.id.tv_four);
        fiveLabel = (TextViewMedium) findViewById(R.id.tv_five);
        sixLabel = (TextViewMedium) findViewById(R.id.tv_six);
        sevenLabel = (TextViewMedium) findViewById(R.id.tv_seven);
        eightLabel = (TextViewMedium) findViewById(R.id.tv_eight);
        nineLabel = (TextViewMedium) findViewById(R.id.tv_nine);
        dotLabel = (TextViewMedium) findViewById(R.id.tv_dot);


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

        plusKey = (RelativeLayout) findViewById(R.id.rl_plus);
        minusKey = (RelativeLayout) findViewById(R.id.rl_minus);
        backSpaceKey = (RelativeLayout) findViewById(R.id.rl_back_space);
        divideKey = (RelativeLayout) findViewById(R.id.rl_divide);
        multiplyKey = (RelativeLayout) findViewById(R.id.rl_multiply);

        inputKey = (RelativeLayout) findViewById(R.id.rl_input);
        resultKey = (RelativeLayout) findViewById(R.id.rl_result);

        // Receives the same toolbar colour in applyToolbarColors.
        containerTop = (RelativeLayout) findViewById(R.id.rl_calculator_container_top);
    }

    private void setupClickListeners() {
        // Every key, including the input and result areas, shares this activity as listener;
        // onClick tells them apart by view ID.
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

        plusKey.setOnClickListener(this);
        backSpaceKey.setOnClickListener(this);
        minusKey.setOnClickListener(this);
        multiplyKey.setOnClickListener(this);
        divideKey.setOnClickListener(this);

        dotKey.setOnClickListener(this);

        inputKey.setOnClickListener(this);
        resultKey.setOnClickListener(this);

        // A long press clears only the input field's text, not resultField or CalculatorHelper's
        // static fields; returning false leaves the long press unconsumed.
        backSpaceKey.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                inputField.setText("");
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_accept supplies the action_accept item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_accept, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes without setResult, so the caller gets RESULT_CANCELED and no
        // value.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_accept) {
            // Set before the ad is shown so the ad listener knows the user has asked to leave.
            closeAfterAd = true;
            if (null != interstitialAd && interstitialAd.isLoaded()) {
                // The result is not returned here; onAdClosed calls returnResult once the user
                // dismisses the ad.
                interstitialAd.show();
                AdHelper.setAdShown(this, true);
                AdHelper.recordAdShown(this);
                AdHelper.setAdShown(this, true);
            } else {
                // No ad is ready, so the result goes back at once.
                returnResult();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The value is CalculatorHelper's static lastResult, not the text in resultField.
        intent.putExtra("calculator_result", CalculatorHelper.lastResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void applyToolbarColors() {
        // Expects the launching intent to carry colour resource IDs under "tool_bar_color" and
        // "status_color"; with no extras, getExtras returns null and this method throws.
        Bundle extras = getIntent().getExtras();

        toolBar.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
        }
        containerTop.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
    }

    private void setupActionBar() {
        // Must run first so that getSupportActionBar below returns this toolbar's bar rather than
        // null.
        setSupportActionBar(toolBar);
        // Tries a title styled by FontUtils; if building it throws, the plain string from the same
        // resource is used instead.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.common_calculate_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.common_calculate_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolBar.setTitleTextColor(Color.WHITE);
    }

    private void initState() {
        adConfig = new NetworkChecker(this);
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        useCommaDecimal = CalculatorHelper.hasCommaDecimal();
        // TYPE_NULL stops the soft keyboard from editing either field, so text reaches them only
        // through the on-screen keys and CalculatorHelper.
        inputField.setInputType(InputType.TYPE_NULL);
        resultField.setInputType(InputType.TYPE_NULL);
        setupActionBar();
        setKeyLabels();
    }

    /**
     * Digit labels come from decimalFormat, so they match the display string onClick passes for
     * each digit key.
     */
    private void setKeyLabels() {
        zeroLabel.setText(decimalFormat.format(0));
        oneLabel.setText(decimalFormat.format(1));
        twoLabel.setText(decimalFormat.format(2));
        threeLabel.setText(decimalFormat.format(3));
        fourLabel.setText(decimalFormat.format(4));
        fiveLabel.setText(decimalFormat.format(5));
        sixLabel.setText(decimalFormat.format(6));
        sevenLabel.setText(decimalFormat.format(7));
        eightLabel.setText(decimalFormat.format(8));
        nineLabel.setText(decimalFormat.format(9));
        // Only the comma case is set here; otherwise the dot label keeps the text given in the
        // layout.
        if (useCommaDecimal) {
            dotLabel.setText(",");
        }
    }

    @Override
    public void onClick(View view) {
        // Each key passes the current input text, a display string, an ASCII token, a flag that is
        // true only for the comma key, and both fields. For example, key 5 in an English locale
        // passes "5" and "5".
        switch (view.getId()) {
            case R.id.rl_back_space:
                CalculatorHelper.handleInput(inputField.getText().toString(), "del", "del", false, inputField, resultField);
                break;
            case R.id.rl_divide:
                // Division and multiplication pass the same symbol as display string and token.
                CalculatorHelper.handleInput(inputField.getText().toString(), "÷", "÷", false, inputField, resultField);
                break;
            case R.id.rl_dot:
                if (useCommaDecimal) {
                    // In comma mode the display string is "," but the token stays ".", and the
                    // flag is true.
                    CalculatorHelper.handleInput(inputField.getText().toString(), ",", ".", true, inputField, resultField);
                } else {
                    CalculatorHelper.handleInput(inputField.getText().toString(), ".", ".", false, inputField, resultField);
                }
                break;
            case R.id.rl_eight:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(8), "8", false, inputField, resultField);
                break;
            case R.id.rl_five:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(5), "5", false, inputField, resultField);
                break;
            case R.id.rl_four:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(4), "4", false, inputField, resultField);
                break;
            case R.id.rl_input:
                // The input and result areas open a dialog titled with the toolbar title that
                // shows the full text of that field.
                DialogUtils.showMessageDialog(this, toolBar.getTitle().toString(), inputField.getText().toString(), getResources().getString(R.string.common_go_back_text));
                break;
            case R.id.rl_minus:
                CalculatorHelper.handleInput(inputField.getText().toString(), "-", "-", false, inputField, resultField);
                break;
            case R.id.rl_multiply:
                CalculatorHelper.handleInput(inputField.getText().toString(), "×", "×", false, inputField, resultField);
                break;
            case R.id.rl_nine:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(9), "9", false, inputField, resultField);
                break;
            case R.id.rl_one:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(1), "1", false, inputField, resultField);
                break;
            case R.id.rl_plus:
                CalculatorHelper.handleInput(inputField.getText().toString(), "+", "+", false, inputField, resultField);
                break;
            case R.id.rl_result:
                DialogUtils.showMessageDialog(this, toolBar.getTitle().toString(), resultField.getText().toString(), getResources().getString(R.string.common_go_back_text));
                break;
            case R.id.rl_seven:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(7), "7", false, inputField, resultField);
                break;
            case R.id.rl_six:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(6), "6", false, inputField, resultField);
                break;
            case R.id.rl_three:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(3), "3", false, inputField, resultField);
                break;
            case R.id.rl_two:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(2), "2", false, inputField, resultField);
                break;
            case R.id.rl_zero:
                CalculatorHelper.handleInput(inputField.getText().toString(), decimalFormat.format(0), "0", false, inputField, resultField);
                break;
        }
        // Runs after every click, including the dialog cases, moving each cursor to the end of its
        // field so the latest characters stay in view.
        inputField.setSelection(inputField.getText().length());
        resultField.setSelection(resultField.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CalculatorHelper keeps this state in static fields, which would carry into the next
        // opening of the screen. Resetting them to "0" here comes after returnResult has already
        // placed lastResult in the intent; a screen recreated by a rotation keeps them.
        if (isFinishing()) {
            CalculatorHelper.expression = "0";
            CalculatorHelper.currentInput = "0";
            CalculatorHelper.lastResult = "0";
        }
    }
}
