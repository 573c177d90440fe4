/*
 * Serves the clear-memory home screen widget and passes its events on to the
 * ClearMemoryWidgetLocal views inside the launcher. updateWidget builds RemoteViews whose click
 * sends the "com.baidu.widget.clear_memory_click" broadcast. In onReceive, the four standard
 * widget actions go to the superclass, which dispatches them to onUpdate and onEnabled. Any other
 * action first re-enters onReceive with a synthesized update for all of this provider's widget
 * ids. After that, "clear_memory_update" invalidates the local widgets, and a click logs the
 * event, starts KillProcessesThread and begins a clear on each local widget. The local widgets are
 * found through the launcher instance's widget registry.
 */
package com.baidu.launcherex.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.util.List;

import unnamed.BaseWidgetLayout;
import unnamed.KillProcessesThread;
import unnamed.TraceLogger;

public class ClearMemoryWidgetProvider extends AppWidgetProvider {
    public static Toast toast;

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            updateWidget(context, appWidgetManager, id);
        }
    }

    /**
     * On enable, every widget id that already exists for this provider is rebuilt.
     */
    public void onEnabled(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, ClearMemoryWidgetProvider.class);
        int ids[] = widgetManager.getAppWidgetIds(name);
        for (int id : ids) {
            updateWidget(context, widgetManager, id);
        }
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only actions outside these four standard widget actions take the custom branch.
        if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                && !AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)
                && !AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)
                && !AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            ComponentName name = new ComponentName(context, ClearMemoryWidgetProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(name));
            // The synthesized intent carries ACTION_APPWIDGET_UPDATE, so the nested call goes to
            // super and does not recurse again. The superclass then refreshes each id through
            // onUpdate.
            onReceive(context, updateIntent);
            if (action.equals("com.baidu.widget.clear_memory_update")) {
                refreshWidgets();
            } else if (action.equals("com.baidu.widget.clear_memory_click")) {
                TraceLogger.logEvent(context, "29", "TRACE_CLICK_CLEAR_MEMORY");
                // The kill thread and the clear animation start together; nothing waits for the
                // thread to finish.
                new KillProcessesThread(this, context).start();
                triggerClear();
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    private static void updateWidget(Context context, AppWidgetManager widgetManager,
            int appWidgetId) {
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_clear_memory);
        Intent intent = new Intent("com.baidu.widget.clear_memory_click");
        // Request code 1 with FLAG_UPDATE_CURRENT means every widget instance shares one
        // PendingIntent for this action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.widget_clear_memory, pendingIntent);
        // An id of 0 updates all instances through the component name instead of a single id.
        if (appWidgetId == 0) {
            ComponentName name = new ComponentName(context, ClearMemoryWidgetProvider.class);
            widgetManager.updateAppWidget(name, mRemoteViews);
        } else {
            widgetManager.updateAppWidget(appWidgetId, mRemoteViews);
        }
    }

    private static void refreshWidgets() {
        // When no launcher is running, or it has no widget registry, nothing is refreshed.
        final BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        if (launcher != null && launcher.widgets != null) {
            final List<BaseWidgetLayout> widgets = launcher.widgets
                    .findWidgets(ClearMemoryWidgetLocal.class);
            if (widgets == null) {
                return;
            }
            for (BaseWidgetLayout widget : widgets) {
                // postInvalidate queues a redraw on the UI thread instead of drawing from the
                // broadcast thread.
                widget.postInvalidate();
            }
        }
    }

    private static void triggerClear() {
        final BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        if (launcher != null && launcher.widgets != null) {
            final List<BaseWidgetLayout> widgets = launcher.widgets
                    .findWidgets(ClearMemoryWidgetLocal.class);
            if (widgets == null || widgets.size() <= 0) {
                return;
            }
            // The cast relies on findWidgets returning only instances of the class it was asked
            // for. A widget that is already running ignores startClear.
            for (BaseWidgetLayout widget : widgets) {
                ((ClearMemoryWidgetLocal) widget).startClear();
            }
        }
    }
}
