/*
 * Handles the search widget's button broadcast. It takes the query from the matching
 * launcher-hosted SearchWidgetLocal, clears that widget's text field and opens a web search for
 * the query in a new task.
 */
package com.baidu.launcherex.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;

import java.util.List;

import unnamed.BaseWidgetLayout;

public class SearchWidgetProvider extends BroadcastReceiver {

    private final String baseUrl = "http://www.baidu.com/s?wd=";

    @Override
    public void onReceive(Context context, Intent intent) {
    	if (intent.getAction().equals("com.baidu.widget.search_click")) {
            // 0 is the fallback when the extra is absent, and it also matches a widget whose
            // stored id is still the default 0.
            int widgetId = intent.getIntExtra("custom_widget_root_viewId", 0);
            String keyWord = "";
            BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
            if(launcher != null && launcher.widgets != null) {
                List<BaseWidgetLayout> widgetList = launcher.widgets.findWidgets(SearchWidgetLocal.class);
                if(widgetList != null) {
                    // Take the text of the widget that sent the click, then clear it
                    for(BaseWidgetLayout w : widgetList) {
                    	 if(w instanceof SearchWidgetLocal && ((SearchWidgetLocal)w).getWidgetId() == widgetId) {
                            keyWord = w.getEditTextContent();
                            w.setTextById(R.id.widget_search_editText, "");
                            break;
                        }
                    }
                }
            }
            // Uri.encode percent-escapes the query; when no widget matched, the keyword stays
            // empty and the bare search URL is opened.
            Uri uri = Uri.parse(baseUrl + Uri.encode(keyWord));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is required to start an activity from a receiver's non-activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
