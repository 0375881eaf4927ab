package com.torlarex.unitconverter.search;

/**
 * One unit of one category as SearchUnitProvider lists it: the category position, the unit's
 * index in that category's tables, its translated name, symbol and English name, and the icon and
 * colour resources of its category.
 */
public class UnitEntry {
    private final int category;
    private final int position;
    private final String name;
    private final String symbol;
    private final String englishName;
    private final int iconRes;
    private final int colorRes;

    public UnitEntry(int category, int position, String name, String symbol, String details, int iconRes, int colorRes) {
        this.category = category;
        this.position = position;
        this.name = name;
        this.symbol = symbol;
        this.englishName = details;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public int getCategory() {
        return category;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
