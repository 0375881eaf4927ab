/*
 * Turns a tool index into the Intent that opens it. Indexes follow the same order as the
 * FinanceToolData arrays, so grid position n opens case n. Most indexes open
 * FinanceContainerActivity, passing the toolbar color, status bar color and title as resource IDs,
 * and finance_category set to the index itself. Cases 6, 7 and 14 to 19 open a dedicated activity
 * with no extras. Any index outside 0 to 19 returns null.
 */
package com.torlarex.unitconverter.finance;

import android.content.Context;
import android.content.Intent;

import com.Convoto.Convoto.R;

public class FinanceIntentFactory implements FinanceToolData{
    /*
      0- Compound Interest
      1- Percentage
      2- Return on Investment
      3- Stock Return
      4- Retirement Calc
      5- Simple Interest
      6- Mortgage
     */




    public static Intent createIntent(Context context, int type,boolean compared){
        // Stays null when no case matches, and that null is what the caller receives.
        Intent intent= null;
        switch(type){
            case 0:
                intent = new Intent(context, FinanceContainerActivity.class);
                // These extras are resource IDs, not resolved colors or strings, so the receiving
                // activity has to resolve them against its own resources.
                intent.putExtra("tool_bar_color", R.color.indigo);
                intent.putExtra("status_color", R.color.indigo_dark);
                intent.putExtra("tool_bar_title", R.string.compound_interest_text);
                // This number must equal the case label, because the container activity picks its
                // tool from it. Index 0 gives indigo bars, the compound interest title and
                // category 0.
                intent.putExtra("finance_category",0);
                break;
            case 1:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.brown);
                intent.putExtra("status_color", R.color.brown_dark);
                intent.putExtra("tool_bar_title",R.string.percentage_calculator_text);
                intent.putExtra("finance_category",1);
                break;
            case 2:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.blue);
                intent.putExtra("status_color", R.color.blue_dark);
                intent.putExtra("tool_bar_title",R.string.return_on_investment_text);
                intent.putExtra("finance_category",2);
                break;
            case 3:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.pink);
                intent.putExtra("status_color", R.color.pink_dark);
                intent.putExtra("tool_bar_title",R.string.stock_return_text);
                intent.putExtra("finance_category",3);
                break;
            case 4:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.blue_grey);
                intent.putExtra("status_color", R.color.blue_grey_dark);
                intent.putExtra("tool_bar_title",R.string.retirement_calculator_text);
                intent.putExtra("finance_category",4);
                break;
            case 5:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.deep_orange);
                intent.putExtra("status_color", R.color.deep_orange_dark);
                intent.putExtra("tool_bar_title",R.string.simple_interest_text);
                intent.putExtra("finance_category",5);
                break;
            // The mortgage and EMI tools have their own activities and take no extras, so they get
            // a plain Intent.
            case 6:
                intent = new Intent(context, FinanceMortgageActivity.class);
                break;
            case 7:
                intent = new Intent(context, FinanceEmiActivity.class);
                break;
            // Cases 8 to 13 go back to the container pattern with their own color pairs.
            case 8:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.cyan);
                intent.putExtra("status_color", R.color.cyan_dark);
                intent.putExtra("tool_bar_title",R.string.service_tax_text);
                intent.putExtra("finance_category",8);
                break;
            case 9:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.purple);
                intent.putExtra("status_color", R.color.purple_dark);
                intent.putExtra("tool_bar_title",R.string.discount_text);
                intent.putExtra("finance_category",9);
                break;
            case 10:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.teal);
                intent.putExtra("status_color", R.color.teal_dark);
                intent.putExtra("tool_bar_title",R.string.tip_calculator_text);
                intent.putExtra("finance_category",10);
                break;
            case 11:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.light_green);
                intent.putExtra("status_color", R.color.light_green_dark);
                intent.putExtra("tool_bar_title",R.string.loan_calculation_text);
                intent.putExtra("finance_category",11);
                break;
            case 12:
                intent = new Intent(context, FinanceContainerActivity.class);
                // Uses the same deep_orange pair as case 5. Only the title and category tell the
                // two apart.
                intent.putExtra("tool_bar_color", R.color.deep_orange);
                intent.putExtra("status_color", R.color.deep_orange_dark);
                intent.putExtra("tool_bar_title",R.string.cagr_text);
                intent.putExtra("finance_category",12);
                break;
            case 13:
                intent = new Intent(context, FinanceContainerActivity.class);
                intent.putExtra("tool_bar_color", R.color.blue);
                intent.putExtra("status_color", R.color.blue_dark);
                intent.putExtra("tool_bar_title",R.string.car_loan_text);
                intent.putExtra("finance_category",13);
                break;
            // Cases 14 to 19 each open a dedicated activity with no extras, like 6 and 7.
            case 14:
                intent = new Intent(context,FinancePresentValueActivity.class);
                break;
            case 15:
                intent = new Intent(context,FinanceFutureValueActivity.class);
                break;
            case 16:
                intent = new Intent(context,FinanceAnnuityActivity.class);
                break;
            case 17:
                intent = new Intent(context,FinancePerpetuityActivity.class);
                break;
            case 18:
                intent = new Intent(context,FinanceCertificateDepositActivity.class);
                break;
            case 19:
                intent = new Intent(context,FinanceFixedDepositActivity.class);
                break;

        }
        return intent;
    }
}
