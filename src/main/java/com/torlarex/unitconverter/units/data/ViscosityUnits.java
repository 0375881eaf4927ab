/*
 * Supplies factors and labels for viscosity units, several of which are the same size and so have
 * identical rows and columns. Rows 0, 5 and 6 (Pa·s, N·s/m², kg/(m·s)) match, as do rows 2, 7 and
 * 8 (P, g/(cm·s), dyn·s/cm²), rows 1 and 3 (mPa·s, cP), and rows 10 and 12 (lbf·s/ft²,
 * slug/(ft·s)). Converting between twins multiplies by 1 and returns the input unchanged. Any edit
 * to one such row must be copied to its twins and to the matching columns, or one quantity will
 * show two values.
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 13 in all.
 */
public interface ViscosityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Pascal second to Millipascal
     * second is 1000, so 2 Pa·s is 2000 mPa·s. The diagonal is 1, and [j][i] is 1/[i][j] up to the
     * rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 10.0, 1000.0, 10000000.0, 1.0, 1.0, 10.0, 10.0, 0.6719689751, 0.02088543423, 0.0001450377377, 0.02088543423},
            {0.001, 1.0, 0.01, 1.0, 10000.0, 0.001, 0.001, 0.01, 0.01, 0.0006719689751, 2.088543423e-5, 1.450377377e-7, 2.088543423e-5},
            {0.1, 100.0, 1.0, 100.0, 1000000.0, 0.1, 0.1, 1.0, 1.0, 0.06719689751, 0.002088543423, 1.450377377e-5, 0.002088543423},
            {0.001, 1.0, 0.01, 1.0, 10000.0, 0.001, 0.001, 0.01, 0.01, 0.0006719689751, 2.088543423e-5, 1.450377377e-7, 2.088543423e-5},
            {1e-7, 0.0001, 1e-6, 0.0001, 1.0, 1e-7, 1e-7, 1e-6, 1e-6, 6.719689751e-8, 2.088543423e-9, 1.450377377e-11, 2.088543423e-9},
            {1.0, 1000.0, 10.0, 1000.0, 10000000.0, 1.0, 1.0, 10.0, 10.0, 0.6719689751, 0.02088543423, 0.0001450377377, 0.02088543423},
            {1.0, 1000.0, 10.0, 1000.0, 10000000.0, 1.0, 1.0, 10.0, 10.0, 0.6719689751, 0.02088543423, 0.0001450377377, 0.02088543423},
            {0.1, 100.0, 1.0, 100.0, 1000000.0, 0.1, 0.1, 1.0, 1.0, 0.06719689751, 0.002088543423, 1.450377377e-5, 0.002088543423},
            {0.1, 100.0, 1.0, 100.0, 1000000.0, 0.1, 0.1, 1.0, 1.0, 0.06719689751, 0.002088543423, 1.450377377e-5, 0.002088543423},
            {1.488163944, 1488.163944, 14.88163944, 1488.163944, 14881639.44, 1.488163944, 1.488163944, 14.88163944, 14.88163944, 1.0, 0.03108095017, 0.0002158399317, 0.03108095017},
            {47.88025898, 47880.25898, 478.8025898, 47880.25898, 478802589.8, 47.88025898, 47.88025898, 478.8025898, 478.8025898, 32.17404856, 1.0, 0.006944444444, 1.0},
            {6894.757293, 6894757.293, 68947.57293, 6894757.293, 6.894757293e10, 6894.757293, 6894.757293, 68947.57293, 68947.57293, 4633.062992, 144.0, 1.0, 144.0},
            {47.88025898, 47880.25898, 478.8025898, 47880.25898, 478802589.8, 47.88025898, 47.88025898, 478.8025898, 478.8025898, 32.17404856, 1.0, 0.006944444444, 1.0},
    };
    /**
     * String resource ids, one per unit in matrix order. There are 13 entries, matching the 13
     * rows and the 13 columns of each row.
     */
    int[] nameResIds = {
            R.string.viscosity_unit_1, R.string.viscosity_unit_2, R.string.viscosity_unit_3, R.string.viscosity_unit_4, R.string.viscosity_unit_5,
            R.string.viscosity_unit_6, R.string.viscosity_unit_7, R.string.viscosity_unit_8, R.string.viscosity_unit_9, R.string.viscosity_unit_10,
            R.string.viscosity_unit_11, R.string.viscosity_unit_12, R.string.viscosity_unit_13
    };
    /**
     * English names in matrix order. Some factors chain exactly: row 11, column 10 is 144, so 1
     * reyn is 144 lbf·s/ft². Row 10, column 9 is 32.17404856, so 2 lbf·s/ft² is 64.34809712
     * lb/(ft·s).
     */
    String[] names = {
            "Pascal second",
            "Millipascal second",
            "Poise",
            "Centipoise",
            "Micropoise",
            "Newton second per square meter",
            "Kilogram per meter second",
            "Gram per centimeter second",
            "Dyne second per square centimeter",
            "Pound per foot second",
            "Pound-force second per square foot",
            "Reyn",
            "Slug per foot second",
    };
    /**
     * Short labels that must stay in step with names. Row 2, column 0 is 0.1 and row 0, column 4
     * is 1e7, so 3 P is 0.3 Pa·s and 3 Pa·s is 30000000 µP.
     */
    String[] symbols = {
            "Pa·s",
            "mPa·s",
            "P",
            "cP",
            "µP",
            "N·s/m²",
            "kg/(m·s)",
            "g/(cm·s)",
            "dyn·s/cm²",
            "lb/(ft·s)",
            "lbf·s/ft²",
            "reyn",
            "slug/(ft·s)",
    };
}
