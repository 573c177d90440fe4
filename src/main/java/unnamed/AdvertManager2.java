/*
 * Process-wide holder of advert data: a list of covers and a map of banners, both filled from one
 * JSON download. loadAdverts queues an AdLoadTask on a single-thread executor unless a load is
 * running or already done. That task calls parseAdverts, which splits the "data" array into cover
 * items sorted by order and banners keyed by position, then sets loaded and notifies the handler.
 * The instance sits behind a soft reference, so under memory pressure it can be dropped with its
 * data and rebuilt empty by the next getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdvertManager2 {
	public static SoftReference instanceRef = null;
	/**
	 * Synchronized so concurrent callers share one instance; a collected instance is replaced by a
	 * new one with empty data and loaded false.
	 */
	public static synchronized AdvertManager2 getInstance() {
		AdvertManager2 ins = null;
		if (instanceRef == null) {
		} else {
			ins = (AdvertManager2) instanceRef.get();
		}
		if ((ins == null)) {
			ins = new AdvertManager2();
			instanceRef = new SoftReference(ins);
		}
		return (AdvertManager2) ins;
	}
	
	private HashMap banners = null;
	private ArrayList covers = null;
    /**
     * Static, so the retry budget is shared by every load attempt in the process; each AdLoadTask
     * retry uses one unit.
     */
    static int retryCount = 3;
    
	private ExecutorService executor = null;
	
	boolean loading = false;
	boolean loaded = false;
	public int bannerCount;
	
	Handler handler;

	private AdvertManager2() {
		banners = new HashMap();
		covers = new ArrayList();
		
		executor = Executors.newSingleThreadExecutor();
	}

	public final HashMap getBanners() {
		return banners;
	}

	public final ArrayList getCovers() {
		return covers;
	}


	public final void loadAdverts(Handler hander, Context context) {
		// The handler is replaced on every call, even when no new load starts, so the latest
		// caller receives the completion message.
		this.handler = hander;
		if (!loading && !loaded) {
			loading = true;
			executor.execute(new AdLoadTask(this, context));
		}
	}


	/**
	 * Positions come from "seq" minus one; for example seq 1 becomes cover order 0 or banner key
	 * 0. A later banner with the same seq overwrites the earlier one in the map.
	 */
	void parseAdverts(String jsonStr, Context ctx) throws JSONException {
		Boolean enabled = !isAdvShowAbsent(ctx);
		JSONObject jo = new JSONObject(jsonStr);
		JSONArray ja = jo.optJSONArray("data");
		if (ja != null) {
			for (int i=0;i < ja.length(); i++) {
				jo = ja.optJSONObject(i);
				if (jo != null) {
					if (jo.has("iscover") && 
							jo.optInt("iscover") == 1) {
						
						CategoryItem adp = new CategoryItem();
						int seq = jo.optInt("seq") - 1;
						
						adp.title = jo.optString("tagname");
						adp.typeId = jo.optInt("tagno");
						adp.hot = jo.optInt("ishot") == 1; 
						adp.imageUrl = jo.optString("objurl");
						adp.order = seq; 
						covers.add(adp);
						
					} else if (jo.has("isbanner") &&
							jo.optInt("isbanner") == 1) {
						
						BannerAd ba = new BannerAd();
						ba.imageUrl = jo.optString("objurl");
						ba.linkUrl = jo.optString("tourl");
						ba.width = jo.optInt("width"); 
						ba.height = jo.optInt("height");
						ba.popular = (jo.optInt("ispopularization") == 1); 
						
						// Promoted banners are kept only when the adv_show asset exists; other
						// banners are always kept.
						if (enabled || !ba.popular) {
							this.banners.put(jo.optInt("seq") - 1, ba);
						}
					}
				}
			}
		}
		
		Collections.sort(covers, new CoverOrderComparator(this));
		// bannerCount counts distinct keys, so duplicate seq values make it smaller than the
		// number of banner entries in the JSON.
		bannerCount = banners.size();
	}


	public final boolean isLoaded() {
		return (loaded);
	}

	public final boolean isLoading() {
		return (loading);
	}
	
	/**
	 * Returns true when the asset cannot be opened; the IOException is printed, not thrown.
	 */
	public static boolean isAdvShowAbsent(Context context) {
	    try {
	        AssetManager am = context.getAssets();
	        InputStream is = am.open("adv_show");
	        if (is != null) {
	            is.close();
	            return false;
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return true;
	}
}
