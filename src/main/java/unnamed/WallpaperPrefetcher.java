package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads wallpaper images on the background
 * 
 * Pre-fetches wallpaper images
 * 
 */
public final class WallpaperPrefetcher {

	boolean[] loaded;

	private static ExecutorService executor = null;

	/**
	 * Soft reference: under memory pressure the instance can be collected, and the next call
	 * builds a new one that keeps the executor.
	 */
	private static SoftReference instanceRef = null;

	private WallpaperPrefetcher() {
		// One thread runs all tasks one at a time, in submission order.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(1);
		}
	}

	public static synchronized WallpaperPrefetcher getInstance() {
		WallpaperPrefetcher singleton = instanceRef == null ? null
				: (WallpaperPrefetcher) instanceRef.get();
		if (singleton == null) {
			singleton = new WallpaperPrefetcher();
			instanceRef = new SoftReference(singleton);
		}
		return singleton;
	}

	public final void prefetch(final int[] ids) {
		// Each call replaces the flags; task i sets loaded[i].
		loaded = new boolean[ids.length];
		for (int i = 0; i < loaded.length; i++) {
			loaded[i] = false;
		}

		// The recommended page is fetched before any latest page.
		executor.execute(new PrefetchRecommendTask(this));
		for (int i = 0; i < ids.length; i++) {
			executor.execute(new PrefetchLatestTask(this, ids, i));
		}
	}

	static void queueDownloads(ImageListResponse response) {
		if (response != null) {
			ArrayList arrayList = response.getImages();
			for (int i = 0; i < arrayList.size(); i++) {
				// Downloads queue behind the page fetches already submitted.
				WallpaperPrefetcher.getInstance().executor
						.execute(new ImageDownloadTask(arrayList, i));
			}
		}
	}

}
