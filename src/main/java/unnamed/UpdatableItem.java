package unnamed;

/**
 * Something the update check and the downloads can fetch as an apk: the launcher itself
 * (AppItemInfo) or a downloaded theme (ThemeDownloadInfo).
 */
public interface UpdatableItem {
    /** Key the update server knows the item by. */
    String getPackageKey();

    /** File name the apk is saved under in ApiHosts.apkDir. */
    String getApkName();

    String getTitle();

    int getIconRes();
}
