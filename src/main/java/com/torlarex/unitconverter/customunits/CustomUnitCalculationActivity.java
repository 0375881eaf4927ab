/*
 * Runs a conversion screen for one user-defined unit. A value typed on an on-screen keypad is
 * multiplied by a factor taken from the launching intent, or divided by it after a swap, and shown
 * rounded to three decimals. Each key goes through KeyInputHandler, whose shared static buffer is
 * then copied into a hidden text view. A watcher on that view calls convert, so every change to it
 * recomputes the result. The intent extras also set the labels and colors, and are forwarded
 * unchanged to the calculator and edit screens, whose replies arrive in onActivityResult under
 * request codes 1 and 2.
 */
package com.torlarex.unitconverter.customunits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.inputtext.EditTextLight;
import com.torlarex.apptools.utils.KeyInputHandler;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.fonts.InputUtils;

import java.text.DecimalFormat;

public class CustomUnitCalculationActivity extends AppCompatActivity implements View.OnClickListener {

  TextViewMedium sevenText;
  TextViewMedium eightText;
  TextViewMedium nineText;
  TextViewMedium dotText;

  RelativeLayout zeroLayout;
  RelativeLayout oneLayout;
  RelativeLayout twoLayout;
  RelativeLayout threeLayout;
  RelativeLayout fourLayout;
  RelativeLayout fiveLayout;
  RelativeLayout sixLayout;
  RelativeLayout sevenLayout;
  RelativeLayout eightLayout;
  RelativeLayout nineLayout;
  RelativeLayout dotLayout;
  RelativeLayout plusMinusLayout;
  RelativeLayout backSpaceLayout;

  FloatingActionButton calculatorFab;

  RelativeLayout shareLayout;
  RelativeLayout copyLayout;
  RelativeLayout clearAllLayout;

  LinearLayout unitLayout;

  SharedPreferences preferences;

  Bundle extras;

  /**
   * Both values come from the extras and go back to the caller only when the edit screen answers
   * with RESULT_OK.
   */
  int customUnitId = 0;
  int selectedPosition = 0;
  String toUnitNotes = "";

  boolean useDecimalComma = false;
  /**
   * False means output = input × unitValue, true means output = input ÷ unitValue; only swapUnits
   * flips it.
   */
  boolean swapped = false;

  DecimalFormat integerFormat = new DecimalFormat("0");
  /**
   * Always prints three fraction digits using DecimalFormat's default half-even rounding and the
   * default locale's separator, e.g. 2.0/3 gives "0.667" and 5.08 gives "5.080".
   */
  DecimalFormat decimalFormat = new DecimalFormat("0.000");

  /**
   * Read from the "custom_unit_value" extra; Bundle.getDouble yields 0.0 when the key is absent.
   */
  double unitValue = 0;

  Toolbar toolbar;
  EditTextLight fromEditText;
  EditTextLight toEditText;
  RelativeLayout fromEditLayout;
  RelativeLayout toEditLayout;
  TextViewLight fromUnitNameText;
  TextViewLight toUnitNameText;
  TextViewRegular fromUnitText;
  TextViewRegular toUnitText;
  TextViewRegular fromValueText;
  TextViewMedium zeroText;
  TextViewMedium oneText;
  TextViewMedium twoText;
  TextViewMedium threeText;
  TextViewMedium fourText;
  TextViewMedium fiveText;
  TextViewMedium sixText;

  CustomUnit customUnitStore;

  CustomUnitStore customUnitDialog;

  /**
   * The order matters: views must be bound before readIntentExtras writes into them, and extras
   * must be read before initState, whose toolbar setup and first conversion use extras and
   * unitValue.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.form_custom_units_calculation);

    bindViews();
    initPreferences();
    readIntentExtras();
    initState();
    setListeners();
    // The banner loads only when this preference is false or has never been written.
    if (!preferences.getBoolean("is_dg_uc_elite", false)) {
      loadBannerAd();
    }
  }

  private void initPreferences() {
    preferences = getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
  }

  private void loadBannerAd() {
    try {
      LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
      AdHelper.loadBanner(getApplicationContext(), adLayout);
    } catch (Exception e) {
      e.printStackTrace();
      findViewById(R.id.ll_banner_ad).setVisibility(View.GONE);
    }
  }

  /**
   * Every other method dereferences these fields, so this must run first; each cast must match the
   * widget type declared in the layout.
   */
  private void bindViews() {
    toolbar = (Toolbar) findViewById(R.id.tool_bar);
    fromEditText = (EditTextLight) findViewById(R.id.et_from);
    toEditText = (EditTextLight) findViewById(R.id.et_to);
    fromEditLayout = (RelativeLayout) findViewById(R.id.rl_from_edit_text);
    toEditLayout = (RelativeLayout) findViewById(R.id.rl_to_edit_text);
    fromUnitNameText = (TextViewLight) findViewById(R.id.tv_from_unit_name);
    toUnitNameText = (TextViewLight) findViewById(R.id.tv_to_unit_name);
    fromUnitText = (TextViewRegular) findViewById(R.id.tv_from_unit);
    toUnitText = (TextViewRegular) findViewById(R.id.tv_to_unit);
    fromValueText = (TextViewRegular) findViewById(R.id.tv_from_value_hidden);
    zeroText = (TextViewMedium) findViewById(R.id.tv_zero);
    oneText = (TextViewMedium) findViewById(R.id.tv_one);
    twoText = (TextViewMedium) findViewById(R.id.tv_two);
    threeText = (TextViewMedium) findViewById(R.id.tv_three);
    fourText = (TextViewMedium) findViewById(R.id.tv_four);
    fiveText = (TextViewMedium) findViewById(R.id.tv_five);
    sixText = (TextViewMedium) findViewById(R.id.tv_six);
    sevenText = (TextViewMedium) findViewById(R.id.tv_seven);
    eightText = (TextViewMedium) findViewById(R.id.tv_eight);
    nineText = (TextViewMedium) findViewById(R.id.tv_nine);
    dotText = (TextViewMedium) findViewById(R.id.tv_dot);
    zeroLayout = (RelativeLayout) findViewById(R.id.rl_zero);
    oneLayout = (RelativeLayout) findViewById(R.id.rl_one);
    twoLayout = (RelativeLayout) findViewById(R.id.rl_two);
    threeLayout = (RelativeLayout) findViewById(R.id.rl_three);
    fourLayout = (RelativeLayout) findViewById(R.id.rl_four);
    fiveLayout = (RelativeLayout) findViewById(R.id.rl_five);
    sixLayout = (RelativeLayout) findViewById(R.id.rl_six);
    sevenLayout = (RelativeLayout) findViewById(R.id.rl_seven);
    eightLayout = (RelativeLayout) findViewById(R.id.rl_eight);
    nineLayout = (RelativeLayout) findViewById(R.id.rl_nine);
    dotLayout = (RelativeLayout) findViewById(R.id.rl_dot);
    plusMinusLayout = (RelativeLayout) findViewById(R.id.rl_plus_minus);
    backSpaceLayout = (RelativeLayout) findViewById(R.id.rl_back_space);
    shareLayout = (RelativeLayout) findViewById(R.id.rl_share_result);
    copyLayout = (RelativeLayout) findViewById(R.id.rl_copy_result);
    clearAllLayout = (RelativeLayout) findViewById(R.id.rl_clear_all);
    calculatorFab = (FloatingActionButton) findViewById(R.id.fab_calculator);
    unitLayout = (LinearLayout) findViewById(R.id.ll_unit);
  }

  /**
   * Every key, both value fields, and the share, copy, clear and swap controls route to onClick
   * below; the swap view is only looked up here and is not kept in a field.
   */
  private void setListeners() {
    oneLayout.setOnClickListener(this);
    twoLayout.setOnClickListener(this);
    threeLayout.setOnClickListener(this);
    fourLayout.setOnClickListener(this);
    fiveLayout.setOnClickListener(this);
    sixLayout.setOnClickListener(this);
    sevenLayout.setOnClickListener(this);
    eightLayout.setOnClickListener(this);
    nineLayout.setOnClickListener(this);
    zeroLayout.setOnClickListener(this);
    plusMinusLayout.setOnClickListener(this);
    backSpaceLayout.setOnClickListener(this);
    fromEditLayout.setOnClickListener(this);
    toEditLayout.setOnClickListener(this);
    shareLayout.setOnClickListener(this);
    copyLayout.setOnClickListener(this);
    clearAllLayout.setOnClickListener(this);
    dotLayout.setOnClickListener(this);
    findViewById(R.id.rl_swap).setOnClickListener(this);
    // A long press on backspace resets both the display and the shared buffer to zero, like
    // clearAll.
    backSpaceLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        fromEditText.setText(integerFormat.format(0));
        KeyInputHandler.buffer = "0";
        fromValueText.setText(KeyInputHandler.buffer);
        // Returning false leaves the long press unconsumed, so the platform may still deliver a
        // normal click to onClick afterwards.
        return false;
      }
    });
    calculatorFab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(CustomUnitCalculationActivity.this, CalculatorActivity.class);
        // The calculator receives the same extras this screen was started with, and its answer
        // comes back under request code 1.
        intent.putExtras(extras);
        startActivityForResult(intent, 1);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          // The display shows the rounded value while the hidden view keeps the calculator's raw
          // string, so convert works from the unrounded text; e.g. "1.23456" is shown as "1.235"
          // but converted as 1.23456.
          String calculatorValue = data.getStringExtra("calculator_result");
          double value = InputUtils.parseDoubleOrZero(calculatorValue);
          fromEditText.setText(decimalFormat.format(value));
          // The keypad buffer takes the result too, so the next key edits this value.
          KeyInputHandler.buffer = KeyInputHandler.bufferFor(decimalFormat, value);
          fromValueText.setText(calculatorValue);
        }
        break;
      // The edit screen returned OK. Its delete flag, this screen's list position and unit id are passed
      // back to the caller, and this screen closes. With any other result code the screen stays
      // open.
      case 2:
        if (resultCode == RESULT_OK) {
          Intent intent = new Intent();
          intent.putExtra("is_delete", data.getBooleanExtra("is_delete", false));
          intent.putExtra("current_selected_position", selectedPosition);
          intent.putExtra("custom_unit_id", customUnitId);
          setResult(RESULT_OK, intent);
          finish();
        }
      default:
        break;
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_custom_units, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Both branches still fall through to the superclass call, whose return value is reported
    // back.
    if (id == android.R.id.home) {
      finish();
    }
    if (id == R.id.action_edit) {
      // The edit screen gets the same extras; its reply is handled under request code 2.
      Intent intent = new Intent();
      intent.setClass(CustomUnitCalculationActivity.this, CustomUnitEditActivity.class);
      intent.putExtras(extras);
      startActivityForResult(intent, 2);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * This expects the launching intent to carry all these extras. The color extras are resource ids
   * that are resolved through ContextCompat and getColorStateList, not packed color values.
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    extras = intent.getExtras();
    fromUnitNameText.setText(extras.getString("custom_from_unit_name"));
    fromUnitText.setText(extras.getString("custom_from_unit_symbol"));
    toUnitNameText.setText(extras.getString("custom_to_unit_name"));
    toUnitText.setText(extras.getString("custom_to_unit_symbol"));
    unitValue = extras.getDouble("custom_unit_value");
    customUnitId = extras.getInt("custom_unit_id");
    selectedPosition = extras.getInt("current_selected_position");
    toUnitNotes = extras.getString("custom_to_unit_notes");
    toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
    // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
    // color.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, extras.getInt("status_color")));
    }
    unitLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
    // The theme-aware getColorStateList overload exists only from API 23; older devices use the
    // single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      calculatorFab.setBackgroundTintList(
          getResources().getColorStateList(extras.getInt("fab_color"), getTheme()));
    } else {
      calculatorFab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color")));
    }
  }

  /**
   * setSupportActionBar must come first, because every getSupportActionBar call below depends on
   * it.
   */
  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
    toolbar.setTitleTextColor(Color.WHITE);
    // If building the styled title throws for any reason, the plain title string from the extras
    // is used instead.
    try {
      getSupportActionBar().setTitle(FontUtils.createStyledText(extras.getString("toolbar_title"), this));
    } catch (Exception e) {
      getSupportActionBar().setTitle(extras.getString("toolbar_title"));
    }
  }

  /**
   * Runs after readIntentExtras, because setupToolbar reads the extras and refresh needs
   * unitValue.
   */
  private void initState() {
    customUnitStore = new CustomUnit();
    customUnitDialog = new CustomUnitStore(this);
    useDecimalComma = KeyInputHandler.hasCommaDecimal();
    // TYPE_NULL keeps the soft keyboard from opening, so the on-screen keypad is the only way to
    // enter text.
    fromEditText.setInputType(InputType.TYPE_NULL);
    toEditText.setInputType(InputType.TYPE_NULL);
    // The screen starts at 1, so it first shows the factor itself, e.g. 2.54 shown as "2.540".
    fromEditText.setText(integerFormat.format(1));
    KeyInputHandler.buffer = "1";
    fromValueText.setText(KeyInputHandler.buffer);
    // The hidden view holds the raw input; every change recomputes the result
    fromValueText.addTextChangedListener(valueWatcher);
    // Setting the hidden view above happened before the watcher was attached, so no conversion ran
    // yet; refresh at the end produces the first result.
    setupToolbar();
    setDigitLabels();
    refresh();
  }

  /**
   * Labels are produced by the same formatter that builds the display text each key passes to
   * handleKey, so a key's label matches what it types.
   */
  private void setDigitLabels() {
    zeroText.setText(integerFormat.format(0));
    oneText.setText(integerFormat.format(1));
    twoText.setText(integerFormat.format(2));
    threeText.setText(integerFormat.format(3));
    fourText.setText(integerFormat.format(4));
    fiveText.setText(integerFormat.format(5));
    sixText.setText(integerFormat.format(6));
    sevenText.setText(integerFormat.format(7));
    eightText.setText(integerFormat.format(8));
    nineText.setText(integerFormat.format(9));
    // Without a comma locale, the dot key keeps the label given in the layout.
    if (useDecimalComma) {
      dotText.setText(",");
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Each key case follows one pattern: handleKey takes the current display text and returns
      // the new display text. The shared buffer is read only after the call returns, and copying
      // it into the hidden view triggers convert through the watcher.
      case R.id.rl_back_space:
        fromEditText.setText(
            KeyInputHandler.handleKey(fromEditText.getText().toString(), "del", "del", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_clear_all:
        clearAll();
        break;
      case R.id.rl_copy_result:
        copyResult();
        break;
      case R.id.rl_dot:
        if (useDecimalComma) {
          // Only the comma path passes true as the last argument; every other key passes false.
          fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), ",", ",",
              true));
          fromValueText.setText(KeyInputHandler.buffer);
        } else {
          fromEditText.setText(
              KeyInputHandler.handleKey(fromEditText.getText().toString(), ".", ".", false));
          fromValueText.setText(KeyInputHandler.buffer);
        }
        break;
      case R.id.rl_eight:
        // Each digit key passes both the locale-formatted digit and the plain ASCII digit to
        // handleKey.
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(8), "8", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_five:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(5), "5", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_four:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(4), "4", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_from_edit_text:
        // Tapping a value field opens a dialog with that field's full text, titled with the
        // toolbar title, for numbers too long to read in place.
        DialogUtils.showMessageDialog(this, toolbar.getTitle().toString(),
            fromEditText.getText().toString(),
            getResources().getString(R.string.common_go_back_text));
        break;
      case R.id.rl_nine:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(9), "9", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_one:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(1), "1", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_plus_minus:
        fromEditText.setText(
            KeyInputHandler.handleKey(fromEditText.getText().toString(), "sign", "sign", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_seven:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(7), "7", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_share_result:
        shareResult();
        break;
      case R.id.rl_six:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(6), "6", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_swap:
        swapUnits();
        break;
      case R.id.rl_three:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(3), "3", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_to_edit_text:
        DialogUtils.showMessageDialog(this, toolbar.getTitle().toString(),
            toEditText.getText().toString(),
            getResources().getString(R.string.common_go_back_text));
        break;
      case R.id.rl_two:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(2), "2", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      case R.id.rl_zero:
        fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(),
            integerFormat.format(0), "0", false));
        fromValueText.setText(KeyInputHandler.buffer);
        break;
      default:
        break;
    }
    // This runs after every click, including share, copy and the dialogs, and moves both cursors
    // to the end of their text.
    int from = fromEditText.getText().length();
    fromEditText.setSelection(from);
    int to = toEditText.getText().length();
    toEditText.setSelection(to);
  }

  /**
   * Display, buffer and hidden view are all reset together; writing the hidden view recomputes the
   * result, which becomes 0.000.
   */
  private void clearAll() {
    fromEditText.setText(integerFormat.format(0));
    KeyInputHandler.buffer = "0";
    fromValueText.setText(KeyInputHandler.buffer);
  }

  /**
   * Builds text of the form "<from value> <from unit name> = <to value> <to unit name>", followed
   * by a fixed source footer, and hands it to the system share chooser.
   */
  private void shareResult() {
    String result = fromEditText.getText().toString() + " " + fromUnitNameText.getText().toString();
    result += " = ";
    result += toEditText.getText().toString() + " ";
    result += toUnitNameText.getText().toString();
    result += "\n\n----source----";
    result += "\n\nhttps://play.google.com/store/apps/details?id=com.torlarex.unitconverter";
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
    shareIntent.putExtra(Intent.EXTRA_TEXT, result);
    startActivity(
        Intent.createChooser(shareIntent, getResources().getString(R.string.share_result_text)));
  }

  /**
   * Copies the same sentence as shareResult, without the footer.
   */
  private void copyResult() {
    String result = fromEditText.getText().toString() + " " + fromUnitNameText.getText().toString();
    result += " = ";
    result += toEditText.getText().toString() + " ";
    result += toUnitNameText.getText().toString();
    copyToClipboard(this, result);
  }

  /**
   * Returns true and shows a toast on success. Any exception is swallowed and yields false without
   * a message.
   */
  @SuppressLint("NewApi")
  public boolean copyToClipboard(Context context, String text) {
    try {
      // Before API 11 only the older text-based clipboard service exists; newer versions store a
      // labeled plain-text ClipData.
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
        android.text.ClipboardManager clipboard =
            (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
      } else {
        android.content.ClipboardManager clipboard =
            (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip =
            android.content.ClipData.newPlainText(
                context.getResources().getString(R.string.unit_conversion_value_text), text);
        clipboard.setPrimaryClip(clip);
      }
      Toast.makeText(this, getResources().getString(R.string.copy_success_text),
          Toast.LENGTH_SHORT).show();
      return true;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Labels are exchanged and the direction flips. The result is then recomputed from the current
   * input and unitValue.
   */
  private void swapUnits() {
    String tempUnit = fromUnitNameText.getText().toString();
    String tempUnitSymbol = fromUnitText.getText().toString();
    fromUnitNameText.setText(toUnitNameText.getText().toString());
    fromUnitText.setText(toUnitText.getText().toString());
    toUnitNameText.setText(tempUnit);
    toUnitText.setText(tempUnitSymbol);
    // With a factor of 2.54, input 5.08 gives 12.903 before a swap and 2.000 after it; swapping
    // again restores multiplication.
    swapped = !swapped;
    refresh();
  }

  /**
   * Only called from initState and swapUnits; key input reaches convert through the watcher
   * instead.
   */
  private void refresh() {
    convert();
  }

  /**
   * Attached only to the hidden raw-value view, so the visible fields never trigger a conversion
   * themselves.
   */
  TextWatcher valueWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      convert();
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };

  /**
   * Multiplies the raw input by custom_unit_value (divides once swapped) and shows it rounded to
   * three decimals, e.g. input 2 with a factor of 2.54 gives 5.08, shown as "5.080". This is the
   * only place the result is computed.
   */
  private void convert() {
    // This reads the hidden raw value, not the displayed text, so calculator results keep their
    // full precision.
    Double input = InputUtils.parseDoubleOrZero(fromValueText.getText().toString());
    Double output = 0.0;
    // A factor of 0 makes the swapped division give Infinity, or NaN for an input of 0, and
    // DecimalFormat prints these with its own symbols.
    output = swapped ? input / unitValue : input * unitValue;
    toEditText.setText(decimalFormat.format(output));
  }
}
