/*
 * Background job that fetches the advert JSON from the configured URL, hands the body to the
 * manager's parser and then marks the manager as loaded. AdvertManager2.loadAdverts sets loading
 * before it queues this task on the manager's single-thread executor. This task clears loading in
 * its finally block whatever happens, but it sets loaded only after a 200 response parses without
 * throwing. Every failure is printed and swallowed, so a later loadAdverts call can start a fresh
 * attempt.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class AdLoadTask implements Runnable {
	
    private final Context	context;
    final AdvertManager2	manager;

    AdLoadTask(AdvertManager2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        HttpURLConnection urlConnection = null;
        InputStream in = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            URL url = new URL(ServerConfig.getAdvertUrl());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(WallpaperHttpClient.connectTimeout);
            urlConnection.setReadTimeout(WallpaperHttpClient.readTimeout);
            urlConnection.setAllowUserInteraction(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.connect();
            int statusCode = urlConnection.getResponseCode();
            // A non-200 response is asked once more on a new connection, using up one unit of the
            // shared static retry budget.
            if ((statusCode != 200) && (AdvertManager2.retryCount > 0)) {
                urlConnection.disconnect();
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(WallpaperHttpClient.connectTimeout);
                urlConnection.setReadTimeout(WallpaperHttpClient.readTimeout);
                statusCode = urlConnection.getResponseCode();
                AdvertManager2.retryCount--;
            }
            if (statusCode == 200) {
                in = urlConnection.getInputStream();
                // The char literal gives the buffer length; each write copies only the count the
                // read returned, so a short final read adds no stale bytes.
                byte[] buffer = new byte['Ѐ'];
                int available = 0;
                while ((available = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, available);
                }

                // The body is decoded with the platform default charset. If parsing throws,
                // control jumps to the catch blocks and loaded stays false.
                this.manager.parseAdverts(new String(out.toByteArray()), this.context);
                this.manager.loaded = true;
                if (this.manager.handler != null) {
                    // Message 1 tells the most recently registered handler that the adverts are
                    // ready. With no handler set, callers must poll isLoaded instead.
                    this.manager.handler.sendEmptyMessage(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            // Cleared even on failure, so loadAdverts can queue another attempt while loaded is
            // still false.
            this.manager.loading = false;
        }
    }
}
