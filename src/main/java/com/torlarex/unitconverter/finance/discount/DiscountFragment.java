/*
 * Computes the final price of an item after a percentage discount and a percentage tax, along with
 * the amount saved and the tax charged, and shows them in a dialog built from its own layout. A
 * click on the calculate button validates the three inputs. Then calculate stores the results in
 * fields, and showResult copies them into the dialog's text views. Unlike the other finance forms,
 * the views are looked up through the activity, and the result dialog is put together with
 * AlertDialog.Builder rather than a plain message.
 */
package com.torlarex.unitconverter.finance.discount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class DiscountFragment extends Fragment {

    EditText amountInput, discountInput, taxInput;
    Button calculateButton;

    /**
     * Text views of the latest result dialog; showResult reassigns them each time it inflates a
     * new layout.
     */
    TextViewRegular savedAmountView, totalTaxView, totalPaymentView;

    double amount, taxRate, discountRate;

    SharedPreferences prefs;

    /**
     * Results of the latest calculation; calculate resets them, and the inputs, to 0.0 when it
     * throws.
     */
    double totalPayment = 0.0;
    double savedAmount = 0.0;
    double taxAmount = 0.0;

    /**
     * Two decimals here, so 189 becomes 189.00, where the other finance forms use three.
     */
    DecimalFormat formatter = new DecimalFormat("0.00");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupCalculateButton();
        initPrefsAndTypeface();

        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void initPrefsAndTypeface() {

        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);

        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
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
     * Looks the views up through getActivity() rather than getView(), so it needs the fragment's
     * layout to be reachable from the activity's window by the time onViewCreated runs.
     */
    private void bindViews() {
        amountInput = (EditText) getActivity().findViewById(R.id.et_dis_amount);
        discountInput = (EditText) getActivity().findViewById(R.id.et_discount);
        taxInput = (EditText) getActivity().findViewById(R.id.et_tax);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
    }

    /**
     * Loads the banner into the activity's container and hides that container if loading throws.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isInputValid() {
        // A discount or tax of zero is refused along with empty fields, so the form only computes
        // when both rates are nonzero. Each field is tested for empty before zero.
        if (isAmountEmpty() || isAmountZero() || isDiscountEmpty() || isDiscountZero() || isTaxEmpty() || isTaxZero()) {
            return false;
        }
        return true;
    }

    private void calculate() {
        try {
            amount = EditTextHelper.getDouble(amountInput);
            taxRate = EditTextHelper.getDouble(taxInput);
            discountRate = EditTextHelper.getDouble(discountInput);

            // the discount lowers the price before tax is added
            totalPayment = amount * (1 - discountRate / 100) * (1 + taxRate / 100);
            // Savings include the tax the removed part of the price would have carried. Example:
            // amount 200, discount 10 and tax 5 give a total of 180 * 1.05 = 189, savings of 20 *
            // 1.05 = 21 (that is, 210 minus 189), and tax of 5 % of 180 = 9.
            savedAmount = amount * (discountRate / 100) * (1 + taxRate / 100);
            // Tax is charged only on the discounted price, so it equals totalPayment minus the
            // discounted price.
            taxAmount = (taxRate * ((amount * (1 - discountRate / 100)))) / 100;
            showResult();
        } catch (Exception e) {
            amount = 0.0;
            taxRate = 0.0;
            discountRate = 0.0;
            totalPayment = 0.0;
            savedAmount = 0.0;
            taxAmount = 0.0;
            showResult();
        }
    }

    private void showResult() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The single button only closes the dialog; nothing is recalculated or cleared.
                dialog.dismiss();
            }
        });

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, because the dialog supplies the container through setView.
        View promptsView = li.inflate(R.layout.dialog_finance_discount_result, null);

        alertDialogBuilder.setView(promptsView);
        // The dialog is created before its texts are filled. The texts go onto the inflated view
        // that the dialog already holds, and show comes last.
        AlertDialog alertDig = alertDialogBuilder.create();
        savedAmountView = (TextViewRegular) promptsView.findViewById(R.id.tvr_saved_amount);
        totalTaxView = (TextViewRegular) promptsView.findViewById(R.id.tvr_total_tax_amount);
        totalPaymentView = (TextViewRegular) promptsView.findViewById(R.id.tvr_total_payment_amount);

        savedAmountView.setText(formatter.format(savedAmount));
        totalTaxView.setText(formatter.format(taxAmount));
        totalPaymentView.setText(formatter.format(totalPayment));

        alertDig.show();
    }

    private boolean isAmountEmpty() {
        if (EditTextHelper.isEmpty(amountInput)) {
            return true;
        }
        return false;
    }

    private boolean isAmountZero() {
        return (EditTextHelper.getDouble(amountInput) == 0.0);
    }

    private boolean isDiscountEmpty() {
        if (EditTextHelper.isEmpty(discountInput)) {
            return true;
        }
        return false;
    }

    private boolean isDiscountZero() {
        return (EditTextHelper.getDouble(discountInput) == 0.0);
    }

    private boolean isTaxEmpty() {
        if (EditTextHelper.isEmpty(taxInput)) {
            return true;
        }
        return false;
    }

    private boolean isTaxZero() {
        return (EditTextHelper.getDouble(taxInput) == 0.0);
    }
}
