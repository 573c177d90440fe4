package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Client facts sent along with the wallpaper requests.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** "model_release_version", for example "Nexus_4.1.2_2.0.0". */
    public static String getClientInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.MODEL.replace(" ", "") + "_" + Build.VERSION.RELEASE + "_" + version;
    }
}
