/*
 * Stores user-defined conversions in a single SQLite table and converts rows to and from
 * CustomUnit objects. The nested helper creates the table on first open and rebuilds it when the
 * version changes. Each public method takes a readable or writable database from that helper, runs
 * one statement and maps the result. insert and update stamp the row with the current time, and
 * both read methods sort by that stamp newest first, so an edited unit moves to the top. close
 * releases the helper's connection.
 */
package com.torlarex.unitconverter.customunits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class CustomUnitStore {

    /**
     * The framework calls onCreate or onUpgrade from here the first time a readable or writable
     * database is requested, not when the helper is constructed.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_DETAILS_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with every saved unit and recreates it empty, so
            // raising DATABASE_VERSION erases user data.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DETAILS);
            onCreate(db);
        }
    }

    // Database Information
    public static final String DATA_BASE_NAME = "UNITCONVERTER.DB";

    public static final int DATABASE_VERSION = 1;

    // *********Custom Unit Details Table *********//
    private static final String TABLE_DETAILS = "CUSTOM_UNIT_DETAILS";
    private static final String DETAIL_COLUMN_UNIT_ID = "CUSTOM_UNIT_ID";
    private static final String DETAIL_COLUMN_UNIT_FROM_NAME = "CUSTOM_FROM_UNIT_NAME";
    private static final String DETAIL_COLUMN_UNIT_TO_NAME = "CUSTOM_TO_UNIT_NAME";
    private static final String DETAIL_COLUMN_UNIT_FROM_SYMBOL = "CUSTOM_FROM_UNIT_SYMBOL";
    private static final String DETAIL_COLUMN_UNIT_TO_SYMBOL = "CUSTOM_TO_UNIT_SYMBOL";
    private static final String DETAIL_COLUMN_UNIT_VALUE = "CUSTOM_UNIT_VALUE";
    private static final String DETAIL_COLUMN_UNIT_NOTES = "CUSTOM_UNIT_NOTES";
    /**
     * Holds System.currentTimeMillis from the latest insert or update and drives the newest-first
     * ordering of both reads.
     */
    private static final String DETAIL_COLUMN_UNIT_LAST_CHANGE = "CUSTOM_UNIT_LAST_CHANGE";

    // A string array of custom unit table columns
    private static final String[] DETAIL_COLUMNS = {
            DETAIL_COLUMN_UNIT_ID,
            DETAIL_COLUMN_UNIT_FROM_NAME,
            DETAIL_COLUMN_UNIT_TO_NAME,
            DETAIL_COLUMN_UNIT_FROM_SYMBOL,
            DETAIL_COLUMN_UNIT_TO_SYMBOL,
            DETAIL_COLUMN_UNIT_VALUE,
            DETAIL_COLUMN_UNIT_NOTES,
            DETAIL_COLUMN_UNIT_LAST_CHANGE
    };


    /**
     * SQLite accepts the lengths in TEXT(50) and TEXT(5) without enforcing them, so longer names
     * and symbols are stored as given. A null in any NOT NULL column makes insert return -1, while
     * notes may be null.
     */
    private static final String SQL_CREATE_DETAILS_TABLE =
            "CREATE TABLE " + TABLE_DETAILS + " (" +
                    DETAIL_COLUMN_UNIT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    DETAIL_COLUMN_UNIT_FROM_NAME + " TEXT(50) NOT NULL , " +
                    DETAIL_COLUMN_UNIT_TO_NAME + " TEXT(50) NOT NULL , " +
                    DETAIL_COLUMN_UNIT_FROM_SYMBOL + " TEXT(5) NOT NULL , " +
                    DETAIL_COLUMN_UNIT_TO_SYMBOL + " TEXT(5) NOT NULL , " +
                    DETAIL_COLUMN_UNIT_VALUE + " REAL NOT NULL , " +
                    DETAIL_COLUMN_UNIT_NOTES + " TEXT(50) NULL , " +
                    DETAIL_COLUMN_UNIT_LAST_CHANGE + " LONG NOT NULL " + "); ";

    private final Context context;

    /**
     * Every method reassigns database from the helper rather than opening it in the constructor,
     * so no file access happens before the first call.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    // Constructor
    public CustomUnitStore(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }


    public void close() {
        dbHelper.close();
    }


    public boolean isEmpty() {
        boolean isEmpty = true;
        String sqlSelectCount = "SELECT count(" + DETAIL_COLUMN_UNIT_ID + ") FROM " + TABLE_DETAILS;
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(sqlSelectCount, null);
        // count() always returns exactly one row, so moveToFirst succeeds even on an empty table
        // and getInt(0) reads 0.
        cursor.moveToFirst();
        int recordCount = cursor.getInt(0);
        if (recordCount > 0) {
            isEmpty = false;
        }
        cursor.close();
        return isEmpty;
    }

    // Inserting Entry
    public long insert(CustomUnit unitDetails) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(DETAIL_COLUMN_UNIT_FROM_NAME, unitDetails.getFromUnitName());
        initialValues.put(DETAIL_COLUMN_UNIT_TO_NAME, unitDetails.getToUnitName());
        initialValues.put(DETAIL_COLUMN_UNIT_FROM_SYMBOL, unitDetails.getFromUnitSymbol());
        initialValues.put(DETAIL_COLUMN_UNIT_TO_SYMBOL, unitDetails.getToUnitSymbol());
        initialValues.put(DETAIL_COLUMN_UNIT_VALUE, unitDetails.getValue());
        initialValues.put(DETAIL_COLUMN_UNIT_NOTES, unitDetails.getNotes());
        initialValues.put(DETAIL_COLUMN_UNIT_LAST_CHANGE,
                System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        // Returns the new row id, or -1 when SQLite rejects the row. AUTOINCREMENT keeps the ids
        // of deleted rows from being reused.
        long insertedId = database.insert(TABLE_DETAILS, null,
                initialValues);
        // Return the inserted row id
        return insertedId;
    }

    // Deleting particular unit entry details
    public int delete(int unitId) {
        database = dbHelper.getWritableDatabase();
        // Returns the number of rows removed: 1 for an existing id, 0 when none matches.
        int rowsDeleted = database.delete(TABLE_DETAILS,
                DETAIL_COLUMN_UNIT_ID + "='" + unitId + "'", null);
        return rowsDeleted;
    }

    // Updating particular unit entry details
    public int update(CustomUnit unitDetails) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DETAIL_COLUMN_UNIT_FROM_NAME, unitDetails.getFromUnitName());
        contentValues.put(DETAIL_COLUMN_UNIT_TO_NAME, unitDetails.getToUnitName());
        contentValues.put(DETAIL_COLUMN_UNIT_FROM_SYMBOL, unitDetails.getFromUnitSymbol());
        contentValues.put(DETAIL_COLUMN_UNIT_TO_SYMBOL, unitDetails.getToUnitSymbol());
        contentValues.put(DETAIL_COLUMN_UNIT_VALUE, unitDetails.getValue());
        contentValues.put(DETAIL_COLUMN_UNIT_NOTES, unitDetails.getNotes());
        contentValues.put(DETAIL_COLUMN_UNIT_LAST_CHANGE,
                System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        // The row is picked by getId(), so the unit must come from a read method or carry the id
        // returned by insert, and 0 means no row had that id. All other columns are overwritten
        // and the timestamp is refreshed.
        int rowsUpdated = database.update(TABLE_DETAILS, contentValues,
                DETAIL_COLUMN_UNIT_ID + "='" + unitDetails.getId() + "'",
                null);
        return rowsUpdated;
    }


    public CustomUnit getUnit(int unitId) {
        // Returned as is when no row matches, so a missing id yields a CustomUnit from its
        // no-argument constructor with no setters applied, not null.
        CustomUnit unitDetails = new CustomUnit();
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query(TABLE_DETAILS, DETAIL_COLUMNS,
                DETAIL_COLUMN_UNIT_ID + " = " + unitId, null, null, null, DETAIL_COLUMN_UNIT_LAST_CHANGE + " DESC");
        cursor.moveToFirst();
        // The id is the primary key, so at most one row is read and the ordering has no effect.
        // Columns are looked up by name, so the order of DETAIL_COLUMNS does not matter.
        while (!cursor.isAfterLast()) {
            unitDetails = new CustomUnit();

            unitDetails.setId(cursor.getInt(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_ID)));
            unitDetails.setFromUnitName(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_FROM_NAME)));
            unitDetails.setToUnitName(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_TO_NAME)));
            unitDetails.setFromUnitSymbol(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_FROM_SYMBOL)));
            unitDetails.setToUnitSymbol(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_TO_SYMBOL)));
            unitDetails.setValue(cursor.getDouble(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_VALUE)));
            unitDetails.setNotes(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_NOTES)));
            unitDetails.setTimestamp(cursor.getLong(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_LAST_CHANGE)));
            cursor.moveToNext();
        }
        cursor.close();
        return unitDetails;
    }

    public ArrayList<CustomUnit> getAllUnits() {
        ArrayList<CustomUnit> detailsList = new ArrayList<CustomUnit>();
        database = dbHelper.getReadableDatabase();


        // A null selection returns every row, with the most recently inserted or updated unit at
        // index 0. An empty table yields an empty list.
        Cursor cursor = database.query(TABLE_DETAILS, DETAIL_COLUMNS,
                null, null, null, null, DETAIL_COLUMN_UNIT_LAST_CHANGE + " DESC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CustomUnit unitDetails = new CustomUnit();

            unitDetails.setId(cursor.getInt(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_ID)));
            unitDetails.setFromUnitName(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_FROM_NAME)));
            unitDetails.setToUnitName(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_TO_NAME)));
            unitDetails.setFromUnitSymbol(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_FROM_SYMBOL)));
            unitDetails.setToUnitSymbol(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_TO_SYMBOL)));
            unitDetails.setValue(cursor.getDouble(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_VALUE)));
            unitDetails.setNotes(cursor.getString(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_NOTES)));
            unitDetails.setTimestamp(cursor.getLong(cursor.getColumnIndex(DETAIL_COLUMN_UNIT_LAST_CHANGE)));
            // add unit to our list
            detailsList.add(unitDetails);
            cursor.moveToNext();
        }

        cursor.close();
        return detailsList;
    }
}
