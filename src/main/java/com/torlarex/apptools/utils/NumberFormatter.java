/*
 * Formats a Double with 0 to 4 fixed decimal places through DecimalFormat patterns that keep at
 * least one integer digit, using the default locale's separator.
 */
package com.torlarex.apptools.utils;

import java.text.DecimalFormat;

public class NumberFormatter {
    public static String formatNumber(Double number, int decimalPlaces){
        String result = "0";

        DecimalFormat decimalFormat;
        switch (decimalPlaces){
            case 0:
                decimalFormat = new DecimalFormat("0");
                break;
            case 1:
                decimalFormat = new DecimalFormat("0.0");
                break;
            case 2:
                decimalFormat = new DecimalFormat("0.00");
                break;
            case 3:
                decimalFormat = new DecimalFormat("0.000");
                break;
            case 4:
                decimalFormat = new DecimalFormat("0.0000");
                break;
            // Any other count, negative or above four, falls back to whole numbers, so 3.7 becomes
            // "4".
            default:
                decimalFormat = new DecimalFormat("0");
                break;
        }
        result = decimalFormat.format(number);
        return result;
    }
}
