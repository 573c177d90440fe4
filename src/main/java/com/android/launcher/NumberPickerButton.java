/*
 * Image button that forwards a finished press to a NumberPickerListener: a touch or trackball
 * release or cancel, or a DPAD-center or Enter key release, calls increment or decrement depending
 * on whether the view id is R.id.increment or R.id.decrement. setNumberPicker must be called
 * before any such event, since the listener is used without a null check.
 */
package com.android.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.baidu.launcherin.R;

import unnamed.NumberPickerListener;

public class NumberPickerButton extends ImageButton {

	private NumberPickerListener numberPicker;

	public NumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberPickerButton(Context context) {
		super(context);
	}

	public void setNumberPicker(NumberPickerListener picker) {
		numberPicker = picker;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTrackballEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			triggerNumberPicker();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Cancel also triggers, so a press that is interrupted still steps the value once.
	 */
	private void handleMotionEvent(MotionEvent motionEvent) {
		if ((motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
				|| (motionEvent.getAction() == MotionEvent.ACTION_UP)) {
			triggerNumberPicker();
		}
	}

	private void triggerNumberPicker() {
		// A button with any other id ignores the event.
		if (R.id.increment == getId()) {
			numberPicker.increment();
		} else if (R.id.decrement == getId()) {
			numberPicker.decrement();
		}
	}

}
