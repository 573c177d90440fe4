/*
 * Grows the visible item count of the all-apps adapter as LoadAppsTask delivers pages, then asks
 * the list to redraw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.launcherex.app.AllAppListActivity;

public final class AllAppListHandler extends Handler {

	final com.baidu.launcherex.app.AllAppListActivity activity;

	public AllAppListHandler(AllAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A nonzero arg1 is the size of a short final page; an empty message stands for a full
		// page of 20.
		if (msg.arg1 != 0) {
			AllAppListActivity.getAdapter(activity).setItemCount(
					AllAppListActivity.getAdapter(activity).getCount()
							+ msg.arg1);
		} else {
			AllAppListActivity.getAdapter(activity).setItemCount(
					AllAppListActivity.getAdapter(activity).getCount()
							+ 20);
		}
		AllAppListActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
