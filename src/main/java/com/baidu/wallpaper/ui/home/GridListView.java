package com.baidu.wallpaper.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.DrawListener;

/**
 * ListView that notifies a listener each time it draws.
 */
public class GridListView extends ListView {
	private DrawListener drawListener = null;

	public GridListView(Context context) {
		super(context);
	}

	public GridListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public GridListView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	protected void onDraw(Canvas canvas) {
		if (drawListener != null) {
			// Runs before the list draws its own content, so changes made in the callback show in
			// the same frame.
			drawListener.onPageScrolled();
		}
		super.onDraw(canvas);
	}

	public void setOnDrawListener(DrawListener listener) {
		drawListener = listener;
	}
}
