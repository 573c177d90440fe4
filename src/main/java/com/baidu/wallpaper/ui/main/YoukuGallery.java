package com.baidu.wallpaper.ui.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GalleryHandler;
import unnamed.GalleryScheduleTask;
import unnamed.GalleryTimerTask;

public class YoukuGallery extends Gallery {
	private boolean autoScrolling;
	private Timer timer = new Timer();
	private TimerTask scrollTask = new GalleryTimerTask(this);
	public Handler handler = new GalleryHandler(this);
	private float downX;
	private float flingX;

	public YoukuGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSoundEffectsEnabled(false);
	}

	public YoukuGallery(Context context) {
		super(context);
	}

	public YoukuGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Touching pauses auto-scroll but leaves autoScrolling set, so onFling restarts it.
		if (autoScrolling)
			this.stopAutoScroll();
		this.downX = e.getRawX();
		return super.onDown(e);
	}

	// A fling moves a single item in the swipe direction and resumes auto-scrolling
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		this.flingX = e2.getRawX();
		// Direction comes from raw X travel since onDown. Leftward travel shows the next item, and
		// zero travel moves nothing.
		if (this.flingX  - this.downX < 0) {
			this.moveToNext();
		} else if (this.flingX - this.downX > 0) {
			this.onScroll(null, null, -1, 0);
			super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
		if (this.autoScrolling)
			this.startAutoScroll();
		return false;
	}

	public static void advance(YoukuGallery gallery) {
		gallery.moveToNext();
	}

	private void moveToNext() {
		this.onScroll(null, null, 1, 0);
		this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

	final public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();// 定时器销毁
			// A cancelled Timer cannot be reused, so startAutoScroll builds a new one.
			this.timer = null;
		}
	}

	final public void startAutoScroll() {
		this.autoScrolling = true;
		// A TimerTask can be scheduled only once, so a running timer is stopped and each new timer
		// gets a fresh task. The first run comes after 5 s, then every 5 s.
		this.stopAutoScroll();
		if (timer == null) {
			this.timer = new Timer();
			this.scrollTask = null;
			this.scrollTask = new GalleryScheduleTask(this);
		}
		timer.schedule(this.scrollTask, 5000, 5000);
	}
}
