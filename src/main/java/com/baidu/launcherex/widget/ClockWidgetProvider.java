/*
 * Renders a digital clock widget with the Gregorian date, a lunar date and a weekday, both as
 * home-screen RemoteViews and by redrawing launcher-hosted ClockWidgetLocal views. Standard widget
 * broadcasts reach onUpdate through the AppWidgetProvider dispatch in onReceive. Any other
 * broadcast is rewritten into an update for every placed widget of this provider and also triggers
 * invalidateClockWidgets. onUpdate takes four drawable ids from getClockDigitIds, in the order
 * hour tens, hour units, minute tens, minute units, and applies them through setImageResource,
 * which drops non-positive ids.
 */
package com.baidu.launcherex.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.BaseWidgetLayout;
import unnamed.ChineseCalendar;

public class ClockWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A fresh RemoteViews is built for each id, and the current time is read again each time,
        // so every widget receives a complete layout rather than a partial change.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock);
            Date date = new Date();
            ChineseCalendar cc = new ChineseCalendar(date);
            int[] ids=getClockDigitIds();
            setImageResource(updateViews, R.id.widget_clock_hour_first, ids[0]);
            setImageResource(updateViews, R.id.widget_clock_hour_second, ids[1]);
            setImageResource(updateViews, R.id.widget_clock_minute_first, ids[2]);
            setImageResource(updateViews, R.id.widget_clock_minute_second, ids[3]);
            Calendar calendar=Calendar.getInstance();
            // Month is zero-based in Calendar, hence the +1; nothing is zero-padded, so month
            // index 2 with day 5 renders as year/3/5.
            setTextById(updateViews, R.id.widget_clock_date, calendar.get(Calendar.YEAR)+"/"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.DAY_OF_MONTH));
            setTextById(updateViews, R.id.widget_clock_date_chinese, cc.getLunarDate());
            setTextById(updateViews, R.id.widget_clock_week, cc.getWeekDay());
            // An invalid id updates every instance of this provider through its ComponentName
            // instead of a single widget.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                appWidgetManager.updateAppWidget(new ComponentName(context, ClockWidgetProvider.class), updateViews);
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
            // The base class dispatches these four actions to onUpdate, onDeleted, onEnabled and
            // onDisabled.
            super.onReceive(context, intent);
        } else {
            // Any other broadcast refreshes all placed widgets of this provider
            ComponentName provider = new ComponentName(context, ClockWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Intent intentToSend = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intentToSend.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(provider));
            // The re-sent update action takes the first branch, so this recursion goes only one
            // level deep and ends in onUpdate for all placed ids; launcher-hosted views are then
            // redrawn separately.
            onReceive(context, intentToSend);
            invalidateClockWidgets();
        }
    }
    
    /**
     * Redraws go through postInvalidate, which may be called off the UI thread; nothing happens
     * when the launcher, its widget container or the lookup result is null.
     */
    private static void invalidateClockWidgets(){
        BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        if(launcher != null && launcher.widgets != null) {
            List<BaseWidgetLayout> widgetList = launcher.widgets.findWidgets(ClockWidgetLocal.class);
            if(widgetList != null) {
                for(BaseWidgetLayout w : widgetList) {
                    w.postInvalidate();
                }
            }
        }
    }

    /**
     * Non-positive view or resource ids are skipped, so a 0 from getDigitResource leaves the
     * previous image in place.
     */
    private static void setImageResource(RemoteViews view, int viewId, int resId) {
        if (view != null && viewId > 0 && resId > 0) {
            view.setImageViewResource(viewId, resId);
        }
    }
    
    private static void setTextById(RemoteViews view, int viewId, String text) {
        if (view != null && viewId > 0) {
            view.setTextViewText(viewId, text);
        }
    }
    
    /**
     * The 12-hour path is used only when a launcher exists and its context reports 12-hour format;
     * otherwise HOUR_OF_DAY is used. Calendar.HOUR runs from 0 to 11, so midnight and noon read 0
     * and are shown as 12. Single-digit strings get a leading zero image: 9:05 in 24-hour mode
     * gives zero, nine, zero, five, and 00:30 in 12-hour mode gives one, two, three, zero.
     */
    public static int[] getClockDigitIds() {
        int[] result = new int[4];
        BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        Calendar calendar = Calendar.getInstance();
        String hour;
        if(launcher != null && !DateFormat.is24HourFormat(launcher)) {
            if (calendar.get(Calendar.HOUR) == 0) {
                hour = "12";
            }else {
                hour = ""+calendar.get(Calendar.HOUR);
            }
        }else {
            hour = ""+calendar.get(Calendar.HOUR_OF_DAY);
        }
        String minute = ""+calendar.get(Calendar.MINUTE);
        if(hour.length() == 1) {
            result[0] = R.drawable.widget_clock_zero;
            result[1] = getDigitResource(Integer.parseInt(hour));
        }else {
            result[0] = getDigitResource(Integer.parseInt(hour.subSequence(0, 1).toString()));
            result[1] = getDigitResource(Integer.parseInt(hour.subSequence(1, 2).toString()));
        }
        if(minute.length() == 1) {
            result[2] = R.drawable.widget_clock_zero;
            result[3] = getDigitResource(Integer.parseInt(minute));
        }else {
            result[2] = getDigitResource(Integer.parseInt(minute.subSequence(0, 1).toString()));
            result[3] = getDigitResource(Integer.parseInt(minute.subSequence(1, 2).toString()));
        }
        return result;
    }
    
    /**
     * Maps 0 through 9 to digit drawables; any other value returns 0, which setImageResource
     * ignores.
     */
    private static int getDigitResource(int digit) {
        int resId = 0;
        switch(digit) {
            case 0:
                resId = R.drawable.widget_clock_zero;
                break;
            case 1:
                resId = R.drawable.widget_clock_one;
                break;
            case 2:
                resId = R.drawable.widget_clock_two;
                break;
            case 3:
                resId = R.drawable.widget_clock_three;
                break;
            case 4:
                resId = R.drawable.widget_clock_four;
                break;
            case 5:
                resId = R.drawable.widget_clock_five;
                break;
            case 6:
                resId = R.drawable.widget_clock_six;
                break;
            case 7:
                resId = R.drawable.widget_clock_seven;
                break;
            case 8:
                resId = R.drawable.widget_clock_eight;
                break;
            case 9:
                resId = R.drawable.widget_clock_nine;
                break;
        }
        return resId;
    }
}
