/*
 * Serves a fixed favorites table of eight rows from an in-memory SQLite database that onCreate
 * fills. install first registers the package, its HOME activity and a MAIN/LAUNCHER activity for
 * each app in APPS. query passes its arguments to that table whatever the Uri, and insert, delete
 * and update always throw.
 */
package stubs;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for another home app on the phone, the system's own launcher (package
 * org.example.home, label "Launcher"): a HOME activity and the favorites table it serves at
 * content://org.example.home.settings/favorites, with two screens of shortcuts, a folder and a
 * dock item, and the apps its shortcuts open.
 */
public final class OtherHomeProvider extends ContentProvider {
    public static final String PACKAGE = "org.example.home";
    public static final String AUTHORITY = PACKAGE + ".settings";
    /** The apps the shortcuts open; "org.example.gone" is not installed. */
    static final String[] APPS = {"org.example.clock", "org.example.mail", "org.example.calc", "org.example.notes",
            "org.example.phone", "org.example.camera"};
    private SQLiteDatabase db;

    /** Registers the app, its HOME activity, the apps of its shortcuts and the provider. */
    static void install(Application application) {
        PackageInfo home = new PackageInfo();
        home.packageName = PACKAGE;
        home.applicationInfo = new ApplicationInfo();
        home.applicationInfo.packageName = PACKAGE;
        home.applicationInfo.nonLocalizedLabel = "Launcher";
        home.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(application.getPackageManager()).installPackage(home);
        ComponentName activity = new ComponentName(PACKAGE, PACKAGE + ".Home");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(activity, filter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String app : APPS) {
            ComponentName main = new ComponentName(app, app + ".Main");
            shadowOf(application.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(application.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        Robolectric.setupContentProvider(OtherHomeProvider.class, AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        this.db = SQLiteDatabase.create(null);
        this.db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                + " appWidgetId INTEGER, iconType INTEGER, iconPackage TEXT, iconResource TEXT, icon BLOB)");
        // _id, title, app, container (-100 desktop, -101 dock, else a folder's _id), screen, cellX, cellY, itemType
        add(1, "Clock", "org.example.clock", -100, 0, 0, 0, 0);
        add(2, "Mail", "org.example.mail", -100, 0, 1, 0, 0);
        add(30, "Tools", null, -100, 1, 0, 0, 2);
        add(4, "Calculator", "org.example.calc", 30, 0, 0, 0, 0);
        add(5, "Notes", "org.example.notes", 30, 0, 1, 0, 0);
        add(6, "Phone", "org.example.phone", -101, 0, 0, 0, 0);
        // Row 7 opens org.example.gone, which install never registers, so readers meet a shortcut
        // to an app that is not installed.
        add(7, "Gone", "org.example.gone", -100, 1, 1, 0, 0);
        add(8, "Camera", "org.example.camera", -100, 3, 2, 1, 0);
        return true;
    }

    private void add(long id, String title, String app, int container, int screen, int cellX, int cellY, int itemType) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("intent", app == null ? null : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, app + ".Main")).toUri(0));
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", 1);
        values.put("spanY", 1);
        values.put("itemType", itemType);
        values.put("appWidgetId", -1);
        values.put("iconType", 0);
        this.db.insert("favorites", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return this.db.query("favorites", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
