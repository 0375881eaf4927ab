/*
 * Lets the user type four coefficient expressions for ax³+bx²+cx+d, evaluates each with exp4j
 * (with pi and e predefined), and on the solve button shows the value eq.b from a b.a.a.a object
 * filled with those coefficients, plus the two roots of a quadratic built from it. findViews must
 * run before initViews and setListeners, and initViews must run before the ad check because it
 * assigns preferences. The seek bar writes decimalPlaces, which roundTo reads on each later solve.
 * The three result texts survive recreation through the bundle keys "1", "2" and "3".
 */
package com.torlarex.unitconverter.maths.equation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class CubicEquationActivity extends AppCompatActivity implements OnClickListener, OnSeekBarChangeListener {

    EditText coefficientA;
    EditText coefficientB;
    EditText coefficientC;
    EditText coefficientD;
    Button solveButton;
    TextViewLight resultText;
    TextViewLight root1Text;
    TextViewLight root2Text;
    TextViewLight accuracyLabel;
    SeekBar accuracySeekBar;
    TextViewRegular formulaText;
    /**
     * Number of digits roundTo keeps for every displayed cubic result. It starts at 4 and is
     * overwritten by the seek bar's progress. It is not written in onSaveInstanceState, and it
     * only affects solves made after it changes.
     */
    int decimalPlaces = 4;
    /**
     * Assigned in initViews and read in onCreate for the ad flag, so initViews must run before
     * that check.
     */
    SharedPreferences preferences;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout picks up its styles.
        setTheme(R.style.NewStyleTheme4);
        setContentView(R.layout.form_math_eq_cubic);

        findViews();
        initViews();
        setListeners();

        // The bundle is null on a first launch. The keys must match the ones written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            resultText.setText(savedInstanceState.getString("1"));
            root1Text.setText(savedInstanceState.getString("2"));
            root2Text.setText(savedInstanceState.getString("3"));
        }

        setupToolbar();
        applyStatusBarColor();

        // A missing flag counts as false, so the banner loads unless the flag was stored as true.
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

    private void initViews() {
        // Mode 0 is private mode. LinearEquationActivity opens the same file name, so both screens
        // read one ad flag.
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);

        // Html.fromHtml turns the sup tags into superscript exponents in the label.
        formulaText.setText(Html.fromHtml("A cubic equation is of the form ax<sup>3</sup>+bx<sup>2</sup>+cx+d=0"));
        coefficientA.setSingleLine(true);
        coefficientB.setSingleLine(true);
        coefficientC.setSingleLine(true);
        coefficientD.setSingleLine(true);
        coefficientA.setTypeface(FontUtils.getRegularTypeface(CubicEquationActivity.this));
        coefficientB.setTypeface(FontUtils.getRegularTypeface(CubicEquationActivity.this));
        coefficientC.setTypeface(FontUtils.getRegularTypeface(CubicEquationActivity.this));
        coefficientD.setTypeface(FontUtils.getRegularTypeface(CubicEquationActivity.this));
        solveButton.setTypeface(FontUtils.getBoldTypeface(CubicEquationActivity.this));
    }

    private void setListeners() {
        accuracySeekBar.setOnSeekBarChangeListener(this);
        solveButton.setOnClickListener(this);
    }

    private void findViews() {
        coefficientA = (EditText) findViewById(R.id.s4_editText1);
        coefficientB = (EditText) findViewById(R.id.s4_editText2);
        coefficientC = (EditText) findViewById(R.id.s4_editText3);
        coefficientD = (EditText) findViewById(R.id.s4_editText4);
        resultText = (TextViewLight) findViewById(R.id.s4_textView2);
        root1Text = (TextViewLight) findViewById(R.id.s4_textView3);
        root2Text = (TextViewLight) findViewById(R.id.s4_textView4);
        accuracyLabel = (TextViewLight) findViewById(R.id.s4_textViewseek);
        accuracySeekBar = (SeekBar) findViewById(R.id.s4_seekBar1);
        solveButton = (Button) findViewById(R.id.s4_button1);
        formulaText = (TextViewRegular) findViewById(R.id.s4_textView1);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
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
        // getSupportActionBar returns the toolbar installed on the previous line.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // Setting typeface to toolbar title
        try {
            // If the styled title cannot be built, the catch below falls back to the plain string,
            // so the title is always set.
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.cubic_equation_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.cubic_equation_text));
        }
    }

    private void applyStatusBarColor() {
        // If Android L or higher then apply custom color to status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.owl_pink_500));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys "1", "2" and "3" are read back in onCreate, so the results reappear after rotation.
        savedInstanceState.putString("1", resultText.getText().toString());
        savedInstanceState.putString("2", root1Text.getText().toString());
        savedInstanceState.putString("3", root2Text.getText().toString());
    }

    /**
     * Scales by 10^n, rounds to the nearest integer (ties go to the even one), then scales back.
     * For example, n=2 and d=3.14159 give 314.159, then 314, then 3.14. With n=0 the value 2.5
     * becomes 2.0.
     */
    private double roundTo(int n, double d) {
        return Math.rint(d * Math.pow(10, n)) / (Math.pow(10, n));
    }

    @Override
    public void onClick(View v) {
        Exception parsingException = null;
        // The zeros are only placeholders. If parsing fails, the error path below runs and these
        // values are not used.
        double coefficientAValue = 0, coefficientBValue = 0, coefficientCValue = 0, coefficientDValue = 0;

        // All four fields share one try, so the first field that throws stops the rest and
        // produces a single toast.
        try {
            coefficientAValue = new de.congrace.exp4j.ExpressionBuilder(coefficientA.getText().toString()).withVariable("pi", Math.PI).withVariable("e", Math.E).build()
                    .calculate();
            coefficientBValue = new de.congrace.exp4j.ExpressionBuilder(coefficientB.getText().toString()).withVariable("pi", Math.PI).withVariable("e", Math.E).build()
                    .calculate();
            coefficientCValue = new de.congrace.exp4j.ExpressionBuilder(coefficientC.getText().toString()).withVariable("pi", Math.PI).withVariable("e", Math.E).build()
                    .calculate();
            coefficientDValue = new de.congrace.exp4j.ExpressionBuilder(coefficientD.getText().toString()).withVariable("pi", Math.PI).withVariable("e", Math.E).build()
                    .calculate();
        } catch (Exception e) {
            parsingException = e;
        }

        if (parsingException != null) {
            Toast.makeText(this, getResources().getString(R.string.validation_finance_hint), Toast.LENGTH_LONG).show();
        } else {
            // Exact comparison, so only a value of exactly zero is rejected. This also keeps two_a
            // in solveQuadratic from being zero.
            if (coefficientAValue == 0) {
                Toast.makeText(this, "Not a cubic equation", Toast.LENGTH_LONG).show();
            } else {
                // eq.a receives the four coefficients, and its field eq.b is then read as the
                // displayed result and the value used for the reduction.
                b.a.a.a eq = new b.a.a.a();
                eq.a(coefficientAValue, coefficientBValue, coefficientCValue, coefficientDValue);

                // Setting value to text view
                resultText.setText(roundTo(decimalPlaces, eq.b) + "");

                // Divide out the real root to get the coefficients of the remaining quadratic
                double[] coefficients = new double[]{coefficientAValue, coefficientBValue + coefficientAValue * eq.b,
                        coefficientCValue + coefficientBValue * eq.b + coefficientAValue * eq.b * eq.b};

                // The three values are the synthetic-division terms of a, b and c against eq.b.
                // For example, with a=1, b=-6, c=11 and eq.b=1, they are 1, -6+1=-5 and 11-6+1=6,
                // and solveQuadratic then gives 3.0 and 2.0.
                String[] roots = solveQuadratic(coefficients[0], coefficients[1], coefficients[2]);

                // Setting values to text views
                root1Text.setText(roots[0]);
                root2Text.setText(roots[1]);
            }
        }
    }

    /**
     * Returns two root strings, each rounded to decimalPlaces. Complex roots are written as real
     * part "+i(" imaginary part ")" and the matching "-i(" form. It is called only from onClick,
     * where a is never zero.
     */
    String[] solveQuadratic(double a, double b, double c) {
        double b_2 = b * b;
        double two_a = 2 * a;
        double four_a_c = 4 * a * c;
        double det = b_2 - four_a_c;

        String[] roots = new String[2];

        // Example: a=1, b=-5, c=6 give det=1, so the roots are (5+1)/2=3.0 and (5-1)/2=2.0. A det
        // of zero yields the same value twice.
        if (det >= 0)// real roots
        {
            roots[0] = (-b + Math.sqrt(det)) / two_a + "";
            // The raw quotient is turned into a string, parsed back with Double.valueOf, and then
            // rounded.
            roots[0] = roundTo(decimalPlaces, Double.valueOf(roots[0])) + "";
            roots[1] = (-b - Math.sqrt(det)) / two_a + "";
            roots[1] = roundTo(decimalPlaces, Double.valueOf(roots[1])) + "";

        } else//imaginary roots
        {
            // The sign is flipped so the square root is real. Example: a=1, b=2, c=5 give det=-16,
            // which becomes 16, so the roots are "-1.0+i(2.0)" and "-1.0-i(2.0)". If a is
            // negative, two_a is negative and the printed imaginary part is negative too.
            det = -1 * det;
            roots[0] = roundTo(decimalPlaces, (-b / two_a)) + "+i(" + roundTo(decimalPlaces, Math.sqrt(det) / two_a) + ")";
            roots[1] = roundTo(decimalPlaces, (-b / two_a)) + "-i(" + roundTo(decimalPlaces, Math.sqrt(det) / two_a) + ")";
        }

        return roots;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label and the field are updated together on every change. Because progress cannot be
        // negative, roundTo always receives a count of zero or more.
        accuracyLabel.setText("Accuracy: " + progress + " decimal places");
        decimalPlaces = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
