/*
 * Holds the angular velocity category's unit data as one 12-by-12 conversion matrix plus three
 * lists that are indexed the same way. The units come in three groups of four: radians, degrees
 * and revolutions. Within each group the time base runs second, minute, hour, day, so row 0 begins
 * 1, 60, 3600, 86400 (×60, ×60, ×24). Converting from one unit to another multiplies the value by
 * conversionMatrix[from][to].
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 12 in all.
 */
public interface AngularVelocityUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Radian per second to Radian per
     * minute is 60, so 2 rad/s is 120 rad/min. The diagonal is 1, and [j][i] is 1/[i][j] up to the
     * rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 60.0, 3600.0, 86400.0, 57.29577951, 3437.746771, 206264.8062, 4950355.35, 0.1591549431, 9.549296586, 572.9577951, 13750.98708},
            {0.01666666667, 1.0, 60.0, 1440.0, 0.9549296586, 57.29577951, 3437.746771, 82505.9225, 0.002652582385, 0.1591549431, 9.549296586, 229.1831181},
            {0.0002777777778, 0.01666666667, 1.0, 24.0, 0.01591549431, 0.9549296586, 57.29577951, 1375.098708, 4.420970641e-5, 0.002652582385, 0.1591549431, 3.819718634},
            {1.157407407e-5, 0.0006944444444, 0.04166666667, 1.0, 0.0006631455962, 0.03978873577, 2.387324146, 57.29577951, 1.842071101e-6, 0.000110524266, 0.006631455962, 0.1591549431},
            {0.01745329252, 1.047197551, 62.83185307, 1507.964474, 1.0, 60.0, 3600.0, 86400.0, 0.002777777778, 0.1666666667, 10.0, 240.0},
            {0.0002908882087, 0.01745329252, 1.047197551, 25.13274123, 0.01666666667, 1.0, 60.0, 1440.0, 4.62962963e-5, 0.002777777778, 0.1666666667, 4.0},
            {4.848136811e-6, 0.0002908882087, 0.01745329252, 0.4188790205, 0.0002777777778, 0.01666666667, 1.0, 24.0, 7.716049383e-7, 4.62962963e-5, 0.002777777778, 0.06666666667},
            {2.020057005e-7, 1.212034203e-5, 0.0007272205217, 0.01745329252, 1.157407407e-5, 0.0006944444444, 0.04166666667, 1.0, 3.215020576e-8, 1.929012346e-6, 0.0001157407407, 0.002777777778},
            {6.283185307, 376.9911184, 22619.46711, 542867.2105, 360.0, 21600.0, 1296000.0, 31104000.0, 1.0, 60.0, 3600.0, 86400.0},
            {0.1047197551, 6.283185307, 376.9911184, 9047.786842, 6.0, 360.0, 21600.0, 518400.0, 0.01666666667, 1.0, 60.0, 1440.0},
            {0.001745329252, 0.1047197551, 6.283185307, 150.7964474, 0.1, 6.0, 360.0, 8640.0, 0.0002777777778, 0.01666666667, 1.0, 24.0},
            {7.272205217e-5, 0.00436332313, 0.2617993878, 6.283185307, 0.004166666667, 0.25, 15.0, 360.0, 1.157407407e-5, 0.0006944444444, 0.04166666667, 1.0},
    };
    /**
     * String resource ids for the unit names, in matrix order, so angular_velocity_unit_1 is index
     * 0. This array must keep the same count (12) and order as the matrix rows. Adding a unit
     * takes a new row, a new column in every existing row, and an entry in each of the three
     * lists.
     */
    int[] nameResIds = {
            R.string.angular_velocity_unit_1, R.string.angular_velocity_unit_2, R.string.angular_velocity_unit_3, R.string.angular_velocity_unit_4, R.string.angular_velocity_unit_5,
            R.string.angular_velocity_unit_6, R.string.angular_velocity_unit_7, R.string.angular_velocity_unit_8, R.string.angular_velocity_unit_9, R.string.angular_velocity_unit_10,
            R.string.angular_velocity_unit_11, R.string.angular_velocity_unit_12
    };
    /**
     * English names, at the same positions as the resource ids. For example, index 9 (Revolution
     * per minute) to index 0 reads row 9, column 0, which is 0.1047197551, so 30 rpm is about
     * 3.1416 rad/s.
     */
    String[] names = {
            "Radian per second",
            "Radian per minute",
            "Radian per hour",
            "Radian per day",
            "Degree per second",
            "Degree per minute",
            "Degree per hour",
            "Degree per day",
            "Revolution per second",
            "Revolution per minute",
            "Revolution per hour",
            "Revolution per day",
    };
    /**
     * Short labels; the revolution group uses rps, rpm, rph and rpd rather than rev/s forms. For
     * example, index 4 (°/s) to index 9 (rpm) is 0.1666666667, so 360 °/s is 60 rpm.
     */
    String[] symbols = {
            "rad/s",
            "rad/min",
            "rad/h",
            "rad/d",
            "°/s",
            "°/min",
            "°/h",
            "°/d",
            "rps",
            "rpm",
            "rph",
            "rpd",
    };
}
