package com.torlarex.unitconverter.currency;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.inputtext.EditTextLight;
import com.torlarex.apptools.utils.KeyInputHandler;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.utils.EditTextHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.fonts.InputUtils;
import com.torlarex.unitconverter.fonts.NumberFormatUtils;
import com.torlarex.unitconverter.home.UnitConvertIntentFactory;
import com.torlarex.unitconverter.search.SearchUnitsActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

public class CurrencyActivity extends AppCompatActivity implements View.OnClickListener, CurrencyCallback {

	/**
	 * Static, so the selected pair is shared by all instances and survives this activity being
	 * recreated within the same process.
	 */
	public static String baseCurrency = "USD";
	public static String targetCurrency = "EUR";

	RelativeLayout fromUnitLayout;
	EditTextLight fromEditText, toEditText;
	TextViewRegular fromCurrencyCodeText, fromValueHidden;
	TextViewLight exchangeRateTime;
	TextViewMedium fourText, fiveText, label6, label7, eightText, label9, dotText, label0, label1, label2, label3;
	SharedPreferences currencyPrefs, decimalPrefs, numberFormatPrefs, calcPrefs;
	boolean adsEnabled = false;
	/**
	 * Formats single digits with the default locale's symbols, so key labels and typed digits
	 * follow the locale.
	 */
	DecimalFormat integerFormat = new DecimalFormat("0");
	/**
	 * Three fixed decimals until settings replace it: 1.5 shows as "1.500".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.000");
	int calcMode = 0;
	JSONObject exchangeRates;
	long lastUpdateTime = 0;
	boolean autoUpdateEnabled = true;
	String[] currencyCodes;
	int fromIndex = 0, toIndex = 1;
	Bundle extras;
	Toolbar toolbar;
	boolean isUpdating = false;

	private void loadRatesFromPrefs() {
		try {
			if (currencyPrefs.contains("currency_json_data_key")) {
				String jsonData = currencyPrefs.getString("currency_json_data_key", "");
				exchangeRates = new JSONObject(jsonData);
				// LAST_UPDATED must be present and a String; otherwise the lookup or cast throws
				// and the default rates are loaded.
				String lastUpdated = (String) exchangeRates.get("LAST_UPDATED");
				lastUpdateTime = EditTextHelper.parseTimestamp(lastUpdated);
				// A timestamp that parses to 0 is replaced by the current time.
				if (lastUpdateTime == 0) {
					lastUpdateTime = System.currentTimeMillis();
				}
			} else {
				loadDefaultRates();
			}
		} catch (Exception e) {
			loadDefaultRates();
			e.printStackTrace();
		}
	}

	private void downloadRates() {
		try {
			URL url = new URL("https://api.myjson.com/bins/10htly");
			URLConnection con = url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			// Only the first line of the response is kept, so the JSON must arrive on a single
			// line. A missing body makes trim throw, which lands in the catch and reloads whatever
			// is already stored.
			String jsonData = in.readLine().trim();
			if (jsonData != null && !jsonData.equalsIgnoreCase("")) {
				SharedPreferences.Editor edit = currencyPrefs.edit();
				edit.putString("currency_json_data_key", jsonData);
				long updatedTime = System.currentTimeMillis();
				edit.putLong("currency_shared_pref_data_last_update", updatedTime);
				// commit writes synchronously, so loadRatesFromPrefs below reads the data just
				// stored.
				edit.commit();
				// Set only after a non-empty body was stored. onPostExecute reads it to decide
				// whether to refresh the display and show the toast.
				isUpdating = true;
				loadRatesFromPrefs();
			} else {
				isUpdating = false;
				loadDefaultRates();
			}

			// Runs on the background thread and delays onPostExecute. It is skipped when an
			// exception is thrown first.
			Thread.sleep(1250);
		} catch (Exception e) {
			isUpdating = false;
			loadRatesFromPrefs();
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int mode, int resultCode, Intent data) {
		super.onActivityResult(mode, resultCode, data);

		// mode is the request code: 1 returns a calculator_result, 2 and 3 come from the currency
		// pickers, 10 from search, 11 from settings and 12 shows the premium welcome dialog.
		switch (mode) {

			case 1:
				if (resultCode == Activity.RESULT_OK) {
					hideKeyboard();
					String result = data.getStringExtra("calculator_result");
					// The edit text gets the value rounded by decimalFormat, while the hidden view
					// keeps the unrounded string. An unparseable result shows as zero.
					double fromValueDecimal = InputUtils.parseDoubleOrZero(result);
					fromEditText.setText(decimalFormat.format(fromValueDecimal));
					fromValueHidden.setText(result);
				}
				break;
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					boolean isFrom = data.getBooleanExtra("from_flag", true);
					String currencyCode = data.getStringExtra("currency_code_value");
					setCurrency(isFrom, currencyCode);
				}
				break;
			case 3:
				if (resultCode == Activity.RESULT_OK) {
					// Request 3 comes from the to-currency picker, so a missing flag defaults to
					// false here, while request 2 defaults to true.
					boolean isFrom = data.getBooleanExtra("from_flag", false);
					String currencyCode = data.getStringExtra("currency_code_value");
					setCurrency(isFrom, currencyCode);
				}
				break;
			case 10:
				if (resultCode == Activity.RESULT_OK) {
					int selectedCategory = data.getIntExtra("searched_unit_category", 0);
					int selectedUnit = data.getIntExtra("searched_unit_position", 0);
					Intent i = UnitConvertIntentFactory.createConverterIntent(this, selectedCategory, selectedUnit, true, false, 0);
					startActivity(i);
					// Finished so that pressing back in the new converter does not return to this
					// screen.
					finish();
				}
				break;
			case 11:
				if (resultCode == Activity.RESULT_OK) {
					try {
						// Format and calculator settings may have changed, so they are reloaded
						// and the amount reconverted. The defaults give three decimal places.
						int numberFormat = numberFormatPrefs.getInt("number_format_choice", 1);
						int decimalPlaces = decimalPrefs.getInt("decimal_places_value", 3);
						decimalFormat = NumberFormatUtils.getDecimalFormat(numberFormat, decimalPlaces);
						calcMode = calcPrefs.getInt("calc_mode_choice", 0);
						convertAmount();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 12:
				if (resultCode == Activity.RESULT_OK) {
					String header = this.getResources().getString (R.string.congratulations_text);
					String message = this.getResources().getString (R.string.premium_user_welcome_text);
					String buttonText = this.getResources().getString (R.string.common_go_back_text);
					DialogUtils.showMessageDialog (this, header, message, buttonText);
				}
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_currency, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		// Back always reports RESULT_OK with an empty intent, the same as the toolbar home button.
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int selectedItem = item.getItemId();
		if (selectedItem == android.R.id.home) {
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
		if (selectedItem == R.id.action_settings) {
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(this, SettingsActivity.class);
			startActivityForResult(settingsIntent, 11);
		}
		if (selectedItem == R.id.action_search) {
			Intent intent = new Intent();
			intent.setClass(this, SearchUnitsActivity.class);
			intent.putExtras(extras);
			startActivityForResult(intent, 10);
		}

		if (selectedItem == R.id.action_batch) {
			Intent intent = new Intent();
			intent.setClass(this, ExchangeRateActivity.class);
			intent.putExtras(extras);
			startActivity(intent);
		}

		if (selectedItem == R.id.action_disclaimer) {
			String message = "Currency exchange rates may be delayed by few hours. Information is provided 'as is' " +
					"and solely for informational purposes, not for trading purposes or advice. You should use " +
					"it with cautious optimism.";
			String title = "Currency Rates";
			String buttonText = "DONE";
			DialogUtils.showMessageDialog (this, title, message, buttonText);
		}
		// The checks are independent ifs, and the event always goes on to super.
		return super.onOptionsItemSelected(item);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().b(true);
		getSupportActionBar().a(true);
		getSupportActionBar().a(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
		try {
			// Falls back to the plain title if styling fails. extras must hold toolbar_title, or
			// the fallback throws too.
			getSupportActionBar()
					.a(FontUtils.createStyledText(this.getResources().getString(extras.getInt("toolbar_title")), this));
		} catch (Exception ignored) {
			getSupportActionBar().a(this.getResources().getString(extras.getInt("toolbar_title")));
		}
	}

	private void setDigitLabels() {
		label0.setText(integerFormat.format(0));
		label1.setText(integerFormat.format(1));
		label2.setText(integerFormat.format(2));
		label3.setText(integerFormat.format(3));
		fourText.setText(integerFormat.format(4));
		fiveText.setText(integerFormat.format(5));
		label6.setText(integerFormat.format(6));
		label7.setText(integerFormat.format(7));
		eightText.setText(integerFormat.format(8));
		label9.setText(integerFormat.format(9));
		if (adsEnabled) {
			dotText.setText(",");
		}
	}

	@Override
	public void onClick(View v) {
		String title;
		switch (v.getId()) {
			case R.id.rl_one:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(1), "1", false));
				// Read after handleKey, because buffer is the handler's static state holding the
				// raw input with plain digits. The edit text shows the locale-formatted digits
				// instead.
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_two:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(2), "2", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_three:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(3), "3", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_four:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(4), "4", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_five:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(5), "5", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_six:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(6), "6", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_seven:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(7), "7", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_eight:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(8), "8", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_nine:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(9), "9", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_zero:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), integerFormat.format(0), "0", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_dot:
				// When adsEnabled is true, the decimal key enters a comma, matching the label set
				// in setDigitLabels.
				if (adsEnabled) {
					fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), ",", ",", true));
					fromValueHidden.setText(KeyInputHandler.buffer);
				} else {
					fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), ".", ".", false));
					fromValueHidden.setText(KeyInputHandler.buffer);
				}
				break;

			case R.id.rl_plus_minus:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), "sign", "sign", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.rl_back_space:
				fromEditText.setText(KeyInputHandler.handleKey(fromEditText.getText().toString(), "del", "del", false));
				fromValueHidden.setText(KeyInputHandler.buffer);
				break;

			case R.id.et_from:
			case R.id.rl_from_edit_text:
				try {
					title = toolbar.getTitle().toString();
					DialogUtils.showMessageDialog(this, title, fromEditText.getText().toString(),
							getResources().getString(R.string.common_go_back_text));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.et_to:
			case R.id.rl_to_edit_text:
				try {
					title = toolbar.getTitle().toString();
					DialogUtils.showMessageDialog(this, title, toEditText.getText().toString(),
							getResources().getString(R.string.common_go_back_text));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.rl_from_unit:
				Intent currencySelectIntent = new Intent();
				currencySelectIntent.setClass(this, CurrencySelectActivity.class);
				currencySelectIntent.putExtras(extras);
				currencySelectIntent.putExtra("is_from_flag", true);
				startActivityForResult(currencySelectIntent, 2);
				break;

			case R.id.rl_to_unit:
				Intent intent = new Intent();
				intent.setClass(this, CurrencySelectActivity.class);
				intent.putExtras(extras);
				intent.putExtra("is_from_flag", false);
				startActivityForResult(intent, 3);
				break;

			case R.id.rl_swap:
				swapCurrencies();
				break;

			default:
				break;
		}
		// setText resets the cursor, so both fields put it back at the end after every click.
		fromEditText.setSelection(fromEditText.getText().length());
		toEditText.setSelection(toEditText.getText().length());
	}

	private void swapCurrencies() {
		// Both codes are read from currencyCodes by index, so fromIndex and toIndex must point at
		// the currencies on screen.
		String currencyCode = currencyCodes[fromIndex];
		baseCurrency = currencyCodes[toIndex];
		targetCurrency = currencyCode;
		updateCurrencyDisplay();
	}

	private void setCurrency(boolean isFrom, String currencyCode) {
		if (isFrom) {
			baseCurrency = currencyCode;
			updateCurrencyDisplay();
		} else {
			targetCurrency = currencyCode;
			updateCurrencyDisplay();
		}
	}

	protected void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
		View currentFocus = getCurrentFocus();
		if (currentFocus != null) {
			// Hides the keyboard only when a view has focus, since the window token comes from
			// that view.
			inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	private String formatTimestamp(Long timestamp) {
		// hh with a gives a 12-hour clock, and month names follow the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy hh:mm:ss a", Locale.getDefault());
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(timestamp);
		return formatter.format(calendar.getTime());
	}

	private class CurrencyRatesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Without stored rates, a download is tried only when auto update is on; otherwise
			// nothing changes and onPostExecute does nothing.
			if (currencyPrefs.contains("currency_json_data_key")) {
				long timeOfLatestUpdate = currencyPrefs.getLong("currency_shared_pref_data_last_update", 0);
				// Whole hours since the last update
				double elapsedTime = (System.currentTimeMillis() - timeOfLatestUpdate) / 3600000L;
				// elapsedTime holds whole hours, so a download needs at least 9 full hours: 8 h 59
				// min gives 8, and nothing is fetched. With no stored timestamp the default 0
				// makes the gap huge, so rates are fetched.
				if (elapsedTime > 8 && autoUpdateEnabled) {
					downloadRates();
				}
			} else {
				if (autoUpdateEnabled) {
					downloadRates();
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread, so the display can be refreshed here. Failures are only logged.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (isUpdating) {
					updateCurrencyDisplay();
					Toast.makeText(CurrencyActivity.this, "Currency values are updated", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
