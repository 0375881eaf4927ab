package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface RadiationAbsorptionUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Gray to Milligray is 1000, so 2
     * Gy is 2000 mGy. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 100.0, 0.001, 100.0, 100000.0, 0.1, 1.0, 10000.0},
            {0.001, 1.0, 1000.0, 0.1, 1e-6, 0.1, 100.0, 0.0001, 0.001, 10.0},
            {1e-6, 0.001, 1.0, 0.0001, 1e-9, 0.0001, 0.1, 1e-7, 1e-6, 0.01},
            {0.01, 10.0, 10000.0, 1.0, 1e-5, 1.0, 1000.0, 0.001, 0.01, 100.0},
            {1000.0, 1000000.0, 1000000000.0, 100000.0, 1.0, 100000.0, 100000000.0, 100.0, 1000.0, 10000000.0},
            {0.01, 10.0, 10000.0, 1.0, 1e-5, 1.0, 1000.0, 0.001, 0.01, 100.0},
            {1e-5, 0.01, 10.0, 0.001, 1e-8, 0.001, 1.0, 1e-6, 1e-5, 0.1},
            {10.0, 10000.0, 10000000.0, 1000.0, 0.01, 1000.0, 1000000.0, 1.0, 10.0, 100000.0},
            {1.0, 1000.0, 1000000.0, 100.0, 0.001, 100.0, 100000.0, 0.1, 1.0, 10000.0},
            {0.0001, 0.1, 100.0, 0.01, 1e-7, 0.01, 10.0, 1e-5, 0.0001, 1.0},
    };
    int[] nameResIds = {
            R.string.radiation_absorption_unit_1, R.string.radiation_absorption_unit_2, R.string.radiation_absorption_unit_3, R.string.radiation_absorption_unit_4, R.string.radiation_absorption_unit_5,
            R.string.radiation_absorption_unit_6, R.string.radiation_absorption_unit_7, R.string.radiation_absorption_unit_8, R.string.radiation_absorption_unit_9, R.string.radiation_absorption_unit_10
    };
    String[] names = {
            "Gray",
            "Milligray",
            "Microgray",
            "Centigray",
            "Kilogray",
            "Rad",
            "Millirad",
            "Kilorad",
            "Joule per kilogram",
            "Erg per gram",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "Gy",
            "mGy",
            "µGy",
            "cGy",
            "kGy",
            "rad",
            "mrad",
            "krad",
            "J/kg",
            "erg/g",
    };
}
