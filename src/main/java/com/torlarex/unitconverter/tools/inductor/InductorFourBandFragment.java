/*
 * Calculates an inductor's value from a four-band colour code and shows it as text such as "10μH,
 * ± 20.0%". Each colour button click in onClick stores a numeric code for its band, repaints that
 * band's swatch, then calls computeInductance and writes the result. computeInductance fills the
 * shared inductance and tolerance fields, reading the first three codes from its arguments and the
 * fourth from the band4Index field, so that field must be set first. onPause saves the four codes
 * to shared preferences, and onResume reads them back, recomputes, repaints all swatches and
 * redisplays the result.
 */
package com.torlarex.unitconverter.tools.inductor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * A fragment to calculate the value of an Inductor based on the 4 band color code
 */
public class InductorFourBandFragment extends Fragment
        implements View.OnClickListener {

    //Declare the view variables
    private TextView resultText;
	
    /**
     * Base value times multiplier, written only by computeInductance and read by the display code
     * in onResume and onClick; the unit (μH or mH) is not stored here but chosen from band3Index
     * when the text is built.
     */
    private double inductance = 0;
	
    /**
     * Colour swatches for the four bands; their backgrounds are repainted on each matching click
     * and restored from saved codes in onResume.
     */
    private TextView band1ColorView;
    private TextView band2ColorView;
    private TextView band3ColorView;
    private TextView band4ColorView;
    
    /**
     * First and second bands offer the ten digit colours, black through white, mapped to codes 0
     * to 9 in onClick.
     */
    private Button band1BlackButton;
    private Button band1BrownButton;
    private Button band1RedButton;
    private Button band1OrangeButton;
    private Button band1YellowButton;
    private Button band1GreenButton;
    private Button band1BlueButton;
    private Button band1VioletButton;
    private Button band1GrayButton;
    private Button band1WhiteButton;
    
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
     * Multiplier band offers five digit colours plus gold and silver; green and the higher digit
     * colours have no button here.
     */
    private Button band3BlackButton;
    private Button band3BrownButton;
    private Button band3RedButton;
    private Button band3GoldButton;
    private Button band3OrangeButton;
    private Button band3YellowButton;
    private Button band3SilverButton;
    
    /**
     * Tolerance band offers only black, gold and silver, mapped to codes 0, 10 and 11.
     */
    private Button band4BlackButton;
    private Button band4GoldButton;
    private Button band4SilverButton;
    
    /**
     * Band codes: 0 to 9 are the digit colours black to white, 10 is gold and 11 is silver, the
     * same numbering in onClick, onResume and computeInductance.
     */
    private int band1Index;
    private int band2Index;
    private int band3Index;
    private int band4Index;
    
    /**
     * Tolerance percentage set from band4Index; it is a float, so it prints with a decimal, e.g.
     * "20.0".
     */
    private float tolerance = 0;
    /**
     * Shows at most two decimal places and drops trailing zeros, so 2.70 prints as "2.7" and 10.0
     * as "10".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.form_inductor_code_4_band,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before the font and listeners are set, since both steps dereference
        // the bound fields.
        bindViews();
        setResultFont();
        setClickListeners();
    }

    /**
     * Sets typeface to result text view.
     */
    private void setResultFont() {
        // Needs an attached activity, which holds here because this runs from onViewCreated.
        resultText.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Binds views with objects from layout file
     */
    private void bindViews() {
        // Every lookup searches the activity's view hierarchy rather than the view passed to
        // onViewCreated, so the ids must be present there when bindViews runs.
        resultText = (TextView) getActivity().findViewById(R.id.tv4);
        
        band1ColorView = (TextView) getActivity().findViewById(R.id.tv_four_Color1);
        band2ColorView = (TextView) getActivity().findViewById(R.id.tv_four_Color2);
        band3ColorView = (TextView) getActivity().findViewById(R.id.tv_four_Color3);
        band4ColorView = (TextView) getActivity().findViewById(R.id.tv_four_Color4);
    
        band1BlackButton = (Button) getActivity().findViewById(R.id.btn1_four_Black);
        band1BrownButton = (Button) getActivity().findViewById(R.id.btn1_four_Brown);
        band1RedButton = (Button) getActivity().findViewById(R.id.btn1_four_Red);
        band1OrangeButton = (Button) getActivity().findViewById(R.id.btn1_four_Orange);
        band1YellowButton = (Button) getActivity().findViewById(R.id.btn1_four_Yellow);
        band1GreenButton = (Button) getActivity().findViewById(R.id.btn1_four_Green);
        band1BlueButton = (Button) getActivity().findViewById(R.id.btn1_four_Blue);
        band1VioletButton = (Button) getActivity().findViewById(R.id.btn1_four_Violet);
        band1GrayButton = (Button) getActivity().findViewById(R.id.btn1_four_Gray);
        band1WhiteButton = (Button) getActivity().findViewById(R.id.btn1_four_White);
    
        band2BlackButton = (Button) getActivity().findViewById(R.id.btn2_four_Black);
        band2BrownButton = (Button) getActivity().findViewById(R.id.btn2_four_Brown);
        band2RedButton = (Button) getActivity().findViewById(R.id.btn2_four_Red);
        band2OrangeButton = (Button) getActivity().findViewById(R.id.btn2_four_Orange);
        band2YellowButton = (Button) getActivity().findViewById(R.id.btn2_four_Yellow);
        band2GreenButton = (Button) getActivity().findViewById(R.id.btn2_four_Green);
        band2BlueButton = (Button) getActivity().findViewById(R.id.btn2_four_Blue);
        band2VioletButton = (Button) getActivity().findViewById(R.id.btn2_four_Violet);
        band2GrayButton = (Button) getActivity().findViewById(R.id.btn2_four_Gray);
        band2WhiteButton = (Button) getActivity().findViewById(R.id.btn2_four_White);
        
        band3BlackButton = (Button) getActivity().findViewById(R.id.btn3_four_Black);
        band3BrownButton = (Button) getActivity().findViewById(R.id.btn3_four_Brown);
        band3RedButton = (Button) getActivity().findViewById(R.id.btn3_four_Red);
        // The gold button sits between red and orange in binding order, but its code is 10
        // wherever it is used, not its position here.
        band3GoldButton = (Button) getActivity().findViewById(R.id.btn3_four_Gold);
        band3OrangeButton = (Button) getActivity().findViewById(R.id.btn3_four_Orange);
        band3YellowButton = (Button) getActivity().findViewById(R.id.btn3_four_Yellow);
        band3SilverButton = (Button) getActivity().findViewById(R.id.btn3_four_Silver);
        
        band4BlackButton = (Button) getActivity().findViewById(R.id.btn4_four_Black);
        band4GoldButton = (Button) getActivity().findViewById(R.id.btn4_four_Gold);
        band4SilverButton = (Button) getActivity().findViewById(R.id.btn4_four_Silver);
    
    }

    /**
     * Sets click listeners to the buttons
     */
    private void setClickListeners() {
        // The fragment is the single listener for all thirty buttons; onClick tells them apart by
        // view id.
        band1BlackButton.setOnClickListener(this);
        band1BrownButton.setOnClickListener(this);
        band1RedButton.setOnClickListener(this);
        band1OrangeButton.setOnClickListener(this);
        band1YellowButton.setOnClickListener(this);
        band1GreenButton.setOnClickListener(this);
        band1BlueButton.setOnClickListener(this);
        band1VioletButton.setOnClickListener(this);
        band1GrayButton.setOnClickListener(this);
        band1WhiteButton.setOnClickListener(this);
    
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
    
        // Seven multiplier buttons, matching the seven cases handled by computeInductance and the
        // switches in onResume and onClick.
        band3BlackButton.setOnClickListener(this);
        band3BrownButton.setOnClickListener(this);
        band3RedButton.setOnClickListener(this);
        band3GoldButton.setOnClickListener(this);
        band3OrangeButton.setOnClickListener(this);
        band3YellowButton.setOnClickListener(this);
        band3SilverButton.setOnClickListener(this);
        
        // Tolerance buttons; their codes feed the tolerance branches of computeInductance through
        // the band4Index field.
        band4BlackButton.setOnClickListener(this);
        band4GoldButton.setOnClickListener(this);
        band4SilverButton.setOnClickListener(this);
        }
    
    /**
     * Computes the inductance from the first three bands and the tolerance from the fourth band
     */
    public void computeInductance(int band1Index, int band2Index, int band3Index){
    	    // For a brown first band this gives band2Index + 10, the same as the general formula
    	    // 1*10 + band2Index; e.g. brown, red gives 12.
    	    if(band1Index==1){
			    inductance = band2Index + 10;
		    }
	        else{
			    // Two significant digits: first band is tens, second is units, e.g. yellow (4),
			    // violet (7) gives 47.
			    inductance = band1Index*10 + band2Index;
		}
		
        // The multipliers scale the two-digit value into the unit shown by the caller: black 1 and
        // brown 10 give μH, red 0.1, orange 1 and yellow 10 give mH, gold 0.1 and silver 0.01 give
        // μH. A code outside these seven leaves the unscaled two-digit value.
        if(band3Index==0) inductance = inductance * 1;
        else if(band3Index==1) inductance = inductance * 10;
        else if(band3Index==2) inductance = inductance * .1;
        else if(band3Index==3) inductance = inductance * 1;
        else if(band3Index==4) inductance = inductance * 10;
        else if(band3Index==10)inductance = inductance * 0.1;
        else if (band3Index==11) inductance = inductance * 0.01;
		
		// Tolerance comes from the band4Index field, not a parameter, so it reflects whatever the
		// field held when this is called; black gives 20%, gold 5%, silver 10%, and any other code
		// leaves the previous tolerance unchanged.
		if(band4Index==0){
	        tolerance = 20;
		}
		        
       else if(band4Index==10){
	       tolerance = 5;
		}
               
		else if(band4Index==11){
	       tolerance = 10;
		}
	}

    /**
     * Saves the selected codes whenever the fragment leaves the foreground, so onResume can
     * restore the same selection later.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Mode 0 is private mode; the keys color1 to color4 are the same ones onResume reads back.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                "ResistorFourValueFile", 0).edit();
        editor.putInt("color1", band1Index);
        editor.putInt("color2", band2Index);
        editor.putInt("color3", band3Index);
        editor.putInt("color4", band4Index);
        // apply commits the edits to memory at once and writes to disk in the background, so
        // onPause does not wait on storage.
        editor.apply();
    }

    /**
     * Restores the four codes, recomputes the result and repaints every swatch, because a fresh
     * view shows no selection until these steps run.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = getActivity().getSharedPreferences(
                "ResistorFourValueFile", 0);
        // With nothing saved the defaults are brown, black, black, black: computeInductance(1, 0,
        // 0) gives 10 * 1 = 10 and tolerance 20, displayed as "10μH, ± 20.0%".
        band1Index = settings.getInt("color1", 1);
        band2Index = settings.getInt("color2", 0);
        band3Index = settings.getInt("color3", 0);
        band4Index = settings.getInt("color4", 0);
	    // band4Index is assigned just above, so the tolerance computed here matches the restored
	    // fourth band.
	    computeInductance(band1Index,band2Index,band3Index);
		
        // Swatch colours use the same code-to-colour mapping as the button cases in onClick; a
        // code outside 0 to 9 leaves the swatch unchanged.
        switch (band1Index) {
            case 0:
				band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                band1ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
        }

        switch (band2Index) {
            case 0:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                band2ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
        }
    
        // Only codes 0 to 4, 10 and 11 have multiplier colours, matching the multiplier buttons.
        switch (band3Index) {
            case 0: 
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_black));
                break;
            case 1: 
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_brown));
                break;
            case 2:
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_red));
                break;
            case 3: 
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_orange));
                break;
            case 4:
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_yellow));
                break;
            case 10:
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_gold));
                break;
            case 11:
                band3ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_silver));
                break;
        }

        // Tolerance swatch handles only black (0), gold (10) and silver (11).
        switch (band4Index) {
            case 0:
                band4ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_black));
                break;
            case 10:
                band4ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_gold));
                break;
            case 11:
                band4ColorView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.resistor_silver));
                break;
        }

        // Red, orange and yellow multipliers give the value in mH, as in onClick.
        String unit = (band3Index >= 2 && band3Index <= 4) ? "mH" : "\u03BCH";
        // Builds the same text format as onClick: formatted inductance, unit, then "±" and the
        // float tolerance with a percent sign.
        resultText.setText(decimalFormat.format(inductance)+unit+", \u00B1 " + tolerance +"%");
    }
    /**
     * Handles every band button: four switches run in turn on the same view id, and since each id
     * belongs to one band, at most one of them changes a code and a swatch. The result is then
     * recomputed from all four current codes.
     */
    @Override
    public void onClick(View view) {
        // First-band buttons set the tens digit code, 0 for black through 9 for white.
        switch (view.getId()) {
			case R.id.btn1_four_Black:
                band1Index = 0;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_black));
                break;
            case R.id.btn1_four_Brown:
                band1Index = 1;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn1_four_Red:
                band1Index = 2;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_red));
                break;
            case R.id.btn1_four_Orange:
                band1Index = 3;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_orange));
                break;
			case R.id.btn1_four_Yellow:
                band1Index = 4;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_yellow));
                break;
				case R.id.btn1_four_Green:
                band1Index = 5;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_green));
                break;
            case R.id.btn1_four_Blue:
                band1Index = 6;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn1_four_Violet:
                band1Index = 7;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn1_four_Gray:
                band1Index = 8;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn1_four_White:
                band1Index = 9;
                band1ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_white));
                break;
        }
	
        // Second-band buttons set the units digit code with the same 0 to 9 numbering.
        switch (view.getId()) {
			case R.id.btn2_four_Black:
                band2Index = 0;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_black));
                break;
            case R.id.btn2_four_Brown:
                band2Index = 1;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn2_four_Red:
                band2Index = 2;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_red));
                break;
            case R.id.btn2_four_Orange:
                band2Index = 3;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_orange));
                break;
			case R.id.btn2_four_Yellow:
                band2Index = 4;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_yellow));
                break;
			case R.id.btn2_four_Green:
                band2Index = 5;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_green));
                break;
            case R.id.btn2_four_Blue:
                band2Index = 6;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn2_four_Violet:
                band2Index = 7;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn2_four_Gray:
                band2Index = 8;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn2_four_White:
                band2Index = 9;
                band2ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_white));
                break;
        }
        
       
		// Multiplier buttons: digit colours keep their digit as code, while gold and silver use 10
		// and 11 so they cannot collide with a digit.
		switch (view.getId()) {
			case R.id.btn3_four_Black:
                band3Index = 0;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_black));
                break;
            case R.id.btn3_four_Brown:
                band3Index = 1;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn3_four_Red:
                band3Index = 2;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_red));
                break;
            case R.id.btn3_four_Orange:
                band3Index = 3;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_orange));
                break;
			case R.id.btn3_four_Yellow:
                band3Index = 4;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_yellow));
                break;
			// Gold and silver codes must stay 10 and 11, since computeInductance, onResume and the
			// branches below all test those exact numbers.
			case R.id.btn3_four_Gold:
                band3Index = 10;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_gold));
                break;
            case R.id.btn3_four_Silver:
                band3Index = 11;
                band3ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_silver));
                break;
        }
        
       
		// Tolerance buttons reuse 0, 10 and 11 for black, gold and silver; the field is set here
		// before computeInductance reads it below.
		switch (view.getId()) {
            case R.id.btn4_four_Black:
                band4Index = 0;
                band4ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_black));
	            break;
			case R.id.btn4_four_Gold:
                band4Index = 10;
                band4ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_gold));
	            break;
			case R.id.btn4_four_Silver:
                band4Index = 11;
                band4ColorView
                        .setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.resistor_silver));
	            break;
        }
		
        // Each branch recomputes and redraws; they differ only in the unit suffix, μH for black
        // and brown, e.g. brown, black, brown gives 10 * 10 = 100, shown as "100μH".
        if(band3Index==0){
			        computeInductance(band1Index,band2Index,band3Index);
	            	resultText.setText(decimalFormat.format(inductance)+"\u03BCH, \u00B1 " + tolerance +"%");
	    }
        else if(band3Index==1){
                   computeInductance(band1Index,band2Index,band3Index);
	               resultText.setText(decimalFormat.format(inductance)+"\u03BCH, \u00B1 " + tolerance +"%");
	    }
        else if(band3Index==2){
			       computeInductance(band1Index,band2Index,band3Index);
		           resultText.setText(decimalFormat.format(inductance)+"mH, \u00B1 " + tolerance +"%");
	    }
        else if(band3Index==3){
			       computeInductance(band1Index,band2Index,band3Index);
		           resultText.setText(decimalFormat.format(inductance)+"mH, \u00B1 " + tolerance +"%");
	    }
	    else if(band3Index==4){
			       computeInductance(band1Index,band2Index,band3Index);
		           resultText.setText(decimalFormat.format(inductance)+"mH, \u00B1 " + tolerance +"%");
	    }
	    else if(band3Index==10){
			       computeInductance(band1Index,band2Index,band3Index);
		           resultText.setText(decimalFormat.format(inductance)+"\u03BCH, \u00B1 " + tolerance +"%");
	    }
	    else if(band3Index==11){
			       computeInductance(band1Index,band2Index,band3Index);
		           resultText.setText(decimalFormat.format(inductance)+"\u03BCH, \u00B1 " + tolerance +"%");
	    }
    }
}
