/*
 * Drives CalculatorHelper.handleInput key by key against two EditTextLight fields. After each
 * sequence it checks the shown expression, the formatted result and the static lastResult. Each
 * press reads the input field's text again, so every key acts on what the previous key left.
 */
package com.torlarex.apptools.utils;

import static org.junit.Assert.assertEquals;

import com.torlarex.apptools.inputtext.EditTextLight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The basic calculator's operand and operator rules, key by key as CalculatorActivity passes them. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorHelperTest {

    private EditTextLight input;
    private EditTextLight result;

    /**
     * The method runs both before and after each test, so the static fields are "0" when a test
     * starts and when it ends, and each test gets new fields with empty text.
     */
    @Before
    @After
    public void freshCalculator() {
        input = new EditTextLight(RuntimeEnvironment.getApplication());
        result = new EditTextLight(RuntimeEnvironment.getApplication());
        // The state is static: CalculatorActivity resets it when it closes, the tests before and after.
        CalculatorHelper.expression = "0";
        CalculatorHelper.currentInput = "0";
        CalculatorHelper.lastResult = "0";
    }

    private void press(String... keys) {
        for (String key : keys) {
            // The same key string is passed as both key arguments, and the input text is read
            // fresh for every key rather than cached.
            CalculatorHelper.handleInput(input.getText().toString(), key, key, false, input, result);
        }
    }

    @Test
    public void aNumberWithoutOperatorIsTheResult() {
        press("7", ".", "5");
        assertEquals("7.5", input.getText().toString());
        assertEquals(7.5, Double.parseDouble(CalculatorHelper.lastResult), 0);
    }

    @Test
    public void operatorsCannotLeadAndALaterOneReplacesTheLast() {
        press("+");
        assertEquals("", input.getText().toString());
        // Trace: "9" gives "9", "+" gives "9+", "×" replaces the "+" to give "9×", and "2" gives
        // "9×2". The result field shows 18 with two decimals, while lastResult holds Double's text
        // "18.0".
        press("9", "+", "×", "2");
        assertEquals("9×2", input.getText().toString());
        assertEquals("18.00", result.getText().toString());
        assertEquals("18.0", CalculatorHelper.lastResult);
    }

    @Test
    public void aDigitAfterAPointAndAnOperatorCounts() {
        press("5", ".", "+", "2");
        // The operand "5." keeps its dangling point, and 5 + 2 still evaluates to 7.
        assertEquals("5.+2", input.getText().toString());
        assertEquals("7.00", result.getText().toString());
    }

    @Test
    public void divisionByZeroGivesZero() {
        press("8", "÷", "0");
        assertEquals("0.0", result.getText().toString());
        assertEquals("0.0", CalculatorHelper.lastResult);
    }

    @Test
    public void onePointPerOperandAndDeleteRecalculates() {
        // The second "." in each operand is ignored, so the keys build "1.5-2.5", and 1.5 - 2.5
        // gives -1.00.
        press("1", ".", ".", "5", "-", "2", ".", ".", "5");
        assertEquals("1.5-2.5", input.getText().toString());
        assertEquals("-1.00", result.getText().toString());
        // Deleting the trailing 5 leaves "1.5-2.", and the helper recomputes 1.5 - 2 = -0.50.
        press("del");
        assertEquals("1.5-2.", input.getText().toString());
        assertEquals("-0.50", result.getText().toString());
    }
}
