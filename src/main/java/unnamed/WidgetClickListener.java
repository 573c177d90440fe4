/*
 * Built by BaseWidgetLayout.bindClickBroadcast: each click sends a broadcast with the given action
 * and the layout's hash code in "custom_widget_root_viewId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * 点击控件发送消息广播的Listener
 * 
 *
 */
final class WidgetClickListener implements View.OnClickListener {
    
    final BaseWidgetLayout layout;
    private final String action;
    private final int rootViewId;
    
    WidgetClickListener(BaseWidgetLayout layout,String action,int rootViewId) {
    	this.layout = layout;
        this.action = action;
        this.rootViewId = rootViewId;
    }
    
    public void onClick(View v) {
        Intent intent = new Intent(this.action);
        intent.putExtra("custom_widget_root_viewId", rootViewId);
        this.layout.getContext().sendBroadcast(intent);
    }
}
