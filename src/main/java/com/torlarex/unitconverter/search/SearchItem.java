package com.torlarex.unitconverter.search;

/**
 * A row of the unit search list. The symbol arrives already wrapped for display, e.g. "[ km ]".
 * Without an equals override, list lookups match the same instance only.
 */
public class SearchItem {
    private final int colorRes;
    private final int category;
    private final int position;
    private final int iconRes;
    private final String englishName;
    private final String name;
    private final String symbol;

    public SearchItem(int colorRes, int category, int position, int iconRes, String englishName, String name, String symbol) {
        this.colorRes = colorRes;
        this.category = category;
        this.position = position;
        this.iconRes = iconRes;
        this.englishName = englishName;
        this.name = name;
        this.symbol = symbol;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getCategory() {
        return category;
    }

    public int getPosition() {
        return position;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }
}
