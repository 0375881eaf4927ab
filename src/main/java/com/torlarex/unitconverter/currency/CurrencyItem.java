/*
 * Immutable value holder for one currency row: a flag drawable id, a display name, an English
 * name, a code and a symbol, set once in the constructor and read through getters.
 */
package com.torlarex.unitconverter.currency;

public class CurrencyItem {
    private final int flagResId;
    private final String name, code, symbol, englishName;

    public CurrencyItem(int flagResId, String name, String englishName, String code, String symbol) {
        this.flagResId = flagResId;
        this.name = name;
        this.englishName = englishName;
        this.code = code;
        this.symbol = symbol;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }
}
