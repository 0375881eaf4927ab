/*
 * Holds 14 concentration units as four parallel tables. Index i names the same unit in the square
 * conversionMatrix, in nameResIds, in names and in symbols. Converting x from unit a to unit b is
 * x times conversionMatrix[a][b], and entry b of the other arrays labels the result. Adding,
 * removing or reordering a unit means changing its row, its column in every row and its entry in
 * each of the three arrays together; otherwise lookups go out of bounds or pick the wrong label.
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Interface fields are implicitly public, static and final, so the tables are read as
 * SolutionUnits.names[i] without an instance. Units of equal size share a row: rows 0, 9 and 11
 * (g/L, mg/mL, kg/m³) are identical, as are 1 and 10 (mg/L, µg/mL) and 4 and 8 (kg/L, g/mL). An
 * edit to one of these rows must be copied to its twins and their columns.
 */
public interface SolutionUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Gram per liter to Milligram per
     * liter is 1000, so 2 g/L is 2000 mg/L. The diagonal is 1, and [j][i] is 1/[i][j] up to the
     * rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 0.1, 100.0, 100000.0, 0.001, 1.0, 1000.0, 1.0, 58.41783116, 0.008345404452},
            {0.001, 1.0, 1000.0, 1000000.0, 1e-6, 0.0001, 0.1, 100.0, 1e-6, 0.001, 1.0, 0.001, 0.05841783116, 8.345404452e-6},
            {1e-6, 0.001, 1.0, 1000.0, 1e-9, 1e-7, 0.0001, 0.1, 1e-9, 1e-6, 0.001, 1e-6, 5.841783116e-5, 8.345404452e-9},
            {1e-9, 1e-6, 0.001, 1.0, 1e-12, 1e-10, 1e-7, 0.0001, 1e-12, 1e-9, 1e-6, 1e-9, 5.841783116e-8, 8.345404452e-12},
            {1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 100.0, 100000.0, 100000000.0, 1.0, 1000.0, 1000000.0, 1000.0, 58417.83116, 8.345404452},
            {10.0, 10000.0, 10000000.0, 1e10, 0.01, 1.0, 1000.0, 1000000.0, 0.01, 10.0, 10000.0, 10.0, 584.1783116, 0.08345404452},
            {0.01, 10.0, 10000.0, 10000000.0, 1e-5, 0.001, 1.0, 1000.0, 1e-5, 0.01, 10.0, 0.01, 0.5841783116, 8.345404452e-5},
            {1e-5, 0.01, 10.0, 10000.0, 1e-8, 1e-6, 0.001, 1.0, 1e-8, 1e-5, 0.01, 1e-5, 0.0005841783116, 8.345404452e-8},
            {1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 100.0, 100000.0, 100000000.0, 1.0, 1000.0, 1000000.0, 1000.0, 58417.83116, 8.345404452},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 0.1, 100.0, 100000.0, 0.001, 1.0, 1000.0, 1.0, 58.41783116, 0.008345404452},
            {0.001, 1.0, 1000.0, 1000000.0, 1e-6, 0.0001, 0.1, 100.0, 1e-6, 0.001, 1.0, 0.001, 0.05841783116, 8.345404452e-6},
            {1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 0.1, 100.0, 100000.0, 0.001, 1.0, 1000.0, 1.0, 58.41783116, 0.008345404452},
            {0.01711806105, 17.11806105, 17118.06105, 17118061.05, 1.711806105e-5, 0.001711806105, 1.711806105, 1711.806105, 1.711806105e-5, 0.01711806105, 17.11806105, 0.01711806105, 1.0, 0.0001428571429},
            {119.8264273, 119826.4273, 119826427.3, 1.198264273e11, 0.1198264273, 11.98264273, 11982.64273, 11982642.73, 0.1198264273, 119.8264273, 119826.4273, 119.8264273, 7000.0, 1.0},
    };
    /**
     * Android string resource ids, entry i labelling unit i. There are 14 entries, one per matrix
     * row.
     */
    int[] nameResIds = {
            R.string.solution_unit_1, R.string.solution_unit_2, R.string.solution_unit_3, R.string.solution_unit_4, R.string.solution_unit_5,
            R.string.solution_unit_6, R.string.solution_unit_7, R.string.solution_unit_8, R.string.solution_unit_9, R.string.solution_unit_10,
            R.string.solution_unit_11, R.string.solution_unit_12, R.string.solution_unit_13, R.string.solution_unit_14
    };
    /**
     * English names in matrix order. The last two use the US gallon, and their factors are tied
     * exactly: row 13, column 12 is 7000, so 1 lb/gal (US) is 7000 gr/gal (US), and row 12, column
     * 13 is its rounded reciprocal 0.0001428571429.
     */
    String[] names = {
            "Gram per liter",
            "Milligram per liter",
            "Microgram per liter",
            "Nanogram per liter",
            "Kilogram per liter",
            "Gram per deciliter",
            "Milligram per deciliter",
            "Microgram per deciliter",
            "Gram per milliliter",
            "Milligram per milliliter",
            "Microgram per milliliter",
            "Kilogram per cubic meter",
            "Grain per gallon (US)",
            "Pound per gallon (US)",
    };
    /**
     * Short labels in matrix order, which must stay in step with names. Row 12, column 0 is
     * 0.01711806105, so 2 gr/gal (US) is 0.0342361221 g/L.
     */
    String[] symbols = {
            "g/L",
            "mg/L",
            "µg/L",
            "ng/L",
            "kg/L",
            "g/dL",
            "mg/dL",
            "µg/dL",
            "g/mL",
            "mg/mL",
            "µg/mL",
            "kg/m³",
            "gr/gal (US)",
            "lb/gal (US)",
    };
}
