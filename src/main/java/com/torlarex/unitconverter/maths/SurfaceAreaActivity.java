/*
 * Calculates the surface area of a cube, cuboid, sphere or cylinder and shows it in a message
 * dialog with three decimal places. A spinner picks the shape: its listener stores the position in
 * shapeIndex, shows only that shape's input layouts and clears those inputs. Each press of the
 * calculate button reads all seven inputs, and the same shapeIndex then selects the formula, so
 * the two switches must keep their case numbers aligned. onCreate binds views before the
 * preference step, which styles the button and loads the spinner labels that the adapter needs
 * later.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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

public class SurfaceAreaActivity extends android.support.v7.app.AppCompatActivity {

    Toolbar toolbar;
    EditText edgeInput, sideAInput, sideBInput, sideCInput, sphereInput,
            cylinderRadiusInput,
            cylinderHeightInput;
    TextInputLayout edgeLayout, sideALayout, sideBLayout, sideCLayout, sphereLayout,
            cylinderRadiusLayout, cylinderHeightLayout;
    Spinner shapeSpinner;
    Button calculateButton;
    ArrayAdapter<String> spinnerAdapter;
    SharedPreferences prefs;
    /**
     * Starts at 0 to match the spinner's initial selection; only the spinner listener changes it,
     * and only to a value from 0 through 3.
     */
    int shapeIndex = 0;

    /**
     * These are shared with the click handler, and each press overwrites every input value and the
     * result.
     */
    double result, edgeValue, sideAValue, sideBValue, sideCValue, sphereRadius,
            cylinderRadius,
            cylinderHeight;
    /**
     * Holds the same value as Math.PI; the sphere and cylinder formulas use this alias.
     */
    private static double PI = Math.PI;

    /**
     * The pattern prints at least one integer digit and exactly three fractional digits, so 24
     * prints as 24.000 and 0.5 as 0.500.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");
    /**
     * Spinner labels come from the surface_interval array; entry i is shown at spinner position i,
     * so the array's order decides which label triggers which case.
     */
    String[] intervalNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_math_surface_area);
        // Order matters: every later step uses the views bound here, and initPrefs must run before
        // setupSpinner because the adapter reads intervalNames.
        bindViews();
        initPrefs();
        setupToolbar();
        setupStatusBar();
        setupSpinner();
        setupCalculate();
        // The banner loads only when the flag is false or absent.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            LinearLayout banner = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(SurfaceAreaActivity.this, banner);
        } catch (Exception e) {
            // If finding or loading the banner throws, its container is hidden.
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void initPrefs() {
        prefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        intervalNames = getResources().getStringArray(R.array.surface_interval);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(this));
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        calculateButton = (Button) findViewById(R.id.bt_calculate);
        edgeLayout = (TextInputLayout) findViewById(R.id.tip_edge);
        sideALayout = (TextInputLayout) findViewById(R.id.tip_side_a);
        sideBLayout = (TextInputLayout) findViewById(R.id.tip_side_b);
        sideCLayout = (TextInputLayout) findViewById(R.id.tip_side_c);
        edgeInput = (EditText) findViewById(R.id.et_edge);
        sideAInput = (EditText) findViewById(R.id.et_side_a);
        sideBInput = (EditText) findViewById(R.id.et_side_b);
        sideCInput = (EditText) findViewById(R.id.et_side_c);
        sphereLayout = (TextInputLayout) findViewById(R.id.tip_sphere);
        cylinderRadiusLayout = (TextInputLayout) findViewById(R.id.tip_cylinder);
        cylinderHeightLayout = (TextInputLayout) findViewById(R.id.tip_height_cylinder);
        sphereInput = (EditText) findViewById(R.id.et_sphere);
        cylinderRadiusInput = (EditText) findViewById(R.id.et_cylinder);
        cylinderHeightInput = (EditText) findViewById(R.id.et_height_cylinder);
        shapeSpinner = (Spinner) findViewById(R.id.spinner_surface);
    }

    private void setupCalculate() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All seven fields are read whatever the shape. Fields hidden by the spinner can
                // still hold old text, but only the selected shape's values enter its formula.
                edgeValue = EditTextHelper.getDouble(edgeInput);
                sideAValue = EditTextHelper.getDouble(sideAInput);
                sideBValue = EditTextHelper.getDouble(sideBInput);
                sideCValue = EditTextHelper.getDouble(sideCInput);
                sphereRadius = EditTextHelper.getDouble(sphereInput);
                cylinderRadius = EditTextHelper.getDouble(cylinderRadiusInput);
                cylinderHeight = EditTextHelper.getDouble(cylinderHeightInput);
                // There is no default case, so a shapeIndex outside 0 to 3 would show no dialog;
                // the listener never sets one.
                switch (shapeIndex) {
                    case 0:
                        // Cube: six faces of edge squared, so an edge of 2 gives 6 * 4 = 24, shown
                        // as 24.000.
                        result = Math.pow(edgeValue, 2) * 6;
                        // The dialog gets the localized result title, the formatted number and a
                        // go-back button label; each case repeats the same call.
                        DialogUtils.showMessageDialog(SurfaceAreaActivity.this, getResources().getString(R.string.result_text), decimalFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 1:
                        // Cuboid: twice each of the three face areas, so sides 1, 2 and 3 give 4 +
                        // 12 + 6 = 22, shown as 22.000.
                        result = 2 * sideAValue * sideBValue + 2 * sideBValue * sideCValue + 2 * sideAValue *
                                sideCValue;
                        DialogUtils.showMessageDialog(SurfaceAreaActivity.this, getResources().getString(R.string.result_text), decimalFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 2:
                        // Sphere: 4 * PI * r squared with PI as declared above, so r = 1 gives
                        // 12.566.
                        result = 4 * PI * Math.pow(sphereRadius, 2);
                        DialogUtils.showMessageDialog(SurfaceAreaActivity.this, getResources().getString(R.string.result_text), decimalFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                    case 3:
                        // Cylinder: 2 * PI * r squared + 2 * PI * r * h, e.g. r = 1, h = 2 gives
                        // 6.283... + 12.566... = 18.849..., shown as 18.850.
                        result = 2 * PI * Math.pow(cylinderRadius, 2) + 2 * PI * cylinderRadius * cylinderHeight;
                        DialogUtils.showMessageDialog(SurfaceAreaActivity.this, getResources().getString(R.string.result_text), decimalFormat.format(result),
                                getResources().getString(R.string.common_go_back_text));
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes this activity, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        // The toolbar must be installed as the action bar first, so the getSupportActionBar calls
        // below have a bar to configure.
        setSupportActionBar(toolbar);
        // A styled title is tried first; if building it throws, the plain string title is used
        // instead.
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.surface_area_text),
                    this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string
                    .surface_area_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.basil_green_800));
        }
    }

    private void setupSpinner() {
        setupSpinnerAdapter();
        // Selecting position 0 matches the default shapeIndex, so the cube layout and the cube
        // formula agree before any user choice.
        shapeSpinner.setSelection(0);
        shapeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each case shows only the layouts its formula reads and hides the rest, then
                // empties the shown fields so a new shape starts blank. A position beyond 3 leaves
                // everything unchanged.
                switch (i) {
                    case 0:
                        shapeIndex = 0;
                        edgeLayout.setVisibility(View.VISIBLE);
                        sideCLayout.setVisibility(View.GONE);
                        sideALayout.setVisibility(View.GONE);
                        sideBLayout.setVisibility(View.GONE);
                        sphereLayout.setVisibility(View.GONE);
                        cylinderRadiusLayout.setVisibility(View.GONE);
                        cylinderHeightLayout.setVisibility(View.GONE);
                        edgeInput.setText("");
                        break;
                    case 1:
                        shapeIndex = 1;
                        edgeLayout.setVisibility(View.GONE);
                        sideCLayout.setVisibility(View.VISIBLE);
                        sideALayout.setVisibility(View.VISIBLE);
                        sideBLayout.setVisibility(View.VISIBLE);
                        sphereLayout.setVisibility(View.GONE);
                        cylinderRadiusLayout.setVisibility(View.GONE);
                        cylinderHeightLayout.setVisibility(View.GONE);
                        sideAInput.setText("");
                        sideBInput.setText("");
                        sideCInput.setText("");
                        break;
                    case 2:
                        shapeIndex = 2;
                        edgeLayout.setVisibility(View.GONE);
                        sideCLayout.setVisibility(View.GONE);
                        sideALayout.setVisibility(View.GONE);
                        sideBLayout.setVisibility(View.GONE);
                        sphereLayout.setVisibility(View.VISIBLE);
                        cylinderRadiusLayout.setVisibility(View.GONE);
                        cylinderHeightLayout.setVisibility(View.GONE);
                        sphereInput.setText("");
                        break;
                    case 3:
                        shapeIndex = 3;
                        edgeLayout.setVisibility(View.GONE);
                        sideCLayout.setVisibility(View.GONE);
                        sideALayout.setVisibility(View.GONE);
                        sideBLayout.setVisibility(View.GONE);
                        sphereLayout.setVisibility(View.GONE);
                        cylinderRadiusLayout.setVisibility(View.VISIBLE);
                        cylinderHeightLayout.setVisibility(View.VISIBLE);
                        cylinderHeightInput.setText("");
                        cylinderRadiusInput.setText("");
                        break;
                }
            }

            // Nothing happens when the selection is cleared, and shapeIndex keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupSpinnerAdapter() {
        // The closed spinner uses the app's textviewspinner layout, while the open list uses the
        // platform's simple dropdown item.
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner, intervalNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shapeSpinner.setAdapter(spinnerAdapter);
    }
}
