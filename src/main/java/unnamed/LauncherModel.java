package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The launcher's items: loads them from FavoritesProvider on a background thread and has the
 * launcher bind them; the static helpers write single items back.
 */
public final class LauncherModel {
    /** Numbers the application loaders, for their log lines. */
    static final AtomicInteger loaderCounter = new AtomicInteger(1);
    /** The drawer's apps, which AppWidgetLoaderTask fills. */
    static ApplicationsAdapter applicationsAdapter;

    /** App items by component, so that the drawer and the workspace share icons and titles. */
    final HashMap appInfoCache = new HashMap();
    boolean applicationsLoaded;
    /** The folders of the last load, by id. */
    private final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();

    /**
     * Loads the favorites again and binds them to the launcher, which then calls finishLoading.
     * A locale change drops the cached app titles first.
     */
    public final void reload(boolean localeChanged, HostActivity launcher, boolean loadApplications, boolean highPriority) {
        if (localeChanged) {
            synchronized (this.appInfoCache) {
                this.appInfoCache.clear();
            }
        }
        launcher.reloadPending = false;
        Thread thread = new Thread(new FavoritesLoadTask(this, launcher), "launcher-loader");
        thread.start();
        // The drawer's apps load beside the favorites.
        if (loadApplications) {
            new Thread(new AppWidgetLoaderTask(this, launcher, highPriority), "applications-loader").start();
        }
    }

    public final FolderInfo findFolderById(long id) {
        synchronized (this.folders) {
            return this.folders.get(Long.valueOf(id));
        }
    }

    final void setFolders(HashMap<Long, FolderInfo> loaded) {
        synchronized (this.folders) {
            this.folders.clear();
            this.folders.putAll(loaded);
        }
    }

    /**
     * Bind batches of the drawer: none of its own, so BatchBindTask keeps its default.
     */
    static int getBatchSize(HostActivity launcher) {
        return 0;
    }

    /**
     * The app item of a launcher activity, from the cache when it was made before.
     */
    static AppItem createAppInfoFromResolveInfo(PackageManager manager, HashMap cache, ResolveInfo info, HostActivity launcher) {
        ComponentName component = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
        synchronized (cache) {
            AppItem item = (AppItem) cache.get(component);
            if (item == null) {
                item = new AppItem();
                item.intent = new Intent(Intent.ACTION_MAIN);
                item.intent.addCategory(Intent.CATEGORY_LAUNCHER);
                item.intent.setComponent(component);
                item.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                item.title = info.loadLabel(manager).toString();
                item.icon = loadIcon(launcher, info);
                cache.put(component, item);
            }
            return item;
        }
    }

    /**
     * An activity's icon as the current theme draws it.
     */
    static Drawable loadIcon(Context context, ResolveInfo info) {
        return ThemeDispatcher.getInstance(context).getActivityIcon(info.activityInfo);
    }

    /**
     * Puts item at the given place and returns empty values for its row.
     */
    private static ContentValues place(ItemInfo item, long container, int screen, int cellX, int cellY) {
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        return new ContentValues();
    }

    /**
     * Stores a new item at the given place and gives it its id.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, int screen, int cellX, int cellY) {
        ContentValues values = place(item, container, screen, cellX, cellY);
        item.onAddToDatabase(values);
        Uri uri = context.getContentResolver().insert(FavoritesProvider.CONTENT_URI, values);
        if (uri != null) {
            item.id = ContentUris.parseId(uri);
        }
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container, int screen, int cellX, int cellY) {
        ContentValues values = place(item, container, screen, cellX, cellY);
        values.put("container", Long.valueOf(container));
        values.put("screen", Integer.valueOf(screen));
        values.put("cellX", Integer.valueOf(cellX));
        values.put("cellY", Integer.valueOf(cellY));
        context.getContentResolver().update(ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, item.id), values, null, null);
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        context.getContentResolver().update(ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, item.id), values, null, null);
    }

    /**
     * Deletes the item's row and, for a folder, the rows of the items in it.
     */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, item.id), null, null);
        if (item instanceof FolderInfo) {
            resolver.delete(FavoritesProvider.CONTENT_URI, "container=?", new String[] {String.valueOf(item.id)});
        }
    }
}
