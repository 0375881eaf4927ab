package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 12 in all.
 */
public interface IlluminationUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Lux to Kilolux is 0.001, so 2
     * lx is 0.002 klx. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 1000.0, 1.0, 0.0001, 0.09290304, 0.00064516, 0.09290304, 0.0001, 1000.0, 1.0, 0.0001},
            {1000.0, 1.0, 1000000.0, 1000.0, 0.1, 92.90304, 0.64516, 92.90304, 0.1, 1000000.0, 1000.0, 0.1},
            {0.001, 1e-6, 1.0, 0.001, 1e-7, 9.290304e-5, 6.4516e-7, 9.290304e-5, 1e-7, 1.0, 0.001, 1e-7},
            {1.0, 0.001, 1000.0, 1.0, 0.0001, 0.09290304, 0.00064516, 0.09290304, 0.0001, 1000.0, 1.0, 0.0001},
            {10000.0, 10.0, 10000000.0, 10000.0, 1.0, 929.0304, 6.4516, 929.0304, 1.0, 10000000.0, 10000.0, 1.0},
            {10.76391042, 0.01076391042, 10763.91042, 10.76391042, 0.001076391042, 1.0, 0.006944444444, 1.0, 0.001076391042, 10763.91042, 10.76391042, 0.001076391042},
            {1550.0031, 1.5500031, 1550003.1, 1550.0031, 0.15500031, 144.0, 1.0, 144.0, 0.15500031, 1550003.1, 1550.0031, 0.15500031},
            {10.76391042, 0.01076391042, 10763.91042, 10.76391042, 0.001076391042, 1.0, 0.006944444444, 1.0, 0.001076391042, 10763.91042, 10.76391042, 0.001076391042},
            {10000.0, 10.0, 10000000.0, 10000.0, 1.0, 929.0304, 6.4516, 929.0304, 1.0, 10000000.0, 10000.0, 1.0},
            {0.001, 1e-6, 1.0, 0.001, 1e-7, 9.290304e-5, 6.4516e-7, 9.290304e-5, 1e-7, 1.0, 0.001, 1e-7},
            {1.0, 0.001, 1000.0, 1.0, 0.0001, 0.09290304, 0.00064516, 0.09290304, 0.0001, 1000.0, 1.0, 0.0001},
            {10000.0, 10.0, 10000000.0, 10000.0, 1.0, 929.0304, 6.4516, 929.0304, 1.0, 10000000.0, 10000.0, 1.0},
    };
    int[] nameResIds = {
            R.string.illumination_unit_1, R.string.illumination_unit_2, R.string.illumination_unit_3, R.string.illumination_unit_4, R.string.illumination_unit_5,
            R.string.illumination_unit_6, R.string.illumination_unit_7, R.string.illumination_unit_8, R.string.illumination_unit_9, R.string.illumination_unit_10,
            R.string.illumination_unit_11, R.string.illumination_unit_12
    };
    String[] names = {
            "Lux",
            "Kilolux",
            "Millilux",
            "Lumen per square meter",
            "Lumen per square centimeter",
            "Lumen per square foot",
            "Lumen per square inch",
            "Foot-candle",
            "Phot",
            "Nox",
            "Meter-candle",
            "Centimeter-candle",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "lx",
            "klx",
            "mlx",
            "lm/m²",
            "lm/cm²",
            "lm/ft²",
            "lm/in²",
            "fc",
            "ph",
            "nx",
            "m·cd",
            "cm·cd",
    };
}
