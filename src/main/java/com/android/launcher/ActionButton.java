package com.android.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AppItem;
import unnamed.ItemInfo;

/**
 * A button of the dock. It shows the icon of the item stored for its slot (container -101,
 * cellX the slot) and starts it when tapped; an empty slot shows its background only.
 */
public final class ActionButton extends ImageView {
    private ItemInfo currentInfo;

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Object getCurrentInfo() {
        return this.currentInfo;
    }

    public final void setCurrentInfo(ItemInfo info) {
        this.currentInfo = info;
        setTag(info);
        if (info instanceof AppItem) {
            setImageDrawable(((AppItem) info).icon);
            setContentDescription(info.title);
        } else {
            setImageDrawable(null);
        }
    }
}
