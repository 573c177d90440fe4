/*
 * Hosts two tabs in one activity: tag "0" runs ThemeMainActivity and tag "1" runs the wallpaper
 * MainActivity, while a custom ThemeTabBar draws the buttons and hands clicks to two listener
 * objects. onTabChanged keeps currentTab in step with the host, onSaveInstanceState saves the
 * current tag under "tab_tag", and onCreate parses it back to pick the starting tab. A
 * "SHOWWALLPAPER" extra on the launching intent overrides the restored tab and forces tab 1.
 * onCreate also posts a launcher refresh when the dispatcher's decor flag clears, starts a sync on
 * first run, and registers a locale receiver that onDestroy unregisters.
 */
package com.baidu.launcherex.app;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TabHost;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeMainActivity;
import com.baidu.theme.ThemeTabBar;
import com.baidu.wallpaper.MainActivity;

import unnamed.BuildInfo;
import unnamed.DateCallback;
import unnamed.LauncherRefreshTask;
import unnamed.LocaleChangedReceiver;
import unnamed.SelectFirstTabListener;
import unnamed.SelectSecondTabListener;
import unnamed.ThemeDispatcher;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;

public class ThemeWallpaperManager extends TabActivity implements TabHost.OnTabChangeListener {
	private TabHost tabHost;
	private int currentTab = 0;
	private ThemeTabBar tabBar;
	private BroadcastReceiver receiver;

	/**
	 * Static accessor that gives other objects the private tab host; it returns null until
	 * onCreate has run.
	 */
	public static TabHost getTabHost(ThemeWallpaperManager themeWallpaperManager) {
        return themeWallpaperManager.tabHost;
    }

	public static ThemeTabBar getTabBar(ThemeWallpaperManager themeWallpaperManager) {
        return themeWallpaperManager.tabBar;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themewallpaper);
        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(this);
        tabBar = (ThemeTabBar)findViewById(R.id.mainTabBar);
        tabBar.setTabClickListener(0, new SelectFirstTabListener(this));
        tabBar.setTabClickListener(1, new SelectSecondTabListener(this));
        // The tags "0" and "1" must stay in step with onTabChanged and with the integer parse of
        // the saved tag below. The labels are empty because the tab bar draws the buttons itself.
        addTab("", "0", new Intent(this, ThemeMainActivity.class));
        Intent wallpaperIntent = new Intent();
        wallpaperIntent.setClass(this, MainActivity.class);
        // Only the presence of the extra is checked; whatever value it holds, the wallpaper
        // activity receives true.
        if(getIntent().hasExtra("SHOWWALLPAPER")){
        	wallpaperIntent.putExtra("SHOWWALLPAPER", true);
        }
        addTab("", "1", wallpaperIntent);
        // The saved tag is "0" or "1", so parsing it gives the tab index directly. If the string
        // is not numeric, the exception is swallowed and currentTab stays 0.
        if(savedInstanceState != null){
        	try{
        		String section = savedInstanceState.getString("tab_tag");
        		if(section != null && !section.equals("")){
        			currentTab = Integer.parseInt(savedInstanceState.getString("tab_tag"));
        		}
        	}catch(Exception e){
        		// ignored
        	}
        }
        // The wallpaper request wins over a restored tab, and the bar's focus is moved to match
        // it.
        if(getIntent().hasExtra("SHOWWALLPAPER")){
        	tabHost.setCurrentTab(1);
        	tabBar.setFocusedButton(1);
        	currentTab = 1;
        }else{
        	tabHost.setCurrentTab(currentTab);
        	tabBar.setFocusedButton(currentTab);
        }

        ThemeDispatcher themeDispatcher = ThemeDispatcher.getInstance(this);
        if (themeDispatcher.clearDecorFlag()) {
            ToastUtil.post(new LauncherRefreshTask(this));
        }
        LauncherApp app = LauncherApp.getInstance();
        app.loadStoredSettings();
        // Only on the first run does this start the sync thread and mark the theme screen as
        // started before the launcher.
        if (LauncherApp.isFirstRun()) {
            BaiduLauncher.startSyncThread(this, app.getStoredSetting(), BuildInfo.versionCode, DateCallback.getInstance(this));
            ThemePreferences.getInstance(this).setStartThemeBeforeLauncher(true);
        }
        receiver = new LocaleChangedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // This registration is paired with the unregister in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

	protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try{
        	// The saved tag is exactly the string that onCreate parses back.
        	String section = tabHost.getCurrentTabTag();
        	savedInstanceState.putString("tab_tag", section);
        }catch(Exception e){
        	// ignored
        }
    }

	private void addTab(String labelId, String tag, Intent intent) {
		TabHost.TabSpec tab = tabHost.newTabSpec(tag).setIndicator(labelId).setContent(intent);
		tabHost.addTab(tab);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Any tag other than "0" maps to index 1.
	 */
	public void onTabChanged(String tabId) {
		if (tabId.equals("0")) {
			currentTab = 0;
		} else {
			currentTab = 1;
		}
	}

	protected void onResume() {
	    super.onResume();
	    // Runs the day checks on every resume, not only at creation.
	    BaiduLauncher.checkSameDay(this);
	    BaiduLauncher.syncIfNewDay(this);
	}

	protected void onDestroy() {
	    super.onDestroy();
	    // The null check covers a destroy that happens before onCreate reached the registration.
	    if (receiver != null) {
	        unregisterReceiver(receiver);
	    }
	}
}
