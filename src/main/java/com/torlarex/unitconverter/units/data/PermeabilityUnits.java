package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 9 in all.
 */
public interface PermeabilityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Darcy to Millidarcy is 1000, so
     * 2 D is 2000 mD. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 9.869233e-13, 9.869233e-9, 9.869233e-7, 0.9869233, 1.062315399e-11, 1.529734174e-9},
            {0.001, 1.0, 1000.0, 9.869233e-16, 9.869233e-12, 9.869233e-10, 0.0009869233, 1.062315399e-14, 1.529734174e-12},
            {1e-6, 0.001, 1.0, 9.869233e-19, 9.869233e-15, 9.869233e-13, 9.869233e-7, 1.062315399e-17, 1.529734174e-15},
            {1.013249966e12, 1.013249966e15, 1.013249966e18, 1.0, 10000.0, 1000000.0, 1e12, 10.76391042, 1550.0031},
            {101324996.6, 1.013249966e11, 1.013249966e14, 0.0001, 1.0, 100.0, 100000000.0, 0.001076391042, 0.15500031},
            {1013249.966, 1013249966.0, 1.013249966e12, 1e-6, 0.01, 1.0, 1000000.0, 1.076391042e-5, 0.0015500031},
            {1.013249966, 1013.249966, 1013249.966, 1e-12, 1e-8, 1e-6, 1.0, 1.076391042e-11, 1.5500031e-9},
            {9.413400211e10, 9.413400211e13, 9.413400211e16, 0.09290304, 929.0304, 92903.04, 9.290304e10, 1.0, 144.0},
            {653708348.0, 6.53708348e11, 6.53708348e14, 0.00064516, 6.4516, 645.16, 645160000.0, 0.006944444444, 1.0},
    };
    int[] nameResIds = {
            R.string.permeability_unit_1, R.string.permeability_unit_2, R.string.permeability_unit_3, R.string.permeability_unit_4, R.string.permeability_unit_5,
            R.string.permeability_unit_6, R.string.permeability_unit_7, R.string.permeability_unit_8, R.string.permeability_unit_9
    };
    String[] names = {
            "Darcy",
            "Millidarcy",
            "Microdarcy",
            "Square meter",
            "Square centimeter",
            "Square millimeter",
            "Square micrometer",
            "Square foot",
            "Square inch",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "D",
            "mD",
            "µD",
            "m²",
            "cm²",
            "mm²",
            "µm²",
            "ft²",
            "in²",
    };
}
