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

/**
 * Solves ax^2+bx+c=0 from three text fields and shows both roots rounded to four decimal places;
 * complex roots read "re+i(im)" and "re-i(im)".
 */
public class QuadraticEqActivity extends AppCompatActivity implements OnClickListener {

    EditText coefficientA;
    EditText coefficientB;
    EditText coefficientC;
    Button solveButton;
    TextViewLight root1Text;
    TextViewLight root2Text;
    SharedPreferences preferences;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.NewStyleTheme4);
        setContentView(R.layout.maths_eq_quadratic);

        findViews();
        initViews();
        solveButton.setOnClickListener(this);

        if (savedInstanceState != null) {
            root1Text.setText(savedInstanceState.getString("1"));
            root2Text.setText(savedInstanceState.getString("2"));
        }

        setupToolbar();
        applyStatusBarColor();

        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        try {
            AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void findViews() {
        coefficientA = (EditText) findViewById(R.id.s3_editText1);
        coefficientB = (EditText) findViewById(R.id.s3_editText2);
        coefficientC = (EditText) findViewById(R.id.s3_editText3);
        root1Text = (TextViewLight) findViewById(R.id.s3_textView1);
        root2Text = (TextViewLight) findViewById(R.id.s3_textView2);
        solveButton = (Button) findViewById(R.id.s3_button1);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
    }

    private void initViews() {
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        coefficientA.setTypeface(FontUtils.getRegularTypeface(this));
        coefficientB.setTypeface(FontUtils.getRegularTypeface(this));
        coefficientC.setTypeface(FontUtils.getRegularTypeface(this));
        solveButton.setTypeface(FontUtils.getBoldTypeface(this));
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
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.quadratic_equation_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.quadratic_equation_text));
        }
    }

    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.pink_dark));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("1", root1Text.getText().toString());
        savedInstanceState.putString("2", root2Text.getText().toString());
    }

    /**
     * Rounds half to even at four decimal places: 2.00004 gives 2.0.
     */
    private double round(double d) {
        return Math.rint(d * 10000) / 10000;
    }

    @Override
    public void onClick(View v) {
        double a, b, c;
        try {
            // As on the other equation screens, a field may hold an expression using pi and e.
            a = new de.congrace.exp4j.ExpressionBuilder(coefficientA.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            b = new de.congrace.exp4j.ExpressionBuilder(coefficientB.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
            c = new de.congrace.exp4j.ExpressionBuilder(coefficientC.getText().toString()).withVariable("pi", Math.PI)
                    .withVariable("e", Math.E).build().calculate();
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.validation_finance_hint), Toast.LENGTH_LONG).show();
            return;
        }
        if (a == 0) {
            Toast.makeText(this, "Not a quadratic equation", Toast.LENGTH_LONG).show();
            return;
        }
        // For 1, -3, 2 the discriminant is 1 and the roots 2.0 and 1.0; for 1, 2, 5 it is -16 and
        // the roots -1.0+i(2.0) and -1.0-i(2.0).
        double discriminant = b * b - 4 * a * c;
        double realPart = -b / (2 * a);
        double spread = Math.sqrt(Math.abs(discriminant)) / (2 * a);
        if (discriminant >= 0) {
            root1Text.setText(round(realPart + spread) + "");
            root2Text.setText(round(realPart - spread) + "");
        } else {
            root1Text.setText(round(realPart) + "+i(" + round(spread) + ")");
            root2Text.setText(round(realPart) + "-i(" + round(spread) + ")");
        }
    }
}
