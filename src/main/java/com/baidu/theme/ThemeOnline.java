/*
 * Shows online themes in a grid backed by the shared ThemeManager. onCreate resets the manager,
 * marks which themes are installed and which one is current, attaches the adapter and listeners,
 * starts loading through the manager with this activity's handler when the list is empty, and
 * registers a receiver for package add and remove broadcasts. reloadThemes lets other classes
 * repeat the install marking, refreshThemeList redraws the grid, and onDestroy unregisters the
 * receiver, cancels downloads, clears the static download handler and listener, and releases the
 * manager.
 */
package com.baidu.theme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.launcherin.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DownloadParams;
import unnamed.DownloadTask2;
import unnamed.OnlineHandler;
import unnamed.OnlineItemClickListener;
import unnamed.OnlinePackageReceiver;
import unnamed.OnlineScrollListener;
import unnamed.RetryClickListener;
import unnamed.ThemeManager;
import unnamed.ThemeOnlineAdapter;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;
import unnamed.ThemeFinder;
import unnamed.WirelessSettingsClickListener;

public class ThemeOnline extends BaseActivity {
    private ThemeOnlineAdapter themeAdapter = null;
    private GridView themeGrid;
    /**
     * Static fields shared by every instance and starting at -1; nothing in this class reads or
     * writes them after that.
     */
    public static int currentIndex = -1, pendingIndex = -1;
    public static String currentTheme = "com.baidu.launcherex.theme.default";
    public boolean isLoading = false;
    private static final String TAG = ToastUtil.getLogTag(ThemeOnline.class);
    private ProgressBar loadingBar;
    private RelativeLayout failView;
    private LinearLayout footer;
    private Button refreshButton, networkButton;
    private BroadcastReceiver packageReceiver = new OnlinePackageReceiver(ThemeOnline.this);
    public Handler handler = new OnlineHandler(ThemeOnline.this);
    
    public ProgressBar getLoadingBar() {
    	return this.loadingBar;
    }
    
    public LinearLayout getFooter() {
    	return this.footer;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_online);
        loadingBar = (ProgressBar) findViewById(R.id.progressBarload);
        footer = (LinearLayout) findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        themeGrid = (GridView) this.findViewById(R.id.thmelist);
        failView = (RelativeLayout) this.findViewById(R.id.fail);
        refreshButton = (Button) this.findViewById(R.id.buttonRefresh);
        networkButton = (Button) this.findViewById(R.id.buttonSetNetwork);
        refreshButton.setOnClickListener(new RetryClickListener(ThemeOnline.this));
        networkButton.setOnClickListener(new WirelessSettingsClickListener(ThemeOnline.this));
        // The manager is reset before getThemes and the size check, so both work on the state that
        // reset leaves.
        ThemeManager.getInstance().reset();
        getThemes();
        themeAdapter = new ThemeOnlineAdapter(ThemeOnline.this);
        themeGrid.setAdapter(themeAdapter);
        themeGrid.setOnItemClickListener(new OnlineItemClickListener(ThemeOnline.this));
        themeGrid.setOnScrollListener(new OnlineScrollListener(ThemeOnline.this));
        // A remote load starts only when the online list is empty, with the loading bar shown and
        // this activity's handler passed in for the results.
        if(ThemeManager.getInstance().onlineThemes.items.size() <= 0){
            loadingBar.setVisibility(View.VISIBLE);
            ThemeManager.getInstance().loadThemes(true, handler);
        }
        // The "package" data scheme lets the filter match package add and remove broadcasts, which
        // carry a package: URI.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
    }
	
    public final void refreshThemeList() {
        if (themeAdapter != null) {
        	themeAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Static entry point that lets other classes rerun the private getThemes on a given instance.
     */
    public static void reloadThemes(ThemeOnline online) {
        online.getThemes();
    }
    
    /**
     * Passes the finder's ids and the saved theme name to setInstalled, and also updates the
     * static currentTheme.
     */
    private void getThemes() {
    	ThemeFinder finder = new ThemeFinder();
        ArrayList ids = finder.findThemes(this);
    	currentTheme = ThemePreferences.getInstance(this).getThemeUniqueName();
        ThemeManager.getInstance().setInstalled(ids, currentTheme);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid on every resume so that changes made while the screen was hidden become
        // visible.
        refreshThemeList();
    }
    
    @Override
    public void onDestroy() {
    	Log.e(TAG, "onDestroy");
    	if(themeAdapter != null) {
    		themeGrid.setAdapter(null);
    		themeAdapter.release();
    		themeAdapter = null;
		}
    	// Downloads are cancelled and the static handler and listener are cleared before the
    	// manager is released, so pending work does not call back into this destroyed activity.
    	if (packageReceiver != null) {
    		unregisterReceiver(packageReceiver);
    	}
    	DownloadTask2.cancelAll();
    	DownloadParams.handler = null;
        DownloadParams.listener = null;
    	ThemeManager.getInstance().release();
    	super.onDestroy();
    }
    
    /**
     * Switches the failure panel between VISIBLE and GONE.
     */
    public void setFailViewVisible(boolean visible) {
    	if (visible) {
    		this.failView.setVisibility(View.VISIBLE);
    	} else {
    		this.failView.setVisibility(View.GONE);
    	}
    }
}
