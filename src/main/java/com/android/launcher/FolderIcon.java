package com.android.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A folder on the workspace: the folder picture with the folder's title under it. Its tag is the
 * FolderInfo.
 */
public final class FolderIcon extends TextView {
    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
