package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.baidu.launcherex.widget.SwitchWidgetProvider;

/**
 * Started after the data switch: waits until the mobile data state reads the same twice in a row,
 * then redraws the switch widgets, in the launcher and as AppWidgets.
 */
public final class DataStateSyncThread extends Thread {
    /**
     * Time between two reads, and the most reads made.
     */
    private static final long INTERVAL_MILLIS = 500L;
    private static final int MAX_READS = 10;

    final SwitchWidgetProvider provider;
    private final Context context;

    public DataStateSyncThread(SwitchWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final void run() {
        boolean last = SystemToggles.isDataEnabled(this.context);
        for (int i = 0; i < MAX_READS; i++) {
            try {
                Thread.sleep(INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
            boolean now = SystemToggles.isDataEnabled(this.context);
            if (now == last) {
                break;
            }
            last = now;
        }
        SwitchWidgetProvider.refreshWidgetViews();
        AppWidgetManager manager = AppWidgetManager.getInstance(this.context);
        this.provider.onUpdate(this.context, manager,
                manager.getAppWidgetIds(new ComponentName(this.context, SwitchWidgetProvider.class)));
    }
}
