/*
 * Inflates the splash layout into this view, keeps its two text views for callers to update, and
 * offers a reset that passes null to the base class's listener notification.
 */
package com.baidu.wallpaper.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.launcherin.R;

import unnamed.BaseLinearLayout;

public class Splash extends BaseLinearLayout {
	private TextView splashText;
	private TextView updateText;

	public Splash(Context context) {
		super(context);
	}
	
	public Splash(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	final protected void initView() {
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated layout as a child of this view, so the findViewById
		// lookups below search it.
		li.inflate(R.layout.splash, this, true);	
		splashText = (TextView)findViewById(R.id.txtSplash);
		updateText = (TextView)findViewById(R.id.txtSplashUpdate);
	}
	
	public void setText(String text) {
		splashText.setText(text);
	}
	
	public void setUpdateText(String text) {
		updateText.setText(text);
	}
	
	final public void reset() {
		notifyListener(null);
	}
	
	public static void prepare() {
	}
}
