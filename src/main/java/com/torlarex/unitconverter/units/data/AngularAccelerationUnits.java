package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 8 in all.
 */
public interface AngularAccelerationUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Radian per square second to
     * Radian per square minute is 3600, so 2 rad/s² is 7200 rad/min². The diagonal is 1, and [j][i]
     * is 1/[i][j] up to the rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 3600.0, 57.29577951, 206264.8062, 0.1591549431, 572.9577951, 9.549296586, 63.66197724},
            {0.0002777777778, 1.0, 0.01591549431, 57.29577951, 4.420970641e-5, 0.1591549431, 0.002652582385, 0.01768388257},
            {0.01745329252, 62.83185307, 1.0, 3600.0, 0.002777777778, 10.0, 0.1666666667, 1.111111111},
            {4.848136811e-6, 0.01745329252, 0.0002777777778, 1.0, 7.716049383e-7, 0.002777777778, 4.62962963e-5, 0.0003086419753},
            {6.283185307, 22619.46711, 360.0, 1296000.0, 1.0, 3600.0, 60.0, 400.0},
            {0.001745329252, 6.283185307, 0.1, 360.0, 0.0002777777778, 1.0, 0.01666666667, 0.1111111111},
            {0.1047197551, 376.9911184, 6.0, 21600.0, 0.01666666667, 60.0, 1.0, 6.666666667},
            {0.01570796327, 56.54866776, 0.9, 3240.0, 0.0025, 9.0, 0.15, 1.0},
    };
    int[] nameResIds = {
            R.string.angular_acceleration_unit_1, R.string.angular_acceleration_unit_2, R.string.angular_acceleration_unit_3, R.string.angular_acceleration_unit_4, R.string.angular_acceleration_unit_5,
            R.string.angular_acceleration_unit_6, R.string.angular_acceleration_unit_7, R.string.angular_acceleration_unit_8
    };
    String[] names = {
            "Radian per square second",
            "Radian per square minute",
            "Degree per square second",
            "Degree per square minute",
            "Revolution per square second",
            "Revolution per square minute",
            "Revolution per minute per second",
            "Gradian per square second",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "rad/s²",
            "rad/min²",
            "°/s²",
            "°/min²",
            "rev/s²",
            "rev/min²",
            "rpm/s",
            "grad/s²",
    };
}
