/*
 * Shows the value of a three-band color-coded inductor: the user taps one color button per band,
 * and the fragment stores the chosen codes, paints a swatch for each band and prints the
 * inductance with a unit and a fixed tolerance. onViewCreated looks up the views and wires every
 * button to onClick. onClick and onResume both pass the three codes to computeInductance, which
 * leaves its result in the inductance field that they then format. The codes are written to
 * private SharedPreferences in onPause and read back in onResume, with brown, black, black as the
 * default, so the last selection returns when the fragment is shown again.
 */
package com.torlarex.unitconverter.tools.inductor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
 * Acts as the one click listener for all 27 band buttons (ten for each digit band, seven for the
 * multiplier band) and tells them apart by view id in onClick.
 */
public class ThreeBandInductorFragment extends Fragment implements View.OnClickListener {

    /**
     * Result line, for example "10μH, ± 20%"; it is set by both onResume and onClick.
     */
    private TextView valueText;

    /**
     * Swatches whose background color mirrors the selected color of each band; they are repainted
     * whenever a band code changes or is restored.
     */
    private TextView firstBandView;
    private TextView secondBandView;
    private TextView thirdBandView;

    private Button firstBandBlackButton, firstBandBrownButton, firstBandRedButton,
            firstBandOrangeButton, firstBandYellowButton, firstBandGreenButton,
            firstBandBlueButton, firstBandVioletButton, firstBandGrayButton,
            firstBandWhiteButton;

    private Button secondBandBlackButton, secondBandBrownButton, secondBandRedButton,
            secondBandOrangeButton, secondBandYellowButton, secondBandGreenButton,
            secondBandBlueButton, secondBandVioletButton, secondBandGrayButton,
            secondBandWhiteButton;

    /**
     * The multiplier band offers only seven colors, which map to the codes 0 to 4, 10 and 11 used
     * by computeInductance and the unit choice.
     */
    private Button thirdBandBlackButton, thirdBandBrownButton, thirdBandRedButton, thirdBandGoldButton,
            thirdBandSilverButton, thirdBandOrangeButton, thirdBandYellowButton;

    /**
     * Band codes: the first two hold digits 0 to 9, and the third holds a multiplier code from {0,
     * 1, 2, 3, 4, 10, 11}; onResume overwrites all three before anything is displayed.
     */
    private int firstBandValue, secondBandValue, thirdBandValue;

    /**
     * Written only by computeInductance and read right after each call, so every caller must call
     * computeInductance before formatting this value.
     */
    private double inductance = 0;
    /**
     * Nothing shown changes this from 20, and it is printed truncated to an int, so the text
     * always ends in "± 20%".
     */
    private float tolerance = 20;

    /**
     * Prints at most two fraction digits and drops trailing zeros, so 47 × 1e-2 shows as "0.47"
     * and 47 × 1 shows as "47", with no floating-point residue.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        return inflater.inflate(R.layout.form_inductor_code_3_band, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first, because applyTypeface and registerListeners dereference the
        // fields it fills.
        findViews();
        applyTypeface();
        registerListeners();
    }

    private void applyTypeface() {
        // Only the result line gets the bold typeface; the band swatches and buttons keep the
        // layout's font.
        valueText.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Every lookup goes through getActivity(), not through the view passed to a(View, Bundle).
     */
    private void findViews() {
        // Each lookup searches the activity's view hierarchy, so an id missing from it yields
        // null, and the matching setOnClickListener or setTypeface call later throws a
        // NullPointerException; a view of another type makes the cast throw a ClassCastException.
        valueText = (TextView) getActivity().findViewById(R.id.tv1);
        firstBandView = (TextView) getActivity().findViewById(R.id.tv_Color1);
        secondBandView = (TextView) getActivity().findViewById(R.id.tv_Color2);
        thirdBandView = (TextView) getActivity().findViewById(R.id.tv_Color3);

        firstBandBlackButton = (Button) getActivity().findViewById(R.id.btn1_Black);
        firstBandBrownButton = (Button) getActivity().findViewById(R.id.btn1_Brown);
        firstBandRedButton = (Button) getActivity().findViewById(R.id.btn1_Red);
        firstBandOrangeButton = (Button) getActivity().findViewById(R.id.btn1_Orange);
        firstBandYellowButton = (Button) getActivity().findViewById(R.id.btn1_Yellow);
        firstBandGreenButton = (Button) getActivity().findViewById(R.id.btn1_Green);
        firstBandBlueButton = (Button) getActivity().findViewById(R.id.btn1_Blue);
        firstBandVioletButton = (Button) getActivity().findViewById(R.id.btn1_Violet);
        firstBandGrayButton = (Button) getActivity().findViewById(R.id.btn1_Gray);
        firstBandWhiteButton = (Button) getActivity().findViewById(R.id.btn1_White);

        secondBandBlackButton = (Button) getActivity().findViewById(R.id.btn2_Black);
        secondBandBrownButton = (Button) getActivity().findViewById(R.id.btn2_Brown);
        secondBandRedButton = (Button) getActivity().findViewById(R.id.btn2_Red);
        secondBandOrangeButton = (Button) getActivity().findViewById(R.id.btn2_Orange);
        secondBandYellowButton = (Button) getActivity().findViewById(R.id.btn2_Yellow);
        secondBandGreenButton = (Button) getActivity().findViewById(R.id.btn2_Green);
        secondBandBlueButton = (Button) getActivity().findViewById(R.id.btn2_Blue);
        secondBandVioletButton = (Button) getActivity().findViewById(R.id.btn2_Violet);
        secondBandGrayButton = (Button) getActivity().findViewById(R.id.btn2_Gray);
        secondBandWhiteButton = (Button) getActivity().findViewById(R.id.btn2_White);

        thirdBandBlackButton = (Button) getActivity().findViewById(R.id.btn3_Black);
        thirdBandBrownButton = (Button) getActivity().findViewById(R.id.btn3_Brown);
        thirdBandRedButton = (Button) getActivity().findViewById(R.id.btn3_Red);
        thirdBandGoldButton = (Button) getActivity().findViewById(R.id.btn3_Gold);
        thirdBandSilverButton = (Button) getActivity().findViewById(R.id.btn3_Silver);
        thirdBandOrangeButton = (Button) getActivity().findViewById(R.id.btn3_Orange);
        thirdBandYellowButton = (Button) getActivity().findViewById(R.id.btn3_Yellow);
    }

    private void registerListeners() {
        // Every button shares this fragment as its listener, so adding a button means registering
        // it here and adding a case for its id in onClick.
        firstBandBlackButton.setOnClickListener(this);
        firstBandBrownButton.setOnClickListener(this);
        firstBandRedButton.setOnClickListener(this);
        firstBandOrangeButton.setOnClickListener(this);
        firstBandYellowButton.setOnClickListener(this);
        firstBandGreenButton.setOnClickListener(this);
        firstBandBlueButton.setOnClickListener(this);
        firstBandVioletButton.setOnClickListener(this);
        firstBandGrayButton.setOnClickListener(this);
        firstBandWhiteButton.setOnClickListener(this);

        secondBandBlackButton.setOnClickListener(this);
        secondBandBrownButton.setOnClickListener(this);
        secondBandRedButton.setOnClickListener(this);
        secondBandOrangeButton.setOnClickListener(this);
        secondBandYellowButton.setOnClickListener(this);
        secondBandGreenButton.setOnClickListener(this);
        secondBandBlueButton.setOnClickListener(this);
        secondBandVioletButton.setOnClickListener(this);
        secondBandGrayButton.setOnClickListener(this);
        secondBandWhiteButton.setOnClickListener(this);

        thirdBandBlackButton.setOnClickListener(this);
        thirdBandBrownButton.setOnClickListener(this);
        thirdBandRedButton.setOnClickListener(this);
        thirdBandGoldButton.setOnClickListener(this);
        thirdBandSilverButton.setOnClickListener(this);
        thirdBandOrangeButton.setOnClickListener(this);
        thirdBandYellowButton.setOnClickListener(this);
    }


    // Multiplier codes 2-4 yield a value in mH, all others in μH
    public void computeInductance(int code1, int code2, int multiplierValue) {
        // Builds the two significant digits as a number: for codes 4 and 7 the else branch gives 4
        // × 10 + 7 = 47, and for code 1 the first branch gives 10 + code2, the same as 1 × 10 +
        // code2.
        if (code1 == 1) {
            inductance = 10 + code2;
        } else
            inductance = code1 * 10 + code2;

        // Scales the two-digit value by the multiplier code, with the result's unit decided by the
        // caller: 0 and 3 multiply by 1, 1 and 4 by 10, 2 and 10 by 0.1, and 11 by 0.01. Any other
        // code leaves the plain two-digit value. For example, codes 4, 7, 2 give 47 × 0.1 = 4.7,
        // shown as mH.
        if (multiplierValue == 0) {
            inductance = inductance * 1;
        } else if (multiplierValue == 1) {
            inductance = inductance * 10;
        } else if (multiplierValue == 2) {
            inductance = inductance * 1e-1;
        } else if (multiplierValue == 3) {
            inductance = inductance * 1;
        } else if (multiplierValue == 4) {
            inductance = inductance * 10;
        } else if (multiplierValue == 10) {
            inductance = inductance * 1e-1;
        } else if (multiplierValue == 11) {
            inductance = inductance * 1e-2;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the three codes under color1 to color3 so that onResume can restore them after the
        // fragment is paused or recreated; the display text itself is not saved and is rebuilt
        // from the codes.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ResistorThreeValueFile", Context.MODE_PRIVATE).edit();
        editor.putInt("color1", firstBandValue);
        editor.putInt("color2", secondBandValue);
        editor.putInt("color3", thirdBandValue);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the onResume that follows reads the new values even before the write finishes.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences preferences = getActivity().getSharedPreferences("ResistorThreeValueFile", Context.MODE_PRIVATE);
        // With nothing saved, the defaults 1, 0, 0 (brown, black, black) produce 1 × 10 + 0 = 10
        // times 1, so the first screen reads "10μH, ± 20%".
        firstBandValue = preferences.getInt("color1", 1);
        secondBandValue = preferences.getInt("color2", 0);
        thirdBandValue = preferences.getInt("color3", 0);

        // Runs before the text is built at the end of this method, which reads the inductance
        // field this call sets.
        computeInductance(firstBandValue, secondBandValue, thirdBandValue);

        // Restores each swatch color from its code; a code outside the listed cases leaves that
        // swatch's current background unchanged.
        switch (firstBandValue) {
            case 0:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
        }

        switch (secondBandValue) {
            case 0:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
        }
        // Unlike the digit bands, this switch covers only the multiplier codes 0 to 4, 10 and 11,
        // matching the seven buttons of the third band.
        switch (thirdBandValue) {
            case 0:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 10:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case 11:
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;
        }
        // Chooses the unit with the same rule as the if-chain in onClick (codes 2 to 4 in mH,
        // others in μH), so both places must change together.
        String unit = (thirdBandValue == 2 || thirdBandValue == 3 || thirdBandValue == 4) ? "mH, " : "μH, ";
        // Casting the tolerance to int prints "20%". onClick casts it the same way.
        valueText.setText(decimalFormat.format(inductance) + unit + "\u00B1" + " " + (int) tolerance + '%');
    }

    @Override
    public void onClick(View v) {
        // Each case sets one band code and repaints that band's swatch; a tap changes exactly one
        // of the three codes, and the other two keep their earlier values.
        switch (v.getId()) {
            case R.id.btn1_Black:
                firstBandValue = 0;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case R.id.btn1_Brown:
                firstBandValue = 1;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn1_Red:
                firstBandValue = 2;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn1_Orange:
                firstBandValue = 3;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn1_Yellow:
                firstBandValue = 4;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn1_Green:
                firstBandValue = 5;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn1_Blue:
                firstBandValue = 6;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn1_Violet:
                firstBandValue = 7;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn1_Gray:
                firstBandValue = 8;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn1_White:
                firstBandValue = 9;
                firstBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            case R.id.btn2_Black:
                secondBandValue = 0;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case R.id.btn2_Brown:
                secondBandValue = 1;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn2_Red:
                secondBandValue = 2;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn2_Orange:
                secondBandValue = 3;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn2_Yellow:
                secondBandValue = 4;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn2_Green:
                secondBandValue = 5;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn2_Blue:
                secondBandValue = 6;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn2_Violet:
                secondBandValue = 7;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn2_Gray:
                secondBandValue = 8;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn2_White:
                secondBandValue = 9;
                secondBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            // The multiplier buttons assign 0 to 4 for black to yellow, but 10 for gold and 11 for
            // silver, which are the codes computeInductance and the unit rule check for.
            case R.id.btn3_Black:
                thirdBandValue = 0;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case R.id.btn3_Brown:
                thirdBandValue = 1;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn3_Red:
                thirdBandValue = 2;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn3_Orange:
                thirdBandValue = 3;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn3_Yellow:
                thirdBandValue = 4;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn3_Gold:
                thirdBandValue = 10;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case R.id.btn3_Silver:
                thirdBandValue = 11;
                thirdBandView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;
        }

        // Recomputes the inductance and rewrites the text after every tap, using the current
        // values of all three codes. Each branch picks the unit for its multiplier code, and a
        // third-band value outside these seven codes leaves the text as it was.
        if (thirdBandValue == 0) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            valueText.setText(decimalFormat.format(inductance) + "μH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 1) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            valueText.setText(decimalFormat.format(inductance) + "μH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 2) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            // Red multiplier example: codes 4, 7, 2 give 47 × 0.1 = 4.7, shown as "4.7mH, ± 20%".
            valueText.setText(decimalFormat.format(inductance) + "mH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 3) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            valueText.setText(decimalFormat.format(inductance) + "mH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 4) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            valueText.setText(decimalFormat.format(inductance) + "mH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 10) {
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            // Gold multiplier example: codes 4, 7, 10 give 47 × 0.1 = 4.7, the same number as red
            // but shown as "4.7μH, ± 20%".
            valueText.setText(decimalFormat.format(inductance) + "μH, " + "\u00B1" + " " + (int) tolerance + '%');
        } else if (thirdBandValue == 11) {
            // Silver multiplier example: codes 4, 7, 11 give 47 × 0.01, which decimalFormat prints
            // as "0.47μH, ± 20%".
            this.computeInductance(firstBandValue, secondBandValue, thirdBandValue);
            valueText.setText(decimalFormat.format(inductance) + "μH, " + "\u00B1" + " " + (int) tolerance + '%');
        }
    }
}
