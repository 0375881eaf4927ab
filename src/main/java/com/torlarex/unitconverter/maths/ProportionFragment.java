/*
 * Solves a proportion from three numbers the user types and shows the answer with three decimals.
 * onViewCreated finds the views through the host activity, reads the preferences, wires the mode
 * spinner and the button, then loads a banner unless a stored flag is set. The spinner listener
 * writes isDirect, and the button listener reads that flag each time it computes, so a mode change
 * takes effect at the next click.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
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
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * Proportion fragment to handle direct or inverse proportional calculations.
 */

public class ProportionFragment extends Fragment {

	EditText editTextA;
	EditText editTextB;
	EditText editTextX;
	TextInputLayout inputLayoutA;
	TextInputLayout inputLayoutB;
	TextInputLayout inputLayoutX;
	TextViewMedium resultView;
	SharedPreferences prefs;
	Button convertButton;
	Toolbar toolbar;
	Spinner proportionSpinner;
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Starts true to match the spinner's first entry, which setupSpinner selects, so direct mode
	 * applies even before the spinner reports a selection.
	 */
	boolean isDirect = true;
	/**
	 * Overwritten on every click, so they hold only the last inputs and answer.
	 */
	double valueA, valueB, valueX, result;
	/**
	 * Always prints three decimals and at least one integer digit, so 0.5 shows as 0.500 and 15 as
	 * 15.000.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.000");

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.form_maths_proportion, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters: initPrefs sets the button's typeface, so the views must be bound first,
		// and prefs must be set before the flag check below.
		bindViews();
		initPrefs();
		setupSpinner();
		setupConvertButton();
		// The banner loads only when the stored boolean is false or absent.
		if (!prefs.getBoolean("is_dg_uc_elite", false))
			loadBannerAd();
	}

	private void initPrefs() {
		prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

		//set font to the button
		convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
	}

	private void loadBannerAd() {
		// If loading throws, the stack trace is printed and the banner container is hidden so it
		// takes no space.
		try {
			LinearLayout ll_load_banner_ad =
					(LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
			AdHelper.loadBanner(getActivity(),ll_load_banner_ad);
		} catch (Exception e) {
			e.printStackTrace();
			((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View
					.GONE);
		}
	}

	/**
	 * Looks each view up through the host activity rather than through the view passed to
	 * onViewCreated.
	 */
	private void bindViews() {
		convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
		toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
		proportionSpinner = (Spinner) getActivity().findViewById(R.id.spinner_proportion);
		inputLayoutA = (TextInputLayout) getActivity().findViewById(R.id.tip_InpA);
		inputLayoutB = (TextInputLayout) getActivity().findViewById(R.id.tip_InpB);
		inputLayoutX = (TextInputLayout) getActivity().findViewById(R.id.tip_InpX);
		editTextA = (EditText) getActivity().findViewById(R.id.et_InpA);
		editTextB = (EditText) getActivity().findViewById(R.id.et_InpB);
		editTextX = (EditText) getActivity().findViewById(R.id.et_InpX);
		resultView = (TextViewMedium) getActivity().findViewById(R.id.tv_result);
	}

	private void setupConvertButton() {
		convertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception while reading the fields or formatting clears the result view, so
				// no earlier answer stays shown.
				try {
					valueA = EditTextHelper.getDouble(editTextA);
					valueB = EditTextHelper.getDouble(editTextB);
					valueX = EditTextHelper.getDouble(editTextX);

					if (isDirect) {
						// Direct mode solves A : B = X : result, so result = X·B/A; with A=2, B=10
						// and X=3 this gives 15.000. An A of zero yields an infinite or NaN
						// double, which is formatted rather than thrown.
						result = (valueX * valueB) / valueA;

						resultView.setText(decimalFormat.format(result));

					} else {
						// Inverse mode keeps A·B = X·result, so result = A·B/X; with A=2, B=10 and
						// X=3 this gives 6.667.
						result = (valueA * valueB) / valueX;

						resultView.setText(decimalFormat.format(result));
					}

				} catch (Exception ignored) {
					resultView.setText("");
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The toolbar's home item closes the whole hosting activity, and the event is still
			// passed to the superclass.
			getActivity().finish();
		}

		return super.onOptionsItemSelected(item);
	}

	private void setupSpinner() {
		setupSpinnerAdapter();
		// Selects the first entry, which the initial value of isDirect already assumes.
		proportionSpinner.setSelection(0);
		proportionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 means direct and 1 means inverse, so the string array must list the
				// modes in that order; any other position leaves the flag unchanged.
				switch (position) {
					case 0:
						isDirect = true;
						break;

					case 1:
						isDirect = false;
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void setupSpinnerAdapter() {
		// Entries come from a string array resource and use a custom item layout, with the
		// platform's default dropdown row.
		spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.textviewspinner, getResources()
				.getStringArray(R.array.proportional_interval));
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		proportionSpinner.setAdapter(spinnerAdapter);
	}
}
