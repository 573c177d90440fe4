/*
 * Full-screen PopupWindow whose content is an AppGridLayout: by default any touch on the content
 * closes it, and clicking an item closes it after the item's own action. disableTouchDismiss swaps
 * in a touch listener that does nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 处理点击时候，其他空白处消失
 *
 */
public final class ItemPopup extends PopupWindow {
    private final AppGridLayout content;

    public ItemPopup(final AppGridLayout content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.content = content;
        this.content.setFocusableInTouchMode(true);
        // 当点击空白处的时候，返回pop.dismiss
        this.content.setOnTouchListener(new TouchDismissListener(this));

        // 点击item之后关闭popup
        this.content.setDismissListener(new DismissClickListener2(this));
    }


    // 触摸时不再关闭popup
    public final void disableTouchDismiss() {
        content.setOnTouchListener(new NoopTouchListener(this));
    }

    public final AppGridLayout getContent() {
        return content;
    }

}
