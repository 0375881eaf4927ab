/*
 * Converts a decimal typed by the user into a reduced fraction and writes it to the output field
 * when the convert button is tapped. onViewCreated binds views through the host activity, then
 * reads the ad preference and styles the button, then wires the click handler. Binding must come
 * first because the preference step uses the button. The conversion works on the decimal's plain
 * digit string: its digits give the numerator, a power of ten gives the denominator, and their GCD
 * reduces both.
 */
package com.torlarex.unitconverter.maths;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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

import java.math.BigDecimal;
import java.math.BigInteger;

public class DecimalToFractionFragment extends android.support.v4.app.Fragment {
    Toolbar toolbar;
    EditText decimalInput, fractionOutput;
    TextInputLayout decimalLayout, fractionLayout;
    Button convertButton;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_maths_decimal_fraction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initPrefs();
        setupConvertClick();
        // A missing key reads as false, so the banner loads unless the flag has been stored as
        // true.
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

    /**
     * Ids resolve through getActivity(), so they are looked up in the host activity's whole view
     * hierarchy.
     */
    private void bindViews() {
        convertButton = (Button) getActivity().findViewById(R.id.bt_convert);
        toolbar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        decimalInput = (EditText) getActivity().findViewById(R.id.et_decimal);
        fractionOutput = (EditText) getActivity().findViewById(R.id.et_fraction);
        decimalLayout = (TextInputLayout) getActivity().findViewById(R.id.tip_decimal);
        fractionLayout = (TextInputLayout) getActivity().findViewById(R.id.tip_fraction);
    }

    private void setupConvertClick() {
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from reading the input or converting it is dropped, so the output
                // field keeps its previous text.
                try {
                convertToFraction(EditTextHelper.getDouble(decimalInput));
                } catch (Exception e){

                }
            }
        });
    }

    /**
     * Example: 0.75 becomes "0.75" with two digits after the point, so the denominator is 100 and
     * "075" gives numerator 75; the GCD of 25 reduces this to 3/4. A sign stays on the numerator:
     * -0.5 gives -5/10, then -1/2.
     */
    private void convertToFraction(double inputDecimal) {
        // changing to string
        String decimal = BigDecimal.valueOf(inputDecimal).toPlainString();
        // Storing decimal length
        int length = decimal.length();
        // Number of digits after the decimal point
        int wholeNumberDigitCount = decimal.indexOf('.') < 0 ? 0 : length - 1 - decimal.indexOf('.');
        // denominator starts at 1
        BigInteger denominator = BigInteger.ONE;
        // removing dot to get proper numerator
        for (int j = 0; j < wholeNumberDigitCount; j++) {
            // scaling the denominator by 10
            denominator = denominator.multiply(BigInteger.TEN);
        }
        // Repeated multiplication by 10 need not land exactly on a whole number, so the numerator
        // is read from the digits themselves.
        BigInteger numerator = new BigInteger(decimal.replace(".", ""));
        // Getting GCD
        BigInteger gcd = numerator.gcd(denominator);

        // Reducing to lowest possible
        numerator = numerator.divide(gcd);
        // BigInteger.gcd is never negative and the denominator is at least 1, so the divisor is
        // nonzero and the denominator stays positive. An input of 0 gives 0/10, which reduces to
        // 0/1.
        denominator = denominator.divide(gcd);

        // setting values to view
        fractionOutput.setText(String.valueOf(numerator) + "/" + String.valueOf(denominator));
    }

    //Euclid's Algorithm
    public int gcd(int m, int n) {
        // For 12 and 8 the calls go gcd(8, 4), then gcd(4, 0), which returns 4.
        if (n == 0) return m;
        return gcd(n, m % n);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the host activity; the item still goes to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            getActivity().finish();
        return super.onOptionsItemSelected(item);
    }
}
