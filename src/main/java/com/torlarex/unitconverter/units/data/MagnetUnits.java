package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface MagnetUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Tesla to Millitesla is 1000, so
     * 2 T is 2000 mT. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 1000000000.0, 10000.0, 10000000.0, 10.0, 1000000000.0, 1.0, 10000.0},
            {0.001, 1.0, 1000.0, 1000000.0, 10.0, 10000.0, 0.01, 1000000.0, 0.001, 10.0},
            {1e-6, 0.001, 1.0, 1000.0, 0.01, 10.0, 1e-5, 1000.0, 1e-6, 0.01},
            {1e-9, 1e-6, 0.001, 1.0, 1e-5, 0.01, 1e-8, 1.0, 1e-9, 1e-5},
            {0.0001, 0.1, 100.0, 100000.0, 1.0, 1000.0, 0.001, 100000.0, 0.0001, 1.0},
            {1e-7, 0.0001, 0.1, 100.0, 0.001, 1.0, 1e-6, 100.0, 1e-7, 0.001},
            {0.1, 100.0, 100000.0, 100000000.0, 1000.0, 1000000.0, 1.0, 100000000.0, 0.1, 1000.0},
            {1e-9, 1e-6, 0.001, 1.0, 1e-5, 0.01, 1e-8, 1.0, 1e-9, 1e-5},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 10000.0, 10000000.0, 10.0, 1000000000.0, 1.0, 10000.0},
            {0.0001, 0.1, 100.0, 100000.0, 1.0, 1000.0, 0.001, 100000.0, 0.0001, 1.0},
    };
    int[] nameResIds = {
            R.string.magnet_unit_1, R.string.magnet_unit_2, R.string.magnet_unit_3, R.string.magnet_unit_4, R.string.magnet_unit_5,
            R.string.magnet_unit_6, R.string.magnet_unit_7, R.string.magnet_unit_8, R.string.magnet_unit_9, R.string.magnet_unit_10
    };
    String[] names = {
            "Tesla",
            "Millitesla",
            "Microtesla",
            "Nanotesla",
            "Gauss",
            "Milligauss",
            "Kilogauss",
            "Gamma",
            "Weber per square meter",
            "Maxwell per square centimeter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "T",
            "mT",
            "µT",
            "nT",
            "G",
            "mG",
            "kG",
            "γ",
            "Wb/m²",
            "Mx/cm²",
    };
}
