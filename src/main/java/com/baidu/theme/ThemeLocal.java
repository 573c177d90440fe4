/*
 * Shows the installed themes in a grid backed by the shared local theme list. loadThemes clears
 * that list and rebuilds it from the theme finder's results, and the static currentTheme is
 * refreshed from the saved preference. onCreate loads once before the adapter is made, and every
 * later onResume reloads and tells the adapter that the data has changed.
 */
package com.baidu.theme;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.baidu.launcherin.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BaseTheme;
import unnamed.InstalledPackage;
import unnamed.LocalThemeItemClickListener;
import unnamed.ThemeItem;
import unnamed.ThemeLocalAdapter;
import unnamed.ThemeManager;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;
import unnamed.ThemeFinder;

public class ThemeLocal extends BaseActivity {
	private GridView themeGrid;
	private ThemeLocalAdapter themeAdapter;
	private ArrayList themeInfos;
    private ArrayList themeResources;
	private boolean firstResume = true;
    /**
     * Static and public; onCreate and onResume overwrite it with the saved theme name, so the
     * literal is used only before the first onCreate.
     */
    public static String currentTheme = "com.baidu.launcherex.theme.default";
    private static final String TAG = ToastUtil.getLogTag(ThemeLocal.class);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_local);
		themeGrid = (GridView) this.findViewById(R.id.thmelist);
		themeGrid.setOnItemClickListener(new LocalThemeItemClickListener(ThemeLocal.this));
        currentTheme = ThemePreferences.getInstance(this).getThemeUniqueName();
        themeResources = new ArrayList();
        loadThemes();
        themeAdapter = new ThemeLocalAdapter(ThemeLocal.this);
		themeGrid.setAdapter(themeAdapter);
	}
	
	/**
	 * themeInfos and themeResources are filled as parallel lists, and index i of one is paired
	 * with index i of the other. So themeResources must hold at least as many entries as
	 * themeInfos, or get(i) throws.
	 */
	private void loadThemes() {
        ThemeManager.getInstance().localThemes.items.clear();
        ThemeFinder finder=new ThemeFinder();
        themeInfos = new ArrayList();
        themeResources = new ArrayList();
        finder.findThemes(this,themeInfos,themeResources);
        for(int i =0; i< themeInfos.size();i++) {
            ThemeItem item = new ThemeItem();
            item.theme = (BaseTheme) themeResources.get(i);
            item.setPackageName(((InstalledPackage)themeInfos.get(i)).packageName);
            item.setThemeName(((InstalledPackage)themeInfos.get(i)).themeName);
            ThemeManager.getInstance().localThemes.items.add(item);
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
            // The first resume follows onCreate's load, so it is skipped; an exception thrown
            // before firstResume is cleared makes the next resume try the reload again.
            if(!firstResume){
                loadThemes();
    			currentTheme = ThemePreferences.getInstance(this).getThemeUniqueName();
    			themeAdapter.notifyDataSetChanged();	
            }
            firstResume = false;
		} catch (Exception e) {}
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		// The grid lets go of the adapter before the adapter is released, so the grid does not
		// read from a released adapter.
		if(themeAdapter != null) {
			themeGrid.setAdapter(null);
			themeAdapter.release();
			themeAdapter = null;
		}
		super.onDestroy();
	}
}
