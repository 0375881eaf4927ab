/*
 * Drives the custom-unit converter for a saved inch-to-centimetre unit with a factor of 2.54.
 * press clicks views directly and reads the result field. tap sends real touch events at each
 * key's centre, so whichever view lies on top receives them. Every expected value is the amount
 * times 2.54, or divided by it after a swap, shown with three decimals.
 */
package com.torlarex.unitconverter.customunits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.calculator.CalculatorActivity;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomUnitCalculationActivityTest {

    static CustomUnitCalculationActivity openInchToCentimetre() throws Exception {
        // Saves the unit, then takes the intent fired by tapping row 0 of the list and opens the
        // calculation screen with it.
        CustomUnitTestFlow.save("inch", "centimetre", 2.54);
        Intent open = CustomUnitTestFlow.tapRow(CustomUnitTestFlow.openList(), 0);
        return AppScreens.open(open);
    }

    /**
     * Called with no keys, press just reads the current result.
     */
    static String press(Activity a, int... keys) {
        for (int key : keys) {
            a.findViewById(key).performClick();
        }
        return ((TextView) a.findViewById(R.id.et_to)).getText().toString();
    }

    /** Finger taps at the middle of each key, which the window hands to whatever view lies on top there. */
    static void tap(Activity a, int... keys) {
        for (int id : keys) {
            // Idling before each key lets layout finish, so its location and size are real.
            shadowOf(Looper.getMainLooper()).idle();
            View key = a.findViewById(id);
            int[] at = new int[2];
            key.getLocationInWindow(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down then an up at the same point make one tap. The coordinates are
                // window-relative, so the decor view can route them.
                a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                        at[0] + key.getWidth() / 2f, at[1] + key.getHeight() / 2f, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void convertsCopiesSharesClearsAndTakesCalculatorResult() throws Exception {
        CustomUnitCalculationActivity calc = openInchToCentimetre();
        // Clear all, then 2, gives 2 × 2.54 = 5.080.
        assertEquals("5.080", press(calc, R.id.rl_clear_all, R.id.rl_two));

        press(calc, R.id.rl_copy_result);
        ClipboardManager clipboard = (ClipboardManager) calc.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text pairs the amount and from name with the result and to name.
        assertEquals("2 inch = 5.080 centimetre", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        press(calc, R.id.rl_share_result);
        Intent chooser = shadowOf(calc).getNextStartedActivity();
        // The share intent is wrapped in a chooser, and the first line of its text matches the
        // copied line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("2 inch = 5.080 centimetre", share.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);

        press(calc, R.id.rl_clear_all);
        tap(calc, R.id.rl_three, R.id.rl_dot, R.id.rl_five); // the keys near the calculator button take their own taps
        // The taps build 3.5, and 3.5 × 2.54 = 8.890.
        assertEquals("8.890", press(calc));
        assertEquals("0.000", press(calc, R.id.rl_clear_all));

        calc.findViewById(R.id.fab_calculator).performClick();
        Intent toCalculator = shadowOf(calc).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), toCalculator.getComponent().getClassName());
        shadowOf(calc).receiveResult(toCalculator, Activity.RESULT_OK,
                new Intent().putExtra("calculator_result", "3"));
        // The received amount 3 converts to 7.620.
        assertEquals("7.620", press(calc));
        // The keypad then edits the calculator's value.
        shadowOf(calc).receiveResult(toCalculator, Activity.RESULT_OK,
                new Intent().putExtra("calculator_result", "1.125"));
        // 1.125 backspaced becomes 1.12, and 1.12 × 2.54 = 2.8448, shown as 2.845.
        assertEquals("2.845", press(calc, R.id.rl_back_space));
        // A whole result shows as 15.000: the next key edits that shown number (15.0002 inch).
        shadowOf(calc).receiveResult(toCalculator, Activity.RESULT_OK,
                new Intent().putExtra("calculator_result", "15.0"));
        // 15.0002 × 2.54 = 38.100508, shown as 38.101.
        assertEquals("38.101", press(calc, R.id.rl_two));
    }

    @Test
    public void swapExchangesLabelsAndDividesByTheFactor() throws Exception {
        CustomUnitCalculationActivity calc = openInchToCentimetre();
        press(calc, R.id.rl_swap);
        assertEquals("centimetre", ((TextView) calc.findViewById(R.id.tv_from_unit_name)).getText().toString());
        // After the swap, the to side shows the symbol "in".
        assertEquals("in", ((TextView) calc.findViewById(R.id.tv_to_unit)).getText().toString());
        // After the swap, 1 centimetre ÷ 2.54 = 0.3937, shown as 0.394.
        assertEquals("0.394", press(calc, R.id.rl_clear_all, R.id.rl_one));
        // Swapping back with the amount still 1 gives 2.540.
        assertEquals("2.540", press(calc, R.id.rl_swap));
    }
}
