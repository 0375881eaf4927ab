package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 9 in all.
 */
public interface InductanceUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Henry to Kilohenry is 0.001, so
     * 2 H is 0.002 kH. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 1000000000.0, 1.112650056e-12},
            {1000.0, 1.0, 1000000.0, 1000000000.0, 1e12, 1e15, 1000.0, 1e12, 1.112650056e-9},
            {0.001, 1e-6, 1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1000000.0, 1.112650056e-15},
            {1e-6, 1e-9, 0.001, 1.0, 1000.0, 1000000.0, 1e-6, 1000.0, 1.112650056e-18},
            {1e-9, 1e-12, 1e-6, 0.001, 1.0, 1000.0, 1e-9, 1.0, 1.112650056e-21},
            {1e-12, 1e-15, 1e-9, 1e-6, 0.001, 1.0, 1e-12, 0.001, 1.112650056e-24},
            {1.0, 0.001, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 1000000000.0, 1.112650056e-12},
            {1e-9, 1e-12, 1e-6, 0.001, 1.0, 1000.0, 1e-9, 1.0, 1.112650056e-21},
            {8.987551787e11, 898755178.7, 8.987551787e14, 8.987551787e17, 8.987551787e20, 8.987551787e23, 8.987551787e11, 8.987551787e20, 1.0},
    };
    int[] nameResIds = {
            R.string.inductance_unit_1, R.string.inductance_unit_2, R.string.inductance_unit_3, R.string.inductance_unit_4, R.string.inductance_unit_5,
            R.string.inductance_unit_6, R.string.inductance_unit_7, R.string.inductance_unit_8, R.string.inductance_unit_9
    };
    String[] names = {
            "Henry",
            "Kilohenry",
            "Millihenry",
            "Microhenry",
            "Nanohenry",
            "Picohenry",
            "Weber per ampere",
            "Abhenry",
            "Stathenry",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "H",
            "kH",
            "mH",
            "µH",
            "nH",
            "pH",
            "Wb/A",
            "abH",
            "statH",
    };
}
