package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface ElectricPotentialUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Volt to Millivolt is 1000, so 2
     * V is 2000 mV. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten significant
     * digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-6, 1.0, 1.0, 100000000.0, 0.003335640952},
            {0.001, 1.0, 1000.0, 1000000.0, 1e-6, 1e-9, 0.001, 0.001, 100000.0, 3.335640952e-6},
            {1e-6, 0.001, 1.0, 1000.0, 1e-9, 1e-12, 1e-6, 1e-6, 100.0, 3.335640952e-9},
            {1e-9, 1e-6, 0.001, 1.0, 1e-12, 1e-15, 1e-9, 1e-9, 0.1, 3.335640952e-12},
            {1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.001, 1000.0, 1000.0, 1e11, 3.335640952},
            {1000000.0, 1000000000.0, 1e12, 1e15, 1000.0, 1.0, 1000000.0, 1000000.0, 1e14, 3335.640952},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-6, 1.0, 1.0, 100000000.0, 0.003335640952},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-6, 1.0, 1.0, 100000000.0, 0.003335640952},
            {1e-8, 1e-5, 0.01, 10.0, 1e-11, 1e-14, 1e-8, 1e-8, 1.0, 3.335640952e-11},
            {299.792458, 299792.458, 299792458.0, 2.99792458e11, 0.299792458, 0.000299792458, 299.792458, 299.792458, 2.99792458e10, 1.0},
    };
    int[] nameResIds = {
            R.string.electric_potential_unit_1, R.string.electric_potential_unit_2, R.string.electric_potential_unit_3, R.string.electric_potential_unit_4, R.string.electric_potential_unit_5,
            R.string.electric_potential_unit_6, R.string.electric_potential_unit_7, R.string.electric_potential_unit_8, R.string.electric_potential_unit_9, R.string.electric_potential_unit_10
    };
    String[] names = {
            "Volt",
            "Millivolt",
            "Microvolt",
            "Nanovolt",
            "Kilovolt",
            "Megavolt",
            "Watt per ampere",
            "Joule per coulomb",
            "Abvolt",
            "Statvolt",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "V",
            "mV",
            "µV",
            "nV",
            "kV",
            "MV",
            "W/A",
            "J/C",
            "abV",
            "statV",
    };
}
