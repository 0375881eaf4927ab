/*
 * Holds one user-defined conversion: two unit names and symbols, a factor, notes and a store id.
 * The edit activity fills one from its form and passes it to the store's update, and the list
 * activity reads its fields to fill rows and intent extras.
 */
package com.torlarex.unitconverter.customunits;

/**
 * Represents the Java Bean for Custom Units
 */
public class CustomUnit {
    /**
     * Store key; edits and deletes are matched by it.
     */
    private int id;
    private String fromUnitName;
    private String toUnitName;
    private String fromUnitSymbol;
    private String toUnitSymbol;
    /**
     * How many to-units equal one from-unit, matching the edit dialog's label of 1 from-unit
     * against this value in to-units.
     */
    private double value;
    private String notes;

    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromUnitName() {
        return fromUnitName;
    }

    public void setFromUnitName(String fromUnitName) {
        this.fromUnitName = fromUnitName;
    }

    public String getToUnitName() {
        return toUnitName;
    }

    public void setToUnitName(String toUnitName) {
        this.toUnitName = toUnitName;
    }

    public String getFromUnitSymbol() {
        return fromUnitSymbol;
    }

    public void setFromUnitSymbol(String fromUnitSymbol) {
        this.fromUnitSymbol = fromUnitSymbol;
    }

    public String getToUnitSymbol() {
        return toUnitSymbol;
    }

    public void setToUnitSymbol(String toUnitSymbol) {
        this.toUnitSymbol = toUnitSymbol;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
