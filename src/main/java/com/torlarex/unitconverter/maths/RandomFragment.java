/*
 * Generates one or ten random integers between two bounds the user enters, both inclusive, and
 * shows them in a result card. onViewCreated binds views through the host activity, reads
 * preferences, wires the button and the radio group, then loads a banner unless a stored flag is
 * set. The radio listener writes isSingle and the button listener reads it at click time.
 * generateNumber draws each value and shows a toast itself when the bounds are reversed.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.util.Random;

/**
 * Random fragment to generate single or multiple random numbers.
 */

public class RandomFragment extends Fragment {

	EditText editMinimum;
	EditText editMaximum;
	TextInputLayout inputLayoutMinimum;
	TextInputLayout inputLayoutMaximum;
	RadioGroup generateGroup;
	RadioButton oneRadio;
	RadioButton tenRadio;
	SharedPreferences prefs;
	/**
	 * Single mode applies until the radio group reports rb_ten.
	 */
	boolean isSingle = true;
	/**
	 * Parsed bounds from the last click, both inclusive.
	 */
	int minimum, maximum;
	TextViewRegular rangeResult;
	Button convertButton;
	Toolbar toolbar;
	CardView generateCard;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.form_maths_random, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// bindViews must run first because initPrefs styles convertButton, and prefs must be set
		// before the flag check.
		bindViews();
		initPrefs();
		setupConvertButton();
		setupRadioListener();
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

	private void setupRadioListener() {
		//listener to handle radio button clicks
		generateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any other checked id, including -1 when the group is cleared, leaves isSingle
				// unchanged.
				switch (checkedId) {
					case R.id.rb_one:
						isSingle = true;
						break;

					case R.id.rb_ten:
						isSingle = false;
						break;
				}
			}
		});
	}

	private void bindViews() {
		toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
		convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
		inputLayoutMinimum = (TextInputLayout) getActivity().findViewById(R.id.tip_minimum);
		inputLayoutMaximum = (TextInputLayout) getActivity().findViewById(R.id.tip_maximum);
		editMinimum = (EditText) getActivity().findViewById(R.id.et_minimum);
		editMaximum = (EditText) getActivity().findViewById(R.id.et_maximum);
		generateGroup = (RadioGroup) getActivity().findViewById(R.id.rg_generate);
		oneRadio = (RadioButton) getActivity().findViewById(R.id.rb_one);
		tenRadio = (RadioButton) getActivity().findViewById(R.id.rb_ten);
		rangeResult = (TextViewRegular) getActivity().findViewById(R.id.tv_range_result);
		generateCard = (CardView) getActivity().findViewById(R.id.cv_generate);
	}

	private void setupConvertButton() {
		convertButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Both fields must hold text before parsing; otherwise only a toast is shown
					// and the card keeps its current visibility.
					if (EditTextHelper.isEmpty(editMaximum) || EditTextHelper.isEmpty(editMinimum)) {
						Toast.makeText(getActivity(), getResources().getString(R.string.max_min_empty), Toast.LENGTH_SHORT).show();
					} else {
						minimum = EditTextHelper.getInt(editMinimum);
						maximum = EditTextHelper.getInt(editMaximum);
						// One generator is shared by every number drawn in this click.
						Random random = new Random();
						if (isSingle) {
							rangeResult.setText(generateNumber(minimum, maximum,
									random));
						} else if (minimum > maximum) {
							rangeResult.setText(generateNumber(minimum, maximum, random));
						} else {
							String input = "";
							// Runs for i = 0 through 9, giving ten numbers joined by ", " with no
							// separator after the last one.
							for (int i = 0; i <= 9; i++) {
								if (i != 9)
									input += generateNumber(minimum, maximum, random) + ", ";
								else
									input += generateNumber(minimum, maximum, random);
							}
							rangeResult.setText(input);
						}

						// Reached after every branch that parsed both bounds, including the
						// reversed-bounds case whose text is empty.
						generateCard.setVisibility(View.VISIBLE);
					}
				} catch (Exception ignored) {
					// Any failure while parsing or generating shows a toast and hides the
					// card.
					Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_input_text), Toast.LENGTH_SHORT).show();
					generateCard.setVisibility(View.GONE);
				}
			}
		});
	}

	//method takes minimum and maximum value and uses Random.nextDouble method to
	// generate random number
	private String generateNumber(int min, int max, Random random) {

		if (min > max) {
			Toast.makeText(getActivity(), getResources().getString(R.string.max_min_validation), Toast.LENGTH_SHORT).show();
			return "";
		} else {
			// Computed in long so the span cannot overflow: for min = Integer.MIN_VALUE and max =
			// Integer.MAX_VALUE it is 2^32, which int cannot hold.
			long range = (long) max - (long) min + 1;
			// Compute a fraction of the range, 0 <= frac < range
			long fraction = (long) (range * random.nextDouble());
			// Adding min maps the fraction into [min, max]; with min 3 and max 7 the range is 5,
			// and a nextDouble of 0.42 gives a fraction of 2, so the result is 5.
			long randomNumber = fraction + min;

			// The value lies between min and max, so narrowing it to int keeps it unchanged.
			return Integer.toString((int) (randomNumber));
		}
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
