/*
 * Immutable value for one row of the unit picker: English name, localized name, display code and
 * the unit's index in the source arrays, which is what a selection reports back.
 */
package com.torlarex.unitconverter.units;

public class UnitItem {
    private final String name;
    private final String translatedName;
    private final String code;
    private final int position;

    public UnitItem(String name, String translatedName, String code, int position) {
        this.name = name;
        this.translatedName = translatedName;
        this.code = code;
        this.position = position;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
