/*
 * Computes simple interest as principal times rate times duration divided by 100 and shows it in a
 * message dialog. The calculate listener validates all three fields first, then
 * calculateSimpleInterest stores the parsed inputs and the result in fields that showResult
 * formats. findViews searches the fragment's own view through getView. onViewCreated attaches the
 * click listener before setupPreferences styles the button and reads the ad flag.
 */
package com.torlarex.unitconverter.finance.simpleinterest;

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

import com.Convoto.Convoto.R;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class SimpleInterestFragment extends Fragment {
    EditText principal;

    EditText rate;

    EditText duration;

    Button calculateButton;

    Toolbar toolBar;

    double principalValue;
    double rateValue;
    double durationValue;
    double interestValue;

    SharedPreferences prefs;

    DecimalFormat wholeFormat = new DecimalFormat("0");

    /**
     * Formats the interest with three decimals, so 100 shows as 100.000.
     */
    DecimalFormat format = new DecimalFormat("0.000");

    //inflate the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_si, container, false);
    }

    //when view has been created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        // findViews must run before both of these calls, since each one uses calculateButton.
        setCalculateClickListener();
        setupPreferences();

        // A missing flag reads as false, so a banner is loaded unless the flag was stored as true.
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
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only valid input reaches calculateSimpleInterest; otherwise the finance
                // validation message is shown and nothing is computed.
                if (isInputValid()) {
                    //validation is done. Get request for calculation.
                    calculateSimpleInterest();
                } else {
                    DialogUtils.showMessageDialog(getActivity(),
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    //assign id's to the views
    private void findViews() {
        // getView returns the layout inflated in onCreateView, which exists by the time
        // onViewCreated calls this.
        principal = (EditText) getView().findViewById(R.id.et_principal1);
        rate = (EditText) getView().findViewById(R.id.et_rate);
        duration = (EditText) getView().findViewById(R.id.et_duration);
        toolBar = (Toolbar) getView().findViewById(R.id.tool_bar);
        calculateButton = (Button) getView().findViewById(R.id.bt_calculate);
    }

    private boolean isInputValid() {
        // Every field must be present and nonzero, and each empty check comes before its zero
        // check, so parsing only sees text that exists.
        return !isPrincipalEmpty()
                && !isPrincipalZero()
                && !isRateEmpty()
                && !isRateZero()
                && !isDurationEmpty()
                && !isDurationZero();
    }

    private void calculateSimpleInterest() {
        try {
            principalValue = EditTextHelper.getDouble(principal);
            rateValue = EditTextHelper.getDouble(rate);
            durationValue = EditTextHelper.getDouble(duration);
            // The rate is a percent per period: a principal of 1000, a rate of 5 and a duration of
            // 2 give 1000 * 5 * 2 / 100 = 100.
            interestValue = (principalValue * rateValue * durationValue) / 100;
            showResult();
        } catch (Exception exception) {
            // On any exception all stored values are zeroed, and the dialog still appears, showing
            // 0.000$.
            principalValue = 0;
            rateValue = 0;
            durationValue = 0;
            interestValue = 0;
            showResult();
        }
    }

    private void showResult() {
        // The title is the simple interest text and the body is the formatted interest with a
        // dollar sign appended, for example 100.000$.
        DialogUtils.showMessageDialog(getActivity(),
                getResources().getString(R.string.simple_interest_text),
                format.format(interestValue) + "$",
                getResources().getString(R.string.common_go_back_text));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the whole activity; the superclass result is returned either
        // way.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isPrincipalEmpty() {
        if (EditTextHelper.isEmpty(principal)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isPrincipalZero() {
        // The comparison with 0 is exact; the rate and duration checks below work the same way for
        // their fields.
        return EditTextHelper.getDouble(principal) == 0;
    }

    private boolean isRateEmpty() {
        if (EditTextHelper.isEmpty(rate)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isRateZero() {
        return EditTextHelper.getDouble(rate) == 0;
    }

    private boolean isDurationEmpty() {
        if (EditTextHelper.isEmpty(duration)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isDurationZero() {
        return EditTextHelper.getDouble(duration) == 0;
    }
}
