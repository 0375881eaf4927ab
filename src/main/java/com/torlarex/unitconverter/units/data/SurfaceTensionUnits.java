package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 10 in all.
 */
public interface SurfaceTensionUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Newton per meter to Millinewton
     * per meter is 1000, so 2 N/m is 2000 mN/m. The diagonal is 1, and [j][i] is 1/[i][j] up to the
     * rounding to ten significant digits.
     */
    double[][] conversionMatrix = {
            {1.0, 1000.0, 1000.0, 1000.0, 1.0, 1.019716213, 0.1019716213, 0.005710147155, 0.06852176586, 0.1837185518},
            {0.001, 1.0, 1.0, 1.0, 0.001, 0.001019716213, 0.0001019716213, 5.710147155e-6, 6.852176586e-5, 0.0001837185518},
            {0.001, 1.0, 1.0, 1.0, 0.001, 0.001019716213, 0.0001019716213, 5.710147155e-6, 6.852176586e-5, 0.0001837185518},
            {0.001, 1.0, 1.0, 1.0, 0.001, 0.001019716213, 0.0001019716213, 5.710147155e-6, 6.852176586e-5, 0.0001837185518},
            {1.0, 1000.0, 1000.0, 1000.0, 1.0, 1.019716213, 0.1019716213, 0.005710147155, 0.06852176586, 0.1837185518},
            {0.980665, 980.665, 980.665, 980.665, 0.980665, 1.0, 0.1, 0.005599741459, 0.06719689751, 0.1801663536},
            {9.80665, 9806.65, 9806.65, 9806.65, 9.80665, 10.0, 1.0, 0.05599741459, 0.6719689751, 1.801663536},
            {175.1268352, 175126.8352, 175126.8352, 175126.8352, 175.1268352, 178.5796732, 17.85796732, 1.0, 12.0, 32.17404856},
            {14.59390294, 14593.90294, 14593.90294, 14593.90294, 14.59390294, 14.88163944, 1.488163944, 0.08333333333, 1.0, 2.681170713},
            {5.44310844, 5443.10844, 5443.10844, 5443.10844, 5.44310844, 5.550425925, 0.5550425925, 0.03108095017, 0.3729714021, 1.0},
    };
    int[] nameResIds = {
            R.string.surface_tension_unit_1, R.string.surface_tension_unit_2, R.string.surface_tension_unit_3, R.string.surface_tension_unit_4, R.string.surface_tension_unit_5,
            R.string.surface_tension_unit_6, R.string.surface_tension_unit_7, R.string.surface_tension_unit_8, R.string.surface_tension_unit_9, R.string.surface_tension_unit_10
    };
    String[] names = {
            "Newton per meter",
            "Millinewton per meter",
            "Dyne per centimeter",
            "Erg per square centimeter",
            "Joule per square meter",
            "Gram-force per centimeter",
            "Kilogram-force per meter",
            "Pound-force per inch",
            "Pound-force per foot",
            "Poundal per inch",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "N/m",
            "mN/m",
            "dyn/cm",
            "erg/cm²",
            "J/m²",
            "gf/cm",
            "kgf/m",
            "lbf/in",
            "lbf/ft",
            "pdl/in",
    };
}
