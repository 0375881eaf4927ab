package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 8 in all.
 */
public interface HeatCapacityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Joule per kilogram kelvin to
     * Kilojoule per kilogram kelvin is 0.001, so 2 J/(kg·K) is 0.002 kJ/(kg·K). The diagonal is 1,
     * and [j][i] is 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 0.001, 1.0, 0.001, 0.0002390057361, 0.0002390057361, 0.0002388458966},
            {1000.0, 1.0, 1.0, 1000.0, 1.0, 0.2390057361, 0.2390057361, 0.2388458966},
            {1000.0, 1.0, 1.0, 1000.0, 1.0, 0.2390057361, 0.2390057361, 0.2388458966},
            {1.0, 0.001, 0.001, 1.0, 0.001, 0.0002390057361, 0.0002390057361, 0.0002388458966},
            {1000.0, 1.0, 1.0, 1000.0, 1.0, 0.2390057361, 0.2390057361, 0.2388458966},
            {4184.0, 4.184, 4.184, 4184.0, 4.184, 1.0, 1.0, 0.9993312315},
            {4184.0, 4.184, 4.184, 4184.0, 4.184, 1.0, 1.0, 0.9993312315},
            {4186.8, 4.1868, 4.1868, 4186.8, 4.1868, 1.000669216, 1.000669216, 1.0},
    };
    int[] nameResIds = {
            R.string.heat_capacity_unit_1, R.string.heat_capacity_unit_2, R.string.heat_capacity_unit_3, R.string.heat_capacity_unit_4, R.string.heat_capacity_unit_5,
            R.string.heat_capacity_unit_6, R.string.heat_capacity_unit_7, R.string.heat_capacity_unit_8
    };
    String[] names = {
            "Joule per kilogram kelvin",
            "Kilojoule per kilogram kelvin",
            "Joule per gram kelvin",
            "Joule per kilogram degree Celsius",
            "Joule per gram degree Celsius",
            "Calorie per gram degree Celsius",
            "Kilocalorie per kilogram kelvin",
            "BTU per pound degree Fahrenheit",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "J/(kg·K)",
            "kJ/(kg·K)",
            "J/(g·K)",
            "J/(kg·°C)",
            "J/(g·°C)",
            "cal/(g·°C)",
            "kcal/(kg·K)",
            "BTU/(lb·°F)",
    };
}
