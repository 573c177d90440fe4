/*
 * Launcher-hosted search widget that wires its button to the search_click broadcast and keeps the
 * value returned by that binding, so SearchWidgetProvider can pick out this instance.
 */
package com.baidu.launcherex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.launcherin.R;

import unnamed.BaseWidgetLayout;

public class SearchWidgetLocal extends BaseWidgetLayout {

	private int widgetId = 0;
    
    public SearchWidgetLocal(Context context){
        super(context);
    }
    
    public SearchWidgetLocal(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    
    @Override
    protected final void initViews() {
        // The stored id is what the provider compares with the broadcast's
        // custom_widget_root_viewId extra.
        setWidgetId(bindClickBroadcast(R.id.widget_search_button, "com.baidu.widget.search_click"));
        setLongClickEvent(R.id.widget_search_editText);
    }
    
    @Override
    protected final void bindViews() {
        
    }
    
    public void setWidgetId(int id) {
    	this.widgetId = id;

    }
    
    public int getWidgetId() {
    	return widgetId;
    }
    

}
