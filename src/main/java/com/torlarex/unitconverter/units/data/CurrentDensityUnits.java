package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface CurrentDensityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Ampere per square meter to
     * Ampere per square centimeter is 0.0001, so 2 A/m² is 0.0002 A/cm². The diagonal is 1, and
     * [j][i] is 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.0001, 1e-6, 0.00064516, 0.09290304, 0.1, 0.001, 5.067074791e-10, 1e-5, 299792.458},
            {10000.0, 1.0, 0.01, 6.4516, 929.0304, 1000.0, 10.0, 5.067074791e-6, 0.1, 2997924580.0},
            {1000000.0, 100.0, 1.0, 645.16, 92903.04, 100000.0, 1000.0, 0.0005067074791, 10.0, 2.99792458e11},
            {1550.0031, 0.15500031, 0.0015500031, 1.0, 144.0, 155.00031, 1.5500031, 7.853981634e-7, 0.015500031, 464679239.3},
            {10.76391042, 0.001076391042, 1.076391042e-5, 0.006944444444, 1.0, 1.076391042, 0.01076391042, 5.454153912e-9, 0.0001076391042, 3226939.162},
            {10.0, 0.001, 1e-5, 0.0064516, 0.9290304, 1.0, 0.01, 5.067074791e-9, 0.0001, 2997924.58},
            {1000.0, 0.1, 0.001, 0.64516, 92.90304, 100.0, 1.0, 5.067074791e-7, 0.01, 299792458.0},
            {1973525241.0, 197352.5241, 1973.525241, 1273239.545, 183346494.4, 197352524.1, 1973525.241, 1.0, 19735.25241, 5.91647983e14},
            {100000.0, 10.0, 0.1, 64.516, 9290.304, 10000.0, 100.0, 5.067074791e-5, 1.0, 2.99792458e10},
            {3.335640952e-6, 3.335640952e-10, 3.335640952e-12, 2.152022117e-9, 3.098911848e-7, 3.335640952e-7, 3.335640952e-9, 1.690194218e-15, 3.335640952e-11, 1.0},
    };
    int[] nameResIds = {
            R.string.current_density_unit_1, R.string.current_density_unit_2, R.string.current_density_unit_3, R.string.current_density_unit_4, R.string.current_density_unit_5,
            R.string.current_density_unit_6, R.string.current_density_unit_7, R.string.current_density_unit_8, R.string.current_density_unit_9, R.string.current_density_unit_10
    };
    String[] names = {
            "Ampere per square meter",
            "Ampere per square centimeter",
            "Ampere per square millimeter",
            "Ampere per square inch",
            "Ampere per square foot",
            "Milliampere per square centimeter",
            "Kiloampere per square meter",
            "Ampere per circular mil",
            "Abampere per square centimeter",
            "Statampere per square centimeter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "A/m²",
            "A/cm²",
            "A/mm²",
            "A/in²",
            "A/ft²",
            "mA/cm²",
            "kA/m²",
            "A/cmil",
            "abA/cm²",
            "statA/cm²",
    };
}
