package unnamed;

import android.net.Uri;

/**
 * Small facts the wallpaper screens show or measure with.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The site a picture comes from: the host of its page URL, or "" when there is none. */
    public static String getSource(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** Width in px of one grid column: a cell and its 2 px of margin. */
    public static int getColumnWidth() {
        return ImageUtils.getGridItemWidth() + 2;
    }
}
