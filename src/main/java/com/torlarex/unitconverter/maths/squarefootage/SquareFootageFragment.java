/*
 * Computes the area in square feet of a rectangle, circle or triangle from feet-and-inches inputs,
 * multiplies it by a price per square foot, and shows both results in a dialog. onCreateView
 * inflates the form. onViewCreated then binds the widgets, loads the shape names and preferences,
 * wires the spinner and the button, and loads a banner ad unless a stored flag is set. The spinner
 * listener writes selectedShape and shows only the matching input group. The button listener reads
 * every field, branches on selectedShape, and hands the area and the cost to showResult.
 */
package com.torlarex.unitconverter.maths.squarefootage;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class SquareFootageFragment extends Fragment {

    private static double approxPi = 3.14;

    Spinner shapeSpinner;
    ArrayAdapter<String> spinnerAdapter;
    LinearLayout squareLayout, triangleLayout, circleLayout;

    Button calculateButton;
    EditText widthFeet, widthInches, lengthFeet, lengthInches, circleFeet,
            circleInches, baseFeet, baseInches, heightFeet, heightInches,
            pricePerFoot;

    TextViewMedium circleLabel;
    ImageView circleImage;

    /**
     * This is shared by the two listeners: 0 is the rectangle, 1 the circle and 2 the triangle,
     * matching the spinner positions. It starts at 0, as the spinner does.
     */
    int selectedShape = 0;

    SharedPreferences preferences;
    String[] shapeIntervals;

    /**
     * These hold the values read on the last click. All eleven are refreshed on each click before
     * any shape's formula uses them.
     */
    double widthFeetValue, widthInchesValue, lengthFeetValue, lengthInchesValue,
            circleFeetValue, circleInchesValue, baseFeetValue,
            baseInchesValue, heightFeetValue, heightInchesValue,
            pricePerFootValue;

    /**
     * The pattern "0.000" prints exactly three decimals and at least one integer digit, so 78.5398
     * becomes "78.540" and 0.5 becomes "0.500".
     */
    DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    Toolbar toolbar;

    // Called once the fragment's view has been created
    @Override
    public void onViewCreated(View v, Bundle icicle) {
        super.onViewCreated(v, icicle);
        // The order matters. bindViews fills calculateButton, which initConfig styles. initConfig
        // loads shapeIntervals and preferences, which the spinner adapter and the ad check below
        // need.
        bindViews();
        initConfig();
        setupShapeSpinner();
        setupCalculateButton();
        if (!preferences.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }

    }

    private void initConfig() {
        // The order of this array sets the spinner positions, so its first three entries must line
        // up with cases 0, 1 and 2 in both listeners.
        shapeIntervals = getResources().getStringArray(R.array.sq_foot_interval);
        preferences = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", 0);
        calculateButton.setTypeface(
                FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        // If loading throws, the exception is printed and the banner container, looked up in the
        // host activity, is hidden.
        try {

            LinearLayout bannerAdLayout =
                    (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(
                    getActivity(),
                    bannerAdLayout);

        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout bannerAdLayout =
                    (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            bannerAdLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        // Every view is looked up in the host activity rather than in the fragment's own view, so
        // the first view with each ID anywhere in that activity is the one bound.
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);

        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
        widthFeet = (EditText) getActivity().findViewById(R.id.et_wd_ft);
        widthInches = (EditText) getActivity().findViewById(R.id.et_wd_in);
        lengthFeet = (EditText) getActivity().findViewById(R.id.et_length_ft);
        lengthInches = (EditText) getActivity().findViewById(R.id.et_length_in);
        circleFeet = (EditText) getActivity().findViewById(R.id.et_circle_ft);
        circleInches = (EditText) getActivity().findViewById(R.id.et_circle_in);
        baseFeet = (EditText) getActivity().findViewById(R.id.et_base_ft);
        baseInches = (EditText) getActivity().findViewById(R.id.et_base_in);
        heightFeet = (EditText) getActivity().findViewById(R.id.et_height_ft);
        heightInches = (EditText) getActivity().findViewById(R.id.et_height_in);
        pricePerFoot = (EditText) getActivity().findViewById(R.id.et_price_per_ft);

        circleLabel = (TextViewMedium) getActivity().findViewById(R.id.tv_circle);
        shapeSpinner = (Spinner) getActivity().findViewById(R.id.spinner_sq);
        circleImage = (ImageView) getActivity().findViewById(R.id.iv_circle);

        circleLayout = (LinearLayout) getActivity().findViewById(R.id.ll_circle);
        triangleLayout = (LinearLayout) getActivity().findViewById(R.id.ll_triangle);
        squareLayout = (LinearLayout) getActivity().findViewById(R.id.ll_square);
    }

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // Every field is read whatever shape is selected, so if any read throws, the
                    // outer catch prints it and no dialog is shown.
                    widthFeetValue = EditTextHelper.getDouble(widthFeet);
                    widthInchesValue = EditTextHelper.getDouble(widthInches);
                    lengthFeetValue = EditTextHelper.getDouble(lengthFeet);
                    lengthInchesValue = EditTextHelper.getDouble(lengthInches);
                    circleFeetValue = EditTextHelper.getDouble(circleFeet);
                    circleInchesValue = EditTextHelper.getDouble(circleInches);
                    baseFeetValue = EditTextHelper.getDouble(baseFeet);
                    baseInchesValue = EditTextHelper.getDouble(baseInches);
                    heightFeetValue = EditTextHelper.getDouble(heightFeet);
                    heightInchesValue = EditTextHelper.getDouble(heightInches);
                    pricePerFootValue = EditTextHelper.getDouble(pricePerFoot);

                    switch (selectedShape) {

                        case 0:
                            try {
                                // Inches are converted to feet by dividing by 12. A width of 10 ft
                                // 6 in gives 10.5, and with a length of 12 ft the area is 126 sq
                                // ft. At a price of 2 the cost is 252.
                                double resultWdValue = widthFeetValue
                                        + (widthInchesValue / 12);

                                double resultLengthValue = lengthFeetValue
                                        + (lengthInchesValue / 12);

                                double sqFtValue = resultWdValue
                                        * resultLengthValue;

                                double totalCostValue = sqFtValue
                                        * pricePerFootValue;

                                showResult(sqFtValue, totalCostValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case 1:
                            try {
                                // The entered measurement is treated as a diameter and halved. An
                                // entry of 10 ft gives a radius of 5 and an area of about 78.540
                                // sq ft.
                                double resultCircleValue = circleFeetValue
                                        + (circleInchesValue / 12);

                                double radius = resultCircleValue / 2;
                                double sqFtValue = 3.14159265 * radius * radius;
                                double totalCostValue = sqFtValue
                                        * pricePerFootValue;
                                showResult(sqFtValue, totalCostValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 2:
                            try {
                                double resultBaseValue = baseFeetValue
                                        + (baseInchesValue / 12);

                                double resultHeightValue = heightFeetValue
                                        + (heightInchesValue / 12);

                                // The area is half of base times height, so a base of 8 ft and a
                                // height of 5 ft give 20 sq ft.
                                double sqFtValue = (resultBaseValue
                                        * resultHeightValue) / 2;

                                double totalCostValue = sqFtValue
                                        * pricePerFootValue;
                                showResult(sqFtValue, totalCostValue);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showResult(double sqFtValue, double totalCostValue) {
        String sqMessage;

        try {
            // The message is built as the area label, the area followed by "sq.ft", the cost
            // label, and then the cost after "$ ", each on its own line. Both numbers use the
            // three-decimal format.
            sqMessage = getResources().getString(R.string.sq_footage_text) + "\n"
                    + threeDecimalFormat.format(sqFtValue) + "sq.ft \n";
            sqMessage += getResources().getString(R.string.total_cost_text);
            sqMessage += "\n $ "
                    + threeDecimalFormat.format(totalCostValue) + "\n";

            DialogUtils.showMessageDialog(
                    getActivity(),
                    getResources().getString(R.string.square_feet_calculation),
                    sqMessage,
                    getResources().getString(R.string.common_go_back_text)
            );
        } catch (Exception e) {
            // If building or showing the message throws, the same dialog is shown with zero area
            // and zero cost.
            sqMessage = getResources().getString(R.string.sq_footage_text)
                    + "\n0sq.ft \n";
            sqMessage += getResources().getString(R.string.total_cost_text);
            sqMessage += "\n $ 0\n";

            DialogUtils.showMessageDialog(
                    getActivity(),
                    getResources().getString(R.string.square_feet_calculation),
                    sqMessage,
                    getResources().getString(R.string.common_go_back_text)
            );
        }
    }

    // Inflates the fragment's layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.form_tools_sq_footage, container,
                false);
    }

    // Handles a selected options menu item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes the whole host activity, not just this fragment, and the item
            // is still passed to the superclass.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);

    }

    private void setupShapeSpinner() {
        setupSpinnerAdapter();
        shapeSpinner.setSelection(0);
        shapeSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Any position other than 0, 1 or 2 changes nothing, so the previous shape
                        // and layout visibility stay in place.
                        switch (position) {

                            case 0:
                                selectedShape = 0;
                                squareLayout.setVisibility(View.VISIBLE);
                                circleLayout.setVisibility(View.GONE);
                                triangleLayout.setVisibility(View.GONE);
                                break;

                            case 1:
                                selectedShape = 1;
                                squareLayout.setVisibility(View.GONE);
                                circleLayout.setVisibility(View.VISIBLE);
                                triangleLayout.setVisibility(View.GONE);

                                break;

                            case 2:
                                selectedShape = 2;
                                squareLayout.setVisibility(View.GONE);
                                circleLayout.setVisibility(View.GONE);
                                triangleLayout.setVisibility(View.VISIBLE);
                                break;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
    }

    private void setupSpinnerAdapter() {
        // This reads shapeIntervals, so initConfig must already have run. Closed items use the
        // app's own layout, while the dropdown uses the platform's standard dropdown item.
        spinnerAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.textviewspinner, shapeIntervals);
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shapeSpinner.setAdapter(spinnerAdapter);
    }
}
