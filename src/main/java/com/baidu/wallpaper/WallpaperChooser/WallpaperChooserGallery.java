/*
 * A Gallery whose fling moves by exactly one item, as a D-pad press would, instead of scrolling
 * with momentum, and which reports the swipe direction as an event.
 */
package com.baidu.wallpaper.WallpaperChooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import unnamed.EventReporter;
import unnamed.EventRecord;

public class WallpaperChooserGallery extends Gallery {

    public WallpaperChooserGallery(Context context) {
        super(context);
    }

    public WallpaperChooserGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperChooserGallery(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		// A finger moving right (end x greater than start x) sends DPAD_LEFT. Equal x counts as
		// the other direction and sends DPAD_RIGHT.
		boolean leftScroll = (e2.getX()>e1.getX()) ? true : false;
		int keyCode;
		if(leftScroll){
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			EventReporter.report(new EventRecord(1802));
		}
		else{
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			EventReporter.report(new EventRecord(1803));
		}
		
		onKeyDown(keyCode, null);
		// Returning true marks the fling as consumed.
		return true;
	}
    
}
