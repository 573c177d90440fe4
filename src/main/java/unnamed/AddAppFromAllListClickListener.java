/*
 * Handles a click in the all-apps list. It logs a trace event, then calls the activity's static
 * addToWorkspace with the activity this listener was built with.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.AllAppListActivity;

public final class AddAppFromAllListClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.AllAppListActivity activity;

	public AddAppFromAllListClickListener(
			AllAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		TraceLogger.logEvent(activity, "22",
				"TRACE_LABEL_ADD_APP_FROM_ALL_APP_LIST");
		AllAppListActivity.addToWorkspace(activity);
	}
}
