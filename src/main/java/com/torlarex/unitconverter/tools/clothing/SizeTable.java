package com.torlarex.unitconverter.tools.clothing;

/**
 * Clothing size charts. Interface fields are implicitly public static final. Within each group the
 * arrays are parallel: index i across all of them is one row, so an entry must be added or removed
 * at the same index in every array of the group.
 */
public interface SizeTable {

    /**
     * Men's suits and jackets, by chest size in inches (US and UK share the numbers). Each holds
     * 8 entries; index 0 reads US 34, UK 34, FR 44, IT 44, XS.
     */
    String[] MEN_US = {"34", "36", "38", "40", "42", "44", "46", "48"};

    String[] MEN_UK = {"34", "36", "38", "40", "42", "44", "46", "48"};

    /**
     * French and Italian sizes are the US size plus 10.
     */
    String[] MEN_FR = {"44", "46", "48", "50", "52", "54", "56", "58"};

    String[] MEN_IT = {"44", "46", "48", "50", "52", "54", "56", "58"};

    String[] MEN_SML = {"XS", "S", "M", "L", "XL", "XXL", "XXXL", "4XL"};

    /**
     * Women's dresses and tops. Each holds 8 entries; index 0 reads US 2, UK 6, FR 34, DE 32, XS.
     */
    String[] WOMEN_US = {"2", "4", "6", "8", "10", "12", "14", "16"};

    String[] WOMEN_UK = {"6", "8", "10", "12", "14", "16", "18", "20"};

    /**
     * French sizes are two above the German ones at the same index.
     */
    String[] WOMEN_FR = {"34", "36", "38", "40", "42", "44", "46", "48"};

    String[] WOMEN_DE = {"32", "34", "36", "38", "40", "42", "44", "46"};

    String[] WOMEN_SML = {"XS", "S", "S", "M", "M", "L", "L", "XL"};
}
