/*
 * Solves two linear equations in two unknowns entered in six expression fields. onClick evaluates
 * each field with exp4j (with pi and e predefined), then writes x and y as ratios over one shared
 * denominator, or a parallel-lines message when that denominator is zero. findViews must run
 * before initViews and setListeners, and initViews assigns preferences before the ad check. The x
 * and y texts are kept across recreation under the bundle keys "x" and "y".
 */
package com.torlarex.unitconverter.maths.equation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class LinearEquationActivity extends AppCompatActivity implements OnClickListener {

    TextViewLight xResultText;
    TextViewLight yResultText;
    Button solveButton;
    EditText coefficientA1;
    EditText coefficientB1;
    EditText coefficientA2;
    EditText coefficientB2;
    EditText constantC1;
    EditText constantC2;
    SharedPreferences preferences;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is inflated so its styles reach the views.
        setTheme(R.style.NewStyleTheme);
        setContentView(R.layout.form_math_eq_linear);

        findViews();
        initViews();
        setListeners();

        // The bundle is null on a first launch. The keys "x" and "y" match onSaveInstanceState.
        if (savedInstanceState != null) {
            xResultText.setText(savedInstanceState.getString("x"));
            yResultText.setText(savedInstanceState.getString("y"));
        }

        setupToolbar();
        applyStatusBarColor();

        // The banner loads unless the flag was stored as true, because a missing flag reads as
        // false.
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {

            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));

        } catch (Exception e) {
            e.printStackTrace();

            // If it fails to load ad then need to hide the ad view space
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void findViews() {
        coefficientA1 = (EditText) findViewById(R.id.s2_editText1);
        coefficientB1 = (EditText) findViewById(R.id.s2_editText2);
        coefficientA2 = (EditText) findViewById(R.id.s2_editText3);
        coefficientB2 = (EditText) findViewById(R.id.s2_editText4);
        constantC1 = (EditText) findViewById(R.id.s2_editText5);
        constantC2 = (EditText) findViewById(R.id.s2_editText6);
        xResultText = (TextViewLight) findViewById(R.id.s2_textView1);
        yResultText = (TextViewLight) findViewById(R.id.s2_textView2);
        solveButton = (Button) findViewById(R.id.s2_button1);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void initViews() {
        // Same private preferences file as CubicEquationActivity, so one stored flag controls ads
        // on both screens.
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);

        // Puts the cursor in the first coefficient field when the screen opens.
        coefficientA1.requestFocus();
        coefficientA1.setTypeface(FontUtils.getRegularTypeface(LinearEquationActivity.this));
        coefficientB1.setTypeface(FontUtils.getRegularTypeface(LinearEquationActivity.this));
        coefficientA2.setTypeface(FontUtils.getRegularTypeface(LinearEquationActivity.this));
        coefficientB2.setTypeface(FontUtils.getRegularTypeface(LinearEquationActivity.this));
        constantC1.setTypeface(FontUtils.getRegularTypeface(LinearEquationActivity.this));
        solveButton.setTypeface(FontUtils.getBoldTypeface(LinearEquationActivity.this));
    }

    private void setListeners() {
        // Only the solve button gets a listener, and onClick does not check which view fired it.
        solveButton.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written after super so both keys are in the same bundle that onCreate reads.
        savedInstanceState.putString("x", xResultText.getText().toString());
        savedInstanceState.putString("y", yResultText.getText().toString());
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

        // Setting typeface to toolbar title
        try {
            // Falls back to the plain string in the catch, so a failure to build the styled title
            // never leaves the bar untitled.
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.linear_equation_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.linear_equation_text));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        // If Android L or higher then apply custom color to status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.new_purple_700));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Exception parsingException = null;
        // Placeholders only. Any parse failure takes the toast path below, so these zeros are
        // never divided.
        double a1 = 0, b1 = 0, a2 = 0, b2 = 0, c1 = 0, c2 = 0;
        // One try covers all six fields, so the first field that throws skips the rest and shows
        // one toast.
        try {
            a1 = new de.congrace.exp4j.ExpressionBuilder(coefficientA1.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            b1 = new de.congrace.exp4j.ExpressionBuilder(coefficientB1.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            a2 = new de.congrace.exp4j.ExpressionBuilder(coefficientA2.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            b2 = new de.congrace.exp4j.ExpressionBuilder(coefficientB2.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            c1 = new de.congrace.exp4j.ExpressionBuilder(constantC1.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            c2 = new de.congrace.exp4j.ExpressionBuilder(constantC2.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
        } catch (Exception e) {
            parsingException = e;
        }

        if (parsingException != null) {
            Toast.makeText(LinearEquationActivity.this,
                    getResources().getString(R.string.validation_finance_hint), Toast.LENGTH_LONG).show();
        } else {
            // A zero denominator is treated as parallel lines. Example: a1=1, b1=2, a2=3, b2=4,
            // c1=5, c2=6 give a denominator of 4·2-5·1=3, x=(6·2-5·3)/3=-1.0 and
            // y=(3·4-1·6)/3=2.0.
            if ((b2 * b1 - c1 * a1) != 0) {
                // Unlike the cubic screen, the result is shown unrounded, as the full double
                // string.
                double x = (c2 * b1 - c1 * a2) / (b2 * b1 - c1 * a1);
                xResultText.setText(x + "");
                // y is found over the same denominator as x, so a b1 of zero is handled as well.
                yResultText.setText(((a2 * b2 - a1 * c2) / (b2 * b1 - c1 * a1)) + "");
            } else {
                // The y text is cleared so no result from an earlier solve stays on screen beside
                // the message.
                xResultText.setText("They are equations of parallel line");
                yResultText.setText("");
            }
        }
    }
}
