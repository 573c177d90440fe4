package unnamed;

import android.content.ContentValues;

/**
 * An item of the launcher as a row of the favorites table: where it sits (container, screen,
 * cell and span) and what it is (itemType).
 */
public class ItemInfo {
    /** itemType of an application shortcut. */
    public static final int ITEM_TYPE_APPLICATION = 0;
    /** itemType of a shortcut another app made (CREATE_SHORTCUT, INSTALL_SHORTCUT). */
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_USER_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    /** One of the launcher's own widgets; the title holds its name ("custom_widget_clock"). */
    public static final int ITEM_TYPE_CUSTOM_WIDGET = 1001;
    /** An advert placed on a free cell; the intent holds what to download. */
    public static final int ITEM_TYPE_ADVERT = 1002;
    /** container of an item on a workspace screen; a folder's items hold the folder's id. */
    public static final long CONTAINER_DESKTOP = -100;
    /** container of an item in the dock; cellX is the button's index. */
    public static final long CONTAINER_DOCK = -101;

    /** The row's _id, -1 until the item is stored. */
    public long id = -1;
    public int itemType;
    public long container = CONTAINER_DESKTOP;
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public String title;

    /**
     * Writes the columns every item has; subclasses add their own after calling this.
     */
    public void onAddToDatabase(ContentValues values) {
        values.put("itemType", Integer.valueOf(this.itemType));
        values.put("container", Long.valueOf(this.container));
        values.put("screen", Integer.valueOf(this.screen));
        values.put("cellX", Integer.valueOf(this.cellX));
        values.put("cellY", Integer.valueOf(this.cellY));
        values.put("spanX", Integer.valueOf(this.spanX));
        values.put("spanY", Integer.valueOf(this.spanY));
        values.put("title", this.title);
    }
}
