/*
 * Converts a temperature between eight scales chosen by the shared static indices fromUnit and
 * toUnit, which callers set before calling convert. convert returns the input unchanged when both
 * indices match; otherwise it picks a method by fromUnit, and that method picks a formula by
 * toUnit. Each formula maps straight from the source scale to the target rather than through a
 * common scale. A caller-supplied fallback is returned for an unknown source index or when the
 * arithmetic throws.
 */
package com.torlarex.unitconverter.units.data;

public class TemperatureConverter {
    // Unit indices: 0 Celsius, 1 Fahrenheit, 2 Kelvin, 3 Rankine, 4 Newton, 5 Reaumur, 6 Romer, 7 Delisle
    public static int fromUnit;
    public static int toUnit;

    /**
     * d is the temperature in the fromUnit scale; d2 is the value handed back when no conversion
     * can be made.
     */
    public static Double convert(Double d, Double d2) {
        Double convertedDouble = d2;
        try {
            // Checked before the switch, so a matching pair returns d as it is, even when d is
            // null.
            if (fromUnit == toUnit) {
                return d;
            }
            switch (fromUnit) {
                case 0:
                    return fromCelsius(d);
                case 1:
                    return fromFahrenheit(d);
                case 2:
                    return fromKelvin(d);
                case 3:
                    return fromRankine(d);
                case 4:
                    return fromNewton(d);
                case 5:
                    return fromReaumur(d);
                case 6:
                    return fromRomer(d);
                case 7:
                    return fromDelisle(d);
                // A fromUnit outside 0 to 7 reaches here and yields the fallback d2.
                default:
                    return convertedDouble;
            }
        } catch (Exception e) {
            return convertedDouble;
        }
    }


    /**
     * Delisle falls as temperature rises, which is why each formula subtracts from a fixed point;
     * 150 De gives 100 - 150/1.5 = 0 C and 212 - 150*1.2 = 32 F. Any toUnit not matched earlier
     * falls to the last branch and returns d.
     */
    private static Double fromDelisle(Double d) {
        if (toUnit == 0)
            return 100.0 - d / 1.5;
        else if (toUnit == 1)
            return 212.0 - d * 1.2;
        else if (toUnit == 2)
            return 373.15 - d / 1.5;
        else if (toUnit == 3)
            return 671.67 - d * 1.2;
        else if (toUnit == 4)
            return 33.0 - d * 0.22;
        else if (toUnit == 5)
            return 80.0 - d * 0.53333;
        else if (toUnit == 6)
            return 60.0 - d * 0.35;
        else //toUnit is Delisle
            return d;
    }

    /**
     * Each formula first removes the 7.5 offset; 7.5 Ro gives 0 C, and 60 Ro gives 52.5/0.525 =
     * 100 C.
     */
    private static Double fromRomer(Double d) {
        if (toUnit == 0)
            return (d - 7.5) / 0.525;
        else if (toUnit == 1)
            return (d - 7.5) * 3.4286 + 32.0;
        else if (toUnit == 2)
            return (d - 7.5) / 0.525 + 273.15;
        else if (toUnit == 3)
            return (d - 7.5) * 3.4286 + 491.67;
        else if (toUnit == 4)
            return (d - 7.5) * 0.62857;
        else if (toUnit == 5)
            return (d - 7.5) * 1.5238;
        else if (toUnit == 7)
            return 150.0 - (d - 7.5) * 2.8571;
        else //toUnit is Romer
            return d;
    }

    /**
     * Reaumur has no offset, so 80 Re gives 80/0.8 = 100 C and 80*2.25 + 32 = 212 F.
     */
    private static Double fromReaumur(Double d) {
        if (toUnit == 0)
            return d / 0.8;
        else if (toUnit == 1)
            return d * 2.25 + 32.0;
        else if (toUnit == 2)
            return d / 0.8 + 273.15;
        else if (toUnit == 3)
            return d * 2.25 + 491.67;
        else if (toUnit == 4)
            return d * 0.4125;
        else if (toUnit == 6)
            return d * 0.65625 + 7.5;
        else if (toUnit == 7)
            return 150.0 - d * 1.875;
        else //toUnit is Reaumur
            return d;
    }

    /**
     * Newton has no offset, so 33 N gives 33/0.33 = 100 C.
     */
    private static Double fromNewton(Double d) {
        if (toUnit == 0)
            return d / 0.33;
        else if (toUnit == 1)
            return d * 5.4545 + 32.0;
        else if (toUnit == 2)
            return d / 0.33 + 273.15;
        else if (toUnit == 3)
            return d * 5.4545 + 491.67;
        else if (toUnit == 5)
            return d * 2.4242;
        else if (toUnit == 6)
            return d * 1.5909 + 7.5;
        else if (toUnit == 7)
            return 150.0 - d * 4.5455;
        else //toUnit is Newton
            return d;
    }

    /**
     * Each formula first removes the 491.67 offset; 671.67 R gives 180, so 100 C and 212 F.
     */
    private static Double fromRankine(Double d) {
        if (toUnit == 0)
            return (d - 491.67) / 1.8;
        else if (toUnit == 1)
            return d - 491.67 + 32.0;
        else if (toUnit == 2)
            return (d - 491.67) / 1.8 + 273.15;
        else if (toUnit == 4)
            return (d - 491.67) * 0.18333;
        else if (toUnit == 5)
            return (d - 491.67) * 0.44444;
        else if (toUnit == 6)
            return (d - 491.67) * 0.29167 + 7.5;
        else if (toUnit == 7)
            return 150.0 - (d - 491.67) * 0.83333;
        else //toUnit is Rankine
            return d;
    }


    /**
     * 373.15 K gives 100 C and 100*1.8 + 32 = 212 F.
     */
    private static Double fromKelvin(Double d) {
        if (toUnit == 0)
            return d - 273.15;
        else if (toUnit == 1)
            return (d - 273.15) * 1.8 + 32.0;
        else if (toUnit == 3)
            return (d - 273.15) * 1.8 + 491.67;
        else if (toUnit == 4)
            return (d - 273.15) * 0.33;
        else if (toUnit == 5)
            return (d - 273.15) * 0.8;
        else if (toUnit == 6)
            return (d - 273.15) * 0.525 + 7.5;
        else if (toUnit == 7)
            return 150.0 - (d - 273.15) * 1.5;
        else //toUnit is Kelvin
            return d;
    }

    /**
     * 212 F gives 180/1.8 = 100 C and 212 - 32 + 491.67 = 671.67 R.
     */
    private static Double fromFahrenheit(Double d) {
        if (toUnit == 0)
            return (d - 32.0) / 1.8;
        else if (toUnit == 2)
            return (d - 32.0) / 1.8 + 273.15;
        else if (toUnit == 3)
            return d - 32.0 + 491.67;
        else if (toUnit == 4)
            return (d - 32.0) * 0.18333;
        else if (toUnit == 5)
            return (d - 32.0) * 0.44444;
        else if (toUnit == 6)
            return (d - 32.0) * 0.29167 + 7.5;
        else if (toUnit == 7)
            return 150.0 - (d - 32.0) * 0.83333;
        else //toUnit is Fahrenheit
            return d;
    }

    /**
     * The final branch covers toUnit 0 and any unmatched index; for Delisle, 0 C gives (100 -
     * 0)*1.5 = 150 De and 100 C gives 0 De.
     */
    private static Double fromCelsius(Double d) {
        if (toUnit == 1)
            return d * 1.8 + 32.0;
        else if (toUnit == 2)
            return d + 273.15;
        else if (toUnit == 3)
            return d * 1.8 + 491.67;
        else if (toUnit == 4)
            return d * 0.33;
        else if (toUnit == 5)
            return d * 0.8;
        else if (toUnit == 6)
            return d * 0.525 + 7.5;
        else if (toUnit == 7)
            return (100.0 - d) * 1.5;
        else //toUnit is Celsius
            return d;
    }
}
