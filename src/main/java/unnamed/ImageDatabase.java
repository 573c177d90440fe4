/*
 * Keeps wallpaper list pages in one SQLite table, with each row keyed by list type and position.
 * insert writes a batch of items at consecutive positions in one transaction, and query reads back
 * a half-open window of positions in order. initialize clears every list and delete clears one
 * type, so positions can then be filled again from 0.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the loaded wallpaper lists (type 0 recommend, 1 category, 2 search) as ImageItem rows by
 * position, so PagedImageList keeps only a window of them in memory.
 */
public final class ImageDatabase extends SQLiteOpenHelper {
    private static final String NAME = "wallpaper_lists.db";
    private static final String TABLE = "images";

    public ImageDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The (type, position) key lets each list number its rows independently; idx holds
        // ImageItem.index and cnt holds ImageItem.count.
        db.execSQL("CREATE TABLE " + TABLE + " (type INTEGER, position INTEGER, url TEXT, title TEXT,"
                + " description TEXT, idx INTEGER, cnt INTEGER, PRIMARY KEY (type, position))");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A new session starts with empty lists: the in-memory sizes start at 0. */
    public final void initialize() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Rows start (inclusive) to end (exclusive) of the list of this type, in order. */
    public final ArrayList query(int type, int start, int end) {
        ArrayList items = new ArrayList();
        // For example, type 1 with start 20 and end 40 returns positions 20 to 39; when start >=
        // end, or the positions were never stored, the list comes back empty or shorter than end -
        // start.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "type = ? AND position >= ? AND position < ?",
                new String[] {String.valueOf(type), String.valueOf(start), String.valueOf(end)}, null, null,
                "position");
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.url = cursor.getString(cursor.getColumnIndex("url"));
                item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.description = cursor.getString(cursor.getColumnIndex("description"));
                item.index = cursor.getInt(cursor.getColumnIndex("idx"));
                item.count = cursor.getInt(cursor.getColumnIndex("cnt"));
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            cursor.close();
        }
        return items;
    }

    /** Stores the items at positions offset, offset + 1, ... of the list of this type. */
    public final boolean insert(int type, int offset, ArrayList items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                ImageItem item = (ImageItem) items.get(i);
                ContentValues values = new ContentValues();
                values.put("type", type);
                // For example, offset 40 with three items writes positions 40, 41 and 42,
                // replacing any rows already there because of CONFLICT_REPLACE.
                values.put("position", offset + i);
                values.put("url", item.url);
                values.put("title", item.title);
                values.put("description", item.description);
                values.put("idx", item.index);
                values.put("cnt", item.count);
                if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) < 0) {
                    // Returning here skips setTransactionSuccessful, so endTransaction rolls back
                    // the whole batch and no item of this call stays stored.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public final boolean delete(int type) {
        // Only rows of this type are removed.
        getWritableDatabase().delete(TABLE, "type = ?", new String[] {String.valueOf(type)});
        return true;
    }
}
