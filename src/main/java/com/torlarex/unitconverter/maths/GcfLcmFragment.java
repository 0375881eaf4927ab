/*
 * Computes the greatest common factor and least common multiple of two whole numbers and shows
 * them in a result card. onViewCreated binds the views through the host activity, reads the ad
 * preference and styles the button, then wires the click handler. The handler parses both inputs
 * into fields and rejects a zero in either with a toast. Otherwise it calls gcd and lcm, and lcm
 * itself reuses gcd.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

public class GcfLcmFragment extends android.support.v4.app.Fragment {

    Toolbar toolbar;
    TextInputLayout firstLayout, secondLayout;
    EditText firstInput, secondInput;
    TextViewRegular gcfResultView, lcmResultView;
    Button convertButton;
    CardView resultCard;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_maths_gcf_lcm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initPrefs();
        setupConvertClick();
        // The banner loads only when the flag is false or missing.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPrefs() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        convertButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        try {
            LinearLayout banner = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), banner);
        } catch (Exception e) {
            e.printStackTrace();
            ((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
        firstLayout = (TextInputLayout) getActivity().findViewById(R.id.tip_first_number);
        secondLayout = (TextInputLayout) getActivity().findViewById(R.id.tip_second_number);
        firstInput = (EditText) getActivity().findViewById(R.id.et_first_number);
        secondInput = (EditText) getActivity().findViewById(R.id.et_second_number);
        gcfResultView = (TextViewRegular) getActivity().findViewById(R.id.tv_gcf_result);
        lcmResultView = (TextViewRegular) getActivity().findViewById(R.id.tv_lcm_result);
        resultCard = (CardView) getActivity().findViewById(R.id.cv_generate);
    }

    /**
     * Both are written on every button press from the two inputs and hold the last parsed values
     * between presses.
     */
    private int firstNumber;
    private int secondNumber;

    private void setupConvertClick() {
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A parse failure from either input, or any other exception, is swallowed, and the
                // previous results stay on screen.
                try {
                    firstNumber = EditTextHelper.getInt(firstInput);
                    secondNumber = EditTextHelper.getInt(secondInput);
                    // Rejecting zero protects lcm: with both inputs 0, gcd returns 0 and the
                    // division in lcm would throw; with only one 0, the LCM would come out as 0.
                    if (firstNumber == 0 || secondNumber == 0) {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.not_valid_input_text),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        int gcf = gcd(firstNumber, secondNumber);
                        int lcm = lcm(firstNumber, secondNumber);
                        gcfResultView.setText(gcf + "");
                        lcmResultView.setText(lcm + "");
                        // The card stays hidden until the first valid calculation and is not
                        // hidden again by later invalid input.
                        resultCard.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the host activity; the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home)
            getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

    public int gcd(int num1, int num2) {
        // Java's remainder takes the sign of the dividend, so the result can be negative: gcd(4,
        // -6) goes to gcd(-6, 4), gcd(4, -2), gcd(-2, 0) and returns -2.
        if (num2 == 0) return num1;
        return gcd(num2, num1 % num2);
    }

    /**
     * For 4 and 6 the gcd is 2, so 4 / 2 = 2 and 2 * 6 = 12; the division is exact because the GCD
     * divides num1.
     */
    public int lcm(int num1, int num2) {
        // divide first so the intermediate product stays within int range
        return num1 / gcd(num1, num2) * num2;
    }
}
