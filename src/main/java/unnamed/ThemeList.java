/*
 * Holds an ordered list of ThemeItem objects, built either empty or from a JSON object whose
 * "data" array lists themes.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeList {

    public ArrayList items = new ArrayList();

    /**
     * Returns null instead of throwing for a position outside the list, such as -1 or size(), so
     * callers check for null.
     */
    public ThemeItem getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return (ThemeItem) items.get(position);
        }
        return null;
    }

    public ThemeList() {

    }

    /**
     * Missing keys read as empty strings through optString, and array entries that are not objects
     * are skipped, so the list can be shorter than the array. The id key is read as all lower
     * case, "themeid".
     */
    public ThemeList(JSONObject jsonobject) {
        if(jsonobject != null) {
            JSONArray jsonArray = jsonobject.optJSONArray("data");
            if(null != jsonArray && jsonArray.length() > 0) {
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    if (null != jsonObj) {
                        ThemeItem e = new ThemeItem();
                        e.setPackageName(jsonObj.optString("packageName"));
                        e.setAuthor(jsonObj.optString("author"));
                        e.setThemeName(jsonObj.optString("themeName"));
                        e.setThemeId(jsonObj.optString("themeid"));
                        e.setDownloadNum(jsonObj.optString("downloadNum"));
                        e.setSize(jsonObj.optString("size"));
                        e.setPicUrl(jsonObj.optString("picUrl"));
                        items.add(e);
                    }
                }
            }
        }
    }
}
