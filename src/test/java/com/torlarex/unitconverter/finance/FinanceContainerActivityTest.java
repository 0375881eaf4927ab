/*
 * Tests the finance tools that FinanceContainerActivity shows in place. Fields are filled and
 * bt_calculate is tapped, then the answer is read from the latest dialog or a toast; the
 * percentage tool instead updates its answers as text is typed. Table menus start a second screen,
 * whose rows are read once the main looper idles. The 360 dp qualifiers and native graphics give
 * TextView real text measurement, which the line counts in assertOneLine rely on.
 */
package com.torlarex.unitconverter.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The tools that FinanceContainerActivity hosts as fragments, and the tables their menus open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinanceContainerActivityTest {

    /**
     * The message most forms show for an empty, zero or non-numeric field; the compound-interest
     * tool shows a toast instead.
     */
    private static final String INVALID = "Please fill in all the fields with valid numbers";

    /** Taps tile {@code tool} of the Finance tab and fills the given fields in order. */
    private Activity open(int tool, int[] ids, String... values) {
        FinanceContainerActivity activity = AppScreens.openTile(AppScreens.FINANCE, tool);
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        return activity;
    }

    private Activity calculate(int tool, int[] ids, String... values) {
        Activity activity = open(tool, ids, values);
        activity.findViewById(R.id.bt_calculate).performClick();
        return activity;
    }

    /** A field that the code reads with getInt takes whole numbers only. */
    private static void assertWhole(Activity form, int id) {
        // With TYPE_NUMBER_FLAG_DECIMAL clear, the field's keyboard offers no decimal point.
        assertEquals(0, ((EditText) form.findViewById(id)).getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /** Every label and amount of a table screen stands on one line at 360 dp. */
    private static void assertOneLine(View view) {
        // The recursion visits every descendant; any TextView that wraps to a second line fails,
        // with its text as the message.
        if (view instanceof TextView) assertTrue(((TextView) view).getText().toString(), ((TextView) view).getLineCount() <= 1);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) assertOneLine(((ViewGroup) view).getChildAt(i));
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a menu item and opens the table screen it starts; returns the text of table row {@code row}. */
    private static String tableRow(Activity form, int menuItem, int listId, int row, int... cells) {
        // The menu click only records the table's intent; idling after opening it lets the table
        // fill its list before rows are read.
        shadowOf(form).clickMenuItem(menuItem);
        Activity table = AppScreens.open(shadowOf(form).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOneLine(table.findViewById(android.R.id.content));
        RecyclerView list = table.findViewById(listId);
        StringBuilder text = new StringBuilder();
        // Each cell is trimmed and joined with one space, so padded amounts compare as plain
        // numbers. getChildAt counts laid-out rows from the top, so the row must be on screen.
        for (int cell : cells) {
            text.append(((TextView) list.getChildAt(row).findViewById(cell)).getText().toString().trim()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void compoundInterestListsEachYearAndItsTable() {
        // A rate of 0.05 compounds 5 % a year: 1050, 1102.50, then 1157.625 shown as 1157.63.
        // Table row 2 is year 3, with interest 1157.63 − 1102.50 = 55.13.
        Activity form = calculate(0, new int[]{R.id.et_principal1, R.id.et_interest, R.id.et_term_year1}, "1000", "0.05", "3");
        assertEquals("Total amount compounded over 3 years :-\n Year 1 : 1050.00\n Year 2 : 1102.50\n Year 3 : 1157.63",
                dialogText(android.R.id.message));
        assertWhole(form, R.id.et_term_year1);
        assertEquals("55.13 1157.63", tableRow(form, R.id.finance_action_ci_table, R.id.rec_interest_table, 2, R.id.tvr_interest_amount, R.id.tvr_balance_amount));
    }

    @Test
    public void percentageAnswersAsYouType() {
        // No button is tapped; the answers come from the typed text alone. 15 % of 200 is 30, 30
        // of 200 is 15 %, and 80 to 100 is a change of 25.
        Activity form = open(1, new int[]{R.id.et_Inp1, R.id.et_Inp2, R.id.et_Inp3, R.id.et_Inp4, R.id.et_Inp5, R.id.et_Inp6},
                "15", "200", "30", "200", "80", "100");
        assertEquals("15% of 200 = 30.00", ((TextView) form.findViewById(R.id.tvm_answer)).getText().toString());
        assertEquals("30 out of 200 = 15.00%", ((TextView) form.findViewById(R.id.tvm_answer1)).getText().toString());
        assertEquals("Change from 80 to 100 = 25.00", ((TextView) form.findViewById(R.id.tvm_answer2)).getText().toString());
    }

    @Test
    public void returnOnInvestment() {
        // 1000 grows to 1500 over 2.5 years. The gain is 500 and the return 50 %; the simple
        // annual rate is 50 / 2.5 = 20, and the compound annual rate is 1.5^(1/2.5) − 1 ≈ 17.608
        // %.
        Activity form = calculate(2, new int[]{R.id.et_original_investment, R.id.et_Investment, R.id.et_term_year1, R.id.et_term_month},
                "1000", "1500", "2", "6");
        assertWhole(form, R.id.et_term_year1);
        assertEquals("2 years,6 months", dialogText(R.id.tvr_year_amount));
        assertEquals("500.000 50.000 20.000 17.608", dialogText(R.id.tvr_gain_or_lose_amount) + " " + dialogText(R.id.tvr_investment_amount)
                + " " + dialogText(R.id.tvr_simple_annual_amount) + " " + dialogText(R.id.tvr_compound_annual_amount));
    }

    @Test
    public void stockReturnCountsThePurchaseFeeAndTheSaleProceeds() {
        // The cost is 100 × 10 + 5 = 1005 and the proceeds 100 × 15 − 5 = 1495, so the gain is 490
        // and the return is 490 / 1005 ≈ 48.76 %.
        calculate(3, new int[]{R.id.et_purchase_price, R.id.et_purchase_fee, R.id.et_selling_price, R.id.et_selling_fee,
                R.id.et_shared_owned, R.id.et_months}, "10", "5", "15", "5", "100", "12");
        assertEquals("490.00 48.76", dialogText(R.id.tvr_gain_or_lose) + " " + dialogText(R.id.tvr_investment));
    }

    @Test
    public void retirementBalanceAndYearlyTable() {
        Activity form = calculate(4, new int[]{R.id.et_current_saving, R.id.et_monthly_salary, R.id.et_hike, R.id.et_contribution,
                R.id.et_return_rate, R.id.et_year_retire}, "1000", "500", "10", "10", "5", "2");
        // Each year adds the contribution share of that year's salary, then grows by the return:
        // (1000 + 50) × 1.05 = 1102.5. With the salary raised 10 % to 550, (1102.5 + 55) × 1.05 =
        // 1215.375.
        assertEquals("1215.375 ", dialogText(android.R.id.message));
        assertEquals("1 1102.500", tableRow(form, R.id.action_retirement_table, R.id.rec_yearly_balance, 0, R.id.tvr_yearly, R.id.tvr_amount));
    }

    @Test
    public void simpleInterest() {
        calculate(5, new int[]{R.id.et_principal1, R.id.et_rate, R.id.et_duration}, "1000", "5", "2");
        // 1000 at 5 % for 2 years earns 100.
        assertEquals("100.000$", dialogText(android.R.id.message));
    }

    @Test
    public void serviceTaxAtTheSeekBarRate() {
        Activity form = open(8, new int[]{R.id.et_service_amount}, "200");
        // Untouched, the bar stands on the code's starting rate: 0.5 %, one step of 0.5.
        assertEquals(1, ((SeekBar) form.findViewById(R.id.sb_service_tax)).getProgress());
        form.findViewById(R.id.bt_calculate).performClick();
        // 0.5 % of 200 is 1; setting progress 10 then gives 5 %, which is 10.
        assertEquals("Service tax\n1.000\nTotal payment\n201.000\n", dialogText(android.R.id.message));
        ((SeekBar) form.findViewById(R.id.sb_service_tax)).setProgress(10);
        form.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Service tax\n10.000\nTotal payment\n210.000\n", dialogText(android.R.id.message));
    }

    @Test
    public void discount() {
        calculate(9, new int[]{R.id.et_dis_amount, R.id.et_discount, R.id.et_tax}, "100", "10", "5");
        assertEquals("10.50 4.50 94.50", dialogText(R.id.tvr_saved_amount) + " " + dialogText(R.id.tvr_total_tax_amount)
                + " " + dialogText(R.id.tvr_total_payment_amount));
    }

    @Test
    public void tipSplitBetweenPeople() {
        Activity form = open(10, new int[]{R.id.et_bill_amount}, "80");
        ((SeekBar) form.findViewById(R.id.sb_people)).setProgress(4);
        form.findViewById(R.id.bt_calculate).performClick();
        // The total tip of 12 is 15 % of 80; progress 4 splits the 92 over 4 people, giving 3 and
        // 23 each.
        assertEquals("Total tip\n12.000\nTotal bill\n92.000\nTip per person\n3.000\nBill per person\n23.000\n",
                dialogText(android.R.id.message));
    }

    @Test
    public void loanAndItsAmortizationTable() {
        Activity form = calculate(11, new int[]{R.id.et_loan, R.id.et_interest, R.id.et_loan_term_year}, "1000", "12", "1");
        assertWhole(form, R.id.et_loan_term_year);
        // At 1 % a month over 12 months the payment is 88.849, which makes 1066.185 in all.
        assertEquals("Monthly payment\n88.849\nTotal payment\n1066.185\nTotal interest\n66.185\n", dialogText(android.R.id.message));
        // Runs AsyncTask work inline, so the amortization table loads during the idle inside
        // tableRow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // In the first month the interest is 1 % of 1000 = 10.00, so 78.85 of the 88.85 repays
        // principal and leaves 921.15.
        assertEquals("1 88.85 10.00 78.85 921.15", tableRow(form, R.id.action_loan_table, R.id.rec_amortization_table, 0, R.id.tvr_month_count,
                R.id.tvr_amount_count, R.id.tvr_interest_amount, R.id.tvr_principal_amount, R.id.tvr_balance_amount));
    }

    @Test
    public void cagr() {
        calculate(12, new int[]{R.id.et_present, R.id.et_future, R.id.et_period}, "100", "200", "2");
        // (200 / 100)^(1/2) − 1 ≈ 0.41421, shown as 41.421 %.
        assertEquals("41.421 %", dialogText(android.R.id.message));
    }

    @Test
    public void carLoan() {
        calculate(13, new int[]{R.id.et_vehicle, R.id.et_interest, R.id.et_month}, "10000", "12", "12");
        // 10000 at 12 % over 12 months is 888.488 a month, and 12 payments make 10661.855.
        assertEquals("Monthly payment\n $ 888.488\nTotal payment\n $ 10661.855\nTotal interest\n $ 661.855\n",
                dialogText(android.R.id.message));
    }

    @Test
    public void anEmptyOrZeroFieldShowsTheFormsMessage() {
        calculate(5, new int[]{R.id.et_principal1, R.id.et_rate, R.id.et_duration}, "1000", "", "2");
        assertEquals(INVALID, dialogText(android.R.id.message));
        // reset clears the latest dialog, so the next lookup cannot read the previous form's
        // message. After the last reset, null shows the compound-interest tool gave only a toast.
        ShadowDialog.reset();
        // A period of 0 counts as invalid, just like an empty field.
        calculate(12, new int[]{R.id.et_present, R.id.et_future, R.id.et_period}, "100", "200", "0");
        assertEquals(INVALID, dialogText(android.R.id.message));
        ShadowDialog.reset();
        calculate(0, new int[]{R.id.et_principal1, R.id.et_interest, R.id.et_term_year1}, "1000", "0", "3");
        assertEquals("Please enter a valid input", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tableMenusNeedACalculationFirst() {
        Activity loan = open(11, new int[]{R.id.et_loan, R.id.et_interest, R.id.et_loan_term_year}, "1000", "12", "1");
        // Before any calculation, the loan table menu shows INVALID and the interest table menu a
        // toast; neither starts a table.
        shadowOf(loan).clickMenuItem(R.id.action_loan_table);
        assertEquals(INVALID, dialogText(android.R.id.message));
        Activity interest = open(0, new int[]{R.id.et_principal1}, "1000");
        shadowOf(interest).clickMenuItem(R.id.finance_action_ci_table);
        assertEquals("Please enter a valid input", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loan).getNextStartedActivity());
        assertNull(shadowOf(interest).getNextStartedActivity());
    }

    @Test
    public void percentageAnswersTheOtherPairsWhileOneIsNoNumber() {
        // The "." pair stays unanswered while the second pair is still computed.
        Activity form = open(1, new int[]{R.id.et_Inp1, R.id.et_Inp2, R.id.et_Inp3, R.id.et_Inp4}, ".", "200", "30", "200");
        assertEquals("30 out of 200 = 15.00%", ((TextView) form.findViewById(R.id.tvm_answer1)).getText().toString());
    }

    @Test
    public void returnOnInvestmentOverWholeYears() {
        calculate(2, new int[]{R.id.et_original_investment, R.id.et_Investment, R.id.et_term_year1, R.id.et_term_month},
                "1000", "1500", "2", "0");
        // Zero months still prints as "0 months".
        assertEquals("2 years,0 months", dialogText(R.id.tvr_year_amount));
    }

    @Test
    public void retirementTableFollowsEditedInputs() {
        Activity form = calculate(4, new int[]{R.id.et_current_saving, R.id.et_monthly_salary, R.id.et_hike, R.id.et_contribution,
                R.id.et_return_rate, R.id.et_year_retire}, "1000", "500", "10", "10", "5", "2");
        ((EditText) form.findViewById(R.id.et_current_saving)).setText("2000");
        assertEquals("1 2152.500", tableRow(form, R.id.action_retirement_table, R.id.rec_yearly_balance, 0, R.id.tvr_yearly, R.id.tvr_amount));
    }

    @Test
    public void serviceTaxOnAMillion() {
        Activity form = open(8, new int[]{R.id.et_service_amount}, "1000000");
        ((SeekBar) form.findViewById(R.id.sb_service_tax)).setProgress(10);
        form.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Service tax\n50000.000\nTotal payment\n1050000.000\n", dialogText(android.R.id.message));
    }
}
