package unnamed;

import android.os.Handler;

/**
 * One theme download: the online list position it updates and the apk it fetches. Progress and
 * the result go to the static handler, which the resumed detail screen sets and clears.
 */
public final class DownloadParams {

    public static Handler handler;
    public static ItemListener listener;

    final int index;
    final String packageName;
    final String apkFile;
    final String themeId;
    final String size;

    public DownloadParams(final Handler handler, final ItemListener listener, final int index,
            final String packageName, final String apkFile, final String themeId, final String size) {
        DownloadParams.handler = handler;
        DownloadParams.listener = listener;
        this.index = index;
        this.packageName = packageName;
        this.apkFile = apkFile;
        this.themeId = themeId;
        this.size = size;
    }

    public static void setHandler(final Handler handler) {
        DownloadParams.handler = handler;
    }
}
