/*
 * Application singleton. The constructor records the instance, sets BaiduLauncher as the main
 * activity class and sets an interval of 300000 ms, five minutes. It holds a weak launcher
 * reference, plus the first-run flag and stored setting loaded from DateCallback.
 */
package com.baidu.launcherex.app;

import android.util.Log;

import java.lang.ref.WeakReference;

import unnamed.ApiHosts;
import unnamed.AppHolder;
import unnamed.DateCallback;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;

public final class LauncherApp extends AppHolder {
    private static String logTag = ToastUtil.getLogTag(LauncherApp.class);
    private static LauncherApp instance = null;
    private static boolean firstRun = false;
    private WeakReference launcherRef = null;
    /**
     * Stays -1 until loadStoredSettings runs.
     */
    private int storedSetting = -1;

    public LauncherApp() {
        Log.e(logTag, logTag);
        instance = this;
        mainActivityClass = BaiduLauncher.class;
        intervalMillis = 300000L;
    }

    public static LauncherApp getInstance() {
        return instance;
    }

    @Override
    public final String getAppName() {
        return "LauncherIn";
    }

    public static boolean isFirstRun() {
        return firstRun;
    }

    public final int getStoredSetting() {
        return this.storedSetting;
    }

    public final void setLauncher(BaiduLauncher baiduLauncher) {
        this.launcherRef = new WeakReference(baiduLauncher);
    }

    public final BaiduLauncher getLauncher() {
        // Returns null when no launcher has been set or the reference has been cleared.
        return this.launcherRef != null ? (BaiduLauncher) this.launcherRef.get() : null;
    }

    public final void loadStoredSettings() {
        DateCallback dates = DateCallback.getInstance(this);
        this.storedSetting = dates.readStoredSetting();
        firstRun = dates.isFirstRun();
        // A first run also resets the theme-button-clicked flag.
        if (firstRun) {
            ThemePreferences.getInstance(this).setThemeButtonClicked(false);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.e(logTag, "onCreate");
        ApiHosts.init();
    }
}
