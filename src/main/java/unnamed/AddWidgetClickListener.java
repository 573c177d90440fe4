/*
 * Handles a click that adds a widget to the desktop: it reserves a widget id from the launcher's
 * widget host, then either gives the id back or opens the platform widget picker. The picker
 * intent carries the id and one extra custom entry, labelled with the group_search string and a
 * search icon, so that entry is offered next to the installed providers. The launcher's pickWidget
 * receives the intent together with the menu cell, and a trace event is logged.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import java.util.ArrayList;

public final class AddWidgetClickListener implements View.OnClickListener
{

    public AddWidgetClickListener(BaiduLauncher baidulauncher)
    {
        launcher = baidulauncher;
    }

    @Override
    public final void onClick(View view)
    {
        // The id is allocated before the check because the intent needs it; on the refusal path it
        // is deleted again so the host does not keep an id with no widget.
        int i = launcher.getAppWidgetHost().allocateAppWidgetId();
        // Refuses only when the menu cell is at 0,0 and canAddItem rejects it; a cell anywhere
        // else goes to the picker without that check.
        if (BaiduLauncher.getMenuCell(launcher).cellX == 0 && BaiduLauncher.getMenuCell(launcher).cellY == 0 && !launcher.canAddItem(BaiduLauncher.getMenuCell(launcher)))
        {
            launcher.getAppWidgetHost().deleteAppWidgetId(i);
            return;
        } else
        {
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_PICK");
            intent.putExtra("appWidgetId", i);
            ArrayList arraylist = new ArrayList();
            AppWidgetProviderInfo appwidgetproviderinfo = new AppWidgetProviderInfo();
            // The custom entry's provider is a component inside the launcher's own package.
            appwidgetproviderinfo.provider = new ComponentName(launcher.getPackageName(), "XXX.YYY");
            appwidgetproviderinfo.label = launcher.getString(R.string.group_search);
            appwidgetproviderinfo.icon = R.drawable.ic_search_widget;
            arraylist.add(appwidgetproviderinfo);
            intent.putParcelableArrayListExtra("customInfo", arraylist);
            launcher.pickWidget(intent, BaiduLauncher.getMenuCell(launcher));
            TraceLogger.logEvent(launcher, "15", "TRACE_LABEL_ADD_WIDGET_FROM_DESKTOP");
            return;
        }
    }

    final BaiduLauncher launcher;
}
