package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface ConductivityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Siemens per meter to Siemens
     * per centimeter is 0.01, so 2 S/m is 0.02 S/cm. The diagonal is 1, and [j][i] is 1/[i][j] up
     * to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.01, 10.0, 10000.0, 1000.0, 1000000.0, 1.0, 0.01, 1e-9, 8.987551787e11},
            {100.0, 1.0, 1000.0, 1000000.0, 100000.0, 100000000.0, 100.0, 1.0, 1e-7, 8.987551787e13},
            {0.1, 0.001, 1.0, 1000.0, 100.0, 100000.0, 0.1, 0.001, 1e-10, 8.987551787e10},
            {0.0001, 1e-6, 0.001, 1.0, 0.1, 100.0, 0.0001, 1e-6, 1e-13, 89875517.87},
            {0.001, 1e-5, 0.01, 10.0, 1.0, 1000.0, 0.001, 1e-5, 1e-12, 898755178.7},
            {1e-6, 1e-8, 1e-5, 0.01, 0.001, 1.0, 1e-6, 1e-8, 1e-15, 898755.1787},
            {1.0, 0.01, 10.0, 10000.0, 1000.0, 1000000.0, 1.0, 0.01, 1e-9, 8.987551787e11},
            {100.0, 1.0, 1000.0, 1000000.0, 100000.0, 100000000.0, 100.0, 1.0, 1e-7, 8.987551787e13},
            {1000000000.0, 10000000.0, 1e10, 1e13, 1e12, 1e15, 1000000000.0, 10000000.0, 1.0, 8.987551787e20},
            {1.112650056e-12, 1.112650056e-14, 1.112650056e-11, 1.112650056e-8, 1.112650056e-9, 1.112650056e-6, 1.112650056e-12, 1.112650056e-14, 1.112650056e-21, 1.0},
    };
    int[] nameResIds = {
            R.string.conductivity_unit_1, R.string.conductivity_unit_2, R.string.conductivity_unit_3, R.string.conductivity_unit_4, R.string.conductivity_unit_5,
            R.string.conductivity_unit_6, R.string.conductivity_unit_7, R.string.conductivity_unit_8, R.string.conductivity_unit_9, R.string.conductivity_unit_10
    };
    String[] names = {
            "Siemens per meter",
            "Siemens per centimeter",
            "Millisiemens per centimeter",
            "Microsiemens per centimeter",
            "Millisiemens per meter",
            "Microsiemens per meter",
            "Mho per meter",
            "Mho per centimeter",
            "Abmho per meter",
            "Statmho per meter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "S/m",
            "S/cm",
            "mS/cm",
            "µS/cm",
            "mS/m",
            "µS/m",
            "℧/m",
            "℧/cm",
            "ab℧/m",
            "stat℧/m",
    };
}
