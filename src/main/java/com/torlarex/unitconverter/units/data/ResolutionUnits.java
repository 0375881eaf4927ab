package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 8 in all.
 */
public interface ResolutionUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Dot per inch to Dot per
     * centimeter is 0.3937007874, so 2 dpi is 0.7874015748 dpcm. The diagonal is 1, and [j][i] is
     * 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.3937007874, 0.03937007874, 39.37007874, 1.0, 0.3937007874, 1.0, 0.3937007874},
            {2.54, 1.0, 0.1, 100.0, 2.54, 1.0, 2.54, 1.0},
            {25.4, 10.0, 1.0, 1000.0, 25.4, 10.0, 25.4, 10.0},
            {0.0254, 0.01, 0.001, 1.0, 0.0254, 0.01, 0.0254, 0.01},
            {1.0, 0.3937007874, 0.03937007874, 39.37007874, 1.0, 0.3937007874, 1.0, 0.3937007874},
            {2.54, 1.0, 0.1, 100.0, 2.54, 1.0, 2.54, 1.0},
            {1.0, 0.3937007874, 0.03937007874, 39.37007874, 1.0, 0.3937007874, 1.0, 0.3937007874},
            {2.54, 1.0, 0.1, 100.0, 2.54, 1.0, 2.54, 1.0},
    };
    int[] nameResIds = {
            R.string.resolution_unit_1, R.string.resolution_unit_2, R.string.resolution_unit_3, R.string.resolution_unit_4, R.string.resolution_unit_5,
            R.string.resolution_unit_6, R.string.resolution_unit_7, R.string.resolution_unit_8
    };
    String[] names = {
            "Dot per inch",
            "Dot per centimeter",
            "Dot per millimeter",
            "Dot per meter",
            "Pixel per inch",
            "Pixel per centimeter",
            "Line per inch",
            "Line per centimeter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "dpi",
            "dpcm",
            "dpmm",
            "dpm",
            "ppi",
            "ppcm",
            "lpi",
            "lpcm",
    };
}
