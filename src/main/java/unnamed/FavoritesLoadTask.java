/*
 * Runs on the loader thread: it queries every favorites row, turns each into an item through
 * readItem (which fills app icons through readIcon), and sorts the items into top-level ones and
 * folder contents. It then attaches the contents to their folders, hands the folder map to the
 * model, and posts the top-level items to the UI thread for binding. The cursor is closed in a
 * finally block, so an exception while reading still releases it.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the favorites table on the loader thread into items, then posts them to the launcher's
 * UI thread to be bound.
 */
final class FavoritesLoadTask implements Runnable {
    final LauncherModel model;
    final HostActivity launcher;

    FavoritesLoadTask(LauncherModel model, HostActivity launcher) {
        this.model = model;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        ArrayList<ItemInfo> children = new ArrayList<ItemInfo>();
        HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        PackageManager manager = this.launcher.getPackageManager();
        // This sort order fixes the bind order: by container, then screen, then row, then column.
        Cursor c = this.launcher.getContentResolver().query(FavoritesProvider.CONTENT_URI, null, null, null, "container, screen, cellY, cellX");
        try {
            // A null cursor skips the loop, so an empty list is bound.
            while (c != null && c.moveToNext()) {
                ItemInfo item = readItem(c, manager);
                if (item == null) {
                    continue;
                }
                // The position columns are read only for rows that readItem accepted.
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                // A span stored as 0 or less is read as 1.
                item.spanX = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanX")));
                item.spanY = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanY")));
                // Folders are keyed by their own id, and children are attached only after the
                // loop, so it does not matter whether a folder's row is read before or after its
                // contents.
                if (item instanceof FolderInfo) {
                    folders.put(Long.valueOf(item.id), (FolderInfo) item);
                }
                // A positive container is the id of the folder holding the item.
                if (item.container > 0) {
                    children.add(item);
                } else {
                    items.add(item);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // A child is dropped when its folder is missing, is not a UserFolderInfo, or the child is
        // not an AppItem; such a child is in neither list. For example, a widget row with
        // container 7 is never shown.
        for (ItemInfo child : children) {
            FolderInfo folder = folders.get(Long.valueOf(child.container));
            if (folder instanceof UserFolderInfo && child instanceof AppItem) {
                ((UserFolderInfo) folder).contents.add((AppItem) child);
            }
        }
        // This is set before the bind is posted, so the model already has the folders when the UI
        // binds the items.
        this.model.setFolders(folders);
        this.launcher.runOnUiThread(new BindFavoritesTask(this.launcher, items));
    }

    /**
     * The item of one row, or null for a row that cannot be shown (an intent that does not
     * parse, an unknown type).
     */
    private ItemInfo readItem(Cursor c, PackageManager manager) {
        int type = c.getInt(c.getColumnIndexOrThrow("itemType"));
        String title = c.getString(c.getColumnIndexOrThrow("title"));
        // Application, shortcut and advert rows all become an AppItem; unknown types return null
        // and are skipped.
        switch (type) {
            case ItemInfo.ITEM_TYPE_APPLICATION:
            case ItemInfo.ITEM_TYPE_SHORTCUT:
            case ItemInfo.ITEM_TYPE_ADVERT:
                AppItem app = new AppItem();
                app.itemType = type;
                app.title = title;
                try {
                    // Any exception from parsing skips the whole row with a warning.
                    app.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                } catch (Exception e) {
                    Log.w("HomeLoaders", "bad intent of item " + title, e);
                    return null;
                }
                readIcon(c, manager, app);
                return app;
            case ItemInfo.ITEM_TYPE_USER_FOLDER:
                UserFolderInfo folder = new UserFolderInfo();
                folder.title = title;
                return folder;
            case ItemInfo.ITEM_TYPE_APPWIDGET:
                // Only the widget id is read for this type.
                return new AppWidgetItemInfo(c.getInt(c.getColumnIndexOrThrow("appWidgetId")));
            case ItemInfo.ITEM_TYPE_CUSTOM_WIDGET:
                ItemInfo widget = new ItemInfo();
                widget.itemType = type;
                widget.title = title;
                return widget;
            default:
                return null;
        }
    }

    /**
     * A stored resource or bitmap first (shortcuts), else the icon of the activity the intent
     * resolves to, else the system's default icon.
     */
    private void readIcon(Cursor c, PackageManager manager, AppItem app) {
        int iconType = c.getInt(c.getColumnIndexOrThrow("iconType"));
        String iconPackage = c.getString(c.getColumnIndexOrThrow("iconPackage"));
        String iconResource = c.getString(c.getColumnIndexOrThrow("iconResource"));
        byte[] blob = c.getBlob(c.getColumnIndexOrThrow("icon"));
        try {
            // iconType 0 names a resource by package and name, and 1 stores a bitmap blob.
            // getIdentifier with null type and package needs the fully qualified
            // "package:type/name" form.
            if (iconType == 0 && iconPackage != null && iconResource != null) {
                Resources resources = manager.getResourcesForApplication(iconPackage);
                app.icon = resources.getDrawable(resources.getIdentifier(iconResource, null, null));
                app.iconPackage = iconPackage;
                app.iconResource = iconResource;
            } else if (iconType == 1 && blob != null) {
                app.icon = new BitmapDrawable(this.launcher.getResources(), BitmapFactory.decodeByteArray(blob, 0, blob.length));
                app.customIcon = true;
            }
        } catch (Exception e) {
            // A missing package or resource clears the icon, so the fallback below runs.
            app.icon = null;
        }
        // The title comes from the resolved activity's label only when the row stored none.
        if (app.icon == null) {
            ResolveInfo info = manager.resolveActivity(app.intent, 0);
            if (info != null) {
                app.icon = LauncherModel.loadIcon(this.launcher, info);
                if (app.title == null) {
                    app.title = info.loadLabel(manager).toString();
                }
            } else {
                // Used when no activity handles the intent.
                app.icon = manager.getDefaultActivityIcon();
            }
        }
    }
}
