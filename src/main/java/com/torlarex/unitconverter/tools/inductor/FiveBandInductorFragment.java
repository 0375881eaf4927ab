/*
 * Decodes a five-band inductor colour code that the user picks with colour buttons, and shows the
 * inductance with its unit and tolerance in one text view. Each tap in onClick stores a small
 * colour index for one band, repaints that band's swatch, and calls calculateInductance. That
 * method writes the shared inductanceValue and tolerance fields, which the caller then formats.
 * The four band indices are saved to a private preferences file in onPause and read back in
 * onResume, which rebuilds the swatches and the result. Views are bound and listeners attached in
 * onViewCreated, which the fragment lifecycle runs before onResume and before any click can
 * arrive.
 */
package com.torlarex.unitconverter.tools.inductor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * The fragment is its own click listener for every colour button, so onClick tells the buttons
 * apart by view ID alone. The four bandNColorIndex fields are the only state that is carried
 * across a pause.
 */
public class FiveBandInductorFragment extends Fragment implements View.OnClickListener {
    // Views
    private TextView resultText;
    /**
     * The swatches show the colour chosen for each band. They are repainted both in onClick and in
     * onResume, so both places must map the same index to the same colour resource.
     */
    private TextView band2Swatch;
    private TextView band3Swatch;
    private TextView band4Swatch;
    private TextView band5Swatch;

    /**
     * Buttons in the band1 group are the btn1 views, and their clicks set band2ColorIndex. Each
     * button group below likewise drives the index and swatch numbered one higher.
     */
    private Button band1BlackButton;
    private Button band1GoldButton;
    private Button band1BrownButton;
    private Button band1RedButton;
    private Button band1OrangeButton;
    private Button band1YellowButton;
    private Button band1GreenButton;
    private Button band1BlueButton;
    private Button band1VioletButton;
    private Button band1GrayButton;
    private Button band1WhiteButton;
    /**
     * This field is declared with the band1 group but is bound to btn2_five_Gold, so a tap on it
     * sets band3ColorIndex to 10.
     */
    private Button band2GoldButton;

    private Button band2BlackButton;
    private Button band2BrownButton;
    private Button band2RedButton;
    private Button band2OrangeButton;
    private Button band2YellowButton;
    private Button band2GreenButton;
    private Button band2BlueButton;
    private Button band2VioletButton;
    private Button band2GrayButton;
    private Button band2WhiteButton;

    /**
     * These btn3 buttons pick the multiplier band. Only black through yellow, gold and silver
     * exist, which are the same indices that calculateInductance scales.
     */
    private Button band3BlackButton;
    private Button band3BrownButton;
    private Button band3RedButton;
    private Button band3OrangeButton;
    private Button band3YellowButton;
    private Button band3GoldButton;
    private Button band3SilverButton;

    /**
     * These btn4 buttons pick the tolerance band. They are limited to indices 0–4, 10 and 11, the
     * same set that calculateInductance maps to a percentage.
     */
    private Button band4BlackButton;
    private Button band4GoldButton;
    private Button band4SilverButton;
    private Button band4BrownButton;
    private Button band4RedButton;
    private Button band4OrangeButton;
    private Button band4YellowButton;


    /**
     * Colour indices run 0–9 for black through white, with 10 for gold and 11 for silver. band2
     * and band3 are the two digits, band4 is the multiplier and band5 is the tolerance.
     */
    private int band2ColorIndex;
    private int band3ColorIndex;
    private int band4ColorIndex;
    private int band5ColorIndex;

    /**
     * These hold the outputs of calculateInductance and are read right after each call to build
     * the result text. They are overwritten in place, so tolerance keeps its last value, starting
     * at 0, when band5ColorIndex matches none of its cases.
     */
    private double inductanceValue = 0.0;
    private float tolerance = 0;
    /**
     * The pattern "#.##" shows at most two decimals and drops trailing zeros. This also hides the
     * floating-point residue left by scaling with 0.1 or 0.01.
     */
    DecimalFormat decimalFormatter;

    public FiveBandInductorFragment() {
        // One formatter is built per instance and reused by every result update.
        decimalFormatter = new DecimalFormat("#.##");
    }

    /**
     * The layout is inflated without being attached, because the fragment manager adds the
     * returned view to the container itself; that is why attachToRoot is false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.form_inductor_code_5_band,
                        container,
                        false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because applyTypeface and setClickListeners both dereference
        // the fields that bindViews fills.
        bindViews();
        applyTypeface();
        setClickListeners();
    }

    /**
     * Only the result text gets the bold typeface. FontUtils receives the activity, so this has to
     * run while the fragment is attached.
     */
    private void applyTypeface() {
        resultText.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Every view is looked up through the activity rather than through the fragment's own view, so
     * each ID must resolve in the activity's current hierarchy. An ID that is not found leaves its
     * field null, and the later setup calls would then fail on that field.
     */
    private void bindViews() {
        resultText = (TextView) getActivity().findViewById(R.id.tv5);
        band2Swatch = (TextView) getActivity().findViewById(R.id.tv_five_Color2);
        band3Swatch = (TextView) getActivity().findViewById(R.id.tv_five_Color3);
        band4Swatch = (TextView) getActivity().findViewById(R.id.tv_five_Color4);
        band5Swatch = (TextView) getActivity().findViewById(R.id.tv_five_Color5);

        band1BlackButton = (Button) getActivity().findViewById(R.id.btn1_five_Black);
        band1GoldButton = (Button) getActivity().findViewById(R.id.btn1_five_Gold);
        band1BrownButton = (Button) getActivity().findViewById(R.id.btn1_five_Brown);
        band1RedButton = (Button) getActivity().findViewById(R.id.btn1_five_Red);
        band1OrangeButton = (Button) getActivity().findViewById(R.id.btn1_five_Orange);
        band1YellowButton = (Button) getActivity().findViewById(R.id.btn1_five_Yellow);
        band1GreenButton = (Button) getActivity().findViewById(R.id.btn1_five_Green);
        band1BlueButton = (Button) getActivity().findViewById(R.id.btn1_five_Blue);
        band1VioletButton = (Button) getActivity().findViewById(R.id.btn1_five_Violet);
        band1GrayButton = (Button) getActivity().findViewById(R.id.btn1_five_Gray);
        band1WhiteButton = (Button) getActivity().findViewById(R.id.btn1_five_White);

        band2GoldButton = (Button) getActivity().findViewById(R.id.btn2_five_Gold);
        band2BlackButton = (Button) getActivity().findViewById(R.id.btn2_five_Black);
        band2BrownButton = (Button) getActivity().findViewById(R.id.btn2_five_Brown);
        band2RedButton = (Button) getActivity().findViewById(R.id.btn2_five_Red);
        band2OrangeButton = (Button) getActivity().findViewById(R.id.btn2_five_Orange);
        band2YellowButton = (Button) getActivity().findViewById(R.id.btn2_five_Yellow);
        band2GreenButton = (Button) getActivity().findViewById(R.id.btn2_five_Green);
        band2BlueButton = (Button) getActivity().findViewById(R.id.btn2_five_Blue);
        band2VioletButton = (Button) getActivity().findViewById(R.id.btn2_five_Violet);
        band2GrayButton = (Button) getActivity().findViewById(R.id.btn2_five_Gray);
        band2WhiteButton = (Button) getActivity().findViewById(R.id.btn2_five_White);

        band3BlackButton = (Button) getActivity().findViewById(R.id.btn3_five_Black);
        band3BrownButton = (Button) getActivity().findViewById(R.id.btn3_five_Brown);
        band3RedButton = (Button) getActivity().findViewById(R.id.btn3_five_Red);
        band3OrangeButton = (Button) getActivity().findViewById(R.id.btn3_five_Orange);
        band3YellowButton = (Button) getActivity().findViewById(R.id.btn3_five_Yellow);
        band3GoldButton = (Button) getActivity().findViewById(R.id.btn3_five_Gold);
        band3SilverButton = (Button) getActivity().findViewById(R.id.btn3_five_Silver);

        band4BlackButton = (Button) getActivity().findViewById(R.id.btn4_five_Black);
        band4GoldButton = (Button) getActivity().findViewById(R.id.btn4_five_Gold);
        band4SilverButton = (Button) getActivity().findViewById(R.id.btn4_five_Silver);
        band4BrownButton = (Button) getActivity().findViewById(R.id.btn4_five_Brown);
        band4RedButton = (Button) getActivity().findViewById(R.id.btn4_five_Red);
        band4OrangeButton = (Button) getActivity().findViewById(R.id.btn4_five_Orange);
        band4YellowButton = (Button) getActivity().findViewById(R.id.btn4_five_Yellow);

    }

    /**
     * Every button shares this fragment as its listener. A button left out of this list does
     * nothing when tapped.
     */
    private void setClickListeners() {
        band1BlackButton.setOnClickListener(this);
        band1GoldButton.setOnClickListener(this);
        band1BrownButton.setOnClickListener(this);
        band1RedButton.setOnClickListener(this);
        band1OrangeButton.setOnClickListener(this);
        band1YellowButton.setOnClickListener(this);
        band1GreenButton.setOnClickListener(this);
        band1BlueButton.setOnClickListener(this);
        band1VioletButton.setOnClickListener(this);
        band1GrayButton.setOnClickListener(this);
        band1WhiteButton.setOnClickListener(this);

        band2GoldButton.setOnClickListener(this);
        band2BlackButton.setOnClickListener(this);
        band2BrownButton.setOnClickListener(this);
        band2RedButton.setOnClickListener(this);
        band2OrangeButton.setOnClickListener(this);
        band2YellowButton.setOnClickListener(this);
        band2GreenButton.setOnClickListener(this);
        band2BlueButton.setOnClickListener(this);
        band2VioletButton.setOnClickListener(this);
        band2GrayButton.setOnClickListener(this);
        band2WhiteButton.setOnClickListener(this);

        band3BlackButton.setOnClickListener(this);
        band3BrownButton.setOnClickListener(this);
        band3RedButton.setOnClickListener(this);
        band3OrangeButton.setOnClickListener(this);
        band3YellowButton.setOnClickListener(this);
        band3GoldButton.setOnClickListener(this);
        band3SilverButton.setOnClickListener(this);

        band4BlackButton.setOnClickListener(this);
        band4GoldButton.setOnClickListener(this);
        band4SilverButton.setOnClickListener(this);
        band4BrownButton.setOnClickListener(this);
        band4RedButton.setOnClickListener(this);
        band4OrangeButton.setOnClickListener(this);
        band4YellowButton.setOnClickListener(this);

    }

    /**
     * Combines the two digit indices into a two-digit number, then scales it by the multiplier
     * index. It then sets tolerance from the band5ColorIndex field rather than from a parameter,
     * so that field must already hold the wanted band before the call. Indices are used directly
     * as digits, so an index outside 0–9 feeds its raw value into the sum.
     */
    public void calculateInductance(int firstColor, int secondColor, int multiplierColor) {
        //black       brown      red      orange     yellow      green       blue     violet       grey       white
        //  0            1          2          3          4           5          6         7           8          9
        //gold = 10, silver = 11

        if (firstColor == 1) {
            // For brown this gives the same result as the general formula, 1 × 10 + secondColor.
            // For example, brown then black gives 10.
            inductanceValue = secondColor + 10;
        } else {
            // Example: yellow (4) then violet (7) gives 4 × 10 + 7 = 47.
            inductanceValue = (firstColor * 10) + secondColor;
        }

        // Red, orange and yellow multipliers give the value in mH, the others in μH
        if (multiplierColor == 0) {
            // Black and orange keep the value, brown and yellow multiply it by 10, red and gold by
            // 0.1, and silver by 0.01. Any other index, such as green (5), leaves the two-digit
            // value unscaled.
            inductanceValue = inductanceValue * 1;
        } else if (multiplierColor == 1) {
            inductanceValue = inductanceValue * 10;
        } else if (multiplierColor == 2) {
            // Example: yellow, violet, red gives 47 × 0.1 = 4.7, which the callers label mH.
            inductanceValue = inductanceValue * 0.1;
        } else if (multiplierColor == 3) {
            inductanceValue = inductanceValue * 1;
        } else if (multiplierColor == 4) {
            inductanceValue = inductanceValue * 10;
        } else if (multiplierColor == 10) {
            // Gold uses the same factor as red, but the callers label it μH, so yellow, violet,
            // gold reads 4.7μH.
            inductanceValue = inductanceValue * 0.1;
        } else if (multiplierColor == 11) {
            // Example: yellow, violet, silver gives 47 × 0.01 = 0.47 before formatting.
            inductanceValue = inductanceValue * 0.01;
        }

        // An index outside these seven cases leaves tolerance at its previous value.
        if (this.band5ColorIndex == 0) {    //black tolerance = 20%
            this.tolerance = 20;
        } else if (this.band5ColorIndex == 10) {    //gold tolerance = 5%
            this.tolerance = 5;
        } else if (this.band5ColorIndex == 11) {    //silver tolerance = 10%
            this.tolerance = 10;
        } else if (this.band5ColorIndex == 1) {    //brown tolerance = 1%
            this.tolerance = 1;
        } else if (this.band5ColorIndex == 2) {    //red tolerance = 2%
            this.tolerance = 2;
        } else if (this.band5ColorIndex == 3) {    //orange tolerance = 3%
            this.tolerance = 3;
        } else if (this.band5ColorIndex == 4) {    //yellow tolerance = 4%
            this.tolerance = 4;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The file name and keys written here must match the ones onResume reads.
        SharedPreferences.Editor prefEdit = getActivity().
                getSharedPreferences("ResistorFiveValueFile",
                        Context.MODE_PRIVATE).edit();
        // Only the four colour indices are stored, not the computed value, because onResume
        // recomputes the value from them.
        prefEdit.putInt("color2", band2ColorIndex);
        prefEdit.putInt("color3", band3ColorIndex);
        prefEdit.putInt("color4", band4ColorIndex);
        prefEdit.putInt("color5", band5ColorIndex);
        // apply() queues the write without blocking the UI thread.
        prefEdit.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getActivity().
                getSharedPreferences(
                        "ResistorFiveValueFile",
                        Context.MODE_PRIVATE);
        // On first run the defaults are brown, black, black, black, which give "10μH, ± 20.0%".
        // Tolerance is a float, so the percentage prints with a decimal point.
        band2ColorIndex = prefs.getInt("color2", 1);
        band3ColorIndex = prefs.getInt("color3", 0);
        this.band4ColorIndex = prefs.getInt("color4", 0);
        // band5ColorIndex has to be loaded before the call below, because calculateInductance
        // reads the tolerance index from this field.
        this.band5ColorIndex = prefs.getInt("color5", 0);
        // The value is recomputed here rather than restored, so it always agrees with the stored
        // indices.
        calculateInductance(band2ColorIndex, band3ColorIndex, this.band4ColorIndex);

        // These switches repaint the swatches from the stored indices. An index with no case here
        // leaves the swatch with whatever background it already has.
        switch (band2ColorIndex) {
            case 0:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case 1:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case 2:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case 3:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case 4:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case 5:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_green));
                break;
            case 6:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_blue));
                break;
            case 7:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_violet));
                break;
            case 8:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gray));
                break;
            case 9:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_white));
                break;
            case 10:
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
        }

        // The second digit swatch uses the same colour table as the first.
        switch (band3ColorIndex) {   //third band
            case 0:

                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));

                break;

            case 1:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case 2:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case 3:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case 4:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case 5:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_green));
                break;
            case 6:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_blue));
                break;
            case 7:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_violet));
                break;
            case 8:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gray));
                break;
            case 9:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_white));
                break;
            case 10:
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
        }

        // The multiplier swatch covers the indices that the btn3 buttons can set: 0–4, 10 and 11.
        switch (band4ColorIndex) {
            case 0:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case 1:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case 2:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case 3:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case 4:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case 10:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            case 11:
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_silver));
                break;
        }

        // The tolerance swatch covers the indices that the btn4 buttons can set: 0–4, 10 and 11.
        switch (band5ColorIndex) {
            case 0:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case 1:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case 2:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case 3:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case 4:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case 10:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            case 11:
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_silver));
                break;
        }
        // Red, orange and yellow multipliers give the value in mH
        String unit = (band4ColorIndex >= 2 && band4ColorIndex <= 4) ? "mH, ± " : "μH, ± ";
        // Example: yellow, violet, red, gold shows "4.7mH, ± 5.0%".
        resultText.setText(decimalFormatter.format(inductanceValue) + unit + tolerance + "%");

    }

    /**
     * Each tap updates exactly one band's index and swatch, then recomputes the result from all
     * four indices.
     */
    @Override
    public void onClick(View v) {

        // Button IDs map to the index one band higher: btn1 sets band2ColorIndex, btn2 sets band3,
        // btn3 sets the multiplier band4, and btn4 sets the tolerance band5. The case labels need
        // the R.id values to be compile-time constants.
        switch (v.getId()) { //First Band, 5 Band Code
            case R.id.btn1_five_Black:
                // Black as the first digit gives a leading zero, so black then violet computes 0 ×
                // 10 + 7 = 7.
                band2ColorIndex = 0;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case R.id.btn1_five_Brown:
                band2ColorIndex = 1;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case R.id.btn1_five_Red:
                band2ColorIndex = 2;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case R.id.btn1_five_Orange:
                band2ColorIndex = 3;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case R.id.btn1_five_Yellow:
                band2ColorIndex = 4;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case R.id.btn1_five_Green:
                band2ColorIndex = 5;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_green));
                break;
            case R.id.btn1_five_Blue:
                band2ColorIndex = 6;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_blue));
                break;
            case R.id.btn1_five_Violet:
                band2ColorIndex = 7;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_violet));
                break;
            case R.id.btn1_five_Gray:
                band2ColorIndex = 8;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gray));
                break;
            case R.id.btn1_five_White:
                band2ColorIndex = 9;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_white));
                break;
            case R.id.btn1_five_Gold:
                // Gold enters as digit value 10, so gold then black computes 10 × 10 + 0 = 100.
                band2ColorIndex = 10;
                band2Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            case R.id.btn2_five_Black:
                // This is the second digit. Its index is added directly to ten times the first
                // digit.
                band3ColorIndex = 0;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case R.id.btn2_five_Brown:
                band3ColorIndex = 1;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case R.id.btn2_five_Red:
                band3ColorIndex = 2;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case R.id.btn2_five_Orange:
                band3ColorIndex = 3;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case R.id.btn2_five_Yellow:
                band3ColorIndex = 4;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case R.id.btn2_five_Green:
                band3ColorIndex = 5;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_green));
                break;
            case R.id.btn2_five_Blue:
                band3ColorIndex = 6;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_blue));
                break;
            case R.id.btn2_five_Violet:
                band3ColorIndex = 7;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_violet));
                break;
            case R.id.btn2_five_Gray:
                band3ColorIndex = 8;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gray));
                break;
            case R.id.btn2_five_White:
                band3ColorIndex = 9;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_white));
                break;
            case R.id.btn2_five_Gold:
                // As the second digit, gold adds its index of 10, so brown then gold computes 10 +
                // 10 = 20.
                band3ColorIndex = 10;
                band3Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            /************* Third Band, 5 Band Code*****************/
            case R.id.btn3_five_Black:
                // These are the multiplier choices. The unit picked below depends on this index.
                band4ColorIndex = 0;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case R.id.btn3_five_Brown:
                band4ColorIndex = 1;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case R.id.btn3_five_Red:
                band4ColorIndex = 2;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case R.id.btn3_five_Orange:
                band4ColorIndex = 3;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case R.id.btn3_five_Yellow:
                band4ColorIndex = 4;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case R.id.btn3_five_Gold:
                // A gold multiplier scales the value by 0.1 and keeps the unit μH.
                band4ColorIndex = 10;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            case R.id.btn3_five_Silver:
                // A silver multiplier scales the value by 0.01 and keeps the unit μH.
                band4ColorIndex = 11;
                band4Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_silver));
                break;
            /**************Fourth (tolerance) Band, 5 Band Code********************************/
            case R.id.btn4_five_Black:
                // These are the tolerance choices. calculateInductance maps black, brown, red,
                // orange, yellow, gold and silver to 20, 1, 2, 3, 4, 5 and 10 percent.
                band5ColorIndex = 0;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_black));
                break;
            case R.id.btn4_five_Brown:
                band5ColorIndex = 1;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_brown));
                break;
            case R.id.btn4_five_Red:
                band5ColorIndex = 2;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_red));
                break;
            case R.id.btn4_five_Orange:
                band5ColorIndex = 3;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_orange));
                break;
            case R.id.btn4_five_Yellow:
                band5ColorIndex = 4;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_yellow));
                break;
            case R.id.btn4_five_Gold:
                band5ColorIndex = 10;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_gold));
                break;
            case R.id.btn4_five_Silver:
                band5ColorIndex = 11;
                band5Swatch.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),
                        R.color.resistor_silver));
                break;
        }

        // Every branch recomputes and picks the unit from the multiplier: red, orange and yellow
        // (2–4) read mH and the rest read μH, which matches the unit rule in onResume. If
        // band4ColorIndex is any other value, the text is not refreshed.
        if (band4ColorIndex == 0) {
            // Example: brown, black, black, black gives 10 × 1 = "10μH, ± 20.0%".
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "μH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 1) {
            // Example: brown, black, brown gives 10 × 10 = 100μH.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "μH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 2) {
            // Example: brown, black, red gives 10 × 0.1 = 1mH.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "mH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 3) {
            // Example: brown, black, orange gives 10 × 1 = 10mH.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "mH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 4) {
            // Example: brown, black, yellow gives 10 × 10 = 100mH.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "mH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 10) {
            // Example: brown, black, gold gives 10 × 0.1 = 1μH.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "μH, ± " + tolerance + "%");
        } else if (band4ColorIndex == 11) {
            // Example: brown, black, silver gives 10 × 0.01 = 0.1 μH before formatting.
            calculateInductance(band2ColorIndex, band3ColorIndex, band4ColorIndex);
            resultText.setText(decimalFormatter.format(inductanceValue) + "μH, ± " + tolerance + "%");
        }
    }
}
