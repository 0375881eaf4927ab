package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface ConcentrationUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Mole per cubic meter to Mole
     * per liter is 0.001, so 2 mol/m³ is 0.002 mol/L. The diagonal is 1, and [j][i] is 1/[i][j] up
     * to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-6, 0.001, 1e-6},
            {1000.0, 1.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.001, 1.0, 0.001},
            {1.0, 0.001, 1.0, 1000.0, 1000000.0, 1000000000.0, 0.001, 1e-6, 0.001, 1e-6},
            {0.001, 1e-6, 0.001, 1.0, 1000.0, 1000000.0, 1e-6, 1e-9, 1e-6, 1e-9},
            {1e-6, 1e-9, 1e-6, 0.001, 1.0, 1000.0, 1e-9, 1e-12, 1e-9, 1e-12},
            {1e-9, 1e-12, 1e-9, 1e-6, 0.001, 1.0, 1e-12, 1e-15, 1e-12, 1e-15},
            {1000.0, 1.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.001, 1.0, 0.001},
            {1000000.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 1e15, 1000.0, 1.0, 1000.0, 1.0},
            {1000.0, 1.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 1.0, 0.001, 1.0, 0.001},
            {1000000.0, 1000.0, 1000000.0, 1000000000.0, 1e12, 1e15, 1000.0, 1.0, 1000.0, 1.0},
    };
    int[] nameResIds = {
            R.string.concentration_unit_1, R.string.concentration_unit_2, R.string.concentration_unit_3, R.string.concentration_unit_4, R.string.concentration_unit_5,
            R.string.concentration_unit_6, R.string.concentration_unit_7, R.string.concentration_unit_8, R.string.concentration_unit_9, R.string.concentration_unit_10
    };
    String[] names = {
            "Mole per cubic meter",
            "Mole per liter",
            "Millimole per liter",
            "Micromole per liter",
            "Nanomole per liter",
            "Picomole per liter",
            "Kilomole per cubic meter",
            "Mole per cubic centimeter",
            "Millimole per cubic centimeter",
            "Mole per milliliter",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "mol/m³",
            "mol/L",
            "mmol/L",
            "µmol/L",
            "nmol/L",
            "pmol/L",
            "kmol/m³",
            "mol/cm³",
            "mmol/cm³",
            "mol/mL",
    };
}
