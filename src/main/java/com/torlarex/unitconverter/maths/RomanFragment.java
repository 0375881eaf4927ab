/*
 * Converts a whole number the user types into Roman numerals and writes them into a second text
 * field. onViewCreated binds views through the host activity, reads preferences, wires the button,
 * then loads a banner unless a stored flag is set. The button listener parses the number and
 * passes it to toRoman, a static method that uses none of the fragment's state.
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
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

/**
 * Roman fragment to convert numbers to Roman numerals.
 */

public class RomanFragment extends Fragment {

	EditText editNumber;
	EditText editRoman;
	TextInputLayout inputLayoutNumber;
	TextInputLayout inputLayoutRoman;
	SharedPreferences prefs;
	Button convertButton;
	Toolbar toolbar;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.form_maths_roman, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bindViews must run first because initPrefs styles convertButton, and prefs must exist
		// before the flag check.
		bindViews();
		initPrefs();
		setupConvertButton();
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
			AdHelper.loadBanner(getActivity(),ll_load_banner_ad);
		} catch (Exception e) {
			e.printStackTrace();
			((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View
					.GONE);
		}
	}

	private void bindViews() {
		toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
		inputLayoutNumber = (TextInputLayout) getActivity().findViewById(R.id.tip_number);
		inputLayoutRoman = (TextInputLayout) getActivity().findViewById(R.id.tip_roman_number);
		editNumber = (EditText) getActivity().findViewById(R.id.et_number);
		editRoman = (EditText) getActivity().findViewById(R.id.et_roman_number);
		convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
	}

	private void setupConvertButton() {
		convertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If reading or converting fails, the Roman field is cleared and an error is shown
				// on the number field.
				try {
					String value = toRoman(EditTextHelper.getInt(editNumber));

					editRoman.setText(value);
					// Clears any error left over from an earlier failed click.
					inputLayoutNumber.setError(null);
				} catch (Exception ignored) {
					editRoman.setText("");
					inputLayoutNumber.setError(getResources().getString(R.string.not_valid_input_text));
				}
			}
		});
	}

	/**
	 * Greedy conversion: for each value from 1000 down to 1 it appends that symbol as many times
	 * as the value fits, then keeps the remainder. Tracing 1994 gives M (994 left), CM (94), XC
	 * (4), then IV, so the result is MCMXCIV. Zero or a negative number skips the loop and returns
	 * an empty string, and there is no upper limit: 5000 becomes MMMMM.
	 */
	public static String toRoman(int number) {
		StringBuilder result = new StringBuilder();

		// The two arrays are parallel and sorted in ascending order, including subtractive pairs
		// such as IV and CM; each symbol must sit at the same index as its value.
		String[] romanLetters = new String[]{"I", "IV", "V", "IX", "X", "XL",
				"L", "XC", "C", "CD", "D", "CM", "M"};
		int[] arabicNumbers = new int[]{1, 4, 5, 9, 10, 40, 50, 90, 100, 400, 500, 900,
				1000};

		int i = arabicNumbers.length - 1;

		// Because the last value is 1, the remainder is 0 once i reaches it, so the loop stops
		// before i can index below zero.
		while (number > 0) {
			int times_to_repeat = number / arabicNumbers[i];
			number %= arabicNumbers[i];
			// i is decremented before appending, so the symbol for the value just used sits at i +
			// 1.
			i -= 1;

			for (int j = 0; j < times_to_repeat; j++) {
				result.append(romanLetters[i + 1]);
			}
		}
		return result.toString();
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
