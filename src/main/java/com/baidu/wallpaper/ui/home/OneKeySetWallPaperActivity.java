package com.baidu.wallpaper.ui.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.wallpaper.service.OneKeySetWallPaperService;

import java.util.List;

/**
 * Starts the one-key wallpaper service, makes sure the launcher is showing, and finishes without
 * any UI.
 */
public class OneKeySetWallPaperActivity extends Activity {
	public static String actionName = "oneKeySetWallPaper";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		startService(new Intent(this, OneKeySetWallPaperService.class));
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at this task and the one below it. The launcher is started only when that lower
		// task is missing or not BaiduLauncher.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(2);
		// return to the launcher unless it is the task right below
		if (taskInfo.size() < 2 || !BaiduLauncher.class.getName().equals(
				taskInfo.get(1).baseActivity.getClassName())) {
			startActivity(new Intent(this, BaiduLauncher.class));
		}
		finish();
	}
}
