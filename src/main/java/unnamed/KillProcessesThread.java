/*
 * Background thread that asks ActivityManager to kill the background processes of each package in
 * each running app process, ignoring any failure.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.launcherex.widget.ClearMemoryWidgetProvider;

import java.util.Iterator;
import java.util.List;

/**
 * 本类负责清理正在运行中的程序. 
 *
 */
public final class KillProcessesThread extends Thread {
	final private Context context;
	final ClearMemoryWidgetProvider provider;
	
	public KillProcessesThread(ClearMemoryWidgetProvider provider, Context context) {
		super();
		this.provider = provider;
		this.context = context;
	}

	public final void run() {
		super.run();
		try {
			final ActivityManager am =
					(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
			ActivityManager.RunningAppProcessInfo ai;
			String[] pkgs;
			// A package shared by several processes is passed once per process;
			// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and leaves
			// foreground processes running.
			for (Iterator<ActivityManager.RunningAppProcessInfo> i = list.iterator(); i.hasNext();) {
				ai = i.next();
				pkgs = ai.pkgList;
				for (String pkg : pkgs) {
					am.killBackgroundProcesses(pkg);
				}
			}
		} catch (Exception e) {}
	}
}
