/*
 * Sends the before and after counts to the stats URL and records the outcome through the callback.
 * A reply of exactly "ok" clears the pending sync date. Any other reply, or any exception, stores
 * the current date as pending.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherex.app.BaiduLauncher;

import java.util.Date;

public final class SyncRequestTask implements Runnable {
    private final Context context;
    private final int before;
    private final int after;
    private final DateCallback callback;
    public SyncRequestTask(Context context, int before, int after, DateCallback callback) {
        this.context = context;
        this.before = before;
        this.after = after;
        this.callback = callback;
    }
    @Override
    public final void run() {
        try {
            String url = BaiduLauncher.buildStatUrl(context)
                    + String.format("before=%d&after=%d&action=0",
                    new Object[] { Integer.valueOf(before), Integer.valueOf(after) });
            // This uses equals, not contains, so a reply such as "ok\n" takes the pending branch.
            if (HttpHelper.get(url).equals("ok")) {
                callback.setPendingSyncDate(null);
            } else {
                callback.setPendingSyncDate(new Date());
            }
        } catch (Exception ex) {
            callback.setPendingSyncDate(new Date());
        }
    }
}
