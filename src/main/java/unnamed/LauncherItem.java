/*
 * Holder for a title, icon and icon Uri tied to its HomeCopyController; a new item starts with an
 * empty title and null icon fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 主题显示用的部分数据
 */
public final class LauncherItem {

    final HomeCopyController owner;

    /**
     * 标题名称
     */
    public String title;
    /**
     * 图标图片
     */
    public Drawable icon;

    public Uri iconUri;

    protected LauncherItem(HomeCopyController owner) {
        this.owner = owner;
        this.title = "";
        this.icon = null;
        this.iconUri = null;
    }
}
