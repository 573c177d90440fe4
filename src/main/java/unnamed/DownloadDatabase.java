/*
 * Keeps downloaded-wallpaper records in one SQLite table that onCreate builds when the database
 * file is first created. queryAll reads every row back into DownloadItem objects. hasRecord,
 * addNewRecord and deleteRecord each work on the row picked by largeUid, and clearAll empties the
 * table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite table of the downloaded wallpapers, one row per DownloadItem, keyed by the large
 * picture's name; oldest first.
 */
public final class DownloadDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "downloads";
    /**
     * The order here fixes the cursor indices 0 to 6 that queryAll reads by position, so a column
     * added here must be read there at the matching index.
     */
    private static final String[] COLUMNS = {"thumPath", "thumUid", "largePath", "largeUid", "sourcePath",
            "sourceUid", "url"};

    DownloadDatabase(Context context) {
        super(context, "wallpaper_downloads.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // largeUid being UNIQUE is what makes addNewRecord replace a row and what limits hasRecord
        // and deleteRecord to at most one row.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, thumPath TEXT, thumUid TEXT,"
                + " largePath TEXT, largeUid TEXT UNIQUE, sourcePath TEXT, sourceUid TEXT, url TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every record, oldest first.
     */
    public final ArrayList<DownloadItem> queryAll() {
        ArrayList<DownloadItem> items = new ArrayList<DownloadItem>();
        // Sorting by _id gives insertion order, because AUTOINCREMENT only hands out ids larger
        // than any used before.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.thumPath = cursor.getString(0);
                item.thumUid = cursor.getString(1);
                item.largePath = cursor.getString(2);
                item.largeUid = cursor.getString(3);
                item.sourcePath = cursor.getString(4);
                item.sourceUid = cursor.getString(5);
                item.url = cursor.getString(6);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public final boolean hasRecord(String largeUid) {
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "largeUid = ?", new String[] {largeUid},
                null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the item; a record of the same name is replaced.
     */
    public final void addNewRecord(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("thumPath", item.thumPath);
        values.put("thumUid", item.thumUid);
        values.put("largePath", item.largePath);
        values.put("largeUid", item.largeUid);
        values.put("sourcePath", item.sourcePath);
        values.put("sourceUid", item.sourceUid);
        values.put("url", item.url);
        // CONFLICT_REPLACE deletes the clashing row and inserts a new one that gets a fresh _id,
        // so a re-added wallpaper moves to the end of queryAll. For example, with rows a(1) and
        // b(2), adding a again gives b(2) then a(3).
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void deleteRecord(String largeUid) {
        getWritableDatabase().delete(TABLE, "largeUid = ?", new String[] {largeUid});
    }

    public final void clearAll() {
        // Only the rows go; the picture files they name are not touched here.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
