/*
 * Estimates the fuel cost and the fuel volume for a trip from a distance, a fuel price and a fuel
 * efficiency, each entered with a unit picked from a spinner. Once the view exists, onViewCreated
 * binds the widgets, loads the unit labels and preferences, and then wires the calculate button
 * and the spinners. The spinner listeners keep three unit indexes in step with the selections. A
 * click on calculate checks the three fields and either shows a validation dialog or runs
 * calculate. calculate picks a formula from the distance and efficiency indexes, converts price
 * and efficiency where needed, and shows the formatted text in a message dialog.
 */
package com.torlarex.unitconverter.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class FuelCostFragment extends Fragment implements View.OnClickListener
{
	SharedPreferences preferences;
	DecimalFormat wholeFormat;
	DecimalFormat preciseFormat;
	EditText distanceEditText, gasPriceEditText, fuelEfficiencyEditText;
	Spinner distanceSpinner, fuelEfficiencySpinner, gasPriceSpinner;
	ArrayAdapter<String> distanceAdapter, fuelEfficiencyAdapter, gasPriceAdapter;
	/**
	 * These hold the raw inputs and the last computed cost. calculate overwrites them on each run
	 * and may convert gasPrice in place from per gallon to per liter.
	 */
	double distance, gasPrice, fuelEfficiency, estimatedCost;
	String[] distanceUnits, fuelEfficiencyUnits, gasPriceUnits;
	Toolbar toolbar;
	Button calculateButton;
	/**
	 * These are the positions of the selected spinner items. A value of 0 matches the first label
	 * of each unit array (km, km/L, per liter), which is also the selection that
	 * setupSpinnerListeners sets.
	 */
	int distanceUnitIndex, fuelEfficiencyUnitIndex, gasPriceUnitIndex;

	public FuelCostFragment()
	{
		wholeFormat = new DecimalFormat("0");
		// Every figure in the result uses three fixed decimals, so 2.113376 shows as 2.113.
		preciseFormat = new DecimalFormat("0.000");
		distanceUnitIndex = fuelEfficiencyUnitIndex = gasPriceUnitIndex = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.form_tools_fuel_cost, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The order matters: initData styles calculateButton, so the views must be bound first.
		// setupSpinnerListeners builds adapters from the arrays that initData creates, and
		// preferences is read below only after initData assigns it.
		bindViews();
		initData();
		setupListeners();
		setupSpinnerListeners();
		// The banner loads only when the boolean stored under this key is false or missing.
		if(!preferences.getBoolean("is_dg_uc_elite", false))
			loadBannerAd();
	}

	private void loadBannerAd()
	{
		try
		{
			LinearLayout bannerAdLayout = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
			AdHelper.loadBanner(getActivity(), bannerAdLayout);
		}
		catch(Exception e)
		{
			// Any exception while loading hides the banner container rather than leaving it shown.
			e.printStackTrace();
			LinearLayout bannerAdLayout = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
			bannerAdLayout.setVisibility(View.GONE);
		}
	}

	private void initData()
	{
		preferences = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
		// The label order defines the indexes that calculate uses: distance 0 is km and 1 is
		// miles; efficiency 0 is km/L, 1 is mpg and 2 is L/100 km; price 0 is per liter and 1 is
		// per gallon.
		distanceUnits = new String[] { "kilometers - km", "Miles - mi" };
		fuelEfficiencyUnits = new String[] { "kilometers / liter", "miles / gallon", "liters / 100 km" };
		gasPriceUnits = new String[] { "per liter", "per gallon" };
		calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
	}

	private void setupListeners()
	{
		calculateButton.setOnClickListener(this);
	}

	private void bindViews()
	{
		// Each lookup is cast to a widget type, so each id must name a widget of that kind in the
		// host activity's hierarchy.
		distanceEditText = (EditText) getActivity().findViewById(R.id.et_distance);
		gasPriceEditText = (EditText) getActivity().findViewById(R.id.et_gas_price);
		fuelEfficiencyEditText = (EditText) getActivity().findViewById(R.id.et_fuel_efficiency);
		toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
		calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
		distanceSpinner = (Spinner) getActivity().findViewById(R.id.spinner_distance);
		fuelEfficiencySpinner = (Spinner) getActivity().findViewById(R.id.spinner_fuel_efficiency);
		gasPriceSpinner = (Spinner) getActivity().findViewById(R.id.spinner_gas_price);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.bt_calculate:
			// calculate runs only when every field passes validation; otherwise a dialog shows the
			// validation title and hint.
			if(validateInputs())
				calculate();
			else
				DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.validation_finance_title), getResources()
						.getString(R.string.validation_finance_hint), getResources().getString(R.string.common_go_back_text));
			break;
		}
	}

	private boolean validateInputs()
	{
		// Each field must be non-empty and non-zero, and the && chain stops at the first check
		// that fails.
		return !isDistanceEmpty() && !isDistanceZero() && !isGasPriceEmpty() && !isGasPriceZero() && !isFuelEfficiencyEmpty()
				&& !isFuelEfficiencyZero();
	}

	private void calculate()
	{
		distance = EditTextHelper.getDouble(distanceEditText);
		gasPrice = EditTextHelper.getDouble(gasPriceEditText);
		fuelEfficiency = EditTextHelper.getDouble(fuelEfficiencyEditText);
		StringBuilder result = new StringBuilder();
		// The outer switch picks the distance unit and the inner one the efficiency unit. Every
		// path except miles with mpg and a per-gallon price works in metric, computing cost as
		// distance in km times price per liter divided by km per liter.
		switch(distanceUnitIndex)
		{
		case 0:
			switch(fuelEfficiencyUnitIndex)
			{
			case 0:
				// km_L
				// if per gallon then
				if(gasPriceUnitIndex == 1)
					gasPrice /= 3.78541;
				// For 100 km at 1.5 per liter and 12.5 km/L, the cost is 100 * 1.5 / 12.5 = 12.000
				// and the fuel is 8.000 liters, shown again as 8 * .264172 = 2.113 gallons.
				estimatedCost = distance * gasPrice / fuelEfficiency;
				double fuelNeeded = distance / fuelEfficiency;
				result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
				result.append(" or " + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				break;
			case 1:
				// km_mpg
				if(gasPriceUnitIndex == 1)
					gasPrice /= 3.78541;
				// Multiplying an mpg figure by .425144 gives km per liter, so 30 mpg becomes
				// 12.75432 km/L.
				double kmPerLiter = fuelEfficiency * .425144; // from mpg to km_L(natural units)
				estimatedCost = distance * gasPrice / kmPerLiter;
				fuelNeeded = distance / kmPerLiter;
				result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
				result.append(" or " + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				break;
			case 2:
				// km_L per(100 km)
				if(gasPriceUnitIndex == 1)
					gasPrice /= 3.78541;
				// Liters per 100 km inverts to km per liter, so 8 L/100 km gives 100 / 8 = 12.5
				// km/L.
				kmPerLiter = 100 / fuelEfficiency; // from l/100km to km_L
				estimatedCost = distance * gasPrice / kmPerLiter;
				fuelNeeded = distance / kmPerLiter;
				result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
				result.append(" or " + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				break;
			}
			break;
		case 1:
			switch(fuelEfficiencyUnitIndex)
			{
			case 0:
				// mi_km_L
				if(gasPriceUnitIndex == 1)
					gasPrice /= 3.78541;
				// Miles become km through 1.60934, so 50 mi at 12.5 km/L needs 50 * 1.60934 / 12.5
				// = 6.437 liters.
				estimatedCost = distance * 1.60934 * gasPrice / fuelEfficiency;
				double fuelNeeded = distance * 1.60934 / fuelEfficiency;
				result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
				result.append(" or " + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				break;
			// With miles, mpg and a per-gallon price, no conversion is needed. For example, 300 mi
			// at 30 mpg and 3 per gallon costs 30.000 and needs 10.000 gallons, shown as 37.854
			// liters via 3.78541.
			case 1:
				// mi_mpg
				if(gasPriceUnitIndex == 1)
				{
					// per gallon-> gallons
					estimatedCost = distance * gasPrice / fuelEfficiency;
					fuelNeeded = distance / fuelEfficiency;
					result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
					result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " Gallons" + "\n");
					result.append(" or " + "\n");
					result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * 3.78541) + " liters");
				}
				else
				{
					// per liter
					double kmPerLiter = fuelEfficiency * .425144; // mpg_km_L
					// With a per-liter price, both the miles and the mpg are converted to metric
					// before the shared formula is applied.
					estimatedCost = distance * 1.60934 * gasPrice / kmPerLiter;
					fuelNeeded = distance * 1.60934 / kmPerLiter;
					result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
					result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
					result.append(" or " + "\n");
					result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				}
				break;
			case 2:
				// mi_L per(100 km)
				if(gasPriceUnitIndex == 1)
					gasPrice /= 3.78541;
				// Here the efficiency is given per 100 km while the distance is in miles, so both
				// are turned into km-based values before dividing.
				double kmPerLiter = 100 / fuelEfficiency; // l/100km_km_L
				estimatedCost = distance * 1.60934 * gasPrice / kmPerLiter;
				fuelNeeded = distance * 1.60934 / kmPerLiter;
				result.append(getResources().getString(R.string.estimated_cost_text) + " : " + preciseFormat.format(estimatedCost) + " $" + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded) + " liters" + "\n");
				result.append(" or " + "\n");
				result.append(getResources().getString(R.string.fuel_required_text) + " : " + preciseFormat.format(fuelNeeded * .264172) + " gallons");
				break;
			}
			break;
		}
		// The text built by the chosen branch becomes the body of the result dialog.
		showResult(result.toString());
	}

	private void showResult(String message)
	{
		DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.result_text), message, getResources().getString(R.string.common_go_back_text));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The Up/Home item finishes the host activity, and control still falls through to the
			// superclass handler, whose value is returned.
			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupSpinnerListeners()
	{
		// The adapters must be attached before setSelection so that position 0 exists in each
		// spinner.
		setupAdapters();
		fuelEfficiencySpinner.setSelection(0);
		distanceSpinner.setSelection(0);
		gasPriceSpinner.setSelection(0);
		// Each listener only records the selected position. calculate reads these indexes on the
		// next click, so changing a unit does not redo an earlier result.
		gasPriceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				gasPriceUnitIndex = pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				distanceUnitIndex = pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		fuelEfficiencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				fuelEfficiencyUnitIndex = pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	private void setupAdapters()
	{
		// Each spinner draws its closed item with the app's textviewspinner layout and its open
		// list with the platform dropdown layout.
		fuelEfficiencyAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.textviewspinner, fuelEfficiencyUnits);
		fuelEfficiencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fuelEfficiencySpinner.setAdapter(fuelEfficiencyAdapter);
		distanceAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.textviewspinner, distanceUnits);
		distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setAdapter(distanceAdapter);
		gasPriceAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.textviewspinner, gasPriceUnits);
		gasPriceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		gasPriceSpinner.setAdapter(gasPriceAdapter);
	}

	private boolean isDistanceEmpty()
	{
		if(EditTextHelper.isEmpty(distanceEditText))
		{
			return true;
		}
		return false;
	}

	private boolean isDistanceZero()
	{
		// An entry whose value from EditTextHelper.getDouble equals exactly 0 fails validation;
		// any nonzero value passes this check.
		return EditTextHelper.getDouble(distanceEditText) == 0;
	}

	private boolean isGasPriceEmpty()
	{
		if(EditTextHelper.isEmpty(gasPriceEditText))
		{
			return true;
		}
		return false;
	}

	private boolean isGasPriceZero()
	{
		// A zero price is rejected even though no formula divides by the price.
		return EditTextHelper.getDouble(gasPriceEditText) == 0;
	}

	private boolean isFuelEfficiencyEmpty()
	{
		if(EditTextHelper.isEmpty(fuelEfficiencyEditText))
		{
			return true;
		}
		return false;
	}

	private boolean isFuelEfficiencyZero()
	{
		// A zero efficiency is the case that would make calculate divide by zero, either directly
		// or through 100 / fuelEfficiency.
		return EditTextHelper.getDouble(fuelEfficiencyEditText) == 0;
	}
}
