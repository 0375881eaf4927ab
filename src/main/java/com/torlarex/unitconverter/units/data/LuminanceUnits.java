package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 11 in all.
 */
public interface LuminanceUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Candela per square meter to Nit
     * is 1, so 2 cd/m² is 2 nt. The diagonal is 1, and [j][i] is 1/[i][j] up to the rounding to ten
     * significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1.0, 0.001, 0.0001, 0.09290304, 0.00064516, 0.0001, 0.0003141592654, 0.3141592654, 0.291863508, 3.141592654},
            {1.0, 1.0, 0.001, 0.0001, 0.09290304, 0.00064516, 0.0001, 0.0003141592654, 0.3141592654, 0.291863508, 3.141592654},
            {1000.0, 1000.0, 1.0, 0.1, 92.90304, 0.64516, 0.1, 0.3141592654, 314.1592654, 291.863508, 3141.592654},
            {10000.0, 10000.0, 10.0, 1.0, 929.0304, 6.4516, 1.0, 3.141592654, 3141.592654, 2918.63508, 31415.92654},
            {10.76391042, 10.76391042, 0.01076391042, 0.001076391042, 1.0, 0.006944444444, 0.001076391042, 0.003381582189, 3.381582189, 3.141592654, 33.81582189},
            {1550.0031, 1550.0031, 1.5500031, 0.15500031, 144.0, 1.0, 0.15500031, 0.4869478352, 486.9478352, 452.3893421, 4869.478352},
            {10000.0, 10000.0, 10.0, 1.0, 929.0304, 6.4516, 1.0, 3.141592654, 3141.592654, 2918.63508, 31415.92654},
            {3183.098862, 3183.098862, 3.183098862, 0.3183098862, 295.7195609, 2.053608062, 0.3183098862, 1.0, 1000.0, 929.0304, 10000.0},
            {3.183098862, 3.183098862, 0.003183098862, 0.0003183098862, 0.2957195609, 0.002053608062, 0.0003183098862, 0.001, 1.0, 0.9290304, 10.0},
            {3.4262591, 3.4262591, 0.0034262591, 0.00034262591, 0.3183098862, 0.002210485321, 0.00034262591, 0.001076391042, 1.076391042, 1.0, 10.76391042},
            {0.3183098862, 0.3183098862, 0.0003183098862, 3.183098862e-5, 0.02957195609, 0.0002053608062, 3.183098862e-5, 0.0001, 0.1, 0.09290304, 1.0},
    };
    int[] nameResIds = {
            R.string.luminance_unit_1, R.string.luminance_unit_2, R.string.luminance_unit_3, R.string.luminance_unit_4, R.string.luminance_unit_5,
            R.string.luminance_unit_6, R.string.luminance_unit_7, R.string.luminance_unit_8, R.string.luminance_unit_9, R.string.luminance_unit_10,
            R.string.luminance_unit_11
    };
    String[] names = {
            "Candela per square meter",
            "Nit",
            "Kilocandela per square meter",
            "Candela per square centimeter",
            "Candela per square foot",
            "Candela per square inch",
            "Stilb",
            "Lambert",
            "Millilambert",
            "Foot-lambert",
            "Apostilb",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "cd/m²",
            "nt",
            "kcd/m²",
            "cd/cm²",
            "cd/ft²",
            "cd/in²",
            "sb",
            "L",
            "mL",
            "fL",
            "asb",
    };
}
