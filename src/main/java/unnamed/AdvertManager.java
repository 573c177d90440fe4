/*
 * Manages adverts placed on the launcher workspace. It decides when to pull the server list,
 * builds advert items from JSON or from a local XML resource, and drops items whose package is
 * installed or whose id is already recorded. Placed items go into free 1x1 cells of workspace
 * screens. The flow for server adverts runs checkUpdate, then AdvertLoadTask on the
 * "advert-update" thread, which calls fetchAdverts and filterAdverts. filterAdverts sets
 * freeSlots, and AdvertPostTask and AdvertPlaceTask then read it to place the adverts. Ids live in
 * comma-separated preference lists: "using" for placed ids and "scrap" for moved-away ids, while
 * "download" entries are handled as package names.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.android.launcher.CellLayout;
import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 桌面广告展示管理类
 *
 */
public final class AdvertManager {
	/**
	 * Static so the static helpers and AdvertPlaceTask can reach it. Each constructor overwrites
	 * it, and moveToScrap and isUsedOrScrapped depend on it already being set.
	 */
	static SharedPreferences prefs;
	/**
	 * Bound to updateThread's looper, so posted tasks run one at a time, in order, on that thread.
	 */
	final Handler workerHandler;
	/**
	 * fetchAdverts appends the channel and language query to this base address.
	 */
	final private static String listUrl = ApiHosts.host + "/launcherserver/virtualDownload/getList.php";
	/**
	 * Caps both the number of adverts filterAdverts picks and the total kept in "using": the free
	 * room is this cap minus the count of "using" ids.
	 */
	private static int maxAdverts = 4;
	/**
	 * Started in the constructor; checkUpdate compares its thread id with the caller's to decide
	 * whether to run the load inline.
	 */
	private final HandlerThread updateThread = new HandlerThread("advert-update");
	/**
	 * Used when no check time is stored; it lies far in the past, so the first check inside the
	 * allowed hours always proceeds.
	 */
	final private String defaultDateText = "2012-10-01 00:00:00";
	/**
	 * The same pattern both writes and parses "last_checked_update_time", so stored values always
	 * read back; it uses the default locale and time zone.
	 */
	final private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set by filterAdverts to true when more usable adverts were found than there is room to
	 * place.
	 */
	private boolean hasMoreAdverts = false;
	/**
	 * Written by filterAdverts on the update thread and read live by AdvertPlaceTask as the number
	 * of adverts to place; always between 0 and the filtered list size.
	 */
	int freeSlots = 0;
	BaiduLauncher launcher;
	/**
	 * AdvertPostTask posts each AdvertPlaceTask through this poster.
	 */
	MainThreadPoster uiHelper = new MainThreadPoster();
	
	public AdvertManager(BaiduLauncher launcher) {
		// The thread must be started first: HandlerThread.getLooper returns null for a thread that
		// is not alive and otherwise blocks until its looper is ready.
		updateThread.start();
        workerHandler = new Handler(updateThread.getLooper());
		this.launcher = launcher;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.launcher);
	}
	
	/**
     * 在允许的时段内，距上次检测超过间隔时间时拉取一次广告，并记录本次检测时间
     */
    public final void checkUpdate() {
    	boolean doCheck = true; 	
    	Date now = new Date();
    	
    	// Checks only from 10:00 to 21:59 local time; getHours gives the local hour of the current
    	// Date.
    	if (now.getHours() < 10 || now.getHours() >= 22) { //不要在22时~10时之间更新广告
    		doCheck = false; 
    	} else {
    		// A stored time that cannot be parsed gives null here, and the check then proceeds.
    		Date lastCheckDate = getLastCheckTime();
    		if (lastCheckDate != null) {
    			long hours = 24;
    			// The "dont_check_update" preference stretches the interval from 24 to 72 hours.
    			if (prefs.getBoolean("dont_check_update", false)) {
    				hours = 72;
    			}
    			// Integer division truncates to whole hours: 23h59m since the last check gives 23
    			// < 24 and skips, while 24h00m gives 24 and checks.
    			if ((now.getTime() - lastCheckDate.getTime())/(1000*60*60) < hours) {
    				doCheck = false;
    			}
    		}
    	}

    	if (doCheck) {
    		Runnable task = new AdvertLoadTask(this);
    		// On the update thread the task runs inline; from any other thread it is queued, so
    		// the network fetch always runs on the update thread.
    		if (updateThread.getThreadId() == android.os.Process.myTid()) {
    			task.run();
    		} else {
    			workerHandler.post(task);
    		}
    		// The time is saved as soon as the load is started or queued, not when it succeeds, so
    		// a failed fetch still waits out the full interval.
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putString("last_checked_update_time", dateFormat.format(now));
    		editor.commit();
    	}
    }
    
    private Date getLastCheckTime() {
    	Date d = null;
		try {
			String dateText = prefs.getString("last_checked_update_time", defaultDateText);
			d = dateFormat.parse(dateText);
		} catch (ParseException e) {}
		return d;
    }
    
    /**
     * 在current指定的屏幕上寻找空闲的cell位置，找到时current的cellX,cellY被填值
     * @param current
     * @return  true 找到了空闲的位置  false 该屏幕没有空闲的位置
     */
    public final boolean placeAdvertInCell(CellInfo current) {
        // The result is true and current.cellX and cellY are set only when findVacantCell finds
        // room for spanX by spanY cells; callers move to another screen on false.
        boolean cellFound = false;
        
        int[] result = new int[2];
        // current.screen is a workspace child index, and callers keep it in range by wrapping to
        // 0; the child is expected to be a CellLayout.
        final CellLayout layout = (CellLayout) this.launcher.workspace.getChildAt(current.screen);
        
        cellFound = layout.findVacantCell(result, current.spanX, current.spanY);
        
		if (cellFound) {
            current.cellX = result[0];
            current.cellY = result[1];
        }
        return cellFound;
    }

    /**
     * The result is never null. If the fetch fails, the JSON is null and the list is empty; an
     * item whose fields or checks throw is skipped alone.
     */
    public final ArrayList fetchAdverts() {
        ArrayList adverts = new ArrayList();
        // With channel "abc" and language "en", the request is the base address followed by
        // "?channel=abc&language=en".
        final String sUrl = listUrl + "?channel=" + BuildInfo.channel + "&language=" + Locale.getDefault().getLanguage();
        android.util.Log.i("APP_CHANNEL", BuildInfo.channel);
        JSONObject json = null;
        try {
            json = NetworkUtil.fetchJson(sUrl);
        } catch (Exception e) {} 

        if (json != null) {
            final JSONArray values = json.optJSONArray("data");
            if (values != null && values.length() > 0) {
                final int total = values.length();
                for (int i = 0; i < total; i++) {
                    final JSONObject value = values.optJSONObject(i);
                    if (value != null) {
                        try {
							final AdvertItem item = new AdvertItem();
                            item.id = value.optString("id");
                            item.packageName = value.optString("pkgName");
                            item.name = value.optString("name");
                            item.note = value.optString("note");
                            item.url = value.optString("url");
                            // The same icon value serves as both icon and preview; source "0"
                            // marks server items, and local items use "1".
                            item.icon = value.optString("icon");
                            item.iconPreview = value.optString("icon");
                            item.size = value.optString("size");
                            item.source = "0";
                            item.init();
                            // isUsedOrScrapped treats an id it cannot parse as unused, so such an
                            // item is not excluded here.
                            if (!AdapterUtil.isPackageInstalled(launcher, item.packageName) && !isUsedOrScrapped(item.id)) {
                                adverts.add(item);
                            }
                        } catch (Exception e) {}
                    }
                }
            }
        }
        return adverts;
    }

    /**
     * 从本地xml读取广告，从默认屏的下一屏开始依次放置到空闲的位置
     */
    public final void loadLocalAdverts() {
        // Reads the local advert XML and places the adverts one after another in free cells,
        // starting on the screen after the default one.
        try {
            ArrayList adverts = new ArrayList();
			XmlResourceParser parser = launcher.getResources().getXml(R.xml.local_advert_widget);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            XmlUtil.seekToTag(parser, "adverts");
            final int depth = parser.getDepth();
            int type;
            // Continues until the end tag that closes "adverts" (depth not above the recorded
            // depth) or the end of the document; deeper end tags keep the loop going.
            while (((type = parser.next()) != XmlPullParser.END_TAG ||
                    parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
                // Every start tag inside "adverts", at any depth, becomes one item.
                if (type == XmlPullParser.START_TAG) {
					TypedArray a = launcher.obtainStyledAttributes(attrs, AdvertStyleables.advert);
                    final AdvertItem item = new AdvertItem();
                    // Attribute indexes in AdvertStyleables.advert: 0 id, 1 package, 2 name
                    // string, 3 note string, 4 url, 5 icon drawable.
                    item.id = a.getString(0);
                    item.packageName = a.getString(1);
                    // A missing name or note resource gives 0, getString(0) then throws, and the
                    // outer catch ends the whole load.
                    int icon = a.getResourceId(5, 0);
                    int name = a.getResourceId(2, 0);
                    int note = a.getResourceId(3, 0);
                    item.name = launcher.getString(name);
                    item.note = launcher.getString(note);
                    // The icon resource id is stored as decimal text.
                    item.icon = icon + "";
                    item.iconPreview = icon + "";
                    item.size = "0";
                    item.source = "1";
                    item.url = a.getString(4);
                    item.init();
                    //未安装且未使用过时才添加item
                    if (!AdapterUtil.isPackageInstalled(launcher, item.packageName)
                            && !isUsedOrScrapped(item.id)) {
                        adverts.add(item);
                    }
                    a.recycle();
                }
            }
            parser.close();

            if (adverts.size() > 0) {
                int availbe = adverts.size();
                int offset = 0;
                boolean finishing = false;  //无广告可展示，表示结束placeAdverts
                boolean looped = false;     //表示已因放置失败换过屏幕
                // The modulo wraps a last default screen to 0. With 5 screens and default 2, the
                // order is 3, 4, 0, 1, stopping on the return to 2; the default screen itself is
                // never filled here.
                int screenIndex = (0 + launcher.workspace.getDefaultScreen() + 1) % launcher.workspace.getChildCount(); //从默认屏的下一屏开始放置
                String advertIds = "";
                // The inner loop only exits after setting finishing, so this outer body runs once.
                while (!finishing && availbe > 0) {
                    while (true) {
                        if (offset >= availbe) {
                            finishing = true;
                            break;
                        }
                        // Stops after a lap: once a screen has failed and the index comes back to
                        // the default screen. With a single screen, a full screen 0 wraps straight
                        // back to 0 and ends.
                        if (looped && screenIndex == launcher.workspace.getDefaultScreen()) {
                            finishing = true;
                            break;
                        }
                        CellInfo cell = new CellInfo();
                        cell.screen = screenIndex;
                        cell.spanX = 1;
                        cell.spanY = 1;
                        // On failure the next screen is tried, wrapping to 0; on success the same
                        // screen is tried again for the next advert.
                        if (!placeAdvertInCell(cell)) {
                            screenIndex++;     //wrap安放
                            if (screenIndex >= launcher.workspace.getChildCount()) {
                                screenIndex = 0;
                            }
                            looped = true;
                            continue;
                        }
                        launcher.addAdvertView((AdvertItem) adverts.get(offset), cell);
                        advertIds += ((AdvertItem) adverts.get(offset)).id + ",";
                        offset++;
                    }
                }
                //把已经使用的广告标识加入广告植入的记录中
                advertIds = prefs.getString("using", "") + advertIds;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("using", advertIds);
                editor.commit();
            }
        } catch (Exception e) {
            // Ids of adverts placed before an exception are not written to "using".
            Log.w("fsadddddddd", "Got exception parsing favorites.", e);
        }
    }

    /**
     * Removes from the workspace every "download" entry whose package is now installed, then
     * clears the whole list, including entries still not installed.
     */
    public final void processDownloadList() {
    	try {
    		if (prefs == null) {
    			prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
    		}
	    	String downloads = prefs.getString("download", "");
	    	String[] downs = downloads.split(",");
	    	// split never returns null; "" gives one empty entry, which the length check skips,
	    	// and a trailing comma yields no final empty piece.
	    	if (downs != null && downs.length > 0) {
	    		for (int i = 0; i < downs.length; i++) {
		    		if (downs[i].length() > 0 && AdapterUtil.isPackageInstalled(launcher, downs[i])) {
		    			launcher.workspace.removePackage(downs[i]);
		    		}
		    	}
	    	}
	    	SharedPreferences.Editor editor = prefs.edit();
        	editor.putString("download", "");
        	editor.commit();
    	} catch (Exception e) {}
    }

    /**
     * Parses comma-separated ints; null or "" gives null, an empty piece stays 0 (",9" gives [0,
     * 9]), and a non-numeric piece throws NumberFormatException.
     */
    private static int[] parseIds(final String text) {
        int[] ids = null;
        if (text != null && text.length() > 0) {
            String[] values = text.split(",");
            ids = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null && !values[i].equals("")) {
                    ids[i] = Integer.parseInt(values[i]);
                }
            }
        }
        return ids;
    }

    /**
     * Strips the whole entry id, with its comma, from "using" and "scrap" ("1,2,12," less 1 gives
     * "2,12,"), collapses doubled commas, then appends ",id" to scrap. For example, "3,5" with
     * id 9 becomes "3,5,9".
     */
    public static void moveToScrap(AdvertItem item) {
        try {
            final String id = item.id;
            SharedPreferences.Editor editor = prefs.edit();
            String using = prefs.getString("using", "");
            using = using.replaceAll("\\b" + id + "\\b,?", "").replaceAll(",,", ",");
            editor.putString("using", using);
            String scrap = prefs.getString("scrap", "");
            scrap = scrap.replaceAll("\\b" + id + "\\b,?", "").replaceAll(",,", ",");
            // An empty scrap list becomes ",9", which parseIds reads as [0, 9].
            editor.putString("scrap", scrap + "," + id);
            editor.commit();
        } catch (Exception e) {}
    }
    
    /**
     * Keeps each entry once and moves it to the end: with "a,b,c," and id "b", the pattern matches
     * ",b," and "$1" keeps the comma, giving "a,c," and then "a,c,b,".
     */
    public static void addToDownload(Context context , String id) {
    	 try {
    		if (prefs == null) {
    			prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		}
    		String downloads = prefs.getString("download", "");
    		// Pattern.quote makes dots and other regex characters in the id match literally; the
    		// "(^|,)" prefix stops "b" from matching inside "ab,".
    		downloads = downloads.replaceAll("(^|,)" + Pattern.quote(id) + ",", "$1");
    		
    		SharedPreferences.Editor editor = prefs.edit();
    		downloads = downloads + id + ",";
    		editor.putString("download", downloads);
    		editor.commit();
    	 } catch (Exception e) {}
    }
    
    /**
     * Returns true when an entry was removed and saved, otherwise the caller's replace value,
     * which is also returned after an exception; the list is written only when it changed. For
     * example, "a,b," less "a" becomes "b,".
     */
    public static boolean removeFromDownload(Context context , String id, boolean replace) {
    	boolean result = replace;
    	try {
    		if (prefs == null) {
    			prefs = PreferenceManager.getDefaultSharedPreferences(context);
    		}
    		String downloads = prefs.getString("download", "");
    		String left = downloads.replaceAll("(^|,)" + Pattern.quote(id) + ",", "$1");
    		if (!left.equals(downloads)) {
    			downloads = left;
	    		SharedPreferences.Editor editor = prefs.edit();
	    		editor.putString("download", downloads);
	    		editor.commit();
    			result = true;
    		} 
    	} catch (Exception e) {}
    	return result;
    }
    
    /**
     * Returns up to maxAdverts adverts whose ids are in neither "scrap" nor "using", highest ids
     * first, and sets freeSlots to the number of them that can actually be placed.
     */
    public final ArrayList filterAdverts(ArrayList srcList) {
        // 请求到的广告,按照id排序
        final int[] ids_scrap = parseIds(prefs.getString("scrap", ""));
        final int[] ids_using = parseIds(prefs.getString("using", ""));

        if (ids_using != null && ids_using.length > 0) {
            // Shell sort: the gap starts at half the length and halves down to 1, and the final
            // gap-1 pass leaves ids_using ascending.
            for (int gap = ids_using.length / 2; gap > 0; gap /= 2)
                for (int i = gap; i < ids_using.length; i++)
                    for (int j = i - gap; (j >= 0) && (ids_using[j] > ids_using[j + gap]); j -= gap) {
                        final int temp = ids_using[j];
                        ids_using[j] = ids_using[j + gap];
                        ids_using[j + gap] = temp;
                    }
        }

        ArrayList adverts = new ArrayList();

        int replaceNumber; //水位

        // Sorts the caller's list in place; a non-numeric id throws here or below and ends the
        // load in AdvertLoadTask.
        Collections.sort(srcList, new AdvertIdComparator(this));

        //接下来要在srcList中找到尚未使用的广告填入adverts中，但是AdvertManager.maxAdverts决定着它的上限
        //用一个ids数组只用来查找到尚未使用广告id
        ArrayList ids = new ArrayList();
        for (int i = 0; i < srcList.size() ; i++) {
            final int id = Integer.parseInt(((AdvertItem) srcList.get(i)).id);
            if (!contains(ids_scrap, id) && !contains(ids_using, id)) {
                ids.add(id);
                adverts.add((AdvertItem) srcList.get(i));
                if (ids.size() >= AdvertManager.maxAdverts) { 
                    break;
                }
            }
        }

        int size = 0;
        if (ids_using != null) {
            size = ids_using.length;
        }
        // Negative when more than maxAdverts ids are in use; a 0 left by an empty piece in "using"
        // still counts toward the size.
        replaceNumber = AdvertManager.maxAdverts - size; //上限减去已在使用的广告数量
        
        //当可用广告数量大于可放置的数量，那么有一部份广告就没有显示
        if (replaceNumber >= adverts.size()) {
            hasMoreAdverts = false;
            freeSlots = adverts.size();
        } else {
            hasMoreAdverts = true;
            if (replaceNumber >= 1) {
                freeSlots = replaceNumber;
            } else {
                freeSlots = 0;
            }
        }
       
        return adverts;
    }

    /**
     * 判断id是否存在arr中
     */
    private static boolean contains(int[] arr, int id) {
        boolean ret = false;
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] == id) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Any exception, such as unset prefs or a non-numeric id or stored entry, yields false, so the
     * item counts as unused.
     */
    private static boolean isUsedOrScrapped(final String id) {
        try {
            final int[] ids_scrap = parseIds(prefs.getString("scrap", ""));
            final int[] ids_used = parseIds(prefs.getString("using", ""));
            int aid = Integer.parseInt(id);
            //如果没有删除或使用过，就返回false
            return (contains(ids_scrap, aid) || contains(ids_used, aid)) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }
}
