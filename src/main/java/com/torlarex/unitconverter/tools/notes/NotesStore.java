/*
 * NotesStore creates its table the first time the database is opened and, when DATABASE_VERSION
 * changes, drops and recreates it, which loses every note. Adds and edits both pass through
 * noteValues, so each write stamps the current time. getNotes sorts by that time, newest first,
 * and breaks ties by the higher id. The write methods return what SQLite reports: the new row id,
 * or the number of rows affected.
 */
package com.torlarex.unitconverter.tools.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the notes of MyNotesActivity in one SQLite table of their own database. Values go to
 * SQLite as parameters (ContentValues and selection arguments), never inside the SQL text.
 */
public class NotesStore extends SQLiteOpenHelper {

    /**
     * One row of the table; the list shows its text.
     */
    public static class Note {
        public final long id;
        public final String text;

        Note(long id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public static final String DATA_BASE_NAME = "MYNOTES.DB";
    public static final int DATABASE_VERSION = 1;

    private static final String TABLE_NOTES = "NOTES";
    private static final String COLUMN_NOTE_ID = "NOTE_ID";
    private static final String COLUMN_NOTE_TEXT = "NOTE_TEXT";
    // Epoch milliseconds of the last add or edit; the newest note is listed first.
    private static final String COLUMN_NOTE_LAST_CHANGE = "NOTE_LAST_CHANGE";

    /**
     * With AUTOINCREMENT, SQLite never hands out the id of a deleted row again, so an old id can
     * never point at a newer note.
     */
    private static final String SQL_CREATE_NOTES_TABLE =
            "CREATE TABLE " + TABLE_NOTES + " (" +
                    COLUMN_NOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_NOTE_TEXT + " TEXT NOT NULL, " +
                    COLUMN_NOTE_LAST_CHANGE + " INTEGER NOT NULL)";

    public NotesStore(Context context) {
        super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table means an upgrade keeps no data.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        onCreate(db);
    }

    public long addNote(String text) {
        // This returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insert(TABLE_NOTES, null, noteValues(text));
    }

    public int updateNote(long id, String text) {
        // This returns the number of rows changed: 1 when the id exists and 0 when it does not.
        return getWritableDatabase().update(TABLE_NOTES, noteValues(text),
                COLUMN_NOTE_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public int deleteNote(long id) {
        return getWritableDatabase().delete(TABLE_NOTES,
                COLUMN_NOTE_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public ArrayList<Note> getNotes() {
        ArrayList<Note> notes = new ArrayList<>();
        // The cursor columns follow this projection, so index 0 is the id and index 1 is the text.
        Cursor cursor = getReadableDatabase().query(TABLE_NOTES, new String[]{COLUMN_NOTE_ID, COLUMN_NOTE_TEXT},
                null, null, null, null, COLUMN_NOTE_LAST_CHANGE + " DESC, " + COLUMN_NOTE_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                notes.add(new Note(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return notes;
    }

    private static ContentValues noteValues(String text) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTE_TEXT, text);
        // Both add and update take their values from here, so every write refreshes the timestamp
        // used for sorting.
        values.put(COLUMN_NOTE_LAST_CHANGE, System.currentTimeMillis());
        return values;
    }
}
