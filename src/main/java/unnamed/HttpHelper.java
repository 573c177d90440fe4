package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the small text replies of the app's servers (pings, lists).
 */
public final class HttpHelper {

    private HttpHelper() {
    }

    /**
     * Blocks until the whole body has been read, so it must run off the UI thread. The body is
     * decoded as UTF-8. Timeouts are ThemeManager.connectTimeout and readTimeout; a reply of 400
     * or more, like any network failure, throws IOException.
     */
    public static String get(final String url) throws IOException {
        return post(url, null);
    }

    /**
     * POSTs the form-encoded body (UTF-8) and returns the reply as get does; a null body makes it
     * a plain GET.
     */
    public static String post(final String url, final String body) throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(ThemeManager.connectTimeout);
        conn.setReadTimeout(ThemeManager.readTimeout);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        }
        try {
            if (body != null) {
                final OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            final InputStream in = conn.getInputStream();
            final String text = StreamUtils.readStream(in);
            in.close();
            return text;
        } finally {
            conn.disconnect();
        }
    }
}
