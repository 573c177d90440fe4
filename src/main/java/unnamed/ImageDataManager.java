/*
 * Paged loader for an image list, with one manager for each list type. request either starts a new
 * query, clearing the list, the pending pages and the offset and fixing a timestamp, or asks for
 * the next page. In both cases it queues a DataLoadTask on a one-thread executor. The task calls
 * loadPendingFor, which calls fetchPage when no page is pending. fetchPage asks
 * WallpaperHttpClient for the page at the current offset and queues it only if the request is
 * still current; the page then moves into the database-backed PagedImageList. currentRequestId
 * ties each task to its request, so older tasks are ignored.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public final class ImageDataManager {
	/**
	 * One slot for each list type 0 to 2, created lazily by getInstance. The type is also given to
	 * the list so it reads and writes its own database rows.
	 */
	private static ImageDataManager[] instances = new ImageDataManager[3];
	private int loadedCount = 0;
	private int sourceId = 0;
	private String query;
	int currentRequestId = 0;
	private boolean exhausted = false;
	/**
	 * Set by request for a follow-up page and cleared by DataLoadTask after it reports, so only
	 * one follow-up load is queued at a time.
	 */
	volatile boolean busy = false;
	/**
	 * Fixed when a query starts and sent with every page fetch, so all pages of one query use the
	 * same time value.
	 */
	private volatile String timestamp = "";
	public static String latestToken;
	public static String latestCursor;
	
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	
	private PagedImageList list = new PagedImageList();
	
	/**
	 * Fetched pages waiting to be moved into list, each an ArrayList of items; this object is also
	 * the lock for clearing and appending.
	 */
	private ArrayList pending = new ArrayList();
	
	private ImageDataManager() {
		
	}

	public static ImageDataManager getInstance(int type) {
		ImageDataManager manager = null;
		// Any other type logs an error and returns null.
		if (type >= 0 && type < instances.length) {
			if (instances[type] == null) {
				instances[type] = new ImageDataManager();
				instances[type].list.setType(type);
			}
			manager = instances[type];
		} else {
			manager = null;
			Logger.e("ImageDataManager", "can't find suitable data type");
		}
		
		return manager;
	}
	
	public final String getQuery() {
		return query;
	}
	
	public final ArrayList getList() {
		synchronized(pending) {
			return list;
		}
	}

	/**
	 * Returns the number of items appended, 0 when the query is done, or -1 when no page could be
	 * fetched.
	 */
	public final synchronized int loadPending() {
		if (!isDone()) {
			if (pending.size() == 0) {
				fetchPage(loadedCount, sourceId, currentRequestId);
				if (pending.size() == 0) {
					return -1;
				}
			}
			ArrayList imageList;
			synchronized (pending) {
				if (pending.size() == 0) {
					return -1;
				} else {
					imageList = (ArrayList)pending.get(0);
					pending.remove(0);
					list.append(imageList);
				}
			}
			
			return imageList.size();
		} else {
			return 0;
		}
	}
	
	/**
	 * Works like loadPending, except that a stale id skips the fetch. If a page is pending, a
	 * stale id still takes it off the queue without appending it and returns its size.
	 */
	public final synchronized int loadPendingFor(int id) {
		if (!isDone()) {
			if (pending.size() == 0 && id == currentRequestId) {
				fetchPage(loadedCount, sourceId, id);
				if (pending.size() == 0) {
					return -1;
				}
			}
			ArrayList imageList;
			synchronized (pending) {
				if (pending.size() == 0) {
					return -1;
				} else {
					imageList = (ArrayList)pending.get(0);
					pending.remove(0);
					if (id == currentRequestId) {
						list.append(imageList);
					}
				}
			}
			
			return imageList.size();
		} else {
			return 0;
		}
	}
	
	public final void request(boolean isNew, int sourceId, String query, int id, Handler handler, int mode) {
		if (isNew) {
			synchronized(pending) {
				list.clear();
				pending.clear();
				this.loadedCount = 0;
				this.sourceId = sourceId;
				this.query = query;
				busy = false;
				currentRequestId = id;
				exhausted = false;
				long timegap = 0;
				try {
					timegap = SettingsStore.getInstance().getLong(SettingsStore.TIMEGAP_KEY); 
				} catch (Exception e) {
				}
				// The time is now plus timegap seconds. For example, timegap 60 gives one minute
				// ahead. "HH" is the 24-hour clock. If reading the setting fails, timegap stays 0.
				timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date((timegap * 1000) + System.currentTimeMillis()));
			}
		} else {
			// A follow-up request while one is already in flight is ignored, not queued.
			if (busy) {
				// drop the request
				return;
			} else {
				busy = true;
			}
		}
		// Snapshot of the id, so the task can later tell whether a newer request replaced it.
		int current = currentRequestId;
		executor.execute(new DataLoadTask(this, current, mode, handler));
	}
	
	public final boolean isDone() {
		// Done only when the server has reported nothing remaining and every fetched page has been
		// appended.
		return pending.size() == 0 && exhausted;
	}
	
	private synchronized void fetchPage(int loadedCount, int sourceId, int id) {
		ImageListResponse response;
		try {
			String cate = "";
			// Types 0 and 1 map to named categories; type 2 sends an empty category.
			if (list.getType() == 0) {
				cate = "recommend";
			} else if (list.getType() == 1) {
				cate = "latest";
			}
			// Normally set by request; this covers a fetch with no timestamp and uses the same
			// time gap rule.
			if (timestamp == null || timestamp.trim().equals("")) {
				long timegap = 0;
				try {
					timegap = SettingsStore.getInstance().getLong(SettingsStore.TIMEGAP_KEY); 
				} catch (Exception e) {
				}
				timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date((timegap * 1000) + System.currentTimeMillis()));
			}
			response = WallpaperHttpClient.fetchWallpaperList(loadedCount, sourceId, id, timestamp, cate);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			response = null;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			response = null;
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}

		// A fetch that a new request overtook (its offset, source or id no longer current) is
		// dropped like a failed one.
		if (response != null && loadedCount == this.loadedCount && sourceId == this.sourceId && id == currentRequestId) {
			// The offset advances by the items received; for example, it goes from 0 to 30 after a
			// 30-item page, so the next fetch asks for the following page.
			this.loadedCount += response.getImages().size();

			if (response.getRemaining() == 0) {
				exhausted = true;
			}
			// Static, so the last successful fetch of any manager overwrites these values.
			latestToken = response.getToken();
			latestCursor = response.getCursor();
			synchronized (pending) {
				pending.add(response.getImages());
			}
		}
	}
	
}
