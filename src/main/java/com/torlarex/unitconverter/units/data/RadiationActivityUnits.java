/*
 * Holds the radiation activity units as four tables that share one index: a 14-by-14 factor
 * matrix, string resource ids, English names and symbols. Curie-based rows use 1 Ci = 3.7e10 Bq,
 * so 1 Bq is 1/3.7e10 = 2.702702703e-11 Ci. The metric prefixes then step each row and column by
 * factors of 1000. Adding or moving a unit means changing the same position in every table and in
 * both matrix dimensions.
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 14 in all.
 */
public interface RadiationActivityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Becquerel to Kilobecquerel is
     * 0.001, so 2 Bq is 0.002 kBq. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to
     * ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 1e-6, 1e-9, 1e-12, 2.702702703e-11, 2.702702703e-14, 2.702702703e-8, 2.702702703e-5, 0.02702702703, 27.02702703, 1e-6, 1.0, 60.0},
            {1000.0, 1.0, 0.001, 1e-6, 1e-9, 2.702702703e-8, 2.702702703e-11, 2.702702703e-5, 0.02702702703, 27.02702703, 27027.02703, 0.001, 1000.0, 60000.0},
            {1000000.0, 1000.0, 1.0, 0.001, 1e-6, 2.702702703e-5, 2.702702703e-8, 0.02702702703, 27.02702703, 27027.02703, 27027027.03, 1.0, 1000000.0, 60000000.0},
            {1000000000.0, 1000000.0, 1000.0, 1.0, 0.001, 0.02702702703, 2.702702703e-5, 27.02702703, 27027.02703, 27027027.03, 2.702702703e10, 1000.0, 1000000000.0, 6e10},
            {1e12, 1000000000.0, 1000000.0, 1000.0, 1.0, 27.02702703, 0.02702702703, 27027.02703, 27027027.03, 2.702702703e10, 2.702702703e13, 1000000.0, 1e12, 6e13},
            {3.7e10, 37000000.0, 37000.0, 37.0, 0.037, 1.0, 0.001, 1000.0, 1000000.0, 1000000000.0, 1e12, 37000.0, 3.7e10, 2.22e12},
            {3.7e13, 3.7e10, 37000000.0, 37000.0, 37.0, 1000.0, 1.0, 1000000.0, 1000000000.0, 1e12, 1e15, 37000000.0, 3.7e13, 2.22e15},
            {37000000.0, 37000.0, 37.0, 0.037, 3.7e-5, 0.001, 1e-6, 1.0, 1000.0, 1000000.0, 1000000000.0, 37.0, 37000000.0, 2220000000.0},
            {37000.0, 37.0, 0.037, 3.7e-5, 3.7e-8, 1e-6, 1e-9, 0.001, 1.0, 1000.0, 1000000.0, 0.037, 37000.0, 2220000.0},
            {37.0, 0.037, 3.7e-5, 3.7e-8, 3.7e-11, 1e-9, 1e-12, 1e-6, 0.001, 1.0, 1000.0, 3.7e-5, 37.0, 2220.0},
            {0.037, 3.7e-5, 3.7e-8, 3.7e-11, 3.7e-14, 1e-12, 1e-15, 1e-9, 1e-6, 0.001, 1.0, 3.7e-8, 0.037, 2.22},
            {1000000.0, 1000.0, 1.0, 0.001, 1e-6, 2.702702703e-5, 2.702702703e-8, 0.02702702703, 27.02702703, 27027.02703, 27027027.03, 1.0, 1000000.0, 60000000.0},
            {1.0, 0.001, 1e-6, 1e-9, 1e-12, 2.702702703e-11, 2.702702703e-14, 2.702702703e-8, 2.702702703e-5, 0.02702702703, 27.02702703, 1e-6, 1.0, 60.0},
            {0.01666666667, 1.666666667e-5, 1.666666667e-8, 1.666666667e-11, 1.666666667e-14, 4.504504505e-13, 4.504504505e-16, 4.504504505e-10, 4.504504505e-7, 0.0004504504505, 0.4504504505, 1.666666667e-8, 0.01666666667, 1.0},
    };
    /**
     * String resource ids for the unit labels. Entry i labels matrix row and column i, while names
     * holds fixed English text for the same index.
     */
    int[] nameResIds = {
            R.string.radiation_activity_unit_1, R.string.radiation_activity_unit_2, R.string.radiation_activity_unit_3, R.string.radiation_activity_unit_4, R.string.radiation_activity_unit_5,
            R.string.radiation_activity_unit_6, R.string.radiation_activity_unit_7, R.string.radiation_activity_unit_8, R.string.radiation_activity_unit_9, R.string.radiation_activity_unit_10,
            R.string.radiation_activity_unit_11, R.string.radiation_activity_unit_12, R.string.radiation_activity_unit_13, R.string.radiation_activity_unit_14
    };
    /**
     * Some units share factors. Rutherford (index 11) has the same row as Megabecquerel (index 2),
     * and Disintegration per second (index 12) has the same row as Becquerel (index 0).
     * Disintegration per minute is a sixtieth of those, so 120 dpm times 0.01666666667 gives 2 Bq.
     */
    String[] names = {
            "Becquerel",
            "Kilobecquerel",
            "Megabecquerel",
            "Gigabecquerel",
            "Terabecquerel",
            "Curie",
            "Kilocurie",
            "Millicurie",
            "Microcurie",
            "Nanocurie",
            "Picocurie",
            "Rutherford",
            "Disintegration per second",
            "Disintegration per minute",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "Bq",
            "kBq",
            "MBq",
            "GBq",
            "TBq",
            "Ci",
            "kCi",
            "mCi",
            "µCi",
            "nCi",
            "pCi",
            "Rd",
            "dps",
            "dpm",
    };
}
