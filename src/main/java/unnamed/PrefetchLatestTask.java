/*
 * On Wi-Fi, requests the "latest" wallpaper page for one id from the array, stamped with a session
 * time, and queues a download task for each returned image on the prefetcher's shared executor.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 最新更新
 *
 */
final class PrefetchLatestTask implements Runnable{
	final WallpaperPrefetcher owner;
	private final int[] ids;
	private final int index;

	PrefetchLatestTask(WallpaperPrefetcher prefetcher, int[] ids, int index) {
		owner = prefetcher;
		this.ids = ids;
		this.index = index;
	}

	@Override
	public final void run() {
		if (ImageUtils.isWifiConnected()) {
			try {
				long timeGap = SettingsStore.getInstance().getLong(SettingsStore.TIMEGAP_KEY);
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				long currentTimeMillis = System.currentTimeMillis();
				// The stored gap is in seconds, so a gap of 30 moves the session 30000 ms ahead of
				// local time.
				long time = currentTimeMillis + timeGap * 1000;
				String session = format.format(new Date(time));
				WallpaperPrefetcher.queueDownloads(WallpaperHttpClient.fetchWallpaperPage(ids[index], session, "latest"));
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
			// The slot is marked even when the request failed, but it stays false when Wi-Fi was
			// off.
			owner.loaded[index] = true;
		}
	}
}
