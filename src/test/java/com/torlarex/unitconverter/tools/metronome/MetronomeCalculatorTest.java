package com.torlarex.unitconverter.tools.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MetronomeCalculatorTest {

    private static MetronomeCalculator ratioThreeToFour(int mode) {
        MetronomeCalculator calculator = new MetronomeCalculator();
        calculator.setRatio(3, 4);
        calculator.setValues(2, 3);
        calculator.setMode(mode);
        return calculator;
    }

    @Test
    public void eachModeGivesThePairItsCommentsDescribe() {
        MetronomeCalculator add = ratioThreeToFour(1);
        assertEquals(3, add.getResultA(), 1e-6);
        assertEquals(4.5, add.getResultB(), 1e-6);
        assertEquals(4, add.getDifference(), 1e-6);

        MetronomeCalculator multiply = ratioThreeToFour(2);
        assertEquals(2.25, multiply.getResultA(), 1e-6);
        assertEquals(4.375, multiply.getResultB(), 1e-6);

        // Any mode other than 2 counts as the first one.
        assertEquals(4.5, ratioThreeToFour(7).getResultB(), 1e-6);
    }

    @Test
    public void badArgumentsAndMissingValuesThrow() {
        MetronomeCalculator calculator = new MetronomeCalculator();
        assertThrows(IllegalArgumentException.class, () -> calculator.setRatio(0, 4));
        assertThrows(IllegalArgumentException.class, () -> calculator.setValues(2, -1));
        calculator.setRatio(3, 4);
        assertThrows(IllegalStateException.class, calculator::getResultA);
    }
}
