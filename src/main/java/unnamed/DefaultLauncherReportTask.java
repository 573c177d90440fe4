/*
 * Reports over HTTP that this launcher is set as default, sending the build id and the given
 * language. It marks the default-launcher flag through the callback only when the reply contains
 * "ok". Exceptions are swallowed, so a failed request leaves the flag unset.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherex.app.BaiduLauncher;

public final class DefaultLauncherReportTask implements Runnable {

    final BaiduLauncher launcher;
    private final Context context;
    private final int buildId;
    private final String language;
    private final ThemePreferences callback;

    public DefaultLauncherReportTask(BaiduLauncher launcher, Context context, int buildId, String language,
            ThemePreferences callback) {
        this.launcher = launcher;
        this.context = context;
        this.buildId = buildId;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // This format call has no locale argument, so the %d digits follow the device's
            // default locale.
            String url = BaiduLauncher.buildStatUrl(context)
                    + String.format("buildid=%d&defaultLauncher=1&language=%s", new Object[] { Integer.valueOf(buildId),
                    language });
            if (HttpHelper.get(url).contains("ok"))
                callback.setDefaultLauncher(Boolean.valueOf(true));
        } catch (Exception ex) {
        }
    }
}
