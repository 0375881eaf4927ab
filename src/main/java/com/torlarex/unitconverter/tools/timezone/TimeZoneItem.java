package com.torlarex.unitconverter.tools.timezone;

/**
 * A class to hold information about a time zone.
 */
public class TimeZoneItem {

    /*
    * A time zone is identified by its ID, e.g. Asia/Calcutta.
    */
    private final String zoneId;

    /**
     * Shown in the list and matched by search. The activity fills it from
     * TimeZone.getDisplayName().
     */
    private final String displayName;

    /*
    * An offset is the raw time difference between the
    * time zone and GMT time, e.g. (GMT+5:30)
    */
    private final String offset;

    /**
     * equals is not overridden, so list lookups compare items by identity.
     */
    public TimeZoneItem(String zoneId, String displayName, String offset) {
        this.zoneId = zoneId;
        this.displayName = displayName;
        this.offset = offset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getOffset() {
        return offset;
    }
}
