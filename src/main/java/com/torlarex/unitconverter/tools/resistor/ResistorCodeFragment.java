/*
 * Lets the user pick four resistor color bands by tapping buttons, keeps one integer code per
 * band, paints a swatch per band, and shows the text that a ResistorValue produces from those
 * codes. After onCreateView inflates the layout, onViewCreated looks up every view, makes the
 * result text bold and registers this fragment as the listener of every button. onResume restores
 * the four codes from a private SharedPreferences file, paints the swatches and fills the result.
 * onClick changes one band and recomputes, and onPause writes the four codes back. The four int
 * fields are the state these methods share, and the keys color1 to color4 in "ResistorValueFile"
 * tie onPause to onResume.
 */
package com.torlarex.unitconverter.tools.resistor;

import android.content.Context;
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

/**
 * Implementing View.OnClickListener lets one onClick method serve all 39 band buttons, and it
 * tells them apart only by view ID.
 */
public class ResistorCodeFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Swatches for the four bands; the code only changes their background color, through
     * setBackgroundColor in onResume and onClick.
     */
    private TextView band1View;
    private TextView band2View;
    private TextView band3View;
    private TextView band4View;

    /**
     * Nine first-band buttons for codes 1 to 9; black (code 0) has no button, so onClick never
     * gives band one code 0.
     */
    private Button band1BrownButton, band1RedButton, band1OrangeButton,
            band1YellowButton, band1GreenButton, band1BlueButton,
            band1VioletButton, band1GrayButton, band1WhiteButton;

    /**
     * Ten second-band buttons, one for each code 0 to 9.
     */
    private Button band2BlackButton, band2BrownButton, band2RedButton,
            band2OrangeButton, band2YellowButton, band2GreenButton,
            band2BlueButton, band2VioletButton, band2GrayButton,
            band2WhiteButton;

    /**
     * Twelve third-band buttons, the only group that covers every code from 0 to 11, gold and
     * silver included.
     */
    private Button band3BlackButton, band3BrownButton, band3RedButton,
            band3OrangeButton, band3YellowButton, band3GreenButton,
            band3BlueButton, band3VioletButton, band3GrayButton,
            band3WhiteButton, band3GoldButton, band3SilverButton;

    /**
     * Eight fourth-band buttons for codes 1, 2, 5, 6, 7, 8, 10 and 11; black, orange, yellow and
     * white (0, 3, 4, 9) have no button here.
     */
    private Button band4BrownButton, band4RedButton, band4GreenButton,
            band4BlueButton, band4VioletButton, band4GrayButton, 
            band4GoldButton, band4SilverButton;

    /**
     * Shows calculator.toString() and is the only view that applyTypeface makes bold.
     */
    private TextView resultText;

    // Color codes: 0 black, 1 brown, 2 red, 3 orange, 4 yellow, 5 green,
    // 6 blue, 7 violet, 8 gray, 9 white, 10 gold, 11 silver
    private int band1Value, band2Value, band3Value, band4Value;

    /**
     * Created once per fragment instance and reused: each update passes all four codes through
     * setCodes and then reads toString(), which is the only output this fragment uses.
     */
    private ResistorValue calculator = new ResistorValue();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters apply.
        return inflater.inflate(R.layout.form_tools_resistor_codes, container, false);
    }

    /**
     * The order matters: findViews fills the fields that applyTypeface and setClickListeners
     * dereference, so running either one first would throw NullPointerException on a null field.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        applyTypeface();
        setClickListeners();
    }

    /**
     * Takes the bold typeface from FontUtils with the activity as context and applies it only to
     * the result text.
     */
    private void applyTypeface() {
        resultText.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Every lookup goes through getActivity().findViewById, which searches the activity's whole
     * view hierarchy and not only the view passed to onViewCreated. Each ID must therefore be
     * findable there, and each cast assumes the widget type in the layout; a TextView where a
     * Button is expected would throw ClassCastException.
     */
    private void findViews() {
        resultText = (TextView) getActivity().findViewById(R.id.tv1);

        band1View = (TextView) getActivity().findViewById(R.id.tv_Color1);
        band2View = (TextView) getActivity().findViewById(R.id.tv_Color2);
        band3View = (TextView) getActivity().findViewById(R.id.tv_Color3);
        band4View = (TextView) getActivity().findViewById(R.id.tv_Color4);

        band1BrownButton = (Button) getActivity().findViewById(R.id.btn1_Brown);
        band1RedButton = (Button) getActivity().findViewById(R.id.btn1_Red);
        band1OrangeButton = (Button) getActivity().findViewById(R.id.btn1_Orange);
        band1YellowButton = (Button) getActivity().findViewById(R.id.btn1_Yellow);
        band1GreenButton = (Button) getActivity().findViewById(R.id.btn1_Green);
        band1BlueButton = (Button) getActivity().findViewById(R.id.btn1_Blue);
        band1VioletButton = (Button) getActivity().findViewById(R.id.btn1_Violet);
        band1GrayButton = (Button) getActivity().findViewById(R.id.btn1_Gray);
        band1WhiteButton = (Button) getActivity().findViewById(R.id.btn1_White);
        band2BlackButton = (Button) getActivity().findViewById(R.id.btn2_Black);
        band2BrownButton = (Button) getActivity().findViewById(R.id.btn2_Brown);
        band2RedButton = (Button) getActivity().findViewById(R.id.btn2_Red);
        band2OrangeButton = (Button) getActivity().findViewById(R.id.btn2_Orange);
        band2YellowButton = (Button) getActivity().findViewById(R.id.btn2_Yellow);
        band2GreenButton = (Button) getActivity().findViewById(R.id.btn2_Green);
        band2BlueButton = (Button) getActivity().findViewById(R.id.btn2_Blue);
        band2VioletButton = (Button) getActivity().findViewById(R.id.btn2_Violet);
        band2GrayButton = (Button) getActivity().findViewById(R.id.btn2_Gray);
        band2WhiteButton = (Button) getActivity().findViewById(R.id.btn2_White);
        band3BlackButton = (Button) getActivity().findViewById(R.id.btn3_Black);
        band3BrownButton = (Button) getActivity().findViewById(R.id.btn3_Brown);
        band3RedButton = (Button) getActivity().findViewById(R.id.btn3_Red);
        band3OrangeButton = (Button) getActivity().findViewById(R.id.btn3_Orange);
        band3YellowButton = (Button) getActivity().findViewById(R.id.btn3_Yellow);
        band3GreenButton = (Button) getActivity().findViewById(R.id.btn3_Green);
        band3BlueButton = (Button) getActivity().findViewById(R.id.btn3_Blue);
        band3VioletButton = (Button) getActivity().findViewById(R.id.btn3_Violet);
        band3GrayButton = (Button) getActivity().findViewById(R.id.btn3_Gray);
        band3WhiteButton = (Button) getActivity().findViewById(R.id.btn3_White);
        band3GoldButton = (Button) getActivity().findViewById(R.id.btn3_Gold);
        band3SilverButton = (Button) getActivity().findViewById(R.id.btn3_Silver);
        band4BrownButton = (Button) getActivity().findViewById(R.id.btn4_Brown);
        band4RedButton = (Button) getActivity().findViewById(R.id.btn4_Red);
        band4GreenButton = (Button) getActivity().findViewById(R.id.btn4_Green);
        band4BlueButton = (Button) getActivity().findViewById(R.id.btn4_Blue);
        band4VioletButton = (Button) getActivity().findViewById(R.id.btn4_Violet);
        band4GrayButton = (Button) getActivity().findViewById(R.id.btn4_Gray);
        band4GoldButton = (Button) getActivity().findViewById(R.id.btn4_Gold);
        band4SilverButton = (Button) getActivity().findViewById(R.id.btn4_Silver);

    }

    /**
     * Each of the 39 buttons gets this fragment as its listener. A button missing from this list
     * never reaches onClick, so adding a color needs a field, a lookup in findViews, a line here
     * and a case in onClick.
     */
    private void setClickListeners() {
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
        band3BlackButton.setOnClickListener(this);
        band3BrownButton.setOnClickListener(this);
        band3RedButton.setOnClickListener(this);
        band3OrangeButton.setOnClickListener(this);
        band3YellowButton.setOnClickListener(this);
        band3GreenButton.setOnClickListener(this);
        band3BlueButton.setOnClickListener(this);
        band3VioletButton.setOnClickListener(this);
        band3GrayButton.setOnClickListener(this);
        band3WhiteButton.setOnClickListener(this);
        band3GoldButton.setOnClickListener(this);
        band3SilverButton.setOnClickListener(this);
        band4BrownButton.setOnClickListener(this);
        band4RedButton.setOnClickListener(this);
        band4GreenButton.setOnClickListener(this);
        band4BlueButton.setOnClickListener(this);
        band4VioletButton.setOnClickListener(this);
        band4GrayButton.setOnClickListener(this);
        band4GoldButton.setOnClickListener(this);
        band4SilverButton.setOnClickListener(this);
    }

    /**
     * Saves the four codes as they stand when the fragment pauses. This is the only place they are
     * written, so taps are kept in the fields alone until the next pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The file name and the keys below must match the ones onResume reads, or the restore
        // falls back to its defaults.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ResistorValueFile", Context.MODE_PRIVATE).edit();
        editor.putInt("color1", band1Value);
        editor.putInt("color2", band2Value);
        editor.putInt("color3", band3Value);
        editor.putInt("color4", band4Value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an onResume in the same process reads these values even before the write finishes.
        editor.apply();
    }

    /**
     * Runs on every resume, not only the first one, and replaces the fields with the stored codes.
     * Nothing is lost, because onPause saved those same fields just before.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        SharedPreferences prefs = getActivity().getSharedPreferences("ResistorValueFile", Context.MODE_PRIVATE);
        // The defaults apply when a key is absent, as on first launch. Traced through the color
        // table above, 1, 0, 1 and 10 give brown, black, brown and gold, which is what the
        // swatches show and what the calculator receives.
        band1Value = prefs.getInt("color1", 1);
        band2Value = prefs.getInt("color2", 0);
        band3Value = prefs.getInt("color3", 1);
        band4Value = prefs.getInt("color4", 10);
        // The stored values are passed on without a range check, so a code that has no matching
        // case below still reaches the calculator.
        calculator.setCodes(band1Value, band2Value, band3Value, band4Value);

        // The first band covers codes 1 to 9. Code 0 and any other value fall to default, which
        // leaves the swatch with the background it already had. This color mapping is repeated in
        // onClick, and the two must be kept in step.
        switch (band1Value) {
            case 1:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            default:
                break;
        }

        // The second band maps every code from 0 to 9, the same set its ten buttons can produce.
        switch (band2Value) {
            case 0:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            default:
                break;
        }

        // The third band maps all twelve codes, so gold (10) and silver (11) get a swatch here as
        // well.
        switch (band3Value) {
            case 0:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case 1:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 3:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case 4:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case 5:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 9:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            case 10:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case 11:
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;
            default:
                break;
        }

        // The fourth band maps only the eight codes its buttons produce. For example, a stored 3
        // matches no case, so the swatch keeps its previous color while the calculator still
        // receives 3.
        switch (band4Value) {
            case 1:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case 2:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case 5:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case 6:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case 7:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case 8:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case 10:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case 11:
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;
            default:
                break;
        }

        // The text is set after setCodes, so it reflects the restored codes and not whatever the
        // view showed before the pause.
        resultText.setText(calculator.toString());
    }

    /**
     * Each matched case sets one band's code and its swatch color, using the same code numbers as
     * the switches in onResume. The switch has no default, so a view ID it doesn't know changes no
     * field, yet the result is still recomputed below.
     */
    @Override
    public void onClick(View src) {

        // Using R.id values as case labels needs them to be compile-time constants, which they are
        // in an application module's R class.
        switch (src.getId()) {
            case R.id.btn1_Brown:
                band1Value = 1;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn1_Red:
                band1Value = 2;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn1_Orange:
                band1Value = 3;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn1_Yellow:
                band1Value = 4;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn1_Green:
                band1Value = 5;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn1_Blue:
                band1Value = 6;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn1_Violet:
                band1Value = 7;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn1_Gray:
                band1Value = 8;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn1_White:
                band1Value = 9;
                band1View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            // Unlike band one, band two can take black, so code 0 is reachable here.
            case R.id.btn2_Black:
                band2Value = 0;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case R.id.btn2_Brown:
                band2Value = 1;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn2_Red:
                band2Value = 2;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn2_Orange:
                band2Value = 3;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn2_Yellow:
                band2Value = 4;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn2_Green:
                band2Value = 5;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn2_Blue:
                band2Value = 6;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn2_Violet:
                band2Value = 7;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn2_Gray:
                band2Value = 8;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn2_White:
                band2Value = 9;
                band2View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            case R.id.btn3_Black:
                band3Value = 0;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_black));
                break;
            case R.id.btn3_Brown:
                band3Value = 1;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn3_Red:
                band3Value = 2;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn3_Orange:
                band3Value = 3;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_orange));
                break;
            case R.id.btn3_Yellow:
                band3Value = 4;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_yellow));
                break;
            case R.id.btn3_Green:
                band3Value = 5;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn3_Blue:
                band3Value = 6;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn3_Violet:
                band3Value = 7;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn3_Gray:
                band3Value = 8;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn3_White:
                band3Value = 9;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_white));
                break;
            // Gold and silver are codes 10 and 11, and only the third and fourth bands have
            // buttons for them.
            case R.id.btn3_Gold:
                band3Value = 10;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case R.id.btn3_Silver:
                band3Value = 11;
                band3View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;
            // The fourth-band cases skip codes 0, 3, 4 and 9, which matches the eight buttons
            // found for that band.
            case R.id.btn4_Brown:
                band4Value = 1;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_brown));
                break;
            case R.id.btn4_Red:
                band4Value = 2;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_red));
                break;
            case R.id.btn4_Green:
                band4Value = 5;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_green));
                break;
            case R.id.btn4_Blue:
                band4Value = 6;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_blue));
                break;
            case R.id.btn4_Violet:
                band4Value = 7;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_violet));
                break;
            case R.id.btn4_Gray:
                band4Value = 8;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gray));
                break;
            case R.id.btn4_Gold:
                band4Value = 10;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_gold));
                break;
            case R.id.btn4_Silver:
                band4Value = 11;
                band4View.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.resistor_silver));
                break;

        }
        // Every click resends all four current codes and not just the one that changed, so the
        // calculator always sees the full set. Nothing is saved here, since persistence waits for
        // onPause.
        calculator.setCodes(band1Value, band2Value, band3Value, band4Value);
        resultText.setText(calculator.toString());

    }
}
