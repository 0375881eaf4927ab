package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 9 in all.
 */
public interface ImageUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Pixel (96 per inch) to Point is
     * 0.75, so 2 px is 1.5 pt. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.75, 0.0625, 15.0, 0.01041666667, 0.02645833333, 0.2645833333, 0.0002645833333, 0.0008680555556},
            {1.333333333, 1.0, 0.08333333333, 20.0, 0.01388888889, 0.03527777778, 0.3527777778, 0.0003527777778, 0.001157407407},
            {16.0, 12.0, 1.0, 240.0, 0.1666666667, 0.4233333333, 4.233333333, 0.004233333333, 0.01388888889},
            {0.06666666667, 0.05, 0.004166666667, 1.0, 0.0006944444444, 0.001763888889, 0.01763888889, 1.763888889e-5, 5.787037037e-5},
            {96.0, 72.0, 6.0, 1440.0, 1.0, 2.54, 25.4, 0.0254, 0.08333333333},
            {37.79527559, 28.34645669, 2.362204724, 566.9291339, 0.3937007874, 1.0, 10.0, 0.01, 0.03280839895},
            {3.779527559, 2.834645669, 0.2362204724, 56.69291339, 0.03937007874, 0.1, 1.0, 0.001, 0.003280839895},
            {3779.527559, 2834.645669, 236.2204724, 56692.91339, 39.37007874, 100.0, 1000.0, 1.0, 3.280839895},
            {1152.0, 864.0, 72.0, 17280.0, 12.0, 30.48, 304.8, 0.3048, 1.0},
    };
    int[] nameResIds = {
            R.string.image_unit_1, R.string.image_unit_2, R.string.image_unit_3, R.string.image_unit_4, R.string.image_unit_5,
            R.string.image_unit_6, R.string.image_unit_7, R.string.image_unit_8, R.string.image_unit_9
    };
    String[] names = {
            "Pixel (96 per inch)",
            "Point",
            "Pica",
            "Twip",
            "Inch",
            "Centimeter",
            "Millimeter",
            "Meter",
            "Foot",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "px",
            "pt",
            "pc",
            "twip",
            "in",
            "cm",
            "mm",
            "m",
            "ft",
    };
}
