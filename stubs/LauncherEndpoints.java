package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home screen's server calls, on the files under stubs/data/launcher: the report pings
 * (stat.php), the advert list and its files (virtualDownload/), and the update check with its
 * apk (update.php).
 */
public final class LauncherEndpoints {
    /** The query of every ping stat.php received, oldest first. */
    public static final List<Map<String, String>> pings = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private LauncherEndpoints() {
    }

    static void register() {
        StubServer.route("/launcherserver/stat.php", (exchange, query) -> {
            pings.add(query);
            StubServer.sendText(exchange, "ok");
        });
        // The adverts of the data file in the caller's language (entries without one are for all).
        StubServer.route("/launcherserver/virtualDownload/getList.php", (exchange, query) -> {
            JSONArray all = new JSONObject(new String(StubServer.read("launcher/virtualDownload/getList.json"),
                    StandardCharsets.UTF_8)).getJSONArray("data");
            JSONArray data = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                String language = all.getJSONObject(i).optString("language", "");
                if (language.isEmpty() || language.equals(query.get("language"))) {
                    data.put(all.getJSONObject(i));
                }
            }
            StubServer.send(exchange, 200, "application/json; charset=utf-8",
                    new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
        });
        // The adverts' icons and apks.
        StubServer.route("/launcherserver/virtualDownload/file/", (exchange, query) -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            if (!StubServer.data("launcher/virtualDownload/" + name).isFile()) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StubServer.send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive",
                    StubServer.read("launcher/virtualDownload/" + name));
        });
        // key=<item> gives the latest version of the item with its apk's size; with apkName, the apk.
        StubServer.route("/launcherserver/update.php", (exchange, query) -> {
            File file = StubServer.data("launcher/update/" + new File(String.valueOf(query.get("key"))).getName() + ".json");
            if (!file.isFile()) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JSONObject latest = new JSONObject(new String(StubServer.read("launcher/update/" + file.getName()), StandardCharsets.UTF_8));
            String apk = "launcher/update/" + latest.getString("apkName");
            if (query.containsKey("apkName")) {
                if (!latest.getString("apkName").equals(query.get("apkName"))) {
                    StubServer.send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                StubServer.send(exchange, 200, "application/vnd.android.package-archive", StubServer.read(apk));
                return;
            }
            latest.put("size", StubServer.data(apk).length());
            StubServer.send(exchange, 200, "application/json; charset=utf-8", latest.toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
