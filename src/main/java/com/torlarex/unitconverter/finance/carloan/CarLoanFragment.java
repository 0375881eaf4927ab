/*
 * Computes the fixed monthly payment, the total payment and the total interest of an amortized
 * loan from a principal, an annual percentage rate and a number of months, and shows all three in
 * one message dialog. onViewCreated binds the views, wires the button and reads the preferences. A
 * click validates the fields before calculate fills the result fields and calls showResult. The
 * results are kept in fields so that showResult can read them after calculate returns.
 */
package com.torlarex.unitconverter.finance.carloan;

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

public class CarLoanFragment extends Fragment {

    EditText vehicleInput, interestInput, monthInput;
    Button calculateButton;
    Toolbar toolbar;
    /**
     * Parsed inputs of the latest calculation; months is a double and goes straight into Math.pow
     * as the exponent.
     */
    double principal, annualRate, months, balance;

    DecimalFormat formatter = new DecimalFormat("0.000");

    SharedPreferences prefs;

    /**
     * Results of the latest calculation, printed by showResult with three decimals; each is reset
     * to 0.0 if calculate throws.
     */
    double monthlyPayment = 0.0;
    double totalPayment = 0.0;

    double totalInterest = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_car_loan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        setupCalculateButton();
        // The order of the two setup calls doesn't matter, since both need only calculateButton,
        // which bindViews has already bound. prefs must still be set before the flag check below.
        initPrefsAndTypeface();

        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPrefsAndTypeface() {
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    /**
     * Looks up the banner container in the activity and hides it when loading the ad throws.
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

    private void bindViews() {
        vehicleInput = (EditText) getView().findViewById(R.id.et_vehicle);
        interestInput = (EditText) getView().findViewById(R.id.et_interest);
        monthInput = (EditText) getView().findViewById(R.id.et_month);
        toolbar = (Toolbar) getView().findViewById(R.id.tool_bar);

        calculateButton = (Button) getView().findViewById(R.id.bt_calculate);
    }

    private boolean isInputValid() {
        // Zero interest is refused as well as empty fields. With a rate of 0, temp below is
        // exactly 1, temp - 1 is 0, and the payment formula would divide by zero. Empty is tested
        // before zero for each field, so the short-circuit stops before blank text is parsed.
        if (isVehicleEmpty() || isVehicleZero() || isInterestEmpty() || isInterestZero() || isMonthEmpty() || isMonthZero()) {
            return false;
        }
        return true;
    }

    private void calculate() {
        try {
            principal = EditTextHelper.getDouble(vehicleInput);
            annualRate = EditTextHelper.getDouble(interestInput);
            months = EditTextHelper.getDouble(monthInput);

            // monthly rate from the annual percentage rate
            double rate = annualRate / 1200;
            // temp is (1 + r)^n, the growth factor over the whole term; it is boxed as a Double
            // and unboxed in the next line.
            Double temp = Math.pow(rate + 1, months);
            // Annuity payment P * r * temp / (temp - 1). Example: principal 10000 at 12 % for 12
            // months gives r = 0.01, temp about 1.126825, a payment of about 888.488, a total of
            // 10661.855 and interest of 661.855.
            monthlyPayment = principal * rate * (temp / (temp - 1));
            totalPayment = (monthlyPayment * months);
            // Interest is whatever is paid beyond the principal over the full term.
            totalInterest = totalPayment - principal;
            showResult();
        } catch (Exception e) {
            monthlyPayment = 0.0;
            totalPayment = 0.0;
            totalInterest = 0.0;
            balance = 0.0;
            showResult();
        }
    }

    private void showResult() {

        try {
            // The message stacks a label, a dollar amount and a newline for each of the three
            // results, in the order payment, total, interest.
            String title = getResources().getString(R.string.loan_calculation_text);
            String message = getResources().getString(R.string.monthly_payment_text) + "\n $ " + formatter.format(monthlyPayment) + "\n";
            message = message + getResources().getString(R.string.total_payment_text);
            message = message + "\n $ " + formatter.format(totalPayment) + "\n";
            message = message + getResources().getString(R.string.total_interest_text);
            message = message + "\n $ " + formatter.format(totalInterest) + "\n";
            DialogUtils.showMessageDialog(getActivity(),
                    title,
                    message,
                    getResources().getString(R.string.common_go_back_text));
        } catch (Exception e) {
            // If building or showing the dialog throws, this fallback uses a different title and
            // shows each amount as a plain 0 without the dollar sign.
            String title = getResources().getString(R.string.car_loan_text);
            String message = getResources().getString(R.string.monthly_payment_text) + "\n0\n";
            message = message + getResources().getString(R.string.total_payment_text);
            message = message + "\n0\n";
            message = message + getResources().getString(R.string.total_interest_text);
            message = message + "\n0\n";
            DialogUtils.showMessageDialog(getActivity(),
                    title,
                    message,
                    getResources().getString(R.string.common_go_back_text));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the hosting activity, and the superclass is still called afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isVehicleEmpty() {
        if (EditTextHelper.isEmpty(vehicleInput)) {
            return true;
        }
        return false;
    }

    private boolean isVehicleZero() {
        return (EditTextHelper.getDouble(vehicleInput) == 0.0);
    }

    private boolean isInterestEmpty() {
        if (EditTextHelper.isEmpty(interestInput)) {
            return true;
        }
        return false;
    }

    private boolean isInterestZero() {
        return (EditTextHelper.getDouble(interestInput) == 0.0);
    }

    private boolean isMonthEmpty() {
        if (EditTextHelper.isEmpty(monthInput)) {
            return true;
        }
        return false;
    }

    private boolean isMonthZero() {
        return (EditTextHelper.getDouble(monthInput) == 0.0);
    }
}
