/*
 * Covers the finance tools at tiles 6, 7 and 14 to 19. Each test fills a form, taps bt_result,
 * opens the FinanceCommonResultActivity intent it started, and compares the heading with the
 * value. Other tests check that a bad field blocks the start. The expected figures follow the
 * usual formulas, for example 1000 / 1.05¹⁰ ≈ 613.91 for the present value.
 */
package com.torlarex.unitconverter.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tools that open an activity of their own and send the result to FinanceCommonResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class FinanceCalculatorActivitiesTest {

    /**
     * The field order matches the values given to calculate: principal, then rate, then months for
     * loans, or periods per year and et_time for deposits.
     */
    private static final int[] LOAN = {R.id.et_principal_amount, R.id.et_interest_rate, R.id.et_number_months};
    private static final int[] DEPOSIT = {R.id.et_principal_amount, R.id.et_interest_rate, R.id.et_number_per_years, R.id.et_time};

    /** Taps tile {@code tool} of the Finance tab, fills the fields in order and taps the result button. */
    private Activity calculate(int tool, int[] ids, String... values) {
        Activity activity = AppScreens.openTile(AppScreens.FINANCE, tool);
        // Only values.length fields are filled; an empty string blanks a field, while a shorter
        // list leaves the later fields untouched.
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.bt_result).performClick();
        return activity;
    }

    /** The heading and value that the result screen shows for what the calculator started. */
    private String result(int tool, int[] ids, String... values) {
        FinanceCommonResultActivity screen = AppScreens.open(shadowOf(calculate(tool, ids, values)).getNextStartedActivity());
        return ((TextView) screen.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) screen.findViewById(R.id.tv_result)).getText();
    }

    /**
     * A prefix match lets unrounded results pass. For example, 1000 × 1.01¹² = 1126.825… starts
     * with 1126.82, though rounding would give 1126.83. The text must also end in " $".
     */
    private static void assertStarts(String expected, String actual) {
        assertTrue(actual, actual.startsWith(expected) && actual.endsWith(" $"));
    }

    @Test
    public void mortgage() {
        // 100000 at 6 % a year over 360 months gives the usual 599.55 a month.
        assertStarts("Monthly repayment 599.55", result(6, LOAN, "100000", "6", "360"));
    }

    @Test
    public void emi() {
        assertStarts("EMI (monthly) 8884.87", result(7, LOAN, "100000", "12", "12"));
    }

    @Test
    public void presentValue() {
        // 1000 discounted at 5 % for 10 periods: 1000 / 1.05¹⁰ ≈ 613.91.
        assertStarts("Present value 613.91", result(14,
                new int[]{R.id.et_future_value, R.id.et_interest_rate, R.id.et_number_period_years}, "1000", "5", "10"));
    }

    @Test
    public void futureValue() {
        assertStarts("Future value 1628.89", result(15,
                new int[]{R.id.et_present_value, R.id.et_interest_rate, R.id.et_number_period_years}, "1000", "5", "10"));
    }

    @Test
    public void annuity() {
        // 1000 at 10 % over 2 periods: 100 / (1 − 1.1⁻²) ≈ 576.19.
        assertStarts("Annuity 576.19", result(16,
                new int[]{R.id.et_present_value, R.id.et_interest_rate, R.id.et_number_period}, "1000", "10", "2"));
    }

    @Test
    public void perpetuity() {
        // 100 × (1 − 1.1⁻³) / 0.1 ≈ 248.685, so the prefix 248.68 holds.
        assertStarts("Perpetuity 248.68", result(17,
                new int[]{R.id.et_interest_rate, R.id.et_dividend, R.id.et_number_months}, "10", "100", "3"));
    }

    @Test
    public void certificateOfDeposit() {
        // 1000 compounded 12 times in one year at 12 %: 1000 × 1.01¹² ≈ 1126.825.
        assertStarts("Maturity amount 1126.82", result(18, DEPOSIT, "1000", "12", "12", "1"));
    }

    @Test
    public void fixedDeposit() {
        // Quarterly at 8 % for 2 years is 8 periods of 2 %: 1000 × 1.02⁸ ≈ 1171.659.
        assertStarts("Maturity amount 1171.65", result(19, DEPOSIT, "1000", "8", "4", "2"));
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingOpens() {
        Activity activity = calculate(6, LOAN, "100000", "", "360");
        assertNull(shadowOf(activity).getNextStartedActivity());
        EditText rate = activity.findViewById(R.id.et_interest_rate);
        assertEquals(activity.getString(R.string.validation_finance_hint), rate.getError().toString());
        // The blank rate field gets both the error and the focus.
        assertTrue(rate.hasFocus());
    }

    @Test
    public void aZeroRateSplitsThePrincipalEvenly() {
        // At a zero rate the payment is the principal divided evenly: 1200 / 12 = 100.0 and 1000 /
        // 4 = 250.0.
        assertStarts("Monthly repayment 100.0", result(6, LOAN, "1200", "0", "12"));
        assertStarts("EMI (monthly) 100.0", result(7, LOAN, "1200", "0", "12"));
        assertStarts("Annuity 250.0", result(16,
                new int[]{R.id.et_present_value, R.id.et_interest_rate, R.id.et_number_period}, "1000", "0", "4"));
    }

    @Test
    public void aFieldThatIsNoNumberIsMarkedAndNothingOpens() {
        for (int tool : new int[]{18, 19}) {
            // A lone "." is no number; both deposit tools must mark the rate field and start
            // nothing.
            Activity activity = calculate(tool, DEPOSIT, "1000", ".", "4", "2");
            assertNull(shadowOf(activity).getNextStartedActivity());
            EditText rate = activity.findViewById(R.id.et_interest_rate);
            assertEquals(activity.getString(R.string.validation_finance_hint), rate.getError().toString());
        }
    }
}
