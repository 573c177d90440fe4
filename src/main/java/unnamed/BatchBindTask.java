/*
 * Carries a list of apps to add to the applications adapter. run() on the UI thread adds them,
 * empties the list and refreshes the adapter. The batch size is 20 unless the model reports a
 * positive size for the activity.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * Helper class that adds a batch of applications to the applications
 * adapter on the UI thread.
 */
final class BatchBindTask implements Runnable {
	final ArrayList pending;
	private final ApplicationsAdapter adapter;
	boolean firstBatch;
	int batchSize;

	BatchBindTask(ApplicationsAdapter context, boolean firstbatch, HostActivity launcher) {
		batchSize = 20;
		adapter = context;
		firstBatch = firstbatch;
		if (launcher != null && LauncherModel.getBatchSize(launcher) > 0)
			batchSize = LauncherModel.getBatchSize(launcher);
		pending = new ArrayList(batchSize);
	}

	public void run() {
		if (adapter != null) {
			// Only the first batch clears the adapter. The flag is then dropped, so running the
			// same task again won't clear the list a second time.
			if (firstBatch) {
				adapter.setNotifyOnChange(false);
				adapter.clear();
				Log.d("HomeLoaders", "  ----> cleared application list");
				firstBatch = false;
			}
			ArrayList arraylist = pending;
			int i = arraylist.size();
			for (int j = 0; j < i; j++) {
				adapter.setNotifyOnChange(false);
				adapter.addApplication((AppItem) arraylist.get(j));
			}

			arraylist.clear();
			adapter.refresh();
		}
	}

}
