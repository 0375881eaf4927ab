package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 8 in all.
 */
public interface RadiationUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Sievert to Millisievert is
     * 1000, so 2 Sv is 2000 mSv. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to
     * ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 1000000000.0, 100.0, 100.0, 100000.0, 100000000.0},
            {0.001, 1.0, 1000.0, 1000000.0, 0.1, 0.1, 100.0, 100000.0},
            {1e-6, 0.001, 1.0, 1000.0, 0.0001, 0.0001, 0.1, 100.0},
            {1e-9, 1e-6, 0.001, 1.0, 1e-7, 1e-7, 0.0001, 0.1},
            {0.01, 10.0, 10000.0, 10000000.0, 1.0, 1.0, 1000.0, 1000000.0},
            {0.01, 10.0, 10000.0, 10000000.0, 1.0, 1.0, 1000.0, 1000000.0},
            {1e-5, 0.01, 10.0, 10000.0, 0.001, 0.001, 1.0, 1000.0},
            {1e-8, 1e-5, 0.01, 10.0, 1e-6, 1e-6, 0.001, 1.0},
    };
    int[] nameResIds = {
            R.string.radiation_unit_1, R.string.radiation_unit_2, R.string.radiation_unit_3, R.string.radiation_unit_4, R.string.radiation_unit_5,
            R.string.radiation_unit_6, R.string.radiation_unit_7, R.string.radiation_unit_8
    };
    String[] names = {
            "Sievert",
            "Millisievert",
            "Microsievert",
            "Nanosievert",
            "Centisievert",
            "Rem",
            "Millirem",
            "Microrem",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "Sv",
            "mSv",
            "µSv",
            "nSv",
            "cSv",
            "rem",
            "mrem",
            "µrem",
    };
}
