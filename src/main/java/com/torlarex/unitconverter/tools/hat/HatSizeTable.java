/*
 * Holds the hat size chart as five parallel String arrays of 17 entries each. Index i across all
 * five arrays is one row, meaning one head size. Sizes are kept as text so that fractions display
 * exactly as written. As interface fields they are implicitly public static final, but the array
 * contents themselves can still be changed.
 */
package com.torlarex.unitconverter.tools.hat;

public interface HatSizeTable {

    /**
     * US sizes run from 6 to 8 in 1/8 steps. Index 8 ("7") lines up with UK "6 7/8", French "4
     * 1/2", "21 7/8" inches and "56" cm.
     */
    String hatSizesUs[] = {
            "6",
            "6 1/8",
            "6 1/4",
            "6 3/8",
            "6 1/2",
            "6 5/8",
            "6 3/4",
            "6 7/8",
            "7",
            "7 1/8",
            "7 1/4",
            "7 3/8",
            "7 1/2",
            "7 5/8",
            "7 3/4",
            "7 7/8",
            "8"
    };

    /**
     * At every index the UK size is exactly one 1/8 step below the US size.
     */
    String hatSizesUk[] = {
            "5 7/8",
            "6",
            "6 1/8",
            "6 1/4",
            "6 3/8",
            "6 1/2",
            "6 5/8",
            "6 3/4",
            "6 7/8",
            "7",
            "7 1/8",
            "7 1/4",
            "7 3/8",
            "7 1/2",
            "7 5/8",
            "7 3/4",
            "7 7/8"
    };

    /**
     * French sizes rise in half steps, from 1/2 to 8 1/2.
     */
    String hatSizesFr[] = {
            "1/2",
            "1",
            "1 1/2",
            "2",
            "2 1/2",
            "3",
            "3 1/2",
            "4",
            "4 1/2",
            "5",
            "5 1/2",
            "6",
            "6 1/2",
            "7",
            "7 1/2",
            "8",
            "8 1/2"
    };

    /**
     * The inch steps are uneven, for example 19 7/8 to 20 1/2, so each value is stored rather than
     * derived from its index.
     */
    String hatSizesInch[] = {
            "18 3/4",
            "19 1/8",
            "19 1/2",
            "19 7/8",
            "20 1/2",
            "21",
            "21 1/4",
            "21 1/2",
            "21 7/8",
            "22 1/4",
            "22 5/8",
            "23",
            "23 1/2",
            "23 7/8",
            "24 1/4",
            "24 5/8",
            "25"
    };

    /**
     * Centimetres are whole numbers from 48 to 64, so at index i the value is 48 + i.
     */
    String hatSizesCm[] = {
            "48",
            "49",
            "50",
            "51",
            "52",
            "53",
            "54",
            "55",
            "56",
            "57",
            "58",
            "59",
            "60",
            "61",
            "62",
            "63",
            "64"
    };

}
