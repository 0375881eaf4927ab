package com.torlarex.unitconverter.units.data;

import com.Convoto.Convoto.R;

/**
 * The eight temperature scales in TemperatureConverter's order: index i in nameResIds, names and
 * symbols is the scale TemperatureConverter numbers i. Scales have offsets, so there is no factor
 * matrix: TemperatureConverter does the maths.
 */
public interface TemperatureUnits {
    int[] nameResIds = {
            R.string.temperature_unit_1, R.string.temperature_unit_2, R.string.temperature_unit_3, R.string.temperature_unit_4, R.string.temperature_unit_5,
            R.string.temperature_unit_6, R.string.temperature_unit_7, R.string.temperature_unit_8
    };
    String[] names = {
            "Celsius",
            "Fahrenheit",
            "Kelvin",
            "Rankine",
            "Newton",
            "Réaumur",
            "Rømer",
            "Delisle",
    };
    /**
     * Display symbols in the same order as names, one per unit.
     */
    String[] symbols = {
            "°C",
            "°F",
            "K",
            "°R",
            "°N",
            "°Ré",
            "°Rø",
            "°De",
    };
}
