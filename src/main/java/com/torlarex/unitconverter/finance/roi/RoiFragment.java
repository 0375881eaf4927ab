/*
 * Computes return on investment from a starting amount, a current amount and a term of years plus
 * months, and shows the results in a dialog. The calculate button's listener runs isInputValid,
 * then either calculateResults or a validation message. calculateResults writes its figures into
 * fields that showResultDialog then formats into a custom layout. onViewCreated must run findViews
 * before setupPreferences, which styles the button, and the preference read there decides whether
 * a banner ad is loaded.
 */
package com.torlarex.unitconverter.finance.roi;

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
import com.torlarex.apptools.edittext.EditTextHelper;
import com.torlarex.apptools.dialogs.DialogUtils;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.text.DecimalFormat;

public class RoiFragment extends Fragment {
    EditText originalInvestment;
    EditText investment;
    EditText termYears;
    EditText termMonths;

    Button calculateButton;

    Toolbar toolBar;
    TextViewRegular yearAmountView;
    TextViewRegular gainOrLoseView;
    TextViewRegular investmentAmountView;
    TextViewRegular simpleAnnualView;
    TextViewRegular compoundAnnualView;

    /**
     * Results of the last calculation, shared between calculateResults, which writes them, and
     * showResultDialog, which reads them.
     */
    double originalInvestmentValue;
    double investmentValue;
    double gainOrLoss;
    double gainOrLossPercent;
    double simpleAnnualReturn;
    double years;
    double compoundAnnualReturn;
    int totalMonths;
    int yearsPart;
    int monthsPart;
    String timeText;

    SharedPreferences prefs;

    /**
     * Every number in the result dialog uses three fixed decimals, so 10.5 shows as 10.500 and 21
     * as 21.000.
     */
    DecimalFormat format = new DecimalFormat("0.000");

    //inflate the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_finance_roi, container, false);
    }

    //when view is created
    @Override
    public void onViewCreated(View view1, Bundle savedInstanceState) {
        super.onViewCreated(view1, savedInstanceState);
        findViews();
        // Runs after findViews because it sets the typeface on calculateButton, and before the
        // check below because that check reads prefs.
        setupPreferences();
        setCalculateClickListener();

        // A missing flag reads as false, so a banner is loaded unless the flag was stored as true.
        if (!prefs.getBoolean("is_dg_uc_elite", false)) {
            loadBannerAd();
        }
    }

    private void setupPreferences() {
        // The other finance fragments open the same private preferences file, so this flag is
        // shared with them.
        prefs = getActivity().getSharedPreferences("dgUcNewInAppAdPrefsFile", Context.MODE_PRIVATE);
        calculateButton.setTypeface(FontUtils.getBoldTypeface(getActivity()));
    }

    private void loadBannerAd() {
        //load banner ad
        try {
            // The container is looked up in the activity's hierarchy, not in this fragment's own
            // view.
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
                // Only valid input reaches calculateResults; otherwise a message dialog with the
                // finance validation title and hint is shown and nothing is computed.
                if (isInputValid()) {
                    //validation is done. Get request for calculation.
                    calculateResults();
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
        // All lookups go through the activity's view hierarchy, so these ids must be present there
        // once the fragment's view exists.
        toolBar = (Toolbar) getActivity().findViewById(R.id.tool_bar);
        investment = (EditText) getActivity().findViewById(R.id.et_Investment);
        originalInvestment = (EditText) getActivity().findViewById(R.id.et_original_investment);
        termMonths = (EditText) getActivity().findViewById(R.id.et_term_month);
        termYears = (EditText) getActivity().findViewById(R.id.et_term_year1);
        calculateButton = (Button) getActivity().findViewById(R.id.bt_calculate);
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

    private boolean isInputValid() {
        // Every field must be non-empty and the investments non-zero; the term may have 0 years or
        // 0 months, but not both. Each empty check comes first, so a zero check only reads text
        // that is present.
        return !isOriginalInvestmentEmpty() && !isOriginalInvestmentZero() && !isInvestmentEmpty()
                && !isInvestmentZero() && !isYearsEmpty() && !isMonthsEmpty()
                && !(isYearsZero() && isMonthsZero());
    }

    /**
     * Reads the four inputs, derives the term and return figures, and opens the result dialog.
     * Example: 1000 invested, now worth 1210, over 2 years 0 months gives totalMonths 24,
     * gainOrLoss 210, gainOrLossPercent 21, simpleAnnualReturn 10.5, years 2 and
     * compoundAnnualReturn 10.
     */
    private void calculateResults() {
        try {
            originalInvestmentValue = EditTextHelper.getDouble(originalInvestment);
            investmentValue = EditTextHelper.getDouble(investment);
            yearsPart = EditTextHelper.getInt(termYears);
            monthsPart = EditTextHelper.getInt(termMonths);

            // Builds the term label from the raw counts: the year count, a space, the year text, a
            // comma, then the month count, a space and the month text.
            timeText = yearsPart + " " + getResources().getString(R.string.year_text) + ","
                    + monthsPart + " " + getResources().getString(R.string.months_text);

            // Totals the term in months so that yearly rates also work for terms such as 1 year 6
            // months, which becomes 18.
            totalMonths = yearsPart * 12 + monthsPart;
            gainOrLoss = investmentValue - originalInvestmentValue;
            gainOrLossPercent = (100 * gainOrLoss) / originalInvestmentValue;
            // Scales the total percent to one year linearly: 21 percent over 24 months gives 21 *
            // 12 / 24 = 10.5.
            simpleAnnualReturn = gainOrLossPercent * 12 / totalMonths;

            // Dividing by a double keeps partial years, so 18 months gives 1.5 rather than 1.
            years = totalMonths / (double) 12;
            // Taking the years-th root of the growth factor gives the yearly factor, and
            // subtracting 1 and multiplying by 100 turns that into a percent: (1.21^(1/2) - 1) *
            // 100 = 10.
            compoundAnnualReturn = (Math.pow(investmentValue
                    / originalInvestmentValue, 1 / years) - 1) * 100;
            showResultDialog();
        } catch (Exception e) {
            totalMonths = 0;
            gainOrLoss = 0;
            gainOrLossPercent = 0;
            simpleAnnualReturn = 0;
            years = 0;
            compoundAnnualReturn = 0;
            showResultDialog();
        }
    }

    /**
     * True when the helper reports the field empty; the other empty checks below follow the same
     * pattern for their own fields.
     */
    private boolean isOriginalInvestmentEmpty() {
        if (EditTextHelper.isEmpty(originalInvestment)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The parsed value is compared with 0 exactly, so any nonzero amount passes this check.
     */
    private boolean isOriginalInvestmentZero() {
        return EditTextHelper.getDouble(originalInvestment) == 0;
    }

    private boolean isInvestmentEmpty() {
        if (EditTextHelper.isEmpty(investment)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isInvestmentZero() {
        return EditTextHelper.getDouble(investment) == 0;
    }

    private boolean isYearsEmpty() {
        if (EditTextHelper.isEmpty(termYears)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isYearsZero() {
        return EditTextHelper.getDouble(termYears) == 0;
    }

    private boolean isMonthsEmpty() {
        if (EditTextHelper.isEmpty(termMonths)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMonthsZero() {
        return EditTextHelper.getDouble(termMonths) == 0;
    }

    /**
     * Builds a new dialog on each call and fills it from the fields calculateResults set, so it
     * must run after those fields are written.
     */
    private void showResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the builder receives the view below and places it in the
        // dialog.
        View view = inflater.inflate(R.layout.dialog_finance_roi_result, null);

        builder.setView(view);

        // The dialog is created before the texts are set, but the text views belong to the
        // inflated layout, so values set afterwards still appear once it is shown.
        AlertDialog dialog = builder.create();

        yearAmountView = (TextViewRegular) view
                .findViewById(R.id.tvr_year_amount);
        gainOrLoseView = (TextViewRegular) view
                .findViewById(R.id.tvr_gain_or_lose_amount);
        investmentAmountView = (TextViewRegular) view
                .findViewById(R.id.tvr_investment_amount);
        simpleAnnualView = (TextViewRegular) view
                .findViewById(R.id.tvr_simple_annual_amount);
        compoundAnnualView = (TextViewRegular) view
                .findViewById(R.id.tvr_compound_annual_amount);

        yearAmountView.setText(timeText);
        gainOrLoseView.setText(format.format(gainOrLoss) + "");
        // This view receives the gain or loss as a percent of the original investment, not as an
        // amount.
        investmentAmountView.setText(format.format(gainOrLossPercent) + "");
        simpleAnnualView.setText(format.format(simpleAnnualReturn) + "");
        compoundAnnualView.setText(format.format(compoundAnnualReturn) + "");

        dialog.show();
    }
}
