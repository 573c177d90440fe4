/*
 * Launched for ACTION_CREATE_SHORTCUT, it returns a result describing a wallpaper shortcut that
 * opens ThemeWallpaperManager. It then copies the system brightness into the window and posts
 * message 4395605 to a RefreshHandler after 500 ms, or after 1 ms when the brightness cannot be
 * read.
 */
package com.baidu.launcherex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.launcherin.R;

import unnamed.BaseActivity;
import unnamed.RefreshHandler;

public class RefreshActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, ahead of any content being set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent shortcut = new Intent();
		if (getIntent().getAction() != null
				&& getIntent().getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.com_wallpaper));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(this, R.drawable.thememanager_icon));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this,
					ThemeWallpaperManager.class));
			setResult(RESULT_OK, shortcut);
		}
		RefreshHandler mRefresh = new RefreshHandler(this);
        int time = 500;
        try {
        	int current = android.provider.Settings.System.getInt(getContentResolver(), 
                    android.provider.Settings.System.SCREEN_BRIGHTNESS); 
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			// Scales the 0–255 system value to the window's 0–1 range; for example, 128 gives
			// about 0.502.
			wl.screenBrightness = current/255.0f;
			getWindow().setAttributes(wl);
		} catch (Exception e) {
			e.printStackTrace();
			time = 1;
		}
        mRefresh.sendMessageDelayed(mRefresh.obtainMessage(4395605), time);
	}
}
