package unnamed;

/**
 * One theme found on the device. packageName is the theme's unique name, the value stored as
 * theme_unique_name and compared with an online theme's package name.
 */
public final class InstalledPackage {
    public String packageName;
    public String themeName;

    public InstalledPackage(final String packageName, final String themeName) {
        this.packageName = packageName;
        this.themeName = themeName;
    }
}
