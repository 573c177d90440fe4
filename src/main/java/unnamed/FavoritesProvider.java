package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher's items, one row each, in the favorites table: content://AUTHORITY/favorites for
 * the table, .../favorites/ID for one row. Other home apps' copies use the same columns.
 */
public final class FavoritesProvider extends ContentProvider {
    public static final String AUTHORITY = "com.baidu.launcherin.settings";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites");
    private static final String TABLE = "favorites";

    private SQLiteOpenHelper helper;
    /**
     * The highest _id handed out. Rows inserted with their own _id (the home copy) must take
     * theirs from generateNewId so the two never collide.
     */
    private long maxId = -1;

    @Override
    public boolean onCreate() {
        this.helper = new DatabaseHelper(getContext());
        // The launcher and the home copy reach the provider through this field.
        HostActivity.provider = this;
        return true;
    }

    /**
     * Reads the highest _id stored, so that the next generateNewId follows it.
     */
    public final synchronized void reloadMaxId() {
        Cursor cursor = this.helper.getWritableDatabase().rawQuery("SELECT MAX(_id) FROM " + TABLE, null);
        try {
            this.maxId = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public final synchronized long generateNewId() {
        if (this.maxId < 0) {
            reloadMaxId();
        }
        this.maxId++;
        return this.maxId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = whereOf(uri, selection);
        Cursor cursor = this.helper.getReadableDatabase().query(TABLE, projection, where, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/favorites" : "vnd.android.cursor.dir/favorites";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_id")) {
            row.put("_id", Long.valueOf(generateNewId()));
        } else {
            synchronized (this) {
                this.maxId = Math.max(this.maxId, row.getAsLong("_id").longValue());
            }
        }
        long id = this.helper.getWritableDatabase().insert(TABLE, null, row);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = this.helper.getWritableDatabase().delete(TABLE, whereOf(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = this.helper.getWritableDatabase().update(TABLE, values, whereOf(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
        return count;
    }

    /**
     * .../favorites/ID selects that row, joined with any selection given.
     */
    private static String whereOf(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.length() == 0 ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * Creates the favorites table with the columns every launcher of this lineage has.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                    + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + " isShortcut INTEGER, iconType INTEGER, iconPackage TEXT, iconResource TEXT,"
                    + " icon BLOB, uri TEXT, displayMode INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
