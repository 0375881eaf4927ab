/*
 * Builds one of four number series and shows it in a message dialog: arithmetic, geometric,
 * Fibonacci, or the primes below a bound. onViewCreated binds views through the host activity,
 * reads the shared flag that decides on a banner, fills the series spinner and attaches an
 * anonymous click listener to the convert button. Picking a spinner entry sets seriesType,
 * retitles the screen, shows only the input layouts that series uses and clears some fields. A
 * click then parses the inputs into fields and switches on seriesType. Any failure while reading
 * or computing ends in one catch that shows a validation dialog.
 */
package com.torlarex.unitconverter.maths;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class SeriesFragment extends Fragment {
    Toolbar toolbar;

    TextViewMedium seriesTitle;

    EditText firstNumberInput;
    EditText commonDifferenceInput;
    EditText primeNumberInput;
    EditText commonRatioInput;
    EditText numberObtainInput;

    Button convertButton;

    Spinner seriesSpinner;

    TextInputLayout firstNumberLayout;
    TextInputLayout commonDifferenceLayout;
    TextInputLayout commonRatioLayout;
    TextInputLayout numberObtainLayout;
    TextInputLayout primeNumberLayout;

    ArrayAdapter<String> seriesAdapter;

    /**
     * The first term is read both as a double and as an int, and the difference likewise, while
     * the ratio and the position are read only as ints.
     */
    double firstValue;
    int commonRatioValue;
    double commonDifferenceValue;
    int firstNumberValue;
    int numberObtainPosition;
    int commonDifferenceIntValue;

    SharedPreferences prefs;


    /**
     * Index 0 to 3 into seriesNames. The spinner sets it and the click switch reads it, and the
     * default of 0 matches the initial selection.
     */
    int seriesType = 0;

    DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    /**
     * Pattern 0 prints no fraction digits, so list terms are rounded with DecimalFormat's default
     * half-even mode: 2.5 prints as 2 and 3.5 as 4.
     */
    DecimalFormat wholeNumberFormat = new DecimalFormat("0");

    /**
     * The order matches seriesType values and spinner positions, and each entry also becomes the
     * title text.
     */
    String[] seriesNames = {"Arithmetic Series", "Geometric Series", "Fibonacci Series", "Prime Number Series"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_maths_num_series, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupPrefs styles the convert button and the spinner
        // setup uses the bound layouts and inputs.
        bindViews();
        setupPrefs();
        setupSeriesSpinner();
        setConvertListener();
        // Uses the same preferences file and key as the number base screen, and the banner loads
        // only when the flag is false or missing.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void loadBannerAd() {
        // Any failure hides the banner container, so no empty slot remains.
        try {
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), adLayout);
        } catch (Exception  e ) {
            e.printStackTrace();
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            adLayout.setVisibility(View.GONE);
        }
    }

    private void setupPrefs() {
        // Mode 0 is private mode.
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }


    private void bindViews() {
        // Lookups go through the host activity, so each id must be present in the activity's
        // hierarchy at this point, or the field is null.
        toolbar = getActivity().findViewById(R.id.tool_bar);
        convertButton = getActivity().findViewById(R.id.bt_convert);
        firstNumberLayout = getActivity().findViewById(R.id.tip_first_number);
        commonDifferenceLayout = getActivity().findViewById(R.id.tip_common_difference);
        commonRatioLayout = getActivity().findViewById(R.id.tip_common_ratio);
        numberObtainLayout = getActivity().findViewById(R.id.tip_number_obtain);
        firstNumberInput = getActivity().findViewById(R.id.et_first_number);
        commonDifferenceInput = getActivity().findViewById(R.id.et_common_difference);
        commonRatioInput = getActivity().findViewById(R.id.et_common_ratio);
        numberObtainInput = getActivity().findViewById(R.id.et_number_obtain);
        seriesTitle = getActivity().findViewById(R.id.tv_arithmetic);
        seriesSpinner = getActivity().findViewById(R.id.spinner_series);
        primeNumberLayout = getActivity().findViewById(R.id.tip_prime_number);
        primeNumberInput = getActivity().findViewById(R.id.et_prime_number);
    }

    private void setConvertListener() {
        // The listener keeps its working values in fragment fields, and each click overwrites
        // them.
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Every input is read on each click, whatever the series. If any read throws,
                    // the catch below ends the click with an error dialog.
                    firstValue = EditTextHelper.getDouble(firstNumberInput);
                    commonDifferenceValue = EditTextHelper.getDouble(commonDifferenceInput);
                    numberObtainPosition = EditTextHelper.getInt(numberObtainInput);
                    commonRatioValue = EditTextHelper.getInt(commonRatioInput);
                    firstNumberValue = EditTextHelper.getInt(firstNumberInput);
                    commonDifferenceIntValue = EditTextHelper.getInt(commonDifferenceInput);


                    // The switch on seriesType relies on the spinner keeping it in step with the
                    // visible inputs.
                    switch (seriesType) {

                        case 0:

//                            Arithmetic Series
                           double value = 0;
                            StringBuilder arithmeticBuilder = new StringBuilder();

                            // Term 0 is the first value, each later term adds the difference, and
                            // only the last term gets no trailing comma. First 2, difference 3 and
                            // position 4 give 2, 5, 8, 11 with a value of 11.0. Position 1 lists
                            // "2, " with a trailing comma. Position 0 or below runs no loop, so
                            // the list is empty and the value is 0.
                            for (int loopCounter = 0; loopCounter < numberObtainPosition; loopCounter++) {

                                if (loopCounter == 0) {
                                    arithmeticBuilder.append(wholeNumberFormat.format(firstValue));
                                    arithmeticBuilder.append(", ");
                                    value = firstValue;
                                } else {
                                    value = value + commonDifferenceValue;
                                    if (loopCounter == numberObtainPosition - 1) {
                                        arithmeticBuilder.append(wholeNumberFormat.format(value));

                                    } else {
                                        arithmeticBuilder.append(wholeNumberFormat.format(value));
                                        arithmeticBuilder.append(", ");
                                    }

                                }

                            }
                            // The value line prints the raw double, such as 11.0, while the list
                            // uses wholeNumberFormat, so a fractional difference shows unrounded
                            // here but rounded in the list.
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string.result_text),
                                    "value of number in position "+numberObtainPosition+" is :  "+value + "\n\n"+"Arithmetic Series : " + arithmeticBuilder.toString()+  " ",
                                    getResources().getString(R.string.common_go_back_text));
                            break;

                        case 1:

//                            Geometric Series
                            double geometricValue = 0;
                            StringBuilder geometricBuilder = new StringBuilder();

                            // Same pattern with multiplication: first 3, ratio 2 and position 4
                            // give 3, 6, 12, 24 with a value of 24.0. Terms are doubles, so large
                            // positions do not hit int overflow.
                            for (int loopCounter = 0; loopCounter < numberObtainPosition; loopCounter++) {

                                if (loopCounter == 0) {

                                    geometricBuilder.append(wholeNumberFormat.format(firstValue));
                                    geometricBuilder.append(", ");
                                    geometricValue = firstValue;
                                } else {
                                    geometricValue = geometricValue * commonRatioValue;
                                    if (loopCounter == numberObtainPosition - 1) {
                                        geometricBuilder.append(wholeNumberFormat.format(geometricValue));

                                    } else {
                                        geometricBuilder.append(wholeNumberFormat.format(geometricValue));
                                        geometricBuilder.append(", ");
                                    }

                                }

                            }
                            // As with the arithmetic series, the value line shows the unformatted
                            // double.
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string.result_text),
                                    "value of number in position "+numberObtainPosition+" is :  "+geometricValue + "\n\n"+"Geometric Series : " + geometricBuilder.toString()+  " ",
                                    getResources().getString(R.string.common_go_back_text));
                            break;


//                            Fibonacci
                        case 2:
                            double fibTotal = 0;
                            StringBuilder fibBuilder = new StringBuilder();

                            // This seed pair makes the first sum 1. The loop starts at 1, so
                            // position 5 lists "1, 1, 2, 3, 5, " and fibTotal ends at 5. Below 1 the
                            // loop never runs and fibTotal stays 0.
                            double firstNumber = 0;
                            double secondNumber = 1;

                            for(int loopCounter=1;loopCounter<=numberObtainPosition;loopCounter++) {
                                fibTotal = secondNumber + firstNumber;
                                fibBuilder.append(wholeNumberFormat.format(fibTotal));
                                fibBuilder.append(", ");
                                // Shifts the pair so the next sum adds the two most recent terms:
                                // secondNumber takes the older term and firstNumber the newest.
                                secondNumber = firstNumber;
                                firstNumber = fibTotal;
                            }
                            // fibTotal is printed as a double, so the value line reads 5.0 rather
                            // than 5.
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string.result_text),
                                    "value of number in position "+numberObtainPosition+" is :  "+fibTotal + "\n" +
                                            "Fibonacci Series : " + fibBuilder.toString()+  " ",
                                    getResources().getString(R.string.common_go_back_text));
                            break;



//                            Prime Number Series
                        case 3:

                            // The bound is exclusive: candidates run from 2 up to
                            // numberTypedAsPrime - 1.
                            int numberTypedAsPrime = EditTextHelper.getInt(primeNumberInput);
                            boolean isNumberPrime = true;
                            StringBuilder builder = new StringBuilder();

                            for (int loopCounter = 2; loopCounter < numberTypedAsPrime; loopCounter++) {

                                // Trial division by every integer from 2 to loopCounter - 1, so
                                // the work grows with the square of the bound. 2 and 3 have no
                                // divisor to test and are always listed. A bound of 10 lists "2,
                                // 3, 5, 7, ".
                                for (int nextLoopCounter = 2; nextLoopCounter < loopCounter; nextLoopCounter++) {

                                    if (loopCounter % nextLoopCounter == 0) {
                                        isNumberPrime = false;
                                        break;
                                    }

                                }

                                // A candidate is listed only when the inner loop found no divisor.
                                if (isNumberPrime) {
                                    builder.append(loopCounter);
                                    builder.append(", ");

                                }
                                // The flag is reset before the next candidate; otherwise one
                                // composite would leave it false and hide every later prime.
                                isNumberPrime = true;
                            }
                            // Only the list is shown, with no single position value. A bound of 2
                            // or less gives an empty list.
                            DialogUtils.showMessageDialog(getActivity(),
                                    getResources().getString(R.string.result_text),
                                    "\nPrime Number Series : \n" + builder.toString(),
                                    getResources().getString(R.string.common_go_back_text));
                            break;

                    }

                } catch (Exception e) {
                    // Invalid input is reported to the user
                    e.printStackTrace();
                    DialogUtils.showMessageDialog(getActivity(),
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }

            }
        });
    }


    // Closes the screen when the toolbar's home button is pressed
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        // Returns the superclass result even for home.
        return super.onOptionsItemSelected(item);
    }

    private void setupSeriesSpinner() {
        setupSeriesAdapter();
        // This selection matches seriesType's default of 0.
        seriesSpinner.setSelection(0);

        seriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each case sets seriesType, copies the matching name into the title and shows
                // only the layouts that series uses. Hidden fields keep their text unless cleared
                // here, and the click handler still parses them.
                switch (position) {

                    case 0:
                        seriesType = 0;
                        seriesTitle.setText(seriesNames[0]);
                        numberObtainLayout.setVisibility(View.VISIBLE);
                        commonDifferenceLayout.setVisibility(View.VISIBLE);
                        firstNumberLayout.setVisibility(View.VISIBLE);
                        commonRatioLayout.setVisibility(View.GONE);
                        // The arithmetic fields are set to a single space rather than to empty
                        // text. Whether a click before typing succeeds depends on how
                        // EditTextHelper parses that space.
                        commonDifferenceInput.setText(" ");
                        firstNumberInput.setText(" ");
                        numberObtainInput.setText(" ");
                        primeNumberLayout.setVisibility(View.GONE);
                        break;

                    case 1:
                        seriesType = 1;
                        seriesTitle.setText(seriesNames[1]);
                        numberObtainLayout.setVisibility(View.VISIBLE);
                        commonDifferenceLayout.setVisibility(View.GONE);
                        firstNumberLayout.setVisibility(View.VISIBLE);
                        commonRatioLayout.setVisibility(View.VISIBLE);
                        primeNumberLayout.setVisibility(View.GONE);
                        // The geometric case clears the difference, first term and ratio but
                        // leaves the position text as it was.
                        commonDifferenceInput.setText(" ");
                        firstNumberInput.setText(" ");
                        commonRatioInput.setText(" ");
                        break;


                    case 2:
                        seriesType = 2;
                        seriesTitle.setText(seriesNames[2]);
                        numberObtainLayout.setVisibility(View.VISIBLE);
                        commonRatioLayout.setVisibility(View.GONE);
                        firstNumberLayout.setVisibility(View.GONE);
                        commonDifferenceLayout.setVisibility(View.GONE);
                        // Only the position is cleared; the first term, difference and ratio keep
                        // any earlier text while hidden.
                        numberObtainInput.setText(" ");
                        primeNumberLayout.setVisibility(View.GONE);
                        break;


                    case 3:
                        seriesType = 3;
                        seriesTitle.setText(seriesNames[3]);
                        // The prime case shows only the bound field and clears nothing.
                        primeNumberLayout.setVisibility(View.VISIBLE);
                        numberObtainLayout.setVisibility(View.GONE);
                        commonRatioLayout.setVisibility(View.GONE);
                        firstNumberLayout.setVisibility(View.GONE);
                        commonDifferenceLayout.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupSeriesAdapter() {
        // Spinner positions follow the seriesNames order, which the switch cases in
        // setupSeriesSpinner rely on.
        seriesAdapter = new ArrayAdapter<>(getActivity(), R.layout.textviewspinner, seriesNames);
        seriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seriesSpinner.setAdapter(seriesAdapter);
    }


}
