/*
 * Two-button tab bar built from a layout that initView inflates into this view.
 * setTabClickListener attaches a listener to one button, and setFocusedButton marks one button
 * selected and clears the other; both use the array that initView fills, so they need initView to
 * have run first.
 */
package com.baidu.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.launcherin.R;

import unnamed.BaseLinearLayout;

public class ThemeTabBar extends BaseLinearLayout {
	private LinearLayout[] tabButtons;
	/**
	 * Upper limit checked against each index given to setTabClickListener and setFocusedButton.
	 */
	private int tabCount = 2;

	public ThemeTabBar(Context context) {
		super(context);
	}

	public ThemeTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView() {
		LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.theme_tabbar, this, true);
		tabButtons = new LinearLayout[2];
		tabButtons[0] = (LinearLayout) findViewById(R.id.theme);
		tabButtons[1] = (LinearLayout) findViewById(R.id.wallpaper);
	}

	public final void setTabClickListener(int index, View.OnClickListener onClickListener) {
		// A null listener or an index of 2 or more is ignored without error.
		if (onClickListener != null && index < tabCount) {
			tabButtons[index].setOnClickListener(onClickListener);
		}
	}

	public void setFocusedButton(int index) {
		// With index 1, button 0 is deselected and button 1 selected; an index of 2 or more
		// changes nothing, leaving the previous selection.
		if(index < tabCount){
	        for(int i = 0; i<tabButtons.length; i++){
	                 if(i==index){
	                	 tabButtons[i].setSelected(true);
	                 }else{
	                	 tabButtons[i].setSelected(false);
	                 }
	        }	
		}
	}
}
