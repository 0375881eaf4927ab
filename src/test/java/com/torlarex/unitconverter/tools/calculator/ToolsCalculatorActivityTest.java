/*
 * Tests the calculator screen, reached from Tools tile 8 and from a converter's calculator FAB.
 * press() clicks keys by their labels, and the tests read the expression and result views. They
 * check arithmetic, powers, parentheses, functions and deleting. They also check that the Accept
 * item is absent from the Tools tile, and that from the FAB it returns the value as
 * "calculator_result" with RESULT_OK.
 */
package com.torlarex.unitconverter.tools.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsCalculatorActivityTest {

    /**
     * Finds each label's button among the grid's children; if two match, the last one is used, and
     * a missing label fails with a null pointer on the click.
     */
    private static void press(Activity activity, String... labels) {
        GridLayout keys = activity.findViewById(R.id.gl_calc_keys);
        for (String label : labels) {
            View key = null;
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((Button) keys.getChildAt(i)).getText().toString().equals(label)) {
                    key = keys.getChildAt(i);
                }
            }
            key.performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the Tools tab (tile 8): hide_done_menu, so there is no Accept item. */
    @Test
    public void powerFromTheToolsTab() {
        Activity activity = AppScreens.openTile(AppScreens.TOOLS, 8);
        // 2 to the power 10 is 1024.
        press(activity, "2", "^", "1", "0");
        assertEquals("2^10", text(activity, R.id.tv_calc_expression));
        assertEquals("1024", text(activity, R.id.tv_calc_result));
        // The "(" key shows once.
        press(activity, "C", "(", "2", "+", "3", ")", "×", "4", "-", "1", "0");
        // (2 + 3) × 4 − 10 = 10.
        assertEquals("(2+3)×4-10", text(activity, R.id.tv_calc_expression));
        assertEquals("10", text(activity, R.id.tv_calc_result));
        // The toolbar menu is built from a posted task, so the queue is run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.action_accept));
    }

    /** From a converter's FAB (Units tile 0, request 1): Accept returns the value under calculator_result. */
    @Test
    public void functionsFromAFabAreAccepted() {
        Activity converter = AppScreens.openTile(AppScreens.UNITS, 0);
        converter.findViewById(R.id.fab_calculator).performClick();
        // The FAB only starts an intent, so the calculator is opened from it.
        Activity activity = AppScreens.open(shadowOf(converter).getNextStartedActivity());
        // Function keys insert their name with "(", so this builds "√(16)+sin(0".
        press(activity, "√", "1", "6", ")", "+", "sin", "0");
        // An unclosed parenthesis does not evaluate.
        assertEquals("", text(activity, R.id.tv_calc_result));
        // Closing the last parenthesis lets √16 + sin 0 = 4 evaluate.
        press(activity, ")");
        assertEquals("√(16)+sin(0)", text(activity, R.id.tv_calc_expression));
        assertEquals("4", text(activity, R.id.tv_calc_result));
        // The three DELs remove ")", "0" and "sin(" as a whole, giving √(16)+log(100) = 4 + 2 = 6
        // with log in base 10.
        press(activity, "DEL", "DEL", "DEL", "log", "1", "0", "0", ")");
        assertEquals("6", text(activity, R.id.tv_calc_result));

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_accept);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned extra is the value as a decimal string, "6.0", while the display shows "6".
        assertEquals("6.0", shadow.getResultIntent().getStringExtra("calculator_result"));
    }
}
