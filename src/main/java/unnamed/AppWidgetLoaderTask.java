/*
 * Loads every launcher-visible activity on a worker thread and feeds them to the shared
 * applications adapter in batches posted to the UI thread. The constructor takes a sequence number
 * from the model's shared counter and marks the task running. It holds the activity only weakly,
 * so a destroyed activity ends the run early. cancel() sets a flag that is checked between items
 * and batches, and isRunning() stays true until run() returns. At the end, the model's
 * applicationsLoaded flag records whether the run finished without being cancelled.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.util.Log;


import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

final class AppWidgetLoaderTask implements Runnable {
	private final WeakReference launcherRef;
	private final boolean highPriority;
	private volatile boolean running;
	private volatile boolean cancelled;
	final int loaderId;
	final LauncherModel owner;

	AppWidgetLoaderTask(LauncherModel owner,
			HostActivity launcher,
			boolean highPriority) {
		this.owner = owner;
		this.highPriority = highPriority;
		launcherRef = new WeakReference(launcher);
		this.running = true;
		this.loaderId = LauncherModel.loaderCounter.getAndIncrement();
	}

	final void cancel() {
		this.cancelled = true;
	}

	final boolean isRunning() {
		return this.running;
	}

	@Override
	public void run() {
		Log.d("HomeLoaders", (new StringBuilder()).append("  ----> running applications loader (").append(this.loaderId).append(")").toString());
		// Lower numbers mean higher priority on Android. 10 is background priority and 0 is the
		// default, so only a high-priority loader runs at normal priority.
		Process.setThreadPriority(!highPriority ? 10 : 0);
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");
		HostActivity launcher = (HostActivity) launcherRef.get();
		if (launcher == null) {
			this.running = false;
			return;
		}
		PackageManager packagemanager = launcher.getPackageManager();
		List list = packagemanager.queryIntentActivities(intent, 0);
		if (list != null && !this.cancelled) {
			AppItem appinfo_s;
			int i = list.size();
			ApplicationsAdapter adapter = LauncherModel.applicationsAdapter;
			BatchBindTask batchbindtask;
			batchbindtask = new BatchBindTask(adapter, true, (HostActivity) launcherRef.get());
			HashMap hashmap = this.owner.appInfoCache;
			for (int j = 0; j < i && !this.cancelled; j++) {
				ResolveInfo resolveinfo = (ResolveInfo) list.get(j);
				// Entries from the first package are skipped entirely. From the second package,
				// only the activity whose task affinity matches is kept.
				if (!resolveinfo.activityInfo.packageName.contains("org.xlauncher.xtheme")) {
					// 过滤掉本应用自身的入口，只保留“主题壁纸”
					if (resolveinfo.activityInfo.packageName.contains("com.baidu.launcherin"))
						if (!resolveinfo.activityInfo.taskAffinity
								.equals("com.baidu.themewallpaper"))
							continue;
					appinfo_s = LauncherModel.createAppInfoFromResolveInfo(packagemanager, hashmap, resolveinfo, launcher);
					batchbindtask.pending.add(appinfo_s);
					if (batchbindtask.pending.size() >= batchbindtask.batchSize
							&& !this.cancelled) {
						// The first full batch is posted at once and clears the adapter. Later
						// batches wait half a second and then until the activity is no longer
						// busy. An interrupt just ends the wait, and the batch is still posted.
						if (batchbindtask.firstBatch) {
							launcher.runOnUiThread(batchbindtask);
							batchbindtask = new BatchBindTask(adapter, false, (HostActivity) launcherRef.get());
						} else {
							// 稍作延迟，并等待桌面空闲后再提交下一批
							try {
								Thread.sleep(500L);
								while (launcher.isBusy())
									Thread.sleep(100L);
							} catch (InterruptedException interruptedexception) { }
							launcher.runOnUiThread(batchbindtask);
							batchbindtask = new BatchBindTask(adapter, false, (HostActivity) launcherRef.get());
						}
					}
				}
			}

			// The remainder is posted even when it is empty or the run was cancelled. If fewer
			// apps than one batch were found, this is still the first-batch task, so it also
			// clears the adapter before adding them.
			launcher.runOnUiThread(batchbindtask);
		}
		this.owner.applicationsLoaded = !this.cancelled;
		if (this.cancelled) {
			Log.d("HomeLoaders", (new StringBuilder()).append("  ----> applications loader stopped (").append(this.loaderId).append(")").toString());
		}
		this.running = false;
	}
}
