package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * An app or shortcut of the launcher: on the workspace, in the dock, in a folder or in the
 * drawer. The intent starts it.
 */
public final class AppItem extends ItemInfo {
    public Intent intent;
    public Drawable icon;
    /**
     * Set when the icon came with the item (a shortcut's bitmap) and must be stored with it;
     * an app's icon is looked up again from its component on each load.
     */
    public boolean customIcon;
    /** Where a shortcut's icon resource lives, when it came as a resource. */
    public String iconPackage;
    public String iconResource;

    public AppItem() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", this.intent != null ? this.intent.toUri(0) : null);
        if (this.iconResource != null) {
            values.put("iconType", Integer.valueOf(0));
            values.put("iconPackage", this.iconPackage);
            values.put("iconResource", this.iconResource);
        } else if (this.customIcon && this.icon instanceof BitmapDrawable) {
            values.put("iconType", Integer.valueOf(1));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) this.icon).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
    }
}
