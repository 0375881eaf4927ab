package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 7 in all.
 */
public interface RadiationExposureUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Coulomb per kilogram to
     * Millicoulomb per kilogram is 1000, so 2 C/kg is 2000 mC/kg. The diagonal is 1, and [j][i] is
     * 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000000.0, 3875.968992, 3875968.992, 3875968992.0, 3.875968992},
            {0.001, 1.0, 1000.0, 3.875968992, 3875.968992, 3875968.992, 0.003875968992},
            {1e-6, 0.001, 1.0, 0.003875968992, 3.875968992, 3875.968992, 3.875968992e-6},
            {0.000258, 0.258, 258.0, 1.0, 1000.0, 1000000.0, 0.001},
            {2.58e-7, 0.000258, 0.258, 0.001, 1.0, 1000.0, 1e-6},
            {2.58e-10, 2.58e-7, 0.000258, 1e-6, 0.001, 1.0, 1e-9},
            {0.258, 258.0, 258000.0, 1000.0, 1000000.0, 1000000000.0, 1.0},
    };
    int[] nameResIds = {
            R.string.radiation_exposure_unit_1, R.string.radiation_exposure_unit_2, R.string.radiation_exposure_unit_3, R.string.radiation_exposure_unit_4, R.string.radiation_exposure_unit_5,
            R.string.radiation_exposure_unit_6, R.string.radiation_exposure_unit_7
    };
    String[] names = {
            "Coulomb per kilogram",
            "Millicoulomb per kilogram",
            "Microcoulomb per kilogram",
            "Roentgen",
            "Milliroentgen",
            "Microroentgen",
            "Kiloroentgen",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "C/kg",
            "mC/kg",
            "µC/kg",
            "R",
            "mR",
            "µR",
            "kR",
    };
}
