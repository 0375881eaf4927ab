package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * Same parallel layout as the angle table: index i in the matrix rows and columns, nameResIds,
 * names and symbols is one unit, 11 in all.
 */
public interface FuelEfficiencyUnits {
    /**
     * Entry [from][to] is how many "to" units make one "from" unit. Kilometer per liter to Mile per
     * gallon (US) is 2.352145833, so 2 km/L is 4.704291667 mpg (US). Units from index 6 on are
     * inverse to the units before them. Within each block the diagonal is 1 and [j][i] is 1/[i][j].
     * Across the split the callers divide the entry by the value, so the entry is the product of
     * the two readings: Kilometer per liter to Liter per 100 kilometers is 100, so x km/L is 100 /
     * x L/100 km.
     */
    double[][] conversionMatrix = {
            {1.0, 2.352145833, 2.824809363, 0.6213711922, 3.785411784, 1000.0, 100.0, 1.0, 42.51437074, 35.40061899, 0.4251437074},
            {0.4251437074, 1.0, 1.200949926, 0.2641720524, 1.609344, 425.1437074, 235.2145833, 2.352145833, 100.0, 83.26741846, 1.0},
            {0.3540061899, 0.8326741846, 1.0, 0.2199692483, 1.340059203, 354.0061899, 282.4809363, 2.824809363, 120.0949926, 100.0, 1.200949926},
            {1.609344, 3.785411784, 4.54609, 1.0, 6.092029742, 1609.344, 62.13711922, 0.6213711922, 26.41720524, 21.99692483, 0.2641720524},
            {0.2641720524, 0.6213711922, 0.746235687, 0.1641489031, 1.0, 264.1720524, 378.5411784, 3.785411784, 160.9344, 134.0059203, 1.609344},
            {0.001, 0.002352145833, 0.002824809363, 0.0006213711922, 0.003785411784, 1.0, 100000.0, 1000.0, 42514.37074, 35400.61899, 425.1437074},
            {100.0, 235.2145833, 282.4809363, 62.13711922, 378.5411784, 100000.0, 1.0, 0.01, 0.4251437074, 0.3540061899, 0.004251437074},
            {1.0, 2.352145833, 2.824809363, 0.6213711922, 3.785411784, 1000.0, 100.0, 1.0, 42.51437074, 35.40061899, 0.4251437074},
            {42.51437074, 100.0, 120.0949926, 26.41720524, 160.9344, 42514.37074, 2.352145833, 0.02352145833, 1.0, 0.8326741846, 0.01},
            {35.40061899, 83.26741846, 100.0, 21.99692483, 134.0059203, 35400.61899, 2.824809363, 0.02824809363, 1.200949926, 1.0, 0.01200949926},
            {0.4251437074, 1.0, 1.200949926, 0.2641720524, 1.609344, 425.1437074, 235.2145833, 2.352145833, 100.0, 83.26741846, 1.0},
    };
    int[] nameResIds = {
            R.string.fuel_efficiency_unit_1, R.string.fuel_efficiency_unit_2, R.string.fuel_efficiency_unit_3, R.string.fuel_efficiency_unit_4, R.string.fuel_efficiency_unit_5,
            R.string.fuel_efficiency_unit_6, R.string.fuel_efficiency_unit_7, R.string.fuel_efficiency_unit_8, R.string.fuel_efficiency_unit_9, R.string.fuel_efficiency_unit_10,
            R.string.fuel_efficiency_unit_11
    };
    String[] names = {
            "Kilometer per liter",
            "Mile per gallon (US)",
            "Mile per gallon (UK)",
            "Mile per liter",
            "Kilometer per gallon (US)",
            "Meter per liter",
            "Liter per 100 kilometers",
            "Liter per kilometer",
            "Gallon (US) per 100 miles",
            "Gallon (UK) per 100 miles",
            "Gallon (US) per mile",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "km/L",
            "mpg (US)",
            "mpg (UK)",
            "mi/L",
            "km/gal (US)",
            "m/L",
            "L/100 km",
            "L/km",
            "gal (US)/100 mi",
            "gal (UK)/100 mi",
            "gal (US)/mi",
    };
}
