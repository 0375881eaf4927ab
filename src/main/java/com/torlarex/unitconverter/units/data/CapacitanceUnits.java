package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 9 in all.
 */
public interface CapacitanceUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Farad to Millifarad is 1000, so
     * 2 F is 2000 mF. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 0.001, 1.0, 1e-9, 8.987551787e11},
            {0.001, 1.0, 1000.0, 1000000.0, 1000000000.0, 1e-6, 0.001, 1e-12, 898755178.7},
            {1e-6, 0.001, 1.0, 1000.0, 1000000.0, 1e-9, 1e-6, 1e-15, 898755.1787},
            {1e-9, 1e-6, 0.001, 1.0, 1000.0, 1e-12, 1e-9, 1e-18, 898.7551787},
            {1e-12, 1e-9, 1e-6, 0.001, 1.0, 1e-15, 1e-12, 1e-21, 0.8987551787},
            {1000.0, 1000000.0, 1000000000.0, 1e12, 1e15, 1.0, 1000.0, 1e-6, 8.987551787e14},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 0.001, 1.0, 1e-9, 8.987551787e11},
            {1000000000.0, 1e12, 1e15, 1e18, 1e21, 1000000.0, 1000000000.0, 1.0, 8.987551787e20},
            {1.112650056e-12, 1.112650056e-9, 1.112650056e-6, 0.001112650056, 1.112650056, 1.112650056e-15, 1.112650056e-12, 1.112650056e-21, 1.0},
    };
    int[] nameResIds = {
            R.string.capacitance_unit_1, R.string.capacitance_unit_2, R.string.capacitance_unit_3, R.string.capacitance_unit_4, R.string.capacitance_unit_5,
            R.string.capacitance_unit_6, R.string.capacitance_unit_7, R.string.capacitance_unit_8, R.string.capacitance_unit_9
    };
    String[] names = {
            "Farad",
            "Millifarad",
            "Microfarad",
            "Nanofarad",
            "Picofarad",
            "Kilofarad",
            "Coulomb per volt",
            "Abfarad",
            "Statfarad",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "F",
            "mF",
            "µF",
            "nF",
            "pF",
            "kF",
            "C/V",
            "abF",
            "statF",
    };
}
