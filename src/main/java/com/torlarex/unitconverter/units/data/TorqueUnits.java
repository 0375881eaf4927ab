/*
 * Gives factors and labels for torque units, with conversionMatrix supplying the multiplier for
 * any from/to pair and the three label arrays naming the same index. Since every factor is rounded
 * to ten significant digits, a round trip need not return exactly the start value. For example, 1
 * lbf·ft is 12 lbf·in by row 7, column 8, but back through row 8, column 7 that gives 12 ×
 * 0.08333333333 = 0.99999999996 lbf·ft.
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 12 in all.
 */
public interface TorqueUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Newton meter to Kilonewton
     * meter is 0.001, so 2 N·m is 0.002 kN·m. The diagonal is 1, and [j][i] is 1/[i][j] up to the
     * rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 0.001, 100.0, 1000.0, 0.1019716213, 10.19716213, 10197.16213, 0.7375621493, 8.850745791, 141.6119327, 10000000.0, 0.0007375621493},
            {1000.0, 1.0, 100000.0, 1000000.0, 101.9716213, 10197.16213, 10197162.13, 737.5621493, 8850.745791, 141611.9327, 1e10, 0.7375621493},
            {0.01, 1e-5, 1.0, 10.0, 0.001019716213, 0.1019716213, 101.9716213, 0.007375621493, 0.08850745791, 1.416119327, 100000.0, 7.375621493e-6},
            {0.001, 1e-6, 0.1, 1.0, 0.0001019716213, 0.01019716213, 10.19716213, 0.0007375621493, 0.008850745791, 0.1416119327, 10000.0, 7.375621493e-7},
            {9.80665, 0.00980665, 980.665, 9806.65, 1.0, 100.0, 100000.0, 7.233013851, 86.79616621, 1388.738659, 98066500.0, 0.007233013851},
            {0.0980665, 9.80665e-5, 9.80665, 98.0665, 0.01, 1.0, 1000.0, 0.07233013851, 0.8679616621, 13.88738659, 980665.0, 7.233013851e-5},
            {9.80665e-5, 9.80665e-8, 0.00980665, 0.0980665, 1e-5, 0.001, 1.0, 7.233013851e-5, 0.0008679616621, 0.01388738659, 980.665, 7.233013851e-8},
            {1.355817948, 0.001355817948, 135.5817948, 1355.817948, 0.1382549544, 13.82549544, 13825.49544, 1.0, 12.0, 192.0, 13558179.48, 0.001},
            {0.112984829, 0.000112984829, 11.2984829, 112.984829, 0.0115212462, 1.15212462, 1152.12462, 0.08333333333, 1.0, 16.0, 1129848.29, 8.333333333e-5},
            {0.007061551814, 7.061551814e-6, 0.7061551814, 7.061551814, 0.0007200778874, 0.07200778874, 72.00778874, 0.005208333333, 0.0625, 1.0, 70615.51814, 5.208333333e-6},
            {1e-7, 1e-10, 1e-5, 0.0001, 1.019716213e-8, 1.019716213e-6, 0.001019716213, 7.375621493e-8, 8.850745791e-7, 1.416119327e-5, 1.0, 7.375621493e-11},
            {1355.817948, 1.355817948, 135581.7948, 1355817.948, 138.2549544, 13825.49544, 13825495.44, 1000.0, 12000.0, 192000.0, 1.355817948e10, 1.0},
    };
    /**
     * String resource ids in matrix order. A thirteenth unit needs a thirteenth id here, a
     * thirteenth row, and a thirteenth column in every existing row.
     */
    int[] nameResIds = {
            R.string.torque_unit_1, R.string.torque_unit_2, R.string.torque_unit_3, R.string.torque_unit_4, R.string.torque_unit_5,
            R.string.torque_unit_6, R.string.torque_unit_7, R.string.torque_unit_8, R.string.torque_unit_9, R.string.torque_unit_10,
            R.string.torque_unit_11, R.string.torque_unit_12
    };
    /**
     * The gravitational metric units at indices 4 to 6 rest on standard gravity: row 4, column 0
     * is 9.80665, so 1 kgf·m is 9.80665 N·m. Row 5 is row 4 divided by 100, and row 6 is row 5
     * divided by 1000, following the metre, centimetre and gram steps.
     */
    String[] names = {
            "Newton meter",
            "Kilonewton meter",
            "Newton centimeter",
            "Newton millimeter",
            "Kilogram-force meter",
            "Kilogram-force centimeter",
            "Gram-force centimeter",
            "Pound-force foot",
            "Pound-force inch",
            "Ounce-force inch",
            "Dyne centimeter",
            "Kip foot",
    };
    /**
     * The imperial entries are tied by exact ratios in the matrix. Row 7, column 8 is 12, so 1
     * lbf·ft is 12 lbf·in; row 8, column 9 is 16, so 1 lbf·in is 16 ozf·in; and row 11, column 7
     * is 1000, so 1 kip·ft is 1000 lbf·ft. Row 0, column 10 is 1e7, so 1 N·m is 10000000 dyn·cm.
     */
    String[] symbols = {
            "N·m",
            "kN·m",
            "N·cm",
            "N·mm",
            "kgf·m",
            "kgf·cm",
            "gf·cm",
            "lbf·ft",
            "lbf·in",
            "ozf·in",
            "dyn·cm",
            "kip·ft",
    };
}
