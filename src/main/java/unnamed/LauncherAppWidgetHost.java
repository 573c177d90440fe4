/*
 * An AppWidgetHost registered with host id 1024. Every view it creates is a
 * LauncherAppWidgetHostView, which supplies the custom error layout and long-press handling.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * AppWidget用的帮助类
 *
 * @see android.appwidget.AppWidgetHost
 */
public final class LauncherAppWidgetHost extends AppWidgetHost {

	public LauncherAppWidgetHost(Context context) {
		super(context, 1024);
	}

	@Override
	protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
		return new LauncherAppWidgetHostView(context);
	}

}
