package com.torlarex.unitconverter.finance.loan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

/**
 * This is the loan input form. It computes the fixed monthly payment, the total payment and the
 * total interest, and it opens LoanAmortizationActivity with those results.
 */
public class LoanCalculatorFragment extends Fragment {

    SharedPreferences prefs;
    Toolbar toolbar;
    /**
     * Extra months from the seek bar, added to the years entered.
     */
    int termMonths = 0;
    EditText termYearsInput, interestInput, principalInput;
    SeekBar termMonthsSeekBar;
    Button calculateButton;
    TextViewMedium termMonthLabel;
    Integer monthsPart = 0, yearsPart = 0, totalMonthsValue = 0;
    String principalText = "", interestText = "", termMonthsText = "", termYearsText = "";
    /**
     * This is static so LoanAmortizationActivity can read the term of the last calculation.
     */
    static int totalMonths;
    /**
     * monthlyRate is a fraction per month, not a percentage.
     */
    Double monthlyRate = 0.0, monthlyPayment = 0.0, totalPayment, totalInterest;

    /**
     * Results here show three decimals, while the schedule shows two.
     */
    DecimalFormat formatter = new DecimalFormat("0.000");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_loan_calculate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be found first, because the listeners and initPrefs use calculateButton.
        // initPrefs must also run before prefs is read below.
        initViews();
        initListeners();
        initPrefs();
        initSeekBarListener();
        setHasOptionsMenu(true);

        // The banner ad is shown unless the is_dg_uc_elite flag is set.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            showAdMobAd();
        }
    }

    private void initPrefs() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void initListeners() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
    }

    private void showAdMobAd() {
        try {
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            AdHelper.loadBanner(getActivity(), adLayout);
        } catch (Exception e) {
            // If showing the banner throws, its layout is hidden.
            e.printStackTrace();
            LinearLayout adLayout = getActivity().findViewById(R.id.ll_banner_ad);
            adLayout.setVisibility(View.GONE);
        }
    }

    private void initSeekBarListener() {
        termMonthsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Seek bar progress is taken directly as a number of months.
                termMonths = progress;
                termMonthLabel.setText(getResources().getString(R.string.loan_term_month_text) + " " + progress);
            }
        });
    }

    private void initViews() {
        toolbar = getActivity().findViewById(R.id.tool_bar);
        principalInput = getActivity().findViewById(R.id.et_loan);
        interestInput = getActivity().findViewById(R.id.et_interest);
        termYearsInput = getActivity().findViewById(R.id.et_loan_term_year);
        termMonthsSeekBar = getActivity().findViewById(R.id.sb_loan_term_month);
        calculateButton = getActivity().findViewById(R.id.bt_calculate);
        termMonthLabel = getActivity().findViewById(R.id.tvm_term_month);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_loan, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getActivity().finish();
        }
        if (itemId == R.id.action_loan_table) {
            // These text fields are set only by calculate(). The table therefore opens only after
            // calculate() has accepted inputs, and it uses those values rather than what is
            // currently typed.
            if ((principalText != null && !principalText.equalsIgnoreCase("") && interestText != null &&
                    !interestText.equalsIgnoreCase("") && termMonthsText != null && !termMonthsText.equalsIgnoreCase("")) ||
                    (principalText != null && !principalText.equalsIgnoreCase("") && interestText != null &&
                            !interestText.equalsIgnoreCase("") && termYearsText != null && !termYearsText.equalsIgnoreCase(""))) {
                Bundle bundle = new Bundle();
                // The key spelling "principle" must match what LoanAmortizationActivity reads.
                bundle.putDouble("principle", Double.valueOf(principalText));
                bundle.putDouble("monthlyInterest", monthlyRate);
                bundle.putDouble("emi", monthlyPayment);
                Intent intent = new Intent(getActivity(), LoanAmortizationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                DialogUtils.showMessageDialog(getActivity(),
                        getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Years must be entered and nonzero even when the seek bar supplies months. Principal and
     * interest must also be nonzero, so the rate never reaches zero in the payment formula.
     */
    private boolean allInputsFilled() {
        if (principalEmpty() || principalZero() || interestEmpty() || interestZero() ||
                termYearsEmpty() || termYearsZero()) {
            return false;
        } return true;
    }

    private void calculate() {
        if (allInputsFilled()) {
            principalText = principalInput.getText().toString();
            interestText = interestInput.getText().toString();
            // This text is built from an int, so it is never empty.
            termMonthsText = termMonths + "";
            termYearsText = EditTextHelper.getText(termYearsInput);

            if ((principalText != null && !principalText.equalsIgnoreCase("") && interestText != null
                    && !interestText.equalsIgnoreCase("") && termMonthsText != null && !termMonthsText.equalsIgnoreCase(""))
                    || (principalText != null && !principalText.equalsIgnoreCase("") && interestText != null
                    && !interestText.equalsIgnoreCase("") && termYearsText != null && !termYearsText.equalsIgnoreCase(""))) {

                monthsPart = 0;
                yearsPart = 0;

                try {
                    if (principalText == null || principalText.equalsIgnoreCase(""))
                        principalText = "0.0";

                    if (interestText == null || interestText.equalsIgnoreCase(""))
                        interestText = "0.0";

                    if (!termMonthsText.equalsIgnoreCase(""))
                        monthsPart = termMonths;

                    if (!termYearsText.equalsIgnoreCase("") && termYearsInput != null) {
                        yearsPart = EditTextHelper.getInt(termYearsInput);
                    }

                    // For example, 2 years plus 6 months gives 30.
                    totalMonthsValue = monthsPart + (yearsPart * 12);
                    // LoanAmortizationActivity sizes its schedule from this value.
                    totalMonths = totalMonthsValue;

                    // Annual percentage rate converted to a monthly fraction
                    monthlyRate = Double.valueOf(interestText) / 1200;

                    // This is (1 + r)^n, and payment = P * r * (1 + r)^n / ((1 + r)^n - 1). For
                    // example, 1000 at 12 percent over 12 months gives r = 0.01, a payment of
                    // about 88.849, a total of about 1066.186 and interest of about 66.186.
                    Double ratePlusOne = Math.pow((monthlyRate + 1), totalMonthsValue);
                    monthlyPayment = Double.valueOf(principalText) * monthlyRate * (ratePlusOne / (ratePlusOne - 1));
                    totalPayment = monthlyPayment * totalMonthsValue;
                    totalInterest = totalPayment - Double.valueOf(principalText);

                } catch (Exception e) {
                    monthlyPayment = 0.0;
                    totalPayment = 0.0;
                    totalInterest = 0.0;
                }
            } else {
                DialogUtils.showMessageDialog(getActivity(),
                        getResources().getString(R.string.validation_finance_title),
                        getResources().getString(R.string.validation_finance_hint),
                        getResources().getString(R.string.common_go_back_text));
            }
            // This runs whenever allInputsFilled passed, including after the catch has reset the
            // results to zero.
            showResult();
        } else {
            DialogUtils.showMessageDialog(getActivity(),
                    getResources().getString(R.string.validation_finance_title),
                    getResources().getString(R.string.validation_finance_hint),
                    getResources().getString(R.string.common_go_back_text));
        }
    }

    private void showResult() {
        // Any failure while building the text falls back to a dialog of zeros.
        try {
            String result = getResources().getString(R.string.monthly_payment_text);
            if (monthlyPayment != null) {
                result += "\n" + formatter.format(monthlyPayment) + "\n";
            } else {
                result += "\n0\n";
            }
            result += getResources().getString(R.string.total_payment_text);
            if (totalPayment != null) {
                result += "\n" + formatter.format(totalPayment) + "\n";
            } else {
                result += "\n0\n";
            }
            result += getResources().getString(R.string.total_interest_text);
            // This compares the unboxed value. A null here throws, and the catch below handles it.
            if (totalInterest != 0.0) {
                result += "\n" + formatter.format(totalInterest) + "\n";
            } else {
                result += "\n0\n";
            }
            DialogUtils.showMessageDialog(getActivity(),
                    getResources().getString(R.string.loan_calculation_text),
                    result,
                    getResources().getString(R.string.common_go_back_text));

        } catch (Exception e) {
            String result = getResources().getString(R.string.monthly_payment_text);
            result += "\n0\n";
            result += getResources().getString(R.string.total_payment_text);
            result += "\n0\n";
            result += getResources().getString(R.string.total_interest_text);
            result += "\n0\n";

            DialogUtils.showMessageDialog(getActivity(),
                    getResources().getString(R.string.loan_calculation_text),
                    result,
                    getResources().getString(R.string.common_go_back_text));
        }

    }

    private boolean principalEmpty() {
        if (EditTextHelper.isEmpty(principalInput)) {
            return true;
        }
        return false;
    }

    private boolean principalZero() {
        if (EditTextHelper.getDouble(principalInput) == 0) {
            return true;
        }
        return false;
    }

    private boolean interestEmpty() {
        if (EditTextHelper.isEmpty(interestInput)) {
            return true;
        }
        return false;
    }

    private boolean interestZero() {
        if (EditTextHelper.getDouble(interestInput) == 0) {
            return true;
        }
        return false;
    }

    private boolean termYearsEmpty() {
        if (EditTextHelper.isEmpty(termYearsInput)) {
            return true;
        }
        return false;
    }

    private boolean termYearsZero() {
        if (EditTextHelper.getDouble(termYearsInput) == 0) {
            return true;
        }
        return false;
    }
}
