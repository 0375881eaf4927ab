package com.torlarex.unitconverter.units.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TemperatureConverterTest {

    // Freezing and boiling water on the eight scales, in TemperatureConverter's order:
    // Celsius, Fahrenheit, Kelvin, Rankine, Newton, Reaumur, Romer, Delisle.
    private static final double[] FREEZING = {0, 32, 273.15, 491.67, 0, 0, 7.5, 150};
    private static final double[] BOILING = {100, 212, 373.15, 671.67, 33, 80, 60, 0};

    @Test
    public void everyScaleConvertsToEveryOther() {
        for (double[] point : new double[][]{FREEZING, BOILING}) {
            for (int from = 0; from < 8; from++) {
                for (int to = 0; to < 8; to++) {
                    TemperatureConverter.fromUnit = from;
                    TemperatureConverter.toUnit = to;
                    // The factors are rounded to five digits, so allow a hundredth of a degree.
                    assertEquals(from + " -> " + to, point[to], TemperatureConverter.convert(point[from], -999d), 0.01);
                }
            }
        }
    }
}
