package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network helpers. ThemeUrls extends this class so its URL builders can call them unqualified.
 */
public class NetworkUtil {

    protected NetworkUtil() {
    }

    /**
     * GETs the URL and parses the body as one JSON object. Blocking, like HttpHelper.get.
     */
    public static JSONObject fetchJson(final String url) throws IOException, JSONException {
        return new JSONObject(HttpHelper.get(url));
    }

    /**
     * True when the active network is connected; false with no active network.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
