/*
 * Keeps the item list's favourites in one SQLite table whose eight text columns hold a row's names
 * and path, plus an auto-increment id that fixes list order. The protected constructor lets a
 * caller use another database file with the same schema. Reads return rows in insertion order;
 * deletes match all eight values.
 */
package com.mivorio.dev540689.app558692.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivorio.dev540689.app558692.Models.AudioFavourite;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites of the item list, in a SQLite database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE = "favourite";
    /**
     * Order matters: getFavouriteList reads by index 0 to 7 and addFavourite pairs values with
     * columns by position.
     */
    private static final String[] COLUMNS = {"track_name", "track_name1", "track_name2", "track_name3",
            "track_name4", "track_name5", "track_name6", "track_path"};

    public DatabaseHelper(Context context) {
        this(context, "favourite.db");
    }

    protected DatabaseHelper(Context context, String databaseName) {
        // Version 1; raising it runs onUpgrade, which drops all stored favourites.
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The join builds "(id INTEGER PRIMARY KEY AUTOINCREMENT, track_name TEXT, track_name1
        // TEXT, … track_path TEXT)".
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public List<AudioFavourite> getFavouriteList() {
        List<AudioFavourite> list = new ArrayList<>();
        // Ordering by id returns favourites in the order they were added; the cursor closes when
        // the block ends.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new AudioFavourite(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7)));
            }
        }
        return list;
    }

    public void addFavourite(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath) {
        // No duplicate check: adding the same eight values twice stores two rows, which appear
        // twice in the list.
        String[] values = {trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        getWritableDatabase().insert(TABLE, null, row);
    }

    public void deleteFavourite(String trackName, String trackName1, String trackName2, String trackName3, String trackName4, String trackName5, String trackName6, String trackPath) {
        // The join builds "track_name = ? AND track_name1 = ? … AND track_path = ?", one
        // placeholder per column in COLUMNS order.
        getWritableDatabase().delete(TABLE, String.join(" = ? AND ", COLUMNS) + " = ?",
                new String[]{trackName, trackName1, trackName2, trackName3, trackName4, trackName5, trackName6, trackPath});
    }
}
