package com.torlarex.unitconverter.tools.calculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

import de.congrace.exp4j.CustomFunction;
import de.congrace.exp4j.ExpressionBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Scientific calculator (calc_mode_choice 0). The expression is kept twice, as the text shown and
 * as the text exp4j evaluates, one token per key so that delete removes a whole key. The result is
 * evaluated after every key. Started for a result (request 1) it hands back the last result under
 * "calculator_result" on Accept; from the tools list "hide_done_menu" leaves Accept out.
 */
public class ToolsCalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each key: the label shown on it and in the expression, then what exp4j reads for it. "log" is
     * base 10 (exp4j's own log is the natural one, which the "ln" key uses).
     */
    static final String[][] KEYS = {
            {"sin", "sin("}, {"cos", "cos("}, {"tan", "tan("}, {"log", "lg("}, {"ln", "log("},
            {"√", "sqrt("}, {"^", "^"}, {"(", "("}, {")", ")"}, {"π", "pi"},
            {"7", "7"}, {"8", "8"}, {"9", "9"}, {"÷", "/"}, {"DEL", null},
            {"4", "4"}, {"5", "5"}, {"6", "6"}, {"×", "*"}, {"C", null},
            {"1", "1"}, {"2", "2"}, {"3", "3"}, {"-", "-"}, {"e", "e"},
            {"0", "0"}, {".", "."}, {"+", "+"}
    };

    Toolbar toolbar;
    TextView expressionText, resultText;
    GridLayout keyGrid;
    List<String> shownTokens = new ArrayList<>();
    List<String> evalTokens = new ArrayList<>();
    /**
     * What Accept returns: the last expression that evaluated, as Double.toString gives it.
     */
    String lastResult = "0";
    DecimalFormat resultFormat = new DecimalFormat("0.##########");
    boolean hideDoneMenu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_tools_calculator);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        expressionText = (TextView) findViewById(R.id.tv_calc_expression);
        resultText = (TextView) findViewById(R.id.tv_calc_result);
        keyGrid = (GridLayout) findViewById(R.id.gl_calc_keys);
        hideDoneMenu = getIntent().getBooleanExtra("hide_done_menu", false);
        setupToolbar();
        addKeys();
    }

    private void setupToolbar() {
        // The converters' FABs pass their colour resource ids; the tools list passes none.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getInt("tool_bar_color") != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && extras.getInt("status_color") != 0) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
            }
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        try {
            getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.common_calculate_text), this));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.common_calculate_text));
        }
    }

    private void addKeys() {
        for (int i = 0; i < KEYS.length; i++) {
            Button key = new Button(this);
            key.setText(KEYS[i][0]);
            key.setAllCaps(false);
            key.setTag(i);
            key.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if (Build.VERSION.SDK_INT >= 21) {
                // Below 21 there is no column weight, so keys keep their own width.
                params.width = 0;
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            }
            keyGrid.addView(key, params);
        }
    }

    @Override
    public void onClick(View view) {
        String[] key = KEYS[(Integer) view.getTag()];
        if (key[0].equals("C")) {
            shownTokens.clear();
            evalTokens.clear();
        } else if (key[0].equals("DEL")) {
            if (!shownTokens.isEmpty()) {
                shownTokens.remove(shownTokens.size() - 1);
                evalTokens.remove(evalTokens.size() - 1);
            }
        } else {
            // Function keys open a parenthesis, so the label shows as "sin(" like the expression.
            shownTokens.add(key[1].endsWith("(") && !key[0].equals("(") ? key[0] + "(" : key[0]);
            evalTokens.add(key[1]);
        }
        StringBuilder shown = new StringBuilder();
        for (String token : shownTokens) {
            shown.append(token);
        }
        expressionText.setText(shown.toString());
        evaluate();
    }

    /**
     * Shows the value of the expression so far, or nothing while it is incomplete or empty; only
     * an expression that evaluates changes lastResult.
     */
    private void evaluate() {
        StringBuilder expression = new StringBuilder();
        for (String token : evalTokens) {
            expression.append(token);
        }
        try {
            double value = new ExpressionBuilder(expression.toString())
                    .withCustomFunction(new CustomFunction("lg") {
                        @Override
                        public double applyFunction(double... values) {
                            return Math.log10(values[0]);
                        }
                    })
                    .withVariable("pi", Math.PI).withVariable("e", Math.E).build().calculate();
            lastResult = Double.toString(value);
            resultText.setText(resultFormat.format(value));
        } catch (Exception e) {
            resultText.setText("");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!hideDoneMenu) {
            getMenuInflater().inflate(R.menu.menu_accept, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_accept) {
            Intent intent = new Intent();
            intent.putExtra("calculator_result", lastResult);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
