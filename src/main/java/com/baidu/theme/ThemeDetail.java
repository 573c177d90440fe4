/*
 * Shows a swipeable detail pager over the shared online or local theme list, with a bottom button,
 * a delete icon, two arrows and a title taken from the current item. onCreate reads the "from" and
 * "position" extras, builds the matching adapter, sets the button state and listeners, and
 * registers one package receiver. onResume re-syncs the button for online themes and gives the
 * download code this activity's handler, and onPause takes it back. The listener, receiver and
 * handler classes reach the pager, button, position and count through the public accessors, and
 * onDestroy detaches the adapter and unregisters the receiver that onCreate registered.
 */
package com.baidu.theme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.launcherex.view.TitleBar;
import com.baidu.launcherin.R;

import unnamed.ApplyLocalThemeClickListener;
import unnamed.BaseActivity;
import unnamed.CloseClickListener;
import unnamed.DetailHandler;
import unnamed.DownloadParams;
import unnamed.PackageAddedReceiver;
import unnamed.PackageRemovedReceiver;
import unnamed.PageChangeListener;
import unnamed.ThemeButtonClickListener;
import unnamed.ThemeDetailAdapter;
import unnamed.ThemeItem;
import unnamed.ThemeManager;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;
import unnamed.UninstallClickListener;

/**
 * Pager over online or local themes, chosen by the "from" extra. The accessors let the listener
 * and handler classes reach private fields.
 */
public class ThemeDetail extends BaseActivity {
	private TitleBar titleBar;
	private ViewPager viewPager;
	private ImageView deleteButton;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private ThemeButton themeButton;
	public ThemeDetailAdapter adapter;
	private int position;
    /**
     * addedReceiver is used only for online sources and removedReceiver only for local ones.
     * onDestroy must unregister the same one.
     */
    private BroadcastReceiver addedReceiver, removedReceiver = new PackageRemovedReceiver(ThemeDetail.this);
    /**
     * count is the size of the chosen list and sets the right-arrow limit in updateArrows;
     * lastPosition starts at -1 and is only read or written through its accessors.
     */
    private int count, source = 0, lastPosition = -1;
    private static final String TAG = ToastUtil.getLogTag(ThemeDetail.class);
    private String packageName;
    /**
     * Created with the activity, but it is handed to DownloadParams only while an online detail
     * screen is resumed.
     */
    public Handler handler = new DetailHandler(ThemeDetail.this);
    
    public ViewPager getViewPager() {
    	return this.viewPager;
    }
    
    public TitleBar getTitleBar() {
    	return this.titleBar;
    }
    
    public ThemeButton getThemeButton() {
    	return this.themeButton;
    }
    
    public ImageView getDeleteButton() {
    	return this.deleteButton;
    }
    
    public int getPosition() {
    	return this.position;
    }
    
    /**
     * Only stores the index; neither the pager nor the arrows change here, so updateArrows must
     * run afterwards for the arrows to match.
     */
    public void setPosition(int position) {
    	this.position = position;
    }
    
    public void setCount(int count) {
    	this.count = count;
    }
    
    public int getCount() {
    	return this.count;
    }
    
    public int getSource() {
    	return this.source;
    }
    
    public void setLastPosition(int lastPosition) {
    	this.lastPosition = lastPosition;
    }
    
    public int getLastPosition() {
    	return this.lastPosition;
    }
    
    public String getThemePackage() {
    	return this.packageName;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.themedetail);
		leftArrow = (ImageView) findViewById(R.id.pre_left);
		rightArrow = (ImageView) findViewById(R.id.pre_right);
		deleteButton = (ImageView) findViewById(R.id.theme_del);
		titleBar = (TitleBar) this.findViewById(R.id.theme_detail_titleBar);
		titleBar.setType(TitleBar.TYPE_DEFAULT);
		titleBar.initView();
		titleBar.setVisibility(View.VISIBLE);
		titleBar.showIconButtons();
		titleBar.setIconButtonOnClicker(new CloseClickListener(ThemeDetail.this));
		viewPager = (ViewPager) findViewById(R.id.thmelist);
		viewPager.setVerticalFadingEdgeEnabled(false);
		viewPager.setHorizontalFadingEdgeEnabled(false);
		viewPager.setFadingEdgeLength(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(ThemeDetail.this));
		themeButton = (ThemeButton) findViewById(R.id.btn_set);

		// 0: opened from the online list, otherwise from the local list
		source = getIntent().getIntExtra("from", 0);
		position = getIntent().getIntExtra("position", 0);
		
		if (source == 0) {
			deleteButton.setVisibility(View.GONE);
            // The online branch keeps position exactly as passed, so an item missing at that index
            // leaves the button and title at their defaults.
            count = ThemeManager.getInstance().onlineThemes.items.size();
			adapter = new ThemeDetailAdapter(ThemeDetail.this, 0);
			
			ThemeItem item = ThemeManager.getInstance().onlineThemes.getItem(position);
			if(item != null)
				themeButton.setButtonState(item.getState());
			if(item != null && item.getState() == 4)
				themeButton.setButtonProcess(item.getProgress());
			themeButton.setOnClickListener(new ThemeButtonClickListener(ThemeDetail.this));
			
			addedReceiver = new PackageAddedReceiver(ThemeDetail.this);
            if (item != null) {
                titleBar.setTitle(item.getThemeName());
            }
			// ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs the
			// "package" data scheme to match them.
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
			registerReceiver(addedReceiver, intentFilter);
		} else {
            count = ThemeManager.getInstance().localThemes.items.size();
			// Clamps a bad index to the first page; for example, position 5 with 3 local themes
			// becomes 0.
			if (position < 0 || position >= count) {
				position = 0;
			}

			adapter = new ThemeDetailAdapter(ThemeDetail.this, 1);
			// Local themes are already installed, so the button always shows the "use" text on the
			// detail background instead of reading an item state.
			themeButton.setButtonState(3);
			themeButton.setOnClickListener(new ApplyLocalThemeClickListener(ThemeDetail.this));
			deleteButton.setOnClickListener(new UninstallClickListener(ThemeDetail.this));
			// The delete icon is shown only when the theme's package is installed and is not the
			// theme currently in use.
			if (isInstalledElsewhere()) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
			// Any exception from the lookup is swallowed and leaves the title as it was.
			try {
				ThemeItem item = ThemeManager.getInstance().localThemes.getItem(position);
				if (item != null) {
					titleBar.setTitle(item.getThemeName());
				}
			} catch (Exception e) {}
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
			intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			intentFilter.addDataScheme("package");
			registerReceiver(removedReceiver, intentFilter);
		}
		// The adapter is set before setCurrentItem so the index refers to a page that exists, and
		// updateArrows uses the position and count settled above.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
		updateArrows();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the item's state so the button reflects any change made while this screen was
		// not in the foreground.
		if (source == 0) {
		    ThemeItem item = ThemeManager.getInstance().onlineThemes.getItem(position);
			if (item != null) {
				themeButton.setButtonState(item.getState());
				// As in onCreate: the real progress of a running download follows the 0%.
				if (item.getState() == 4)
					themeButton.setButtonProcess(item.getProgress());
			}
		}
		// The handler is registered only between onResume and onPause, so progress messages reach
		// this screen only while it is visible.
		if (source == 0) {
			DownloadParams.setHandler(handler);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (source == 0) {
			DownloadParams.setHandler(null);
		}
	}
	
	@Override
	public void onStop() {
	    Log.i(TAG, "onStop");
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// Detaching the adapter from the pager before dropping it stops the pager from calling
		// into it during teardown.
		if(adapter != null) {
			viewPager.setAdapter(null);
			adapter = null;
		}
		// Unregisters the same receiver that onCreate chose by source; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, and the catch swallows
		// it.
		try {
			if (source == 0 && addedReceiver != null) {
				unregisterReceiver(addedReceiver);
			} else if (source != 0) {
				unregisterReceiver(removedReceiver);
			}
		} catch (Exception e) {}
		super.onDestroy();
	}
	
	/**
	 * Both arrows are shown first and then hidden at the ends; with 3 themes, position 0 hides the
	 * left arrow and position 2 hides the right, and with a single theme both are hidden.
	 */
	public final void updateArrows() {
		leftArrow.setVisibility(View.VISIBLE);
		rightArrow.setVisibility(View.VISIBLE);
		if (position == 0) {
			leftArrow.setVisibility(View.GONE);
		}
		if (position == count - 1) {
			rightArrow.setVisibility(View.GONE);
		}
	}
    
    /**
     * Also stores the item's package name for getThemePackage. The result is true only when the
     * package manager knows the package and it differs from the saved theme name; any exception
     * inside gives false.
     */
    public final boolean isInstalledElsewhere() {
    	boolean ret = false;
    	try {
    		packageName = ThemeManager.getInstance().localThemes.getItem(position).getPackageName();
    		PackageInfo info = null;
    		try {
    			info = getPackageManager().getPackageInfo(packageName, 0);
    		} catch (PackageManager.NameNotFoundException e) {}
    		if (info != null && !ThemePreferences.getInstance(this).getThemeUniqueName().equals(packageName)) {
    			ret = true;
    		}
    	} catch (Exception e) {}
    	return ret;
    }
}
