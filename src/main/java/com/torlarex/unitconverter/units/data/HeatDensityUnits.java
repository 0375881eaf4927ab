package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 9 in all.
 */
public interface HeatDensityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Joule per square meter to
     * Kilojoule per square meter is 0.001, so 2 J/m² is 0.002 kJ/m². The diagonal is 1, and [j][i]
     * is 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 0.0001, 2.390057361e-5, 2.390057361e-5, 0.0002390057361, 8.805509184e-5, 0.0002777777778, 2.777777778e-7},
            {1000.0, 1.0, 0.1, 0.02390057361, 0.02390057361, 0.2390057361, 0.08805509184, 0.2777777778, 0.0002777777778},
            {10000.0, 10.0, 1.0, 0.2390057361, 0.2390057361, 2.390057361, 0.8805509184, 2.777777778, 0.002777777778},
            {41840.0, 41.84, 4.184, 1.0, 1.0, 10.0, 3.684225043, 11.62222222, 0.01162222222},
            {41840.0, 41.84, 4.184, 1.0, 1.0, 10.0, 3.684225043, 11.62222222, 0.01162222222},
            {4184.0, 4.184, 0.4184, 0.1, 0.1, 1.0, 0.3684225043, 1.162222222, 0.001162222222},
            {11356.52668, 11.35652668, 1.135652668, 0.271427502, 0.271427502, 2.71427502, 1.0, 3.154590745, 0.003154590745},
            {3600.0, 3.6, 0.36, 0.08604206501, 0.08604206501, 0.8604206501, 0.3169983306, 1.0, 0.001},
            {3600000.0, 3600.0, 360.0, 86.04206501, 86.04206501, 860.4206501, 316.9983306, 1000.0, 1.0},
    };
    int[] nameResIds = {
            R.string.heat_density_unit_1, R.string.heat_density_unit_2, R.string.heat_density_unit_3, R.string.heat_density_unit_4, R.string.heat_density_unit_5,
            R.string.heat_density_unit_6, R.string.heat_density_unit_7, R.string.heat_density_unit_8, R.string.heat_density_unit_9
    };
    String[] names = {
            "Joule per square meter",
            "Kilojoule per square meter",
            "Joule per square centimeter",
            "Calorie per square centimeter",
            "Langley",
            "Kilocalorie per square meter",
            "BTU per square foot",
            "Watt hour per square meter",
            "Kilowatt hour per square meter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "J/m²",
            "kJ/m²",
            "J/cm²",
            "cal/cm²",
            "Ly",
            "kcal/m²",
            "BTU/ft²",
            "Wh/m²",
            "kWh/m²",
    };
}
