/*
 * Turns resistor band codes into a resistance in ohms and a tolerance percentage, then formats
 * them with an M or k prefix. toString reads whatever the last setCodes call stored, or zeros
 * before any call, which print as "0 Ω ± 0%".
 */
package com.torlarex.unitconverter.tools.resistor;

import java.text.DecimalFormat;

// Resistance and tolerance decoded from band codes, formatted in ohms
public class ResistorValue {
    /**
     * Holds ohms after setCodes; toString rescales a local copy when it picks a k or M
     * prefix.
     */
    private double value = 0;
    /**
     * Tolerance in percent. A code that setCodes does not recognise leaves the previous value,
     * which is 0 before any match.
     */
    private float tolerance = 0;

    public void setCodes(int firstDigit, int secondDigit, int multiplier, int toleranceCode) {
        // calculate value
        this.value = firstDigit * 10 + secondDigit;
        if (multiplier == 0) {
            this.value *= 1;
        } else if (multiplier == 1) {
            this.value *= 10;
        } else if (multiplier == 2) {
            this.value *= 100;
        } else if (multiplier == 3) {
            this.value *= 1000;
        } else if (multiplier == 4) {
            this.value *= 10000;
        } else if (multiplier == 5) {
            this.value *= 100000;
        } else if (multiplier == 6) {
            this.value *= 1000000;
        } else if (multiplier == 7) {
            this.value *= 10000000;
        } else if (multiplier == 8) {
            this.value *= 100000000;
        } else if (multiplier == 9) {
            this.value *= 1000000000;
        } else if (multiplier == 10) {
            this.value *= 0.1;
        } else if (multiplier == 11) {
            this.value *= 0.01;
        }

        // calculate tolerance
        if (toleranceCode == 1) {
            this.tolerance = 1;
        } else if (toleranceCode == 2) {
            this.tolerance = 2;
        } else if (toleranceCode == 5) {
            this.tolerance = (float) 0.5;
        } else if (toleranceCode == 6) {
            this.tolerance = (float) 0.25;
        } else if (toleranceCode == 7) {
            this.tolerance = (float) 0.1;
        } else if (toleranceCode == 8) {
            this.tolerance = (float) 0.05;
        } else if (toleranceCode == 10) {
            this.tolerance = 5;
        } else if (toleranceCode == 11) {
            this.tolerance = 10;
        } else if (toleranceCode == 12) {
            this.tolerance = 20;
        }
    }

    @Override
    public String toString() {
        double value = this.value;
        String prefix = " ";
        // get prefix of value
        if (value >= 1000000) {
            value = value / 1000000;
            prefix = " M";
        } else if (value >= 1000) {
            value = value / 1000;
            prefix = " k";
        }
        // get decimal place of value
        String valueString = String.valueOf(value);
        // Parses the digits that String.valueOf prints after the decimal point, so "10.0" yields 0
        // and "4.7" yields 7; zero means the value is whole.
        long decimalPlace = Long.valueOf(valueString.substring(valueString.indexOf(".")).substring(1));

        // get decimal place of tolerance
        String toleranceString = String.valueOf(tolerance);
        int toleranceDecimalPlace = Integer.valueOf(toleranceString.substring(toleranceString.indexOf(".")).substring(1));

        // Whole values print as integers without a comma, as in "10 kΩ ± 1%". A tolerance such as
        // 0.5 keeps its decimals, while a whole one like 5.0 prints as 5.
        if (decimalPlace == 0) {
            if (toleranceDecimalPlace == 0) {
                return (int) value + prefix + "Ω ± " + (int) tolerance + "%";
            } else {
                return (int) value + prefix + "Ω ± " + tolerance + "%";
            }

        } else {
            // Fractional values are rounded to at most two decimals and followed by a comma, as in
            // "4.7 kΩ, ± 5%".
            DecimalFormat df = new DecimalFormat("#.##");
            if (toleranceDecimalPlace == 0) {
                return df.format(value) + prefix + "Ω, ± " + (int) tolerance + "%";
            } else {
                return df.format(value) + prefix + "Ω, ± " + tolerance + "%";
            }
        }
    }
}
