/*
 * Set by setLongClickEvent; it forwards a child's long press to the layout's performLongClick and
 * returns its result.
 */
package unnamed;

import android.view.View;

/**
 * widget上的按钮长按事件的监听
 *
 */
final class WidgetLongClickListener implements View.OnLongClickListener {
    
    final BaseWidgetLayout layout;
    
    WidgetLongClickListener(BaseWidgetLayout layout) {
        this.layout = layout;
    }
    
    public boolean onLongClick(View v) {
        return layout.performLongClick();
    }
}
