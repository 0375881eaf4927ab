/*
 * Adds a service tax, picked on a seek bar in half-percent steps, to an amount typed by the user,
 * then shows the tax and the total in a message dialog. The seek bar listener keeps serviceTaxRate
 * and its label in step. The fragment itself handles the calculate click, and calculateServiceTax
 * validates, computes and reports in one pass. onViewCreated finds the views before styling the
 * button and attaching listeners, then loads a banner ad unless the shared preference flag is set.
 */
package com.torlarex.unitconverter.finance.servicetax;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class ServiceTaxFragment extends Fragment implements View.OnClickListener {
    EditText serviceAmount;

    TextViewMedium serviceTaxLabel;

    SeekBar serviceTaxSeekBar;

    Button calculateButton;

    Toolbar toolBar;

    SharedPreferences prefs;

    /**
     * Tax rate in percent; it stays 0.5 until the seek bar first reports a change, and each step
     * of progress adds 0.5.
     */
    float serviceTaxRate = 0.5f;
    DecimalFormat format = new DecimalFormat("0.000");

    //inflate the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_service_tax, container, false);
    }

    //perform this when view has been created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        // Runs after findViews because it sets the typeface on calculateButton, and before the
        // check below because that check reads prefs.
        setupPreferences();
        setSeekBarListener();
        setCalculateClickListener();

        // An absent flag reads as false, so the ad is loaded by default.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void setupPreferences() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        //load banner ad
        try {
            // The banner container is found in the activity's hierarchy, the same way findViews
            // looks up its views.
            LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
            //hide the banner container on failure
            ((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    //attach the listener to calculate button
    private void setCalculateClickListener() {
        // The fragment implements View.OnClickListener itself, so this click arrives in onClick
        // below.
        calculateButton.setOnClickListener(this);
    }

    private void setSeekBarListener() {
        serviceTaxSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Progress 10 gives a rate of 5.0, and the label then reads the service
                        // tax text, a space and 5.0. This runs for every progress change, whether
                        // or not the user made it.
                        serviceTaxRate = progress * 0.5f;
                        serviceTaxLabel.setText(getResources().getString(R.string.service_tax_text) + " "
                                + serviceTaxRate);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    //assign id's to the views
    private void findViews() {
        toolBar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        serviceAmount = (EditText) getActivity()
                .findViewById(R.id.et_service_amount);
        serviceTaxSeekBar = (SeekBar) getActivity().findViewById(R.id.sb_service_tax);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
        serviceTaxLabel = (TextViewMedium) getActivity().findViewById(R.id.tvm_service_tax);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home (up) item closes the whole activity; the superclass result is returned
            // either way.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the calculate button's id is handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.bt_calculate:
                calculateServiceTax();
                break;
        }
    }

    private boolean isInputValid() {
        // The empty check runs first, so the zero check only parses text that is present.
        return !isServiceAmountEmpty() && !isServiceAmountZero();
    }

    /**
     * Validation happens inside this method: an empty or zero amount shows the finance validation
     * message and returns before any figure is computed.
     */
    private void calculateServiceTax() {
        try {
            if (!isInputValid()) {
                DialogUtils.showMessageDialog(getActivity(),
                        getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
                return;
            }
            double amount = EditTextHelper.getDouble(serviceAmount);
            // The rate is a percentage, so 5% of 200 gives 10 and a total of 210. The rate is
            // widened to double before it is divided and multiplied by amount.
            double serviceTaxAmount = (serviceTaxRate / 100.0) * amount;
            double totalServiceAmount = amount + serviceTaxAmount;
            // Each label and its value go on separate lines, with values to three decimals, such
            // as 10.000 for the tax and 210.000 for the total.
            String message = getResources().getString(R.string.service_tax_text) + "\n"
                    + format.format(serviceTaxAmount) + "\n";
            message += getResources().getString(R.string.total_payment_text) + "\n"
                    + format.format(totalServiceAmount) + "\n";

            DialogUtils.showMessageDialog(getActivity(),
                    getResources().getString(R.string.service_tax_text),
                    message, getResources().getString(R.string.common_go_back_text));
        } catch (Exception ignored) {
        }
    }

    private boolean isServiceAmountEmpty() {
        if (EditTextHelper.isEmpty(serviceAmount)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isServiceAmountZero() {
        // The comparison with 0 is exact, so any nonzero amount, negative ones included, passes.
        return EditTextHelper.getDouble(serviceAmount) == 0;
    }
}
