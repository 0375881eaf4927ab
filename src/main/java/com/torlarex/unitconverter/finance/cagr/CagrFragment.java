/*
 * Computes compound annual growth rate from a present value, a future value and a period typed
 * into three fields, and shows the percentage in a message dialog. onViewCreated binds the views,
 * reads the shared preferences and wires the calculate button. A click runs isInputValid. If the
 * input passes, calculate stores the inputs and the result in fields and calls showResult;
 * otherwise a validation dialog appears. The preferences are read only for a flag that decides
 * whether a banner ad is loaded into a container found in the hosting activity.
 */
package com.torlarex.unitconverter.finance.cagr;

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
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class CagrFragment extends Fragment {

    EditText presentInput, futureInput, periodInput;
    Button calculateButton;
    Toolbar toolbar;
    /**
     * Parsed inputs, overwritten on every valid click and reset to 0.0 when parsing or computing
     * throws.
     */
    double presentValue, futureValue, period;
    /**
     * Growth as a percentage rather than a fraction; showResult reads only this field.
     */
    double cagr;

    SharedPreferences prefs;
    /**
     * Always prints three decimals, so 10 becomes 10.000, and showResult appends a percent sign.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_cagr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because initPrefsAndTypeface sets the typeface on
        // calculateButton, and the flag check below needs prefs to be set.
        bindViews();
        initPrefsAndTypeface();
        setupCalculateButton();

        // A missing flag counts as false, so the banner loads unless the flag has been stored as
        // true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }

    }

    private void initPrefsAndTypeface() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * The banner container is looked up in the activity, not in this fragment's view; if loading
     * throws, that container is hidden so it leaves no empty space.
     */
    private void loadBannerAd() {
        try {
            LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), layout);
        } catch (Exception e) {
            e.printStackTrace();
            //hide the banner ad linear layout
            ((LinearLayout) getActivity().findViewById(R.id.ll_banner_ad)).setVisibility(View.GONE);
        }
    }

    private void setupCalculateButton() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInputValid()) {
                    calculate();
                } else {
                    DialogUtils.showMessageDialog(getActivity(),
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    /**
     * Uses getView(), which holds the layout returned by onCreateView once onViewCreated runs, so
     * this must not be called any earlier.
     */
    private void bindViews() {
        presentInput = (EditText) getView().findViewById(R.id.et_present);
        futureInput = (EditText) getView().findViewById(R.id.et_future);
        periodInput = (EditText) getView().findViewById(R.id.et_period);
        toolbar = (Toolbar) getView().findViewById(R.id.tool_bar);

        calculateButton = (Button) getView().findViewById(R.id.bt_calculate);
    }

    private boolean isInputValid() {
        // Each field is tested for empty before zero, and || stops at the first true result, so a
        // zero test only parses text already found non-empty. A zero present value would divide by
        // zero, and a zero period would make the exponent 1/0.
        if (isPresentEmpty() || isPresentZero() || isFutureEmpty() || isFutureZero() || isPeriodEmpty() || isPeriodZero()) {
            return false;
        }
        return true;
    }

    private void calculate() {
        try {
            presentValue = EditTextHelper.getDouble(presentInput);
            futureValue = EditTextHelper.getDouble(futureInput);
            period = EditTextHelper.getDouble(periodInput);
            // Example: present 100, future 121 and period 2 give 1.21^0.5 = 1.1; minus 1 is 0.1,
            // and times 100 is 10, shown as 10.000 %.
            cagr = 100 * (Math.pow((futureValue / presentValue), 1 / period) - 1);

            showResult();
        } catch (Exception e) {
            // On any exception every value drops to 0.0, so the dialog still appears and reads
            // 0.000 %.
            presentValue = 0.0;
            futureValue = 0.0;
            period = 0.0;
            cagr = 0.0;
            showResult();
        }
    }

    private void showResult() {
        DialogUtils.showMessageDialog(getActivity(),
                getResources().getString(R.string.cagr_text),
                formatter.format(cagr) + " %",
                getResources().getString(R.string.common_go_back_text));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home item closes the whole hosting activity, and the call still falls
            // through to the superclass.
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isPresentEmpty() {
        if (EditTextHelper.isEmpty(presentInput)) {
            return true;
        }
        return false;
    }

    private boolean isPresentZero() {
        return (EditTextHelper.getDouble(presentInput) == 0.0);
    }

    private boolean isFutureEmpty() {
        if (EditTextHelper.isEmpty(futureInput)) {
            return true;
        }
        return false;
    }

    private boolean isFutureZero() {
        return (EditTextHelper.getDouble(futureInput) == 0.0);
    }

    private boolean isPeriodEmpty() {
        if (EditTextHelper.isEmpty(periodInput)) {
            return true;
        }
        return false;
    }

    private boolean isPeriodZero() {
        return (EditTextHelper.getDouble(periodInput) == 0.0);
    }
}
