/*
 * Scales a ratio: given A : B and a value X, it finds the value that keeps the same ratio and
 * shows it with three decimals. onViewCreated binds views through the host activity, reads
 * preferences, wires the button, then loads a banner unless a stored flag is set. All computation
 * happens in the button listener, which reads the three fields again on every click.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * Ratio fragment to handle ratio calculations.
 */

public class RatioFragment extends Fragment {

	EditText editTextA;
	EditText editTextB;
	EditText editTextX;
	TextInputLayout inputLayoutA;
	TextInputLayout inputLayoutB;
	TextInputLayout inputLayoutX;
	TextViewMedium resultView;
	/**
	 * Overwritten on every click, so they keep only the last inputs and answer.
	 */
	double valueA, valueB, valueX, result;
	Button convertButton;
	Toolbar toolbar;
	SharedPreferences prefs;
	/**
	 * Always three decimals with at least one integer digit, so 15 becomes 15.000 and 0.5 becomes
	 * 0.500.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.000");

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.form_maths_ratio, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// bindViews must run first because initPrefs styles convertButton, and prefs must exist
		// before the flag check.
		bindViews();
		initPrefs();
		setupConvertButton();
		// The banner loads only when the stored boolean is false or absent.
		if (!prefs.getBoolean("is_dg_uc_elite", false))
			loadBannerAd();
	}

	private void initPrefs() {
		prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
		convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
	}

	private void loadBannerAd() {
		// If loading throws, the stack trace is printed and the banner container is hidden.
		try {
			LinearLayout ll_load_banner_ad =
					(LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
			AdHelper.loadBanner(getActivity(), ll_load_banner_ad);
		} catch (Exception e) {
			e.printStackTrace();
			((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View
					.GONE);
		}
	}

	private void bindViews() {
		toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
		inputLayoutA = (TextInputLayout) getActivity().findViewById(R.id.tip_InpA);
		inputLayoutB = (TextInputLayout) getActivity().findViewById(R.id.tip_InpB);
		inputLayoutX = (TextInputLayout) getActivity().findViewById(R.id.tip_InpX);
		editTextA = (EditText) getActivity().findViewById(R.id.et_InpA);
		editTextB = (EditText) getActivity().findViewById(R.id.et_InpB);
		editTextX = (EditText) getActivity().findViewById(R.id.et_InpX);
		convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
		resultView = (TextViewMedium) getActivity().findViewById(R.id.tv_result);
	}

	private void setupConvertButton() {
		convertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exceptions from reading the fields or formatting clear the previous result
				// from the screen.
				try {
					valueA = EditTextHelper.getDouble(editTextA);
					valueB = EditTextHelper.getDouble(editTextB);
					valueX = EditTextHelper.getDouble(editTextX);

					// B/A is computed first and then scaled by X; with A=4, B=6 and X=10 that is
					// 1.5 × 10 = 15.000. A zero A gives an infinite or NaN double, which reaches
					// the formatter rather than the catch.
					result = (valueX * (valueB / valueA));

					resultView.setText(decimalFormat.format(result));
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
			// The toolbar's home item closes the hosting activity, and the event still goes to the
			// superclass.
			getActivity().finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
