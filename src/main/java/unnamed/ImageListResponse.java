package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the wallpaper list server ({@code /app?...}):
 * {"retcode":"1","detail":[{"url","fromurl","key","width","height"},...],"remain":n,"token","cursor"}.
 * The bare answer "0" (no data) arrives as retcode "0" with an empty detail: no items, 0 remaining.
 */
public final class ImageListResponse {
    private final ArrayList images = new ArrayList();
    private final int remaining;
    private final String token;
    private final String cursor;

    public ImageListResponse(JSONObject json) {
        JSONArray detail = json.optJSONArray("detail");
        if (detail != null) {
            for (int i = 0; i < detail.length(); i++) {
                JSONObject entry = detail.optJSONObject(i);
                if (entry != null) {
                    ImageItem item = new ImageItem();
                    item.url = entry.optString("url");
                    // The page the picture comes from; the viewer's "source" opens it.
                    item.title = entry.optString("fromurl");
                    // The file key names the picture's files on the device.
                    item.description = entry.optString("key");
                    item.index = entry.optInt("width");
                    item.count = entry.optInt("height");
                    this.images.add(item);
                }
            }
        }
        this.remaining = json.optInt("remain", 0);
        this.token = json.optString("token", "");
        this.cursor = json.optString("cursor", "");
    }

    public final ArrayList getImages() {
        return this.images;
    }

    /** Items the server still holds after this page; 0 means the list is done. */
    public final int getRemaining() {
        return this.remaining;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getCursor() {
        return this.cursor;
    }
}
