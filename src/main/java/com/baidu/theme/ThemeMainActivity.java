/*
 * Hosts the local and online theme screens as two tabs of a TabHost, switched through the two
 * buttons of a custom TabBar. Each tab's tag is its index as a string, and onSaveInstanceState
 * stores the current tag so that onCreate can parse it back and reopen the same tab and focused
 * button.
 */
package com.baidu.theme;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.main.TabBar;

import unnamed.FirstTabClickListener;
import unnamed.SecondTabClickListener;

public class ThemeMainActivity extends TabActivity {
	
	private TabHost tabHost;	
	private TabBar tabBar;
	private int currentTab = 0;
	/**
	 * These indices are also the tab tags and match the TabBar buttons: 0 for local, 1 for online.
	 */
	private final int localTabIndex = 0;
    private final int onlineTabIndex = 1;
	private final String tabTagKey = "tab_tag";
	
	public TabHost tabHostOf() {
		return this.tabHost;
	}

	public TabBar tabBarOf() {
		return this.tabBar;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_main);
		tabBar = (TabBar) findViewById(R.id.mainTabBar);
		tabBar.initTabs(com.baidu.wallpaper.ui.main.TabBar.themeTabMode);
		tabBar.tabButtons[0].setOnClickListener(new FirstTabClickListener(ThemeMainActivity.this));
		tabBar.tabButtons[1].setOnClickListener(new SecondTabClickListener(ThemeMainActivity.this));
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
		// A saved tag of "1" restores the online tab; a missing, empty or non-numeric value leaves
		// currentTab at 0.
		if(savedInstanceState != null) {
			try{
				String tabKey = savedInstanceState.getString(tabTagKey);
				if(tabKey != null && !tabKey.equals("")) {
					currentTab = Integer.parseInt(savedInstanceState.getString(tabTagKey));	
				}
				
			}catch(Exception ex){
			}			
		}
		addTab("TAB_LOCAL", localTabIndex,new Intent(this, ThemeLocal.class));
        addTab("TAB_ONLINE",onlineTabIndex,new Intent(this, ThemeOnline.class));
		tabHost.setCurrentTab(currentTab);
		tabBar.setFocusedButton(currentTab);
	}
	
	@Override
	protected void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// Saves the tag and not the index, which works only because addTab makes each tag the
			// index's decimal string.
			outState.putString(tabTagKey, tabHost.getCurrentTabTag());	
		}catch(Exception ex) {	
		}
	}
	
	private void addTab(String label, int index, Intent intent) {
		String tabTag = String.valueOf(index);
		TabHost.TabSpec spec = tabHost.newTabSpec(tabTag).setIndicator(label).setContent(intent);
		tabHost.addTab(spec);
		
	}
}
