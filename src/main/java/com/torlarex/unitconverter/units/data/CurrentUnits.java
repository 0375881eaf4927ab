package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 11 in all.
 */
public interface CurrentUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Ampere to Kiloampere is 0.001,
     * so 2 A is 0.002 kA. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 1e-6, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.1, 0.1, 2997924580.0},
            {1000.0, 1.0, 0.001, 1000000.0, 1000000000.0, 1e12, 1e15, 1000.0, 100.0, 100.0, 2.99792458e12},
            {1000000.0, 1000.0, 1.0, 1000000000.0, 1e12, 1e15, 1e18, 1000000.0, 100000.0, 100000.0, 2.99792458e15},
            {0.001, 1e-6, 1e-9, 1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 0.0001, 0.0001, 2997924.58},
            {1e-6, 1e-9, 1e-12, 0.001, 1.0, 1000.0, 1000000.0, 1e-6, 1e-7, 1e-7, 2997.92458},
            {1e-9, 1e-12, 1e-15, 1e-6, 0.001, 1.0, 1000.0, 1e-9, 1e-10, 1e-10, 2.99792458},
            {1e-12, 1e-15, 1e-18, 1e-9, 1e-6, 0.001, 1.0, 1e-12, 1e-13, 1e-13, 0.00299792458},
            {1.0, 0.001, 1e-6, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.1, 0.1, 2997924580.0},
            {10.0, 0.01, 1e-5, 10000.0, 10000000.0, 1e10, 1e13, 10.0, 1.0, 1.0, 2.99792458e10},
            {10.0, 0.01, 1e-5, 10000.0, 10000000.0, 1e10, 1e13, 10.0, 1.0, 1.0, 2.99792458e10},
            {3.335640952e-10, 3.335640952e-13, 3.335640952e-16, 3.335640952e-7, 0.0003335640952, 0.3335640952, 333.5640952, 3.335640952e-10, 3.335640952e-11, 3.335640952e-11, 1.0},
    };
    int[] nameResIds = {
            R.string.current_unit_1, R.string.current_unit_2, R.string.current_unit_3, R.string.current_unit_4, R.string.current_unit_5,
            R.string.current_unit_6, R.string.current_unit_7, R.string.current_unit_8, R.string.current_unit_9, R.string.current_unit_10,
            R.string.current_unit_11
    };
    String[] names = {
            "Ampere",
            "Kiloampere",
            "Megaampere",
            "Milliampere",
            "Microampere",
            "Nanoampere",
            "Picoampere",
            "Coulomb per second",
            "Abampere",
            "Biot",
            "Statampere",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "A",
            "kA",
            "MA",
            "mA",
            "µA",
            "nA",
            "pA",
            "C/s",
            "abA",
            "Bi",
            "statA",
    };
}
