package unnamed;

/**
 * The wallpaper service's base address (time.php and the app list), from ApiHosts.
 */
public final class AppConfig {
    public static String baseUrl = ApiHosts.baseUrl;

    private AppConfig() {
    }
}
