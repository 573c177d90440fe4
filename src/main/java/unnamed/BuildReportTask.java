/*
 * Sends a build report over HTTP. When the reply contains "ok", it stores the current date through
 * the callback. Any exception is swallowed and leaves the callback untouched.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherex.app.BaiduLauncher;

import java.util.Date;
import java.util.Locale;

public final class BuildReportTask implements Runnable {
    private final Context context;
    private final int buildId;
    private final DateCallback callback;
    public BuildReportTask(Context context, int buildId, DateCallback callback) {
        this.context = context;
        this.buildId = buildId;
        this.callback = callback;
    }
    @Override
    public final void run() {
        try {
            // Locale.ENGLISH keeps the build id in ASCII digits; the language code comes from the
            // device's default locale.
            String url = BaiduLauncher.buildStatUrl(context)
                    + String.format(Locale.ENGLISH, "buildid=%d&action=1&language=%s", new Object[] { Integer.valueOf(buildId),
                    Locale.getDefault().getLanguage() });
            if (HttpHelper.get(url).contains("ok")) {
                callback.setBuildReported(new Date());
            }
        } catch (Exception ex) {
        }
    }
}
