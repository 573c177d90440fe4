package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app's servers are and where downloaded theme APKs go. All server addresses come from
 * one setting, the Java system property launcher.server (default http://127.0.0.1:18089), read
 * when this class is loaded. Other classes copy these values into their own static finals when
 * they load, so the property must be set before the app starts.
 */
public final class ApiHosts {

    /**
     * Base of the advert list (/launcherserver/virtualDownload/...).
     */
    public static String host = System.getProperty("launcher.server", "http://127.0.0.1:18089");

    /**
     * Base of the statistics pings (/launcherserver/stat.php).
     */
    public static String baseUrl = host;

    /**
     * Base of the theme list and theme downloads (/launcherserver/getlist.php, downloadTheme.php).
     */
    public static String serverUrl = host;

    /**
     * Directory of downloaded theme APKs, ending with '/'. Themes are saved there as
     * themeId + ".apk" and installed from there.
     */
    public static String apkDir = apkDirOf(AppHolder.getInstance());

    private ApiHosts() {
    }

    /**
     * Called by the application's onCreate. Works out apkDir again and creates it if it is missing,
     * for instance because external storage was not mounted when this class was loaded.
     */
    public static void init() {
        apkDir = apkDirOf(AppHolder.getInstance());
    }

    /**
     * The "apk" folder under the app's external files directory, which the package installer can
     * read; the app's internal files directory when there is no external storage.
     */
    private static String apkDirOf(final Context context) {
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
