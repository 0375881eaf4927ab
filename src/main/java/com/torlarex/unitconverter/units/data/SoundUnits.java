package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 6 in all.
 */
public interface SoundUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Bel to Decibel is 10, so 2 B is
     * 20 dB. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten significant
     * digits.
     */
    double[][] conversionMatrix = {
            {1.0, 10.0, 100.0, 1000.0, 1.151292546, 11.51292546},
            {0.1, 1.0, 10.0, 100.0, 0.1151292546, 1.151292546},
            {0.01, 0.1, 1.0, 10.0, 0.01151292546, 0.1151292546},
            {0.001, 0.01, 0.1, 1.0, 0.001151292546, 0.01151292546},
            {0.8685889638, 8.685889638, 86.85889638, 868.5889638, 1.0, 10.0},
            {0.08685889638, 0.8685889638, 8.685889638, 86.85889638, 0.1, 1.0},
    };
    int[] nameResIds = {
            R.string.sound_unit_1, R.string.sound_unit_2, R.string.sound_unit_3, R.string.sound_unit_4, R.string.sound_unit_5,
            R.string.sound_unit_6
    };
    String[] names = {
            "Bel",
            "Decibel",
            "Centibel",
            "Millibel",
            "Neper",
            "Decineper",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "B",
            "dB",
            "cB",
            "mB",
            "Np",
            "dNp",
    };
}
