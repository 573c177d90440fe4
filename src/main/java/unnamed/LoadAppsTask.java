/*
 * Loads the rest of the all-apps list in the background, in pages of 20, after a one-second pause.
 * Each page goes into the adapter, then a message to AllAppListHandler grows the visible count.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.baidu.launcherex.app.AllAppListActivity;

public final class LoadAppsTask extends AsyncTask {

	final com.baidu.launcherex.app.AllAppListActivity activity;

	private LoadAppsTask(AllAppListActivity allapplistactivity) {
		activity = allapplistactivity;
	}

	public LoadAppsTask(AllAppListActivity activity, byte byte0) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return loadApps();
	}

	private Void loadApps() {
		int i;
		Message msg;
		try {
			Thread.sleep(1000L);
			// Because i starts at 1, the loop begins at index 20. With 50 apps it adds 20–40, then
			// stops because 60 is not below 50.
			for (i = 1; (i + 1) * 20 < AllAppListActivity.getResolveInfos(
					activity).size(); i++) {
				AllAppListActivity.getAdapter(activity).addItems(
						AllAppListActivity.getItems(activity, i * 20,
								(i + 1) * 20));
				AllAppListActivity.getHandler(activity).sendMessage(
						new Message());
			}

			// On an exact fit, as with 60 apps, an empty message is sent and the handler adds 20.
			// Otherwise arg1 carries the remainder, e.g. 50 − 40 = 10.
			if ((i + 1) * 20 == AllAppListActivity.getResolveInfos(activity)
					.size()) {
				msg = new Message();
				AllAppListActivity.getAdapter(activity).addItems(
						AllAppListActivity.getItems(activity, i * 20,
								(i + 1) * 20));
			} else {
				AllAppListActivity.getAdapter(activity).addItems(
						AllAppListActivity.getItems(activity, i * 20,
								AllAppListActivity.getResolveInfos(activity)
										.size()));
				Message message = new Message();
				message.arg1 = AllAppListActivity.getResolveInfos(activity).size() - i * 20;
				msg = message;
			}
			AllAppListActivity.getHandler(activity).sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
