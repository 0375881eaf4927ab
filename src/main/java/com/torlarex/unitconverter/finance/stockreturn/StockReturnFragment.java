/*
 * Calculates the return on a stock trade from six number fields and shows the results in a dialog.
 * onViewCreated binds the form widgets through the activity, opens the preferences, wires the
 * calculate button, and loads a banner ad unless a stored flag is true. A click runs isInputValid,
 * which requires each of the six fields to be non-empty and non-zero. Only then does calculate
 * copy the values into fields, derive the results and call showResultDialog, which formats those
 * same fields. Otherwise a validation message dialog is shown instead.
 */
package com.torlarex.unitconverter.finance.stockreturn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Convoto.Convoto.R;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class StockReturnFragment extends Fragment {

    Toolbar toolbar;
    SharedPreferences prefs;

    EditText purchasePriceInput;
    EditText purchaseFeeInput;
    EditText sellingPriceInput;
    EditText sellingFeeInput;
    EditText sharesInput;
    EditText monthsInput;
    Button calculateButton;

    /**
     * calculate copies the raw form values here; they keep the last values between clicks and are
     * reset only when calculate throws.
     */
    double purchasePrice, purchaseFee, sellingPrice, sellingFee, shares, months;
    /**
     * calculate derives these results and showResultDialog reads them, so the dialog is only
     * meaningful after calculate has assigned them.
     */
    double investment, saleProceeds, gainOrLose, gainPercent, simpleAnnualReturn,
            compoundAnnualReturn, years;
    /**
     * Always shows at least one integer digit and exactly two decimals, e.g. 0.5 becomes "0.50"
     * and 190 becomes "190.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    TextViewRegular gainOrLoseView;
    TextViewRegular investmentView;
    TextViewRegular simpleAnnualView;
    TextViewRegular compoundAnnualView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment machinery adds the returned
        // view to container itself.
        return inflater.inflate(R.layout.form_finance_stock_return, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must come first, because initPreferences sets the font on calculateButton and
        // setCalculateListener attaches to it, and both need the bound field.
        bindViews();
        initPreferences();
        setCalculateListener();

        // A missing key counts as false, so the banner is loaded unless the stored value is
        // explicitly true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; the tip calculator reads the same file name and key.
        prefs = getActivity().getSharedPreferences(
                "dgUcNewInAppAdPrefsFile", 0);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        // If loading the banner throws, the stack trace is printed and the banner container is set
        // to GONE so it takes no space.
        try {
            LinearLayout linearLayout = getActivity().findViewById(R.id.ll_banner_ad);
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
                // Validation runs on every click, and calculate is reached only when all twelve
                // checks pass.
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
        // Every lookup goes through the activity rather than the fragment's inflated view, so
        // these ids must exist in the activity's view hierarchy; an id that is not found leaves
        // its field null.
        toolbar = getActivity().findViewById(R.id.tool_bar);
        purchasePriceInput = getActivity().findViewById(R.id.et_purchase_price);
        purchaseFeeInput = getActivity().findViewById(R.id.et_purchase_fee);
        sellingPriceInput = getActivity().findViewById(R.id.et_selling_price);
        sellingFeeInput = getActivity().findViewById(R.id.et_selling_fee);
        monthsInput = getActivity().findViewById(R.id.et_months);
        sharesInput = getActivity().findViewById(R.id.et_shared_owned);
        calculateButton = getActivity().findViewById(R.id.bt_calculate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Finishes the whole host activity, yet still returns whatever the default handling
            // returns.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isInputValid() {
        // Short-circuit order matters: each empty check runs before its zero check, so getDouble
        // is only reached for a field that holds text. Both fees are held to the same non-zero
        // rule as the prices, shares and months.
        return !isPurchasePriceEmpty()
                && !isPurchasePriceZero()
                && !isPurchaseFeeEmpty()
                && !isPurchaseFeeZero()
                && !isSellingPriceEmpty()
                && !isSellingPriceZero()
                && !isSellingFeeEmpty()
                && !isSellingFeeZero()
                && !isMonthsEmpty()
                && !isMonthsZero()
                && !isSharesEmpty()
                && !isSharesZero();
    }

    private void calculate() {
        try {
            // All six reads must succeed before any result is computed; if any read or step
            // throws, the catch block clears every value.
            purchasePrice = EditTextHelper.getDouble(purchasePriceInput);
            purchaseFee = EditTextHelper.getDouble(purchaseFeeInput);
            sellingPrice = EditTextHelper.getDouble(sellingPriceInput);
            sellingFee = EditTextHelper.getDouble(sellingFeeInput);
            shares = EditTextHelper.getDouble(sharesInput);
            months = EditTextHelper.getDouble(monthsInput);

            // Worked example: price 10, 100 shares, fees 5 each, selling price 12 and 6 months
            // give investment 1005, proceeds 1195, gain 190 and gainPercent about 18.91.
            investment = purchasePrice * shares + purchaseFee;
            saleProceeds = sellingPrice * shares - sellingFee;
            gainOrLose = saleProceeds - investment;
            gainPercent = (gainOrLose * 100) / investment;
            // Annualises linearly: with 6 months, 18.91 × 12 / 6 ≈ 37.81.
            simpleAnnualReturn = (gainPercent * 12) / months;
            years = months / 12.0;
            // Raises the growth ratio to the power 1/years: 1195/1005 ≈ 1.189 and years is 0.5, so
            // 1.189² − 1 ≈ 0.414, which shows as about 41.39. If proceeds are negative, Math.pow
            // returns NaN for a negative base with a non-integer exponent.
            compoundAnnualReturn = (Math.pow(saleProceeds/investment, 1/years) - 1) * 100;

            showResultDialog();
        } catch (Exception e) {
            // On any exception, every input and result is zeroed and the dialog still opens, so
            // each result view shows "0.00".
            purchasePrice = 0;
            purchaseFee = 0;
            sellingPrice = 0;
            sellingFee = 0;
            shares = 0;
            months = 0;
            investment = 0;
            saleProceeds = 0;
            gainOrLose = 0;
            gainPercent = 0;
            simpleAnnualReturn = 0;
            years = 0;
            compoundAnnualReturn = 0;
            showResultDialog();
        }
    }

    private void showResultDialog() {
        // A fresh dialog is built on each call, and its single Go Back button only dismisses it.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(
                getResources().getString(R.string.common_go_back_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_finance_stock_result, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // These fields are rebound to the newest dialog's views on every call, so they refer only
        // to the last dialog shown.
        gainOrLoseView = view.findViewById(R.id.tvr_gain_or_lose);
        investmentView = view.findViewById(R.id.tvr_investment);
        simpleAnnualView = view.findViewById(R.id.tvr_simple_annual);
        compoundAnnualView = view.findViewById(R.id.tvr_compound_annual);

        gainOrLoseView.setText(decimalFormat.format(gainOrLose));
        investmentView.setText(decimalFormat.format(gainPercent));
        simpleAnnualView.setText(decimalFormat.format(simpleAnnualReturn));
        compoundAnnualView.setText(decimalFormat.format(compoundAnnualReturn));

        dialog.show();
    }

    private boolean isPurchasePriceEmpty() {
        if (EditTextHelper.isEmpty(purchasePriceInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isPurchasePriceZero() {
        // Compares the parsed value exactly with 0; isInputValid only calls this after the
        // matching empty check has passed.
        return EditTextHelper.getDouble(purchasePriceInput) == 0;
    }

    private boolean isPurchaseFeeEmpty() {
        if (EditTextHelper.isEmpty(purchaseFeeInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isPurchaseFeeZero() {
        return EditTextHelper.getDouble(purchaseFeeInput) == 0;
    }

    private boolean isSellingPriceEmpty() {
        if (EditTextHelper.isEmpty(sellingPriceInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isSellingPriceZero() {
        return EditTextHelper.getDouble(sellingPriceInput) == 0;
    }

    private boolean isMonthsEmpty() {
        if (EditTextHelper.isEmpty(monthsInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMonthsZero() {
        return EditTextHelper.getDouble(monthsInput) == 0;
    }

    private boolean isSharesEmpty() {
        if (EditTextHelper.isEmpty(sharesInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isSharesZero() {
        return EditTextHelper.getDouble(sharesInput) == 0;
    }

    private boolean isSellingFeeEmpty() {
        if (EditTextHelper.isEmpty(sellingFeeInput)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isSellingFeeZero() {
        return EditTextHelper.getDouble(sellingFeeInput) == 0;
    }
}
