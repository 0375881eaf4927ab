/*
 * Fixed data for angle conversion: a 14 by 14 factor table plus, at the same indices, string
 * resource ids, English names and display symbols for 14 units. Entry [i][j] is how many of unit j
 * make one of unit i, so a value in unit i times that entry gives the value in unit j.
 */
package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Interface fields are implicitly public static final, so these tables are shared constants
 * reached through the interface name.
 */
public interface AngleUnits {
    /**
     * Example: row 8 (Revolution), column 0 (Degree) is 360.0, so 2 revolutions give 2 × 360 = 720
     * degrees, and row 0, column 8 is the rounded reciprocal 0.002777778; the diagonal is 1.0.
     * Rows 2 and 3, rows 8 to 10 and rows 11 and 12 are identical, so several indices stand for
     * the same size of angle. Factors are rounded, so converting there and back may differ in the
     * last digits.
     */
    double[][] conversionMatrix = {
            {1.0,           0.017453293,    1.111111111,    1.111111111,    60.0,           3600,           0.033333333,    17.777777778,   0.002777778,    0.002777778,    0.002777778,    0.011111111,    0.011111111,    0.016666667},
            {57.295779513,  1.0,            63.661977237,   63.661977237,   3437.7467708,   206264.80625,  1.909859317,    1018.5916358,   0.159154943,    0.159154943,    0.159154943,    0.636619772,    0.636619772,    0.954929659},
            {0.9,           0.015707963,    1.0,            1.0,            54.0,           3240.0,         0.03,           16.0,           0.0025,         0.0025,         0.0025,         0.01,           0.01,           0.015},
            {0.9,           0.015707963,    1.0,            1.0,            54.0,           3240.0,         0.03,           16.0,           0.0025,         0.0025,         0.0025,         0.01,           0.01,           0.015},
            {0.016666667,   0.000290888,    0.018518519,    0.018518519,    1.0,            60.0,           0.000555556,    0.296296296,   4.6296e-05,     4.6296e-05,     4.6296e-05,     0.000185185,    0.000185185,    0.000277778},
            {0.000277778,   4.848e-06,      0.000308642,    0.000308642,    0.016666667,    1.0, 9.259e-06,                0.004938272,    7.72e-07,       7.72e-07,       7.72e-07,       3.086e-06,      3.086e-06,      4.63e-06},
            {30.0,          0.523598776,    33.333333333,   33.333333333,   1800.0,         108000.0,       1.0,            533.33333333, 0.083333333,  0.083333333,  0.083333333,  0.333333333,  0.333333333,  0.5},
            {0.05625,       0.000981748,    0.0625,         0.0625,         3.375,          202.5,          0.001875,       1.0,            0.00015625,     0.00015625,     0.00015625,     0.000625,       0.000625,       0.0009375},
            {360.0,         6.283185307,    400.0,          400.0,          21600.0,        1.296E6,        12.0,           6400.0,          1.0,            1.0,            1.0,            4.0,            4.0,            6.0},
            {360.0,         6.283185307,    400.0,          400.0,          21600.0,         1.296E6,        12.0,           6400.0,          1.0,            1.0,            1.0,            4.0,            4.0,            6.0},
            {360.0,         6.283185307,    400.0,          400.0,          21600.0,         1.296E6,        12.0,           6400.0,          1.0,            1.0,            1.0,            4.0,            4.0,            6.0},
            {90.0,          1.570796327,    100.0,          100.0,          5400.0,         324000.0,       3.0,            1600.0,          0.25,           0.25,           0.25,           1.0,            1.0,            1.5},
            {90.0,          1.570796327,    100.0,          100.0,          5400.0,         324000.0,       3.0,            1600.0,          0.25,           0.25,           0.25,           1.0,            1.0,            1.5},
            {60.0,          1.047197551,    66.666666667,   66.666666667,   3600.0,         216000.0,       2.0,            1066.6666667,   0.166666667,    0.166666667,    0.166666667,    0.666666667,    0.666666667,    1.0},
    };
    /**
     * String resource ids for localized names, one per table row and in the same order.
     */
    int[] nameResIds = {
            R.string.angle_unit_1, R.string.angle_unit_2, R.string.angle_unit_3, R.string.angle_unit_4, R.string.angle_unit_5,
            R.string.angle_unit_6, R.string.angle_unit_7, R.string.angle_unit_8, R.string.angle_unit_9, R.string.angle_unit_10,
            R.string.angle_unit_11, R.string.angle_unit_12, R.string.angle_unit_13, R.string.angle_unit_14
    };
    /**
     * English names by index; since Grad and Gon share a row, the name rather than the factor
     * tells such units apart.
     */
    String[] names = {

            "Degree",
            "Radian",
            "Grad",
            "Gon",
            "Minute",
            "Second",
            "Sign",
            "Mil",
            "Revolution",
            "Circle",
            "Turn",
            "Quadrant",
            "Right angle",
            "Sextant",

    };
    /**
     * Symbols are display labels for the value shown. A symbol alone should not be used to identify
     * a unit.
     */
    String[] symbols = {
            "°",
            "rad",
            "g",
            "-",
            "min",
            "sec",
            "sign",
            "mil",
            "r",
            "circle",
            "turn",
            "quadrant",
            "right angle",
            "sextant",
    };
}
