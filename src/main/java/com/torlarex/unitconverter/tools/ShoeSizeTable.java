package com.torlarex.unitconverter.tools;

/**
 * Men's shoe sizes for ShoeSizeFragment. As in HatSizeTable, the arrays are parallel: index
 * i across all of them is one row (US 9 reads UK 8.5, EU 42.5, 27 cm), so an entry must be added
 * or removed at the same index in every array. Each holds 15 entries.
 */
public interface ShoeSizeTable {

    String shoeSizesUs[] = {
            "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12", "13", "14"
    };

    /**
     * Each UK size is half a size below the US size at the same index.
     */
    String shoeSizesUk[] = {
            "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12.5", "13.5"
    };

    String shoeSizesEu[] = {
            "38.5", "39", "40", "40.5", "41", "42", "42.5", "43", "44", "44.5", "45", "45.5", "46", "47.5", "48.5"
    };

    /**
     * Foot length in centimetres.
     */
    String shoeSizesCm[] = {
            "24", "24.5", "25", "25.5", "26", "26.5", "27", "27.5", "28", "28.5", "29", "29.5", "30", "31", "32"
    };
}
