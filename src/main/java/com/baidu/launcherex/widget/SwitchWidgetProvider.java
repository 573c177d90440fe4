/*
 * Drives a five-button quick-settings widget for Wi-Fi, mobile data, GPS, screen brightness and
 * sound. onUpdate builds RemoteViews whose buttons fire custom broadcasts back at this receiver,
 * and whose icons come from the static icon getters that SwitchWidgetLocal also uses. onReceive
 * passes standard widget actions to the base class. A recognized custom action first flips or
 * cycles its setting through SystemToggles. Then every non-standard action re-sends an update for
 * all placed ids and invalidates launcher-hosted switch widgets, so both forms redraw from the new
 * state.
 */
package com.baidu.launcherex.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.RemoteViews;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.util.List;

import unnamed.BaseWidgetLayout;
import unnamed.BrightnessMode;
import unnamed.DataStateSyncThread;
import unnamed.SoundMode;
import unnamed.SystemToggles;
import unnamed.ToastUtil;
import unnamed.TraceLogger;

public class SwitchWidgetProvider extends AppWidgetProvider {
    
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_switch);
            // All five PendingIntents share request code 1, but their intents differ by action, so
            // the system keeps them as separate PendingIntents and FLAG_UPDATE_CURRENT does not
            // merge them.
            PendingIntent piWifi = PendingIntent.getBroadcast(context, 1,
                    new Intent("com.baidu.widget.switch_wifi"), PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_switch_wifi, piWifi);
            PendingIntent piData = PendingIntent.getBroadcast(context, 1,
                    new Intent("com.baidu.widget.switch_data"), PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_switch_data, piData);
            PendingIntent piGps = PendingIntent.getBroadcast(context, 1,
                    new Intent("com.baidu.widget.switch_gps"), PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_switch_gps, piGps);
            PendingIntent piBrightness = PendingIntent.getBroadcast(context, 1,
                    new Intent("com.baidu.widget.switch_brightness"), PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_switch_brightness, piBrightness);
            PendingIntent piSound = PendingIntent.getBroadcast(context, 1,
                    new Intent("com.baidu.widget.switch_sound"), PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_switch_sound, piSound);
            // Icons are read from the current system state on every update; an id that is not
            // positive, such as -1 from getWifiIcon, leaves that icon unchanged.
            setImageResource(updateViews, R.id.widget_switch_icon_wifi, getWifiIcon(context));
            setImageResource(updateViews, R.id.widget_switch_icon_data, getDataIcon(context));
            setImageResource(updateViews, R.id.widget_switch_icon_sound, getSoundIcon(context));
            setImageResource(updateViews, R.id.widget_switch_icon_gps, getGpsIcon(context));
            setImageResource(updateViews, R.id.widget_switch_icon_brightness, getBrightnessIcon(context));

            // An invalid id updates every instance of this provider through its ComponentName.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                appWidgetManager.updateAppWidget(new ComponentName(context, SwitchWidgetProvider.class), updateViews);
            } else {
                appWidgetManager.updateAppWidget(appWidgetId, updateViews);
            }
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            super.onReceive(context, intent);
        } else {
            if (action.equals("com.baidu.widget.switch_wifi")) {
                TraceLogger.logEvent(context, "25", "TRACE_LABEL_CLICK_SWITCH");
                int currentState = SystemToggles.getWifiState(context);
                // Transitional states count as their target state, so a tap while Wi-Fi is
                // enabling turns it off. Any other state, such as WIFI_STATE_UNKNOWN, changes
                // nothing but still falls through to the refresh below.
                if (currentState == WifiManager.WIFI_STATE_DISABLED || currentState == WifiManager.WIFI_STATE_DISABLING) {
                    ToastUtil.showToast(context, R.string.widget_switch_wifi_open);
                    SystemToggles.setWifiEnabled(context, true);
                } else if (currentState == WifiManager.WIFI_STATE_ENABLED || currentState == WifiManager.WIFI_STATE_ENABLING) {
                    ToastUtil.showToast(context, R.string.widget_switch_wifi_close);
                    SystemToggles.setWifiEnabled(context, false);
                }
            } else if (action.equals("com.baidu.widget.switch_gps")) {
                TraceLogger.logEvent(context, "25", "TRACE_LABEL_CLICK_SWITCH");
                boolean isEnabled = SystemToggles.isGpsEnabled(context);
                // GPS is simply inverted from its current reading, with no toast.
                SystemToggles.setGpsEnabled(context, !isEnabled);
            } else if (action.equals("com.baidu.widget.switch_sound")) {
                TraceLogger.logEvent(context, "25", "TRACE_LABEL_CLICK_SWITCH");
                // Cycle to the next sound mode, wrapping around
                SoundMode currentSoundMode = SystemToggles.getSoundMode(context);
                if (currentSoundMode != null) {
                    // With three constants, ordinal 2 gives 3, which is not below 3, so
                    // values()[0] is set; a null mode from getSoundMode skips the change.
                    if(currentSoundMode.ordinal() + 1 >= SoundMode.values().length) {
                        SystemToggles.setSoundMode(context, SoundMode.values()[0]);
                    }else {
                        SystemToggles.setSoundMode(context, SoundMode.values()[currentSoundMode.ordinal() + 1]);
                    }
                }
            } else if (action.equals("com.baidu.widget.switch_data")) {
                TraceLogger.logEvent(context, "25", "TRACE_LABEL_CLICK_SWITCH");
                // The toast is chosen from the state before the change, so it announces the action
                // being taken.
                if (SystemToggles.isDataEnabled(context)) {
                    ToastUtil.showToast(context, R.string.widget_switch_data_close);
                    SystemToggles.setDataEnabled(context, false);
                } else {
                    ToastUtil.showToast(context, R.string.widget_switch_data_open);
                    SystemToggles.setDataEnabled(context, true);
                }
                // The thread is started after every data toggle, taking this receiver and the
                // context.
                new DataStateSyncThread(this, context).start();
            } else if (action.equals("com.baidu.widget.switch_brightness")) {
                TraceLogger.logEvent(context, "25", "TRACE_LABEL_CLICK_SWITCH");
                // Cycle to the next brightness mode, wrapping around
                BrightnessMode currentBrightnessMode = SystemToggles.getBrightnessMode(context);
                if (currentBrightnessMode != null) {
                    // Same wrap as for sound: the last BrightnessMode constant steps back to
                    // values()[0], and a null mode leaves brightness unchanged.
                    if(currentBrightnessMode.ordinal() + 1 >= BrightnessMode.values().length) {
                        SystemToggles.setBrightnessMode(context, BrightnessMode.values()[0]);
                    }else {
                        SystemToggles.setBrightnessMode(context, BrightnessMode.values()[currentBrightnessMode.ordinal() + 1]);
                    }
                }
            }
            // Reached for every non-standard action, recognized or not. The re-sent update action
            // takes the first branch of this method, so the recursion goes only one level deep and
            // ends in onUpdate for all placed ids.
            ComponentName provider = new ComponentName(context, SwitchWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Intent intentToSend = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intentToSend.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(provider));
            onReceive(context, intentToSend);
            invalidateSwitchWidgets();
        }
    }
    
    /**
     * Public entry point that only redraws launcher-hosted switch widgets; home-screen RemoteViews
     * are not rebuilt here.
     */
    public static void refreshWidgetViews(){
        invalidateSwitchWidgets();
    }
    
    /**
     * Each match gets postInvalidate, which may be called off the UI thread; a null launcher,
     * widget container or lookup result ends the method quietly.
     */
    private static void invalidateSwitchWidgets(){
        BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        if(launcher != null && launcher.widgets != null) {
            List<BaseWidgetLayout> widgetList = launcher.widgets.findWidgets(SwitchWidgetLocal.class);
            if(widgetList != null) {
                for(BaseWidgetLayout w : widgetList) {
                    w.postInvalidate();
                }
            }
        }
    }
    
    /**
     * Skips non-positive view or resource ids, so an unknown state keeps whatever image the view
     * already had.
     */
    private static void setImageResource(RemoteViews view, int viewId, int resId) {
        if (view != null && viewId > 0 && resId > 0) {
            view.setImageViewResource(viewId, resId);
        }
    }
    
    /**
     * Uses the same state grouping as the Wi-Fi toggle; any other state returns -1.
     */
    protected static int getWifiIcon(Context context) {
        int currentState = SystemToggles.getWifiState(context);
        int resId = -1;
        if (currentState == WifiManager.WIFI_STATE_DISABLED || currentState == WifiManager.WIFI_STATE_DISABLING) {
            resId = R.drawable.widget_switch_wifi_off;
        } else if (currentState == WifiManager.WIFI_STATE_ENABLED || currentState == WifiManager.WIFI_STATE_ENABLING) {
            resId = R.drawable.widget_switch_wifi_on;
        }
        return resId;
    }
    
    protected static int getDataIcon(Context context) {
        int resId = SystemToggles.isDataEnabled(context) ? 
                R.drawable.widget_switch_data_on : R.drawable.widget_switch_data_off;
        return resId;
    }
    
    /**
     * A null mode is treated as RINGER_ONLY; every mode other than SILENCE and VIBRATE_ONLY shows
     * the sound-on icon.
     */
    protected static int getSoundIcon(Context context) {
        SoundMode mode = SystemToggles.getSoundMode(context);
        if (mode == null) {
            mode = SoundMode.RINGER_ONLY;
        }
        int resId = R.drawable.widget_switch_sound_on;
        switch (mode) {
            case SILENCE:
                resId = R.drawable.widget_switch_sound_close;
                break;
            case VIBRATE_ONLY:
                resId = R.drawable.widget_switch_sound_vibration;
                break;
        }
        return resId;
    }
    
    protected static int getGpsIcon(Context context) {
        int resId = SystemToggles.isGpsEnabled(context) ? 
                R.drawable.widget_switch_gps_on : R.drawable.widget_switch_gps_off;
        return resId;
    }
    
    /**
     * Starts from the auto icon, so AUTO and any constant not listed here keep it; MIN, HALF and
     * MAX map to the off, 50 and 100 icons.
     */
    protected static int getBrightnessIcon(Context context) {
        BrightnessMode mode = SystemToggles.getBrightnessMode(context);
        int resId = R.drawable.widget_switch_brightness_auto;
        switch (mode) {
            case AUTO:
                break;
            case MIN:
                resId = R.drawable.widget_switch_brightness_off;
                break;
            case HALF:
                resId = R.drawable.widget_switch_brightness_t50;
                break;
            case MAX:
                resId = R.drawable.widget_switch_brightness_t100;
                break;
        }
        return resId;
    }
}
