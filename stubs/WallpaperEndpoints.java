package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the wallpaper service: the advert/cover feed of the home page (a plain feed read
 * from data/wallpaper/adverts.json), the wallpaper list (/wallpaper/app, paging
 * data/wallpaper/wallpapers.json by startid and reqno, filtered by reqtype and tag), the pictures
 * it lists (/wallpaper/pic/NAME, plain placeholder images) and the server time (/time.php).
 */
public final class WallpaperEndpoints {
    public static final String ADVERT_PATH = "/wallpaper/advert.php";

    private WallpaperEndpoints() {
    }

    static void register() {
        StubServer.route(ADVERT_PATH, (exchange, query) -> StubServer.send(exchange, 200,
                "application/json; charset=utf-8", StubServer.read("wallpaper/adverts.json")));
        StubServer.route("/wallpaper/app", WallpaperEndpoints::list);
        StubServer.route("/wallpaper/pic/", (exchange, query) -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            File file = StubServer.data("wallpaper/pic/" + name);
            if (!file.isFile()) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StubServer.send(exchange, 200, "image/png", StubServer.read("wallpaper/pic/" + name));
        });
        StubServer.route("/time.php", (exchange, query) ->
                StubServer.sendText(exchange, String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /**
     * reqtype "recommend": the recommended wallpapers; otherwise those whose tags hold the tag (an
     * empty or 0 tag: all). Answers reqno of them from startid on, with the count that remains,
     * or the bare "0" when there are none.
     */
    private static void list(HttpExchange exchange, java.util.Map<String, String> query) throws Exception {
        JSONArray all = new JSONArray(new String(StubServer.read("wallpaper/wallpapers.json"), StandardCharsets.UTF_8));
        boolean recommend = "recommend".equals(query.get("reqtype"));
        int tag = parse(query.get("tag"), 0);
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (recommend ? item.optBoolean("recommend") : tag == 0 || contains(item.getJSONArray("tags"), tag)) {
                matching.put(item);
            }
        }
        int start = parse(query.get("startid"), 0);
        int count = parse(query.get("reqno"), 18);
        int end = Math.min(matching.length(), start + count);
        if (start >= end) {
            StubServer.sendText(exchange, "0");
            return;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JSONArray detail = new JSONArray();
        for (int i = start; i < end; i++) {
            JSONObject item = matching.getJSONObject(i);
            detail.put(new JSONObject()
                    .put("url", host + "/wallpaper/pic/" + item.getString("file"))
                    .put("fromurl", item.getString("from"))
                    .put("key", item.getString("key"))
                    .put("width", 480)
                    .put("height", 800));
        }
        JSONObject page = new JSONObject()
                .put("retcode", "1")
                .put("detail", detail)
                .put("remain", matching.length() - end)
                .put("token", query.containsKey("sesstime") ? query.get("sesstime") : "")
                .put("cursor", String.valueOf(end));
        StubServer.sendText(exchange, page.toString());
    }

    private static boolean contains(JSONArray tags, int tag) throws Exception {
        for (int i = 0; i < tags.length(); i++) {
            if (tags.getInt(i) == tag) {
                return true;
            }
        }
        return false;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
