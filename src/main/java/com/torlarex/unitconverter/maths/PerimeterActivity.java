/*
 * Computes the perimeter of one of six shapes picked from a spinner and shows the result in a
 * dialog. onCreate binds the views, loads preferences and the spinner labels, styles the toolbar
 * and status bar, then wires the spinner and the calculate button. It loads a banner ad unless a
 * stored flag is set. The spinner listener writes selectedMode and shows only the inputs that mode
 * needs. The button listener reads every input and uses selectedMode to pick one formula,
 * formatting the result to three decimal places.
 */
package com.torlarex.unitconverter.maths;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class PerimeterActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Circle results use Math.PI, so radius 1 gives 6.283.
     */
    private static double PI = Math.PI;
    /**
     * Parsed input values and the last result. All ten inputs are refreshed on every click, but
     * each mode reads only its own.
     */
    double squareValue, side1Value, side2Value, side3Value,
            radiusValue, diameterValue,
            lengthValue, widthValue, result, triangle1Value, triangle2Value;
    /**
     * Shape mode from 0 to 5, written by the spinner listener and read by the button listener: 0
     * square, 1 rectangle, 2 right triangle from two legs, 3 triangle from three sides, 4 circle
     * by radius, 5 circle by diameter. It starts at 0, matching the spinner's initial selection.
     */
    int selectedMode = 0;
    /**
     * Always prints three decimals, so 12 becomes 12.000 and 31.41592... becomes 31.416.
     */
    DecimalFormat resultFormat = new DecimalFormat("0.000");
    /**
     * Opened in loadSettings; onCreate reads the is_dg_uc_elite flag from it to decide whether to
     * show the banner.
     */
    SharedPreferences prefs;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Spinner labels, filled in loadSettings. Both switch statements map list positions to modes,
     * so the order of these entries decides which shape each label selects.
     */
    String[] intervals;
    /**
     * Wrappers whose visibility the spinner listener toggles; the paired EditTexts below hold the
     * text that is parsed.
     */
    TextInputLayout squareLayout, side1Layout, side2Layout, side3Layout, lengthLayout,
            widthLayout, radiusLayout, diameterLayout, triangle1Layout, triangle2Layout;
    EditText squareInput, side1Input, side2Input, side3Input, lengthInput, widthInput,
            radiusInput, diameterInput, triangle1Input, triangle2Input;
    Spinner shapeSpinner;
    Button calculateButton;
    Toolbar toolbar;

    /**
     * The call order matters. bindViews runs first because loadSettings sets the typeface on
     * calculateButton. loadSettings must come before setupSpinner, because the adapter is built
     * from intervals. prefs must be set before the ad check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_math_perimeter);
        bindViews();
        loadSettings();
        setupToolbar();
        setupStatusBar();
        setupSpinner();
        setupCalculate();
        // The flag defaults to false when absent, so the banner loads unless the flag was stored
        // as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false))
            loadBannerAd();
    }

    /**
     * Any exception while loading the ad is logged and the banner container is set to GONE, so it
     * takes no space in the layout.
     */
    private void loadBannerAd() {
        try {
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void loadSettings() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
        intervals = getResources().getStringArray(R.array.perimeter_interval);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        calculateButton = (Button) findViewById(R.id.bt_calculate);
        squareLayout = (TextInputLayout) findViewById(R.id.tip_square);
        squareInput = (EditText) findViewById(R.id.et_square);
        side1Layout = (TextInputLayout) findViewById(R.id.tip_side1);
        side1Input = (EditText) findViewById(R.id.et_side1);
        side2Layout = (TextInputLayout) findViewById(R.id.tip_side2);
        side2Input = (EditText) findViewById(R.id.et_side2);
        side3Layout = (TextInputLayout) findViewById(R.id.tip_side3);
        side3Input = (EditText) findViewById(R.id.et_side3);
        lengthLayout = (TextInputLayout) findViewById(R.id.tip_length_rec);
        lengthInput = (EditText) findViewById(R.id.et_length_rec);
        widthLayout = (TextInputLayout) findViewById(R.id.tip_width_rec);
        widthInput = (EditText) findViewById(R.id.et_width_rec);
        radiusLayout = (TextInputLayout) findViewById(R.id.tip_radius);
        radiusInput = (EditText) findViewById(R.id.et_radius);
        diameterLayout = (TextInputLayout) findViewById(R.id.tip_diameter);
        diameterInput = (EditText) findViewById(R.id.et_diameter);
        triangle1Layout = (TextInputLayout) findViewById(R.id.tip_triangle1);
        triangle1Input = (EditText) findViewById(R.id.et_triangle1);
        triangle2Layout = (TextInputLayout) findViewById(R.id.tip_triangle2);
        triangle2Input = (EditText) findViewById(R.id.et_triangle2);
        shapeSpinner = (Spinner) findViewById(R.id.spinner_perimeter);
    }

    /**
     * Each click re-reads all ten fields, so the result always reflects the current text. Hidden
     * fields are read too, but the chosen formula ignores them.
     */
    private void setupCalculate() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                squareValue = EditTextHelper.getDouble(squareInput);
                side1Value = EditTextHelper.getDouble(side1Input);
                side2Value = EditTextHelper.getDouble(side2Input);
                side3Value = EditTextHelper.getDouble(side3Input);
                radiusValue = EditTextHelper.getDouble(radiusInput);
                diameterValue = EditTextHelper.getDouble(diameterInput);
                lengthValue = EditTextHelper.getDouble(lengthInput);
                widthValue = EditTextHelper.getDouble(widthInput);
                triangle1Value = EditTextHelper.getDouble(triangle1Input);
                triangle2Value = EditTextHelper.getDouble(triangle2Input);
                // A selectedMode outside 0 to 5 falls to default, and no dialog is shown.
                switch (selectedMode) {
                    case 0:
                        // Square side 2.5 gives 4 * 2.5 = 10.000.
                        result = 4 * squareValue;
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 1:
                        // Length 3 and width 2 give 6 + 4 = 10.000.
                        result = 2 * lengthValue + 2 * widthValue;
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 2:
                        // Right triangle from its two legs: the third side is sqrt(a² + b²), so
                        // legs 3 and 4 give 3 + 4 + 5 = 12.000.
                        result = triangle1Value + triangle2Value +
                                Math.sqrt(Math.pow(triangle1Value, 2) +
                                        Math.pow(triangle2Value, 2));
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 3:
                        // Plain sum of the three sides, e.g. 3, 4 and 6 give 13.000.
                        result = side1Value + side2Value + side3Value;
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;

                    case 4:
                        // Circumference from radius, e.g. radius 5 gives 2 * PI * 5 = 31.416.
                        result = 2 * PI * radiusValue;
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 5:
                        // Circumference from diameter; diameter 10 gives the same 31.416 as radius
                        // 5.
                        result = PI * diameterValue;
                        DialogUtils.showMessageDialog(
                                PerimeterActivity.this,
                                getResources().getString(R.string.result_text),
                                resultFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The toolbar's back arrow (the home item) closes the activity; every item still goes on to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If building the styled title throws, the plain string is set instead, so the toolbar always
     * gets a title.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().
                    getString(R.string.perimeter_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.perimeter_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
     * color.
     */
    private void setupStatusBar() {
        // Specific method to set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.deep_orange_dark));
        }
    }

    /**
     * setupAdapter must run before setSelection so the spinner has entries to select.
     */
    private void setupSpinner() {
        setupAdapter();
        shapeSpinner.setSelection(0);
        // Each position sets the mode, shows only that shape's layouts, hides all the others, and
        // clears the shown fields so text left from an earlier visit is not reused.
        shapeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond 5 fall to default, leaving the mode and the visible fields
                // unchanged.
                switch (position) {
                    case 0:
                        selectedMode = 0;
                        squareLayout.setVisibility(View.VISIBLE);
                        side3Layout.setVisibility(View.GONE);
                        side1Layout.setVisibility(View.GONE);
                        side2Layout.setVisibility(View.GONE);
                        radiusLayout.setVisibility(View.GONE);
                        diameterLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        widthLayout.setVisibility(View.GONE);
                        triangle1Layout.setVisibility(View.GONE);
                        triangle2Layout.setVisibility(View.GONE);
                        // Only the newly shown field is cleared. Text in hidden fields stays, but
                        // this mode's formula does not read it.
                        squareInput.setText("");
                        break;
                    case 1:
                        selectedMode = 1;
                        squareLayout.setVisibility(View.GONE);
                        side3Layout.setVisibility(View.GONE);
                        side1Layout.setVisibility(View.GONE);
                        side2Layout.setVisibility(View.GONE);
                        radiusLayout.setVisibility(View.GONE);
                        diameterLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.VISIBLE);
                        widthLayout.setVisibility(View.VISIBLE);
                        triangle1Layout.setVisibility(View.GONE);
                        triangle2Layout.setVisibility(View.GONE);
                        lengthInput.setText("");
                        widthInput.setText("");
                        break;
                    case 2:
                        selectedMode = 2;
                        squareLayout.setVisibility(View.GONE);
                        side3Layout.setVisibility(View.GONE);
                        side1Layout.setVisibility(View.GONE);
                        side2Layout.setVisibility(View.GONE);
                        radiusLayout.setVisibility(View.GONE);
                        diameterLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        widthLayout.setVisibility(View.GONE);
                        triangle1Layout.setVisibility(View.VISIBLE);
                        triangle2Layout.setVisibility(View.VISIBLE);
                        triangle1Input.setText("");
                        triangle2Input.setText("");
                        break;
                    case 3:
                        selectedMode = 3;
                        squareLayout.setVisibility(View.GONE);
                        side3Layout.setVisibility(View.VISIBLE);
                        side1Layout.setVisibility(View.VISIBLE);
                        side2Layout.setVisibility(View.VISIBLE);
                        radiusLayout.setVisibility(View.GONE);
                        diameterLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        widthLayout.setVisibility(View.GONE);
                        triangle1Layout.setVisibility(View.GONE);
                        triangle2Layout.setVisibility(View.GONE);
                        side1Input.setText("");
                        side2Input.setText("");
                        side3Input.setText("");
                        break;
                    case 4:
                        selectedMode = 4;
                        squareLayout.setVisibility(View.GONE);
                        side3Layout.setVisibility(View.GONE);
                        side1Layout.setVisibility(View.GONE);
                        side2Layout.setVisibility(View.GONE);
                        radiusLayout.setVisibility(View.VISIBLE);
                        diameterLayout.setVisibility(View.GONE);
                        lengthLayout.setVisibility(View.GONE);
                        widthLayout.setVisibility(View.GONE);
                        triangle1Layout.setVisibility(View.GONE);
                        triangle2Layout.setVisibility(View.GONE);
                        radiusInput.setText("");
                        break;
                    case 5:
                        selectedMode = 5;
                        squareLayout.setVisibility(View.GONE);
                        side3Layout.setVisibility(View.GONE);
                        side1Layout.setVisibility(View.GONE);
                        side2Layout.setVisibility(View.GONE);
                        radiusLayout.setVisibility(View.GONE);
                        diameterLayout.setVisibility(View.VISIBLE);
                        lengthLayout.setVisibility(View.GONE);
                        widthLayout.setVisibility(View.GONE);
                        triangle1Layout.setVisibility(View.GONE);
                        triangle2Layout.setVisibility(View.GONE);
                        diameterInput.setText("");
                        break;
                    default:
                        break;
                }
            }

            // With nothing selected, selectedMode keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the adapter from intervals, so loadSettings must already have run. Rows use a custom
     * layout, and the drop-down uses the platform's layout.
     */
    private void setupAdapter() {
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner, intervals);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shapeSpinner.setAdapter(spinnerAdapter);
    }
}
