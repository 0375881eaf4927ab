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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Evaluates one typed expression with exp4j, pi and e included, and shows its value unrounded:
 * "2*(3+4)^2" gives 98.0.
 */
public class ExprEvaluatorActivity extends AppCompatActivity implements OnClickListener {

    EditText expressionInput;
    Button evaluateButton;
    TextViewLight resultText;
    SharedPreferences preferences;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.NewStyleTheme);
        setContentView(R.layout.maths_eq_expression);

        expressionInput = (EditText) findViewById(R.id.s5_editText1);
        evaluateButton = (Button) findViewById(R.id.s5_button1);
        resultText = (TextViewLight) findViewById(R.id.s5_textView1);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        expressionInput.setTypeface(FontUtils.getRegularTypeface(this));
        evaluateButton.setTypeface(FontUtils.getBoldTypeface(this));
        evaluateButton.setOnClickListener(this);

        if (savedInstanceState != null) {
            resultText.setText(savedInstanceState.getString("result"));
        }

        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.indigo_dark));
        }

        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            try {
                AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.ll_banner_ad));
            } catch (Exception e) {
                e.printStackTrace();
                findViewById(R.id.ll_banner_ad).setVisibility(View.GONE);
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(
                    getResources().getString(R.string.expression_evaluator_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.expression_evaluator_text));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("result", resultText.getText().toString());
    }

    @Override
    public void onClick(View v) {
        try {
            double value = new de.congrace.exp4j.ExpressionBuilder(expressionInput.getText().toString())
                    .withVariable("pi", Math.PI).withVariable("e", Math.E).build().calculate();
            resultText.setText(value + "");
        } catch (Exception e) {
            // An empty or unparsable expression, or a division by zero, shows the hint instead.
            Toast.makeText(this, getResources().getString(R.string.validation_finance_hint), Toast.LENGTH_LONG).show();
        }
    }
}
