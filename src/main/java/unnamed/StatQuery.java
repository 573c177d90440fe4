package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The part of every stat.php ping that says who sends it. The result ends with "&", so the
 * callers append the ping's own parameters.
 */
public final class StatQuery {
    private StatQuery() {
    }

    /**
     * For example "uid=9774d56d682e549c&channel=1001&version=12&model=Nexus%20S&sdk=10&".
     */
    public static String build(Context context) {
        String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "uid=" + Uri.encode(uid) + "&channel=" + Uri.encode(BuildInfo.channel)
                + "&version=" + BuildInfo.versionCode + "&model=" + Uri.encode(Build.MODEL)
                + "&sdk=" + Build.VERSION.SDK_INT + "&";
    }
}
