/*
 * Works out a tip and splits it and the bill among people, then shows the four amounts in a
 * message dialog. The bill comes from a text field, while the tip percent and head count come from
 * two seek bars whose listeners keep tipPercent, peopleCount and their labels in step.
 * onViewCreated binds views through the activity, opens the preferences, sets up the seek bars and
 * wires the calculate button, then loads a banner ad unless a stored flag is true. A click
 * requires a non-empty, non-zero bill, and only then does showTipResult compute and show the
 * results.
 */
package com.torlarex.unitconverter.finance.tipcalculator;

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
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class TipCalculatorFragment extends Fragment {

    Toolbar toolbar;
    SharedPreferences prefs;

    EditText billAmountInput;
    SeekBar percentageSeekBar;
    SeekBar peopleSeekBar;
    Button calculateButton;
    TextViewMedium percentageView;
    TextViewMedium peopleView;

    /**
     * These starting values match the progress set in setupSeekBars, so a calculation made before
     * any slider moves uses 15% and one person.
     */
    int tipPercent = 15;
    int peopleCount = 1;
    /**
     * Always shows three decimals, e.g. 12 becomes "12.000".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_tip_calculator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initPreferences and setupSeekBars use widgets that bindViews fills in.
        bindViews();
        initPreferences();
        setupSeekBars();
        setCalculateListener();

        // A missing key counts as false, so the banner is loaded unless the stored value is true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPreferences() {
        prefs = getActivity().getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", 0);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        try {
            LinearLayout linearLayout = getActivity().findViewById(R.id.ll_banner_ad);
            // If this throws, the banner container is hidden with GONE instead of being left
            // empty.
            AdHelper.loadBanner(getActivity(), linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
            LinearLayout linearLayout = getActivity().findViewById(R.id.ll_banner_ad);
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void setCalculateListener() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInputValid()) {
                    showTipResult();
                } else {
                    DialogUtils.showMessageDialog(getActivity(),
                            getResources().getString(R.string.validation_finance_title),
                            getResources().getString(R.string.validation_finance_hint),
                            getResources().getString(R.string.common_go_back_text));
                }
            }
        });
    }

    private void setupSeekBars() {
        // Setup: Percentage SeekBar
        percentageSeekBar.setProgress(15);
        // The initial progress is set before any listener is attached, so no callback updates the
        // label here and it is written directly.
        percentageView.setText(getResources().getString(R.string.percentage_text) + " 15");

        percentageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                percentageView.setText(getResources().getString(R.string.percentage_text) + " " + progress);
                // tipPercent follows every progress change, whether from the user or from code.
                tipPercent = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

        });

        // Setup: People SeekBar
        peopleSeekBar.setProgress(1);
        peopleView.setText(getResources().getString(R.string.people_text) + " 1");

        peopleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                peopleView.setText(getResources().getString(R.string.people_text) + " " + progress);
                // Progress 0 is clamped back to 1, so the later divisions by peopleCount never
                // divide by zero.
                peopleCount = progress;
                if (peopleCount == 0) {
                    peopleCount = 1;
                    // This setProgress(1) call fires this listener again with progress 1, which
                    // rewrites the count and label; the next line repeats that label.
                    seekBar.setProgress(1);
                    peopleView.setText(getResources().getString(R.string.people_text) + " 1");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Nothing to do
            }

        });
    }

    private void bindViews() {
        // Lookups go through the activity, so these ids must be reachable from the activity's view
        // hierarchy.
        toolbar = getActivity().findViewById(R.id.tool_bar);
        billAmountInput = getActivity().findViewById(R.id.et_bill_amount);
        percentageSeekBar = getActivity().findViewById(R.id.sb_percentage);
        peopleSeekBar = getActivity().findViewById(R.id.sb_people);
        calculateButton = getActivity().findViewById(R.id.bt_calculate);
        percentageView = getActivity().findViewById(R.id.tvm_percentage);
        peopleView = getActivity().findViewById(R.id.tvm_people);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isInputValid() {
        // The empty check comes first, so getDouble only reads a field that holds text.
        return !isBillAmountEmpty() && !isBillAmountZero();
    }

    private void showTipResult() {
        // Any exception inside this block is swallowed, so a failure simply shows no dialog.
        try {
            // This repeats the click handler's check; on failure it shows the same validation
            // dialog and computes nothing.
            if (!isInputValid()) {
                DialogUtils.showMessageDialog(getActivity(),
                        getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
                return;
            }
            // Dividing by 100. keeps the arithmetic in floating point, since 15/100 in int
            // arithmetic would be 0. Example: a bill of 80 at 15% gives a tip of 12.0 and a total
            // of 92.0.
            Double totalTip = (tipPercent / 100.) * EditTextHelper.getDouble(billAmountInput);
            Double totalBill = totalTip + EditTextHelper.getDouble(billAmountInput);
            // Continuing the example with 4 people gives 3.0 tip and 23.0 bill each, shown as
            // "3.000" and "23.000".
            Double tipEachPerson = totalTip / peopleCount;
            Double billEachPerson = totalBill / peopleCount;
            // Each label sits on its own line above its formatted value, giving eight lines that
            // each end in a newline.
            String message =
                    getResources().getString(R.string.total_tip_text) + "\n"
                            + decimalFormat.format(totalTip)
                            + "\n"
                            + getResources().getString(R.string.total_bill_text)
                            + "\n"
                            + decimalFormat.format(totalBill)
                            + "\n"
                            + getResources().getString(R.string.tip_split_text)
                            + "\n"
                            + decimalFormat.format(tipEachPerson)
                            + "\n"
                            + getResources().getString(R.string.bill_split_text)
                            + "\n"
                            + decimalFormat.format(billEachPerson)
                            + "\n";
            DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.tip_calculator_text), message,
                    getResources().getString(R.string.common_go_back_text));

        } catch (Exception e) {
            // do nothing
        }
    }

    private boolean isBillAmountEmpty() {
        if (EditTextHelper.isEmpty(billAmountInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBillAmountZero() {
        // Compares the parsed bill exactly with 0, and is only reached after the empty check has
        // passed.
        return EditTextHelper.getDouble(billAmountInput) == 0;
    }
}
