/*
 * Shows a converter screen for one unit category: two radio-button lists choose the source and
 * target unit, and the number in the source field is converted into the target field. onCreate
 * binds the views, reads the category and its colors from the launching intent, builds one radio
 * button per unit, and then attaches a text watcher. Checked-change listeners, typing, swaps and
 * returned activity results all lead to recalculate, which reads the shared categoryIndex,
 * fromUnitIndex and toUnitIndex. Picking a category with the floating button rebuilds both lists;
 * returning from settings reloads the number format; returning from a calculator writes its result
 * into the source field.
 */
package com.torlarex.unitconverter.quickunits;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.settings.SettingsActivity;
import com.torlarex.unitconverter.tools.calculator.ToolsCalculatorActivity;
import com.torlarex.unitconverter.units.data.AngleUnits;
import com.torlarex.unitconverter.units.data.AngularAccelerationUnits;
import com.torlarex.unitconverter.units.data.AngularVelocityUnits;
import com.torlarex.unitconverter.units.data.AreaUnits;
import com.torlarex.unitconverter.units.data.CapacitanceUnits;
import com.torlarex.unitconverter.units.data.ChargeUnits;
import com.torlarex.unitconverter.units.data.ConcentrationUnits;
import com.torlarex.unitconverter.units.data.ConductanceUnits;
import com.torlarex.unitconverter.units.data.ConductivityUnits;
import com.torlarex.unitconverter.units.data.CookingUnits;
import com.torlarex.unitconverter.units.data.CurrentUnits;
import com.torlarex.unitconverter.units.data.CurrentDensityUnits;
import com.torlarex.unitconverter.units.data.DensityUnits;
import com.torlarex.unitconverter.units.data.ElectricPotentialUnits;
import com.torlarex.unitconverter.units.data.EnergyUnits;
import com.torlarex.unitconverter.units.data.FlowUnits;
import com.torlarex.unitconverter.units.data.SolutionUnits;
import com.torlarex.unitconverter.units.data.ForceUnits;
import com.torlarex.unitconverter.units.data.FrequencyUnits;
import com.torlarex.unitconverter.units.data.FuelUnits;
import com.torlarex.unitconverter.units.data.FuelEfficiencyUnits;
import com.torlarex.unitconverter.units.data.HeatCapacityUnits;
import com.torlarex.unitconverter.units.data.HeatDensityUnits;
import com.torlarex.unitconverter.units.data.IlluminationUnits;
import com.torlarex.unitconverter.units.data.ImageUnits;
import com.torlarex.unitconverter.units.data.InductanceUnits;
import com.torlarex.unitconverter.units.data.InertiaUnits;
import com.torlarex.unitconverter.units.data.LengthUnits;
import com.torlarex.unitconverter.units.data.LuminanceUnits;
import com.torlarex.unitconverter.units.data.MagnetUnits;
import com.torlarex.unitconverter.units.data.PermeabilityUnits;
import com.torlarex.unitconverter.units.data.PowerUnits;
import com.torlarex.unitconverter.units.data.PrefixUnits;
import com.torlarex.unitconverter.units.data.PressureUnits;
import com.torlarex.unitconverter.units.data.RadiationUnits;
import com.torlarex.unitconverter.units.data.RadiationAbsorptionUnits;
import com.torlarex.unitconverter.units.data.RadiationActivityUnits;
import com.torlarex.unitconverter.units.data.RadiationExposureUnits;
import com.torlarex.unitconverter.units.data.ResistanceUnits;
import com.torlarex.unitconverter.units.data.ResolutionUnits;
import com.torlarex.unitconverter.units.data.SoundUnits;
import com.torlarex.unitconverter.units.data.SpeedUnits;
import com.torlarex.unitconverter.units.data.StorageUnits;
import com.torlarex.unitconverter.units.data.SurfaceTensionUnits;
import com.torlarex.unitconverter.units.data.TemperatureUnits;
import com.torlarex.unitconverter.units.data.TemperatureConverter;
import com.torlarex.unitconverter.units.data.TimeUnits;
import com.torlarex.unitconverter.units.data.TorqueUnits;
import com.torlarex.unitconverter.units.data.ViscosityUnits;
import com.torlarex.unitconverter.units.data.VolumeUnits;
import com.torlarex.unitconverter.units.data.WeightUnits;
import com.torlarex.unitconverter.units.common.SearchQueryListener;
import com.torlarex.unitconverter.fonts.NumberFormatUtils;
import com.torlarex.unitconverter.fonts.InputUtils;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DecimalFormat;

/**
 * Activity holding the conversion state; unitNameIds, unitSymbols and the case numbers in
 * recalculate must stay aligned by category index for labels and results to match.
 */
public class QuickUnitsActivity extends AppCompatActivity implements SearchQueryListener {

	/**
	 * Layout behind the unit lists, painted with the same color as the toolbar whenever the
	 * category changes.
	 */
	LinearLayout background;

	/**
	 * Labels showing the currently selected source and target unit as "name - symbol", updated by
	 * the radio listeners, by swaps and on rebuild.
	 */
	TextViewMedium fromLabel;
	TextViewMedium toLabel;

	MaterialEditText fromField;
	MaterialEditText toField;

	Toolbar toolbar;
	FloatingActionButton fab;
	RadioGroup fromGroup;
	RadioGroup toGroup;
	ScrollView scrollView;

	/**
	 * Kept from the launching intent so the calculator can be started with the same extras; it
	 * keeps the launch values even after another category is picked.
	 */
	Bundle extras;
	/**
	 * Row index into unitNameIds and unitSymbols and the switch key in recalculate; taken from
	 * "unit_position" at launch and from "selected_unit_category" after a category pick.
	 */
	int categoryIndex;

	/**
	 * Row i holds the string resource ids of the unit names for category i; rows 4 and 5 both
	 * refer to VolumeUnits, matching the shared case in recalculate.
	 */
	int[][] unitNameIds = {TemperatureUnits.nameResIds, WeightUnits.nameResIds,
			LengthUnits.nameResIds, SpeedUnits.nameResIds, VolumeUnits.nameResIds,
			VolumeUnits.nameResIds, TimeUnits.nameResIds, AreaUnits.nameResIds,
			FuelUnits.nameResIds, PressureUnits.nameResIds, EnergyUnits.nameResIds,
			StorageUnits.nameResIds, LuminanceUnits.nameResIds,
			CurrentUnits.nameResIds, ForceUnits.nameResIds, SoundUnits.nameResIds,
			FrequencyUnits.nameResIds, ImageUnits.nameResIds, CookingUnits.nameResIds,
			RadiationUnits.nameResIds, ResistanceUnits.nameResIds, PowerUnits.nameResIds,
			FlowUnits.nameResIds,
			ConcentrationUnits.nameResIds, AngleUnits.nameResIds ,
			MagnetUnits.nameResIds  ,
			ViscosityUnits.nameResIds  ,
			TorqueUnits.nameResIds  ,
			DensityUnits.nameResIds  ,
			FuelEfficiencyUnits.nameResIds  ,
			ConductanceUnits.nameResIds  ,
			InductanceUnits.nameResIds  ,
			CapacitanceUnits.nameResIds  ,
			HeatDensityUnits.nameResIds  ,
			SurfaceTensionUnits.nameResIds  ,
			ResolutionUnits.nameResIds  ,
			PermeabilityUnits.nameResIds  ,
			InertiaUnits.nameResIds  ,
			ChargeUnits.nameResIds  ,
			IlluminationUnits.nameResIds  ,
			HeatCapacityUnits.nameResIds  ,
			PrefixUnits.nameResIds  ,
            SolutionUnits.nameResIds,
            ConductivityUnits.nameResIds,
            CurrentDensityUnits.nameResIds,
            AngularVelocityUnits.nameResIds,
            AngularAccelerationUnits.nameResIds,
            ElectricPotentialUnits.nameResIds,
            RadiationActivityUnits.nameResIds,
            RadiationAbsorptionUnits.nameResIds,
            RadiationExposureUnits.nameResIds
			};
	/**
	 * Symbols aligned element by element with unitNameIds, so entry [c][i] of both tables
	 * describes the same unit and is joined as "name - symbol" on buttons and labels.
	 */
	String[][] unitSymbols = {TemperatureUnits.symbols, WeightUnits.symbols,
			LengthUnits.symbols, SpeedUnits.symbols, VolumeUnits.symbols,
			VolumeUnits.symbols, TimeUnits.symbols, AreaUnits.symbols,
			FuelUnits.symbols, PressureUnits.symbols, EnergyUnits.symbols,
			StorageUnits.symbols, LuminanceUnits.symbols,
			CurrentUnits.symbols, ForceUnits.symbols, SoundUnits.symbols,
			FrequencyUnits.symbols, ImageUnits.symbols, CookingUnits.symbols,
			RadiationUnits.symbols, ResistanceUnits.symbols, PowerUnits.symbols,
			FlowUnits.symbols,
			ConcentrationUnits.symbols, AngleUnits.symbols  ,
			MagnetUnits.symbols  ,
			ViscosityUnits.symbols  ,
			TorqueUnits.symbols  ,
			DensityUnits.symbols  ,
			FuelEfficiencyUnits.symbols  ,
			ConductanceUnits.symbols  ,
			InductanceUnits.symbols  ,
			CapacitanceUnits.symbols  ,
			HeatDensityUnits.symbols  ,
			SurfaceTensionUnits.symbols  ,
			ResolutionUnits.symbols  ,
			PermeabilityUnits.symbols  ,
			InertiaUnits.symbols  ,
			ChargeUnits.symbols  ,
			IlluminationUnits.symbols  ,
			HeatCapacityUnits.symbols  ,
			PrefixUnits.symbols  ,
            SolutionUnits.symbols,
            ConductivityUnits.symbols,
            CurrentDensityUnits.symbols,
            AngularVelocityUnits.symbols,
            AngularAccelerationUnits.symbols,
            ElectricPotentialUnits.symbols,
            RadiationActivityUnits.symbols,
            RadiationAbsorptionUnits.symbols,
            RadiationExposureUnits.symbols
			};

	// Initially selected units
	int toUnitIndex = 1;
	/**
	 * Both indexes are also radio button ids, since each button's id is its position; they are
	 * reset to 0 and 1 on every category change, so each category needs at least two units.
	 */
	int fromUnitIndex = 0;

	/**
	 * Rebuilt on each setupUnitButtons call; element i is the button whose id is i, so an index
	 * from the tables selects the matching button directly.
	 */
	AppCompatRadioButton fromButtons[];
	AppCompatRadioButton toButtons[];

	/**
	 * Default three-decimal pattern, e.g. 1.5 becomes "1.500"; loadFormatPrefs and a return from
	 * settings replace it with the user's chosen format.
	 */
	DecimalFormat formatter = new DecimalFormat("0.000");

	SharedPreferences unitPrefs;
	SharedPreferences displayPrefs;
	SharedPreferences decimalPrefs;
	/**
	 * Opened in loadFormatPrefs and reused when settings return, so settings changes are read
	 * again without reopening the files.
	 */
	SharedPreferences numberFormatPrefs;

	/**
	 * Picks the calculator the menu launches: 0 opens ToolsCalculatorActivity, any other value
	 * opens CalculatorActivity.
	 */
	int calcMode = 0;


	/**
	 * The order matters: views must be bound before readArguments colors them, readArguments must
	 * set categoryIndex and fabColor before the buttons are built, and the text watcher is added
	 * last, so the initial "1" written into the source field does not go through it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_quick_units);

		bindViews();

		readArguments();

		setupUnitButtons();

		setupToolbar();

		setupFabClick();

		setupTextWatcher();


	}

	/**
	 * Looks up every view from form_quick_units; all later setup steps use these fields, so this
	 * runs first.
	 */
	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		fromField = (MaterialEditText) findViewById(R.id.met_from);
		toField = (MaterialEditText) findViewById(R.id.met_to);

		fromLabel = (TextViewMedium) findViewById(R.id.tv_from);
		toLabel = (TextViewMedium) findViewById(R.id.tv_to);

		fromGroup = (RadioGroup) findViewById(R.id.rg_from);
		toGroup = (RadioGroup) findViewById(R.id.rg_to);

		fab = (FloatingActionButton) findViewById(R.id.fab_unit_select);

		background = (LinearLayout) findViewById(R.id.ll_bg_color);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	/**
	 * Read from the display preferences with default true, and read again after settings return.
	 */
	boolean initialValueChecked = true;

	/**
	 * Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor
	 * when the radio tint list is built and is replaced with the category's FAB color after a
	 * category pick.
	 */
	int fabColor = 0;

	/**
	 * Expects the extras "unit_position", "fab_color", "tool_bar_color", "status_color" and
	 * "toolbar_title", with colors and title given as resource ids; any exception, such as missing
	 * extras or an unknown resource id, closes the activity with finish.
	 */
	private void readArguments() {
		try {
			// category and colors passed by the previous activity
			extras = getIntent().getExtras();

			unitPrefs = getSharedPreferences("UnitLasConvertUnit2.1.24", 0);

			categoryIndex = extras.getInt("unit_position");
			fabColor = extras.getInt("fab_color");

			toolbar.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));
			// Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
			// status bar.
			if (Build.VERSION.SDK_INT >= 21) {
				getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
			}

			background.setBackgroundColor(ContextCompat.getColor(this, extras.getInt("tool_bar_color")));

			// Falls back to the plain title string if building the styled title throws.
			try {
				toolbar.setTitle(FontUtils.createStyledText(getResources().getString(extras.getInt("toolbar_title")), this));
			} catch (Exception e) {
				toolbar.setTitle(getResources().getString(extras.getInt("toolbar_title")));
			}

			if (Build.VERSION.SDK_INT >= 21) {
				getWindow().setStatusBarColor(ContextCompat.getColor(this, extras.getInt("status_color")));
			}

			// The two-argument getColorStateList that takes a theme exists from API 23; older
			// versions use the one-argument form.
			if (Build.VERSION.SDK_INT >= 23) {
				fab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color"), getTheme()));
			} else {
				fab.setBackgroundTintList(getResources().getColorStateList(extras.getInt("fab_color")));
			}

			displayPrefs = getSharedPreferences("appDisplayPrefsFile", 0);
			initialValueChecked = displayPrefs.getBoolean("is_units_initial_value_checked", true);

			// Defaults to 0, which selects ToolsCalculatorActivity from the menu.
			calcMode = displayPrefs.getInt("calc_mode_choice", 0);

			loadFormatPrefs();
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Builds the formatter from the number format choice (default 1) and the decimal places
	 * (default 3); if anything throws, the previous formatter stays in use.
	 */
	private void loadFormatPrefs() {
		try {
			decimalPrefs = getSharedPreferences("decimalValuePrefsFile", 0);
			numberFormatPrefs = getSharedPreferences("numberFormatPrefsFile", 0);
			formatter = NumberFormatUtils.getDecimalFormat(
					numberFormatPrefs.getInt("number_format_choice", 1), decimalPrefs.getInt("decimal_places_value", 3));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called at creation and again after a category pick, once the old buttons are removed; it
	 * builds both lists, sets the labels, attaches the listeners and computes a first result.
	 */
	private void setupUnitButtons() {
		try {

			// Listeners are detached while buttons are added and checked, so no callback indexes
			// the tables or recalculates with a half-built list.
			fromGroup.setOnCheckedChangeListener(null);
			toGroup.setOnCheckedChangeListener(null);

			// The first matching state wins: unchecked buttons get dark gray, the checked one gets
			// the category's FAB color.
			ColorStateList colorStateList = new ColorStateList(
					new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
							new int[]{android.R.attr.state_checked} // checked
					}, new int[]{Color.DKGRAY, ContextCompat.getColor(this, fabColor)});

			// For from unit
			fromButtons = new AppCompatRadioButton[unitNameIds[categoryIndex].length];
			fromGroup.setOrientation(LinearLayout.VERTICAL);

			// Resets the input to one unit of the new category; after a category pick the watcher
			// is already attached, so this also recalculates.
			fromField.setText("1");

			for (int i = 0; i < unitNameIds[categoryIndex].length; i++) {
				fromButtons[i] = new AppCompatRadioButton(this);
				fromButtons[i].setText(getResources().getString(unitNameIds[categoryIndex][i]) + " - " + unitSymbols[categoryIndex][i]);
				// The id equals the position, so the checkedId handed to the listeners can index
				// unitNameIds, unitSymbols and the conversion matrices directly.
				fromButtons[i].setId(i);
				fromButtons[i].setSupportButtonTintList(colorStateList);
				fromButtons[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				fromButtons[i].setPadding(8, 8, 8, 8);

				fromButtons[i].setTypeface(FontUtils.getRegularTypeface(this));

				// A RadioGroup keeps a single checked child, so adding checked buttons one after
				// another leaves the last one checked until the explicit selection below moves it
				// to fromUnitIndex.
				fromButtons[i].setChecked(true);
				fromGroup.addView(fromButtons[i]);
			}

			// For To unit
			toButtons = new AppCompatRadioButton[unitNameIds[categoryIndex].length];
			toGroup.setOrientation(LinearLayout.VERTICAL);

			for (int i = 0; i < unitNameIds[categoryIndex].length; i++) {
				toButtons[i] = new AppCompatRadioButton(this);
				toButtons[i].setText(getResources().getString(unitNameIds[categoryIndex][i]) + " - " + unitSymbols[categoryIndex][i]);
				toButtons[i].setId(i);
				toButtons[i].setSupportButtonTintList(colorStateList);
				toButtons[i].setTypeface(FontUtils.getRegularTypeface(this));
				toButtons[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				toButtons[i].setPadding(8, 8, 8, 8);

				toButtons[i].setChecked(true);
				toGroup.addView(toButtons[i]);
			}

			// With listeners still detached, this selects the stored indexes (0 and 1 at start or
			// after a category pick) without triggering a recalculation.
			fromButtons[fromUnitIndex].setChecked(true);
			toButtons[toUnitIndex].setChecked(true);

			// Uses positions 0 and 1 directly, which equal fromUnitIndex and toUnitIndex each time
			// this method runs.
			fromLabel.setText(getResources().getString(unitNameIds[categoryIndex][0]) + " - " + unitSymbols[categoryIndex][0]);
			toLabel.setText(getResources().getString(unitNameIds[categoryIndex][1]) + " - " + unitSymbols[categoryIndex][1]);


			// On a new choice, updates the label, stores the index the conversion reads and
			// recomputes; checkedId is the button position because of the ids set above.
			fromGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					fromLabel.setText(getResources().getString(unitNameIds[categoryIndex][checkedId]) + " - " + unitSymbols[categoryIndex][checkedId]);
					fromUnitIndex = checkedId;
					recalculate();
				}
			});

			toGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					toLabel.setText(getResources().getString(unitNameIds[categoryIndex][checkedId]) + " - " + unitSymbols[categoryIndex][checkedId]);
					toUnitIndex = checkedId;
					recalculate();
				}
			});

			// Needed because the watcher is not yet attached on first setup, so the "1" written
			// above has not produced a result.
			recalculate();

		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Exchanges the two indexes and checks the matching buttons; e.g. from 0 and to 1 become from
	 * 1 and to 0. The listeners fire only if a check actually changes, so labels and result are
	 * also refreshed explicitly.
	 */
	private void swapUnits() {
		try {
			int temp = fromUnitIndex;
			fromUnitIndex = toUnitIndex;
			toUnitIndex = temp;

			fromButtons[fromUnitIndex].setChecked(true);
			toButtons[toUnitIndex].setChecked(true);

			fromLabel.setText(getResources().getString(unitNameIds[categoryIndex][fromUnitIndex]) + " - " + unitSymbols[categoryIndex][fromUnitIndex]);
			toLabel.setText(getResources().getString(unitNameIds[categoryIndex][toUnitIndex]) + " - " + unitSymbols[categoryIndex][toUnitIndex]);

			recalculate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the category picker with request code 10; the chosen category comes back in
	 * onActivityResult.
	 */
	private void setupFabClick() {
		fab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(QuickUnitsActivity.this, UnitSelectActivity.class);
				startActivityForResult(intent, 10);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_quick_unit, menu);
		return true;
	}

	/**
	 * Each check is independent, and every item falls through to the superclass call at the end.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
		}
		if (id == R.id.action_swap) {
			swapUnits();
		}
		if (id == R.id.action_copy) {
			copyResult();
		}
		if (id == R.id.action_share) {
			shareResult();
		}
		if (id == R.id.action_clear) {
			clearValue();
		}

		if (id == R.id.action_settings) {
			Intent intent = new Intent();
			intent.setClass(this, SettingsActivity.class);
			startActivityForResult(intent, 11);
		}

		if (id == R.id.action_calculator) {
			Intent intent = new Intent();
			// calcMode 0 chooses ToolsCalculatorActivity; any other value chooses
			// CalculatorActivity.
			if (calcMode == 0) {
				intent.setClass(this, ToolsCalculatorActivity.class);
			} else {
				intent.setClass(this, CalculatorActivity.class);
			}
			// Forwards the launch extras so the calculator can use the same colors; its result
			// returns under request code 1.
			intent.putExtras(extras);
			startActivityForResult(intent, 1);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Writes "0" rather than an empty string; the watcher then recalculates from zero.
	 */
	private void clearValue() {
		fromField.setText("0");
	}

	/**
	 * Builds "<from value> <from name> = <to value> <to name>" followed by a source footer, e.g.
	 * fields holding 1 and 2.540 give "1 <from name> = 2.540 <to name>", and offers it through a
	 * share chooser.
	 */
	private void shareResult() {
		try {
			String shareText = "";
			shareText += fromField.getText().toString() + " " + getResources().getString(unitNameIds[categoryIndex][fromUnitIndex]) + " = ";
			shareText += toField.getText().toString() + " ";
			shareText += getResources().getString(unitNameIds[categoryIndex][toUnitIndex]);
			shareText += "\n\n----source----";
			shareText += "\n\nhttps://play.google.com/store/apps/details?id=com.torlarex.unitconverter";

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(share, getResources().getString(R.string.share_result_text)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same sentence as shareResult without the footer, handed to copyToClipboard; its boolean
	 * result is ignored here.
	 */
	private void copyResult() {
		try {
			String copyText = "";
			copyText += fromField.getText().toString() + " " + getResources().getString(unitNameIds[categoryIndex][fromUnitIndex]) + " = ";
			copyText += toField.getText().toString() + " ";
			copyText += getResources().getString(unitNameIds[categoryIndex][toUnitIndex]);

			copyToClipboard(this, copyText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Below API 11 only the text ClipboardManager exists; later versions store a plain-text
	 * ClipData with a label. It returns true and shows a toast on success, and false without a
	 * toast on any exception.
	 */
	@SuppressLint("NewApi")
	public boolean copyToClipboard(Context context, String text) {
		try {
			if (Build.VERSION.SDK_INT < 11) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.unit_conversion_value_text), text);
				clipboard.setPrimaryClip(clip);
			}

			Toast.makeText(this, getResources().getString(R.string.copy_success_text), Toast.LENGTH_SHORT).show();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Installs the bound toolbar as the action bar with a back arrow, which onOptionsItemSelected
	 * handles as android.R.id.home; the title comes from the "toolbar_title" extra, styled if
	 * possible.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);

		try {
			getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(extras.getInt("toolbar_title")), this));
		} catch (Exception e) {
			getSupportActionBar().setTitle(getResources().getString(extras.getInt("toolbar_title")));
		}

	}

	/**
	 * Handles three request codes: 10 for the category picker, 11 for settings and 1 for the
	 * calculator; results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
		case 10:
			if (resultCode == RESULT_OK) {
				try {
					// Back to the first two units, since a new category may have fewer units than
					// the old indexes assume.
					fromUnitIndex = 0;
					toUnitIndex = 1;

					// Old buttons are removed here because setupUnitButtons only adds new ones.
					fromGroup.removeAllViews();
					toGroup.removeAllViews();

					// Falls back to category 0 if the picker returned no category.
					categoryIndex = intent.getIntExtra("selected_unit_category", 0);

					//get the category selected and change theme color
					// (color and title tables are inherited from SearchQueryListener)
					toolbar.setTitle(getResources().getString(UnitSelectActivity.UNIT_TITLES[categoryIndex]));
					// The status bar first takes the toolbar color and is then set again from
					// STATUS_COLORS further down, which is the color it ends with.
					toolbar.setBackgroundColor(ContextCompat.getColor(QuickUnitsActivity.this, TOOL_BAR_COLORS[categoryIndex]));
					if (Build.VERSION.SDK_INT >= 21) {
						getWindow().setStatusBarColor(ContextCompat.getColor(QuickUnitsActivity.this, TOOL_BAR_COLORS[categoryIndex]));
					}
					background.setBackgroundColor(ContextCompat.getColor(QuickUnitsActivity.this, TOOL_BAR_COLORS[categoryIndex]));

					try {
						toolbar.setTitle(FontUtils.createStyledText(getResources().getString(UNIT_TITLES[categoryIndex]), this));
					} catch (Exception e) {
						toolbar.setTitle(getResources().getString(UNIT_TITLES[categoryIndex]));
					}


					if (Build.VERSION.SDK_INT >= 21) {
						getWindow().setStatusBarColor(ContextCompat.getColor(QuickUnitsActivity.this, STATUS_COLORS[categoryIndex]));
					}

					if (Build.VERSION.SDK_INT >= 23) {
						fab.setBackgroundTintList(getResources().getColorStateList(FAB_COLORS[categoryIndex], getTheme()));
					} else {
						fab.setBackgroundTintList(getResources().getColorStateList(FAB_COLORS[categoryIndex]));
					}

					// Must be updated before setupUnitButtons, because the radio tint list reads
					// fabColor.
					fabColor = FAB_COLORS[categoryIndex];
					setupUnitButtons();
				} catch (Exception e) {
					// If any step fails, both fields show 0 instead of a stale result.
					fromField.setText("0");
					toField.setText("0");
				}
			}
			break;
		case 11:
			if (resultCode == RESULT_OK) {
				try {
					// Settings may have changed the format, decimal places, initial value option
					// or calculator choice, so all are read again and the current result is
					// reformatted.
					formatter = NumberFormatUtils.getDecimalFormat(
							numberFormatPrefs.getInt("number_format_choice", 1), decimalPrefs.getInt("decimal_places_value", 3));
					initialValueChecked = displayPrefs.getBoolean("is_units_initial_value_checked", true);
					calcMode = displayPrefs.getInt("calc_mode_choice", 0);

					recalculate();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				try {
					// The calculator's string is parsed with a zero fallback and formatted with
					// the current formatter, e.g. "12.5" becomes "12.500" with three decimals;
					// writing it into the source field recalculates through the watcher.
					String calculatorResult = intent.getStringExtra("calculator_result");
					double value = InputUtils.parseDoubleOrZero(calculatorResult);
					fromField.setText(formatter.format(value));
				} catch (Exception e) {
					fromField.setText("0");
				}
			}
		}
	}

	/**
	 * Only afterTextChanged acts, so every change to the source field, typed or set in code,
	 * refreshes the target field; the target field has no watcher, so writing the result causes no
	 * loop.
	 */
	private void setupTextWatcher() {
		fromField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				recalculate();
			}
		});
	}


	/**
	 * Converts the source value for the current category, mostly as value times
	 * conversionMatrix[from][to]: with value 2 and a matrix entry of 1000 the result 2000 is shown
	 * as "2000.000" under the default formatter.
	 */
	private void recalculate() {
		try {
			Double newValue;
			// Any exception from reading the field is caught at the end and shows 0.
			Double value = EditTextHelper.getDouble(fromField);
			newValue = 0.0;
			switch (categoryIndex) {
			case 0:
				// Temperature is the only category that goes through TemperatureConverter; it
				// receives the unit indexes through static fields, so both must be assigned before
				// convert is called.
				TemperatureConverter.fromUnit = fromUnitIndex;
				TemperatureConverter.toUnit = toUnitIndex;
				newValue = TemperatureConverter.convert(value, newValue);
				break;

			case 1:
				newValue = value * WeightUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 2:
				newValue = value * LengthUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 3:
				newValue = value * SpeedUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 4:
			// Categories 4 and 5 share the volume matrix, matching the duplicated volume rows in
			// the name and symbol tables.
			case 5:
				newValue = value * VolumeUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 6:
				newValue = value * TimeUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 7:
				newValue = value * AreaUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 8:
				// units from index 31 on are inverse to the others
				if (((toUnitIndex >= 31) && (fromUnitIndex < 31)) || ((fromUnitIndex >= 31) && (toUnitIndex < 31))) {
					newValue = FuelUnits.conversionMatrix[fromUnitIndex][toUnitIndex] / value;
				} else {
					newValue = value * FuelUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				}
				break;

			case 9:
				newValue = value * PressureUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 10:
				newValue = value * EnergyUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 11:
				newValue = value * StorageUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 12:
				newValue = value * LuminanceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 13:
				newValue = value * CurrentUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 14:
				newValue = value * ForceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 15:
				newValue = value * SoundUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 16:
				// units from index 18 on are inverse to the others
				if (((toUnitIndex >= 18) && (fromUnitIndex < 18)) || ((fromUnitIndex >= 18) && (toUnitIndex < 18))) {
					newValue = FrequencyUnits.conversionMatrix[fromUnitIndex][toUnitIndex] / value;
				} else {
					newValue = value * FrequencyUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				}
				break;

			case 17:
				newValue = value * ImageUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 18:
				newValue = value * CookingUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 19:
				newValue = value * RadiationUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 20:
				newValue = value * ResistanceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 21:
				newValue = value * PowerUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 22:
				newValue = value * FlowUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 23:
				newValue = value * ConcentrationUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 24:
				newValue = value * AngleUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 25:
				newValue = value * MagnetUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 26:
				newValue = value * ViscosityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 27:
				newValue = value * TorqueUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 28:
				newValue = value * DensityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 29:
				// units from index 6 on are inverse to the others
				if (((toUnitIndex >= 6) && (fromUnitIndex < 6)) || ((fromUnitIndex >= 6) && (toUnitIndex < 6))) {
					newValue = FuelEfficiencyUnits.conversionMatrix[fromUnitIndex][toUnitIndex] / value;
				} else {
					newValue = value * FuelEfficiencyUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				}
				break;

			case 30:
				newValue = value * ConductanceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 31:
				newValue = value * InductanceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 32:
				newValue = value * CapacitanceUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 33:
				newValue = value * HeatDensityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 34:
				newValue = value * SurfaceTensionUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 35:
				newValue = value * ResolutionUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 36:
				newValue = value * PermeabilityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 37:
				newValue = value * InertiaUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 38:
				newValue = value * ChargeUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 39:
				newValue = value * IlluminationUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 40:
				newValue = value * HeatCapacityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

			case 41:
				newValue = value * PrefixUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
				break;

            case 42:
                newValue = value * SolutionUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 43:
                newValue = value * ConductivityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 44:
                newValue = value * CurrentDensityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 45:
                newValue = value * AngularVelocityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 46:
                newValue = value * AngularAccelerationUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 47:
                newValue = value * ElectricPotentialUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 48:
                newValue = value * RadiationActivityUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 49:
                newValue = value * RadiationAbsorptionUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

            case 50:
                newValue = value * RadiationExposureUnits.conversionMatrix[fromUnitIndex][toUnitIndex];
                break;

			// An unknown category leaves the initial 0.0, so the target field shows zero in the
			// current format.
			default:
				break;

			}

			// Always formatted with the current formatter, so the decimals follow the settings and
			// not the input.
			toField.setText(formatter.format(newValue));
		} catch (Exception e) {
			e.printStackTrace();
			toField.setText("0");
		}
	}
}
