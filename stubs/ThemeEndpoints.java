package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stands in for the theme store's server: the theme list (/launcherserver/getlist.php, paging
 * data/themes/list.json by startno and listnum), the theme apks (/launcherserver/downloadTheme.php,
 * the file data/themes/APKNAME; the stand-in theme packages built from stubs/themes/) and the
 * preview pictures the list names (/launcherserver/themepreview/NAME, plain placeholder images).
 */
public final class ThemeEndpoints {

    private ThemeEndpoints() {
    }

    static void register() {
        StubServer.route("/launcherserver/getlist.php", ThemeEndpoints::list);
        StubServer.route("/launcherserver/downloadTheme.php", (exchange, query) ->
                sendFile(exchange, "themes/" + new File(String.valueOf(query.get("apkName"))).getName(),
                        "application/vnd.android.package-archive"));
        StubServer.route("/launcherserver/themepreview/", (exchange, query) ->
                sendFile(exchange, "themes/preview/" + new File(exchange.getRequestURI().getPath()).getName(),
                        "image/png"));
    }

    /**
     * listnum themes from position startno on, as {"data":[...]}; past the end the array is empty.
     */
    private static void list(HttpExchange exchange, Map<String, String> query) throws Exception {
        JSONArray all = new JSONObject(new String(StubServer.read("themes/list.json"), StandardCharsets.UTF_8))
                .getJSONArray("data");
        int start = Integer.parseInt(query.get("startno"));
        int end = Math.min(all.length(), start + Integer.parseInt(query.get("listnum")));
        JSONArray page = new JSONArray();
        for (int i = start; i < end; i++) {
            page.put(all.getJSONObject(i));
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8",
                new JSONObject().put("data", page).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange exchange, String name, String type) throws Exception {
        if (!StubServer.data(name).isFile()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, type, StubServer.read(name));
    }
}
