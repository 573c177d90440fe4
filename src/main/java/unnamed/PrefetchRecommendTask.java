/*
 * On Wi-Fi, requests the "recommend" wallpaper page with a session time taken from local time plus
 * the stored gap, and queues a download for each returned image; failures are only logged.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 精品更新
 *
 */
final class PrefetchRecommendTask implements Runnable{
	final WallpaperPrefetcher owner;

	PrefetchRecommendTask(WallpaperPrefetcher prefetcher) {
		owner = prefetcher;
	}

	@Override
	public final void run() {
		if (ImageUtils.isWifiConnected()) {
			try {
				long timeGap = SettingsStore.getInstance().getLong(SettingsStore.TIMEGAP_KEY);
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				long currentTimeMillis = System.currentTimeMillis();
				long time = currentTimeMillis + timeGap * 1000;
				String session = format.format(new Date(time));
				// For this type fetchWallpaperPage sends an empty tag, so the 0 passed as start
				// does not reach the URL; no loaded slot is set here.
				WallpaperPrefetcher.queueDownloads(WallpaperHttpClient.fetchWallpaperPage(0, session, "recommend"));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
