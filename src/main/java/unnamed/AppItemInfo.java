/*
 * Describes the launcher's own app as an updatable item with a fixed package key, APK name and
 * icon, and a title read from the string resources.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherin.R;

/**
 * Item info describing the launcher application itself
 */
public final class AppItemInfo implements UpdatableItem {

    private final Context context;

    public AppItemInfo(Context mContext) {
        this.context = mContext;
    }

    @Override
    public final String getPackageKey() {
        return "launcherin";
    }

    @Override
    public final String getApkName() {
        return "BaiduLauncherIn.apk";
    }

    @Override
    public final String getTitle() {
        // Resolved on each call through the stored context, so it follows the current locale.
        return context.getString(R.string.application_name);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.icon;
    }
}
