package unnamed;

import java.io.Serializable;

/**
 * A downloaded wallpaper, as the downloads database keeps it: for its thumbnail, large picture and
 * original, the folder (a download_*_save_path string, ending with '/') and the file name (the
 * item's description); and the page it came from. The one-key change also lists a theme's
 * wallpaper as an item with only theme set.
 */
public final class DownloadItem implements Serializable {
    public String thumPath;
    public String thumUid;
    public String largePath;
    public String largeUid;
    public String sourcePath;
    public String sourceUid;
    public String url;
    public transient BaseTheme theme;
}
