/*
 * Builds a bar of tab buttons in one of two modes chosen by initTabs, then tracks which tab is
 * selected. initTabs must run before setFocusedButton, because it creates tabButtons; the main
 * mode makes three buttons with click listeners and the theme mode two without. setFocusedButton
 * marks exactly one button selected and remembers its index for getFocusedButtonIndex.
 */
package com.baidu.wallpaper.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.baidu.launcherin.R;

import unnamed.BaseLinearLayout;
import unnamed.FirstTabClickListener2;
import unnamed.SecondTabClickListener2;
import unnamed.ThirdTabClickListener;

public class TabBar extends BaseLinearLayout {
	/**
	 * Mode values passed to initTabs; any other value inflates nothing and leaves tabButtons null.
	 */
	public static int themeTabMode = 0;
	public static int mainTabMode = 1;
	
	private int tabMode = 0;
	public LinearLayout[] tabButtons;
	private int focusedButton = 0;
	
	boolean animate;
	
	private final int animDuration = 400;
		
	public TabBar(Context context) {
		super(context);
	}
	
	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	final protected void initView() {		
	}
	
	final public void initTabs(int tabMode) {
		this.tabMode = tabMode;
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(this.tabMode == mainTabMode)
		{
			li.inflate(R.layout.tabbar, this, true);
			tabButtons = new LinearLayout[3];
			tabButtons [0] = (LinearLayout)findViewById(R.id.home);
			tabButtons [0].setOnClickListener(new FirstTabClickListener2(this));
			tabButtons [1] = (LinearLayout)findViewById(R.id.discover);
			tabButtons [1].setOnClickListener(new SecondTabClickListener2(this));
			tabButtons [2] = (LinearLayout)findViewById(R.id.manage);
			tabButtons [2].setOnClickListener(new ThirdTabClickListener(this));
		}
		else if(this.tabMode == themeTabMode)
		{
			li.inflate(R.layout.tabbar_theme, this, true);
			tabButtons = new LinearLayout[2];
			// Index 0 is the local tab and index 1 the online tab, whatever order they are looked
			// up in.
			tabButtons [1] = (LinearLayout)findViewById(R.id.online);
			tabButtons [0] = (LinearLayout)findViewById(R.id.local);
		}
	}
	
	public void setFocusedButton(int buttonIndex) {		
		// Indexes of 4 or more are ignored, leaving the focus and the selection as they were.
		if(buttonIndex < 4)
		{
			if (animate) {
				int fromIndex = focusedButton;
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				// Each tab spans a third of the screen width, so on a 1080 px wide screen a move
				// from tab 0 to tab 2 gives offsets from 0 to 720 px.
				int tabWidth = screenWidth / 3;
				TranslateAnimation animation = new TranslateAnimation(fromIndex * tabWidth, buttonIndex
						* tabWidth, 0, 0);
				animation.setDuration(animDuration);
				animation.setFillAfter(true);			
			} 
			
			focusedButton = buttonIndex;
			for(int i=0; i < tabButtons.length; i++) {
				tabButtons[i].setSelected(i == buttonIndex);
			}
		}
	}
		
	public int getFocusedButtonIndex() {
		return focusedButton;
	}
}
