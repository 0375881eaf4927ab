/*
 * Builds DecimalFormat instances for showing values in fixed-decimal, locale-aware or scientific
 * form at a chosen precision. The locale is read once from the system configuration when the class
 * loads. Each call creates a new format, so a caller may change it without affecting others.
 */
package com.torlarex.unitconverter.fonts;

import android.content.res.Resources;
import android.support.v4.os.ConfigurationCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {

    /**
     * This is the first entry of the device locale list at class load, so a later change of system
     * language is not seen while the process lives.
     */
    private static Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

    /**
     * @param switchgVal
     *            :- 0-default, 1- decimal localed, 2-scientific notation
     * @param precision
     *            :- decimal precision
     */
    public static DecimalFormat getDecimalFormat(int switchgVal, int precision) {

        DecimalFormat desiredFormat = null;
        // Mode 1 copies the locale's own number pattern and symbols and forces exactly precision
        // fraction digits. In a German locale, 1234.5 with precision 2 becomes 1.234,50.
        if(switchgVal == 1){
            String localPattern = null;
            try {
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale(locale.getLanguage(), locale.getCountry()));
                localPattern = df.toPattern();
                desiredFormat = new DecimalFormat(localPattern, df.getDecimalFormatSymbols());
                desiredFormat.applyPattern(localPattern);
                desiredFormat.setMinimumFractionDigits(precision);
                desiredFormat.setMaximumFractionDigits(precision);

            } catch (Exception e) {
                e.printStackTrace();
                // On any failure this fallback ignores precision and shows up to three decimals.
                desiredFormat = new DecimalFormat("#,##0.###");
             }


        }else{

            // Any mode other than 1 lands here, formatted with the default locale's symbols;
            // English symbols are used in the examples. Mode 0 gives exactly precision fixed
            // decimals, so precision 3 turns 1.5 into 1.500. Every other value gives scientific
            // notation with up to precision mantissa decimals and a two-digit exponent, so 1500
            // becomes 1.5E03. Precision 0 and 1 share the pattern 0.#E00.
            switch (precision) {
                case 0:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0") :
                            new DecimalFormat("0.#E00");
                    break;
                case 1:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.0") :
                            new DecimalFormat("0.#E00");
                    break;

                case 2:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.00") :
                            new DecimalFormat("0.##E00");
                    break;
                case 3:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.000") :
                            new DecimalFormat("0.###E00");
                    break;
                case 4:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.0000") :
                            new DecimalFormat("0.####E00");
                    break;
                case 5:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.00000") :
                            new DecimalFormat("0.#####E00");
                    break;
                case 6:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.000000") :
                            new DecimalFormat("0.######E00");
                    break;
                case 7:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.0000000") :
                            new DecimalFormat("0.#######E00");
                    break;
                case 8:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.00000000") :
                            new DecimalFormat("0.########E00");
                    break;
                case 9:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.000000000") :
                            new DecimalFormat("0.#########E00");
                    break;
                case 10:
                    desiredFormat = switchgVal == 0 ?
                            new DecimalFormat("0.0000000000") :
                            new DecimalFormat("0.##########E00");
                    break;
                default:
                    // Reached for precision below 0 or above 10 whenever the mode is not 1.
                    // DecimalFormat uses only the last grouping interval, so this groups by
                    // threes: 1234567.891 becomes 1,234,567.891 with English symbols.
                    desiredFormat = new DecimalFormat("##,##,##,##,##,##,##0.000");
                    break;

            }
        }

        return desiredFormat;
    }

}
