/*
 * LinearLayout base whose subclasses build their content in initView and report events to one
 * ItemListener as an ObjectPair of this view and a value.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {

    protected ItemListener listener;

    protected Context context;

    public BaseLinearLayout(Context context) {
        super(context);
        this.context = context;
        // initView runs inside the constructor, after context is set but before any subclass field
        // initializers run.
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    protected abstract void initView();

    protected final void notifyListener(Object value) {
        // With no listener set, events are dropped.
        if (listener != null) {
            listener.onEvent(new ObjectPair(this, value));
        }
    }
}
