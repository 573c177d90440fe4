package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed build. Version code and name come from the application's own package
 * info (the manifest's android:versionCode / android:versionName), read once when this class is
 * first used, which happens after the application object exists.
 */
public final class BuildInfo {

    /**
     * Distribution channel sent with advert requests. The channel "124p" would hide the update
     * entry and skip update checks; this build is not made for it.
     */
    public static final String channel = "default";

    /**
     * The manifest's versionCode, or 0 if the package info cannot be read.
     */
    public static final int versionCode;

    /**
     * The manifest's versionName, or "" if the package info cannot be read.
     */
    public static final String versionName;

    static {
        PackageInfo info = null;
        try {
            final AppHolder app = AppHolder.getInstance();
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        versionCode = info != null ? info.versionCode : 0;
        versionName = info != null ? info.versionName : "";
    }

    private BuildInfo() {
    }
}
