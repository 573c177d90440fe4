/*
 * Hosts the wallpaper app's main screen, with a title bar, a tab bar and a splash view above a
 * fragment area whose three tabs (home, discover, downloaded) a TabManager switches by tag.
 * onCreate sets up the bars and the splash with one MainViewListener, prepares the image database
 * and checks connectivity. It then posts a message to the MainScreenHandler. showInitialTab hides
 * the splash and opens the discover tab, or the downloaded tab when the launch intent asks for it.
 * selectTab and loadTabContent switch the fragment, move the tab focus and report an event. While
 * the activity is resumed, a NetworkChangeReceiver is registered, and updateNetworkSettings writes
 * the network kind and quality into static fields of WallpaperHttpClient and ServerConfig.
 */
package com.baidu.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.main.Splash;
import com.baidu.wallpaper.ui.main.TabBar;
import com.baidu.wallpaper.ui.main.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.EventReporter;
import unnamed.EventRecord;
import unnamed.BaseActivity;
import unnamed.MainScreenHandler;
import unnamed.NetworkChangeReceiver;
import unnamed.TabManager;
import unnamed.MainViewListener;
import unnamed.StartupManager;
import unnamed.AdvertManager2;
import unnamed.TabState;
import unnamed.WallpaperHttpClient;
import unnamed.ManagerFragment;
import unnamed.ImageDatabase;
import unnamed.ImageFileService;
import unnamed.HomeFragment;
import unnamed.RecommendFragment;
import unnamed.BaseFragment;
import unnamed.WallpaperUtils;
import unnamed.CommonUtils;
import unnamed.StorageUtil;
import unnamed.ServerConfig;
import unnamed.Logger;

public class MainActivity extends BaseActivity {
	/**
	 * Display size in pixels, set at the end of onCreate; both stay 0 until an instance has been
	 * created.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	// 固定Tab标识
	final private int homeTabIndex = 0;
	/**
	 * Like homeTabIndex, these serve as case labels in loadTabContent, so they must stay
	 * compile-time constants that match the indexes given to addTab in the constructor.
	 */
	final private int discoverTabIndex = 1;
	final private int downloadedTabIndex = 2;
	final private int thirdCode = 3;
	final private int fourthCode = 4;
	final public int fifthCode = 5;
	/**
	 * Message code posted to handler from onCreate when no network is found.
	 */
	final private int offlineMessage = 6;
	final private TabManager tabManager;
	private TabBar tabBar = null;
	// 标题栏
	private TitleBar titleBar = null;
	public boolean titleShown = true;

	private Splash splash = null;

	private MainViewListener tabListener = null;
	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	public NetworkChangeReceiver networkReceiver;
	// 网络变化状态码
	public String networkStatus = "";
	// The key under which showInitialTab hands networkStatus to the discover fragment.
	public String networkStatusKey = "networkStatus";

	Timer timer = null;

	TimerTask timerTask = null;

	public boolean otherTitleShown = false;

	private int pendingState = 0;

	/**
	 * Set by onStop and cleared by onRestart, so the restart event is reported once per stop.
	 */
	private boolean wasStopped = false;

	/**
	 * Looked up in onCreate. updateNetworkSettings uses it without a null check, so it must not
	 * run before onCreate. isNetworkAvailable fetches it itself if it is still null.
	 */
	private ConnectivityManager connectivityManager = null;
	private TelephonyManager telephonyManager = null;

	private IntentFilter connectivityFilter;

	/**
	 * Built by the field initializer, which runs before the constructor body; it receives the
	 * messages that onCreate posts.
	 */
	public Handler handler = new MainScreenHandler(this);

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the shown tab's tag under "tab_tag". Any exception is swallowed, so state saving
		// goes on without the tag.
		try {
			if (getCurrentFragment() != null && getCurrentFragment().getTag() != null) {
				outState.putString("tab_tag", getCurrentFragment().getTag());
			}
		} catch (Exception e) {
		}
	}

	public MainActivity() {
		// Registers the three tabs before any fragment exists. These tags are the strings that
		// showTab and loadTabContent pass to switchTo, and the indexes match homeTabIndex,
		// discoverTabIndex and downloadedTabIndex.
		tabManager = new TabManager(this);
		tabManager.addTab(0, "tag_home", HomeFragment.class);
		tabManager.addTab(1, "tag_discover", RecommendFragment.class);
		tabManager.addTab(2, "tag_downloaded", ManagerFragment.class);
		fragmentHost.setTabManager(tabManager);

	}

	public static void switchTabByTag(MainActivity activity, String tag) {
		activity.showTab(tag, null);
	}

	private void showTab(String tag, Bundle bundle) {
		// Passes false as the second switchTo argument, where showDiscoverTab passes true. The
		// bundle may be null, as it is for the downloaded tab.
		tabManager.switchTo(tag, false, bundle);
	}

	public final void showDiscoverTab(Bundle bundle) {
		tabManager.switchTo("tag_discover", true, bundle);
	}

	public final Fragment getCurrentFragment() {
		// Looks the fragment up by TabManager's current tag, so it follows the last switchTo.
		return fragmentHost.findFragment(tabManager.currentTag);
	}

	public static Splash getSplash(MainActivity instance) {
		return instance.splash;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main);

		// Fullscreen holds while the splash is up; showInitialTab clears this flag again.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String saveFolder = getResources().getString(R.string.download_source_save_path);

		// 检查失败时清空数据库
		if (!StorageUtil.checkSavePath(getBaseContext(), saveFolder)) {
			ImageFileService imageFileService = new ImageFileService(MainActivity.this);
			Logger.debug("MainActivity", "clear all records");
			imageFileService.database.clearAll();// 清空数据库
			imageFileService.database.close();
		}

		// Client info and display metrics go into static fields of WallpaperHttpClient before any
		// tab is shown.
		WallpaperHttpClient.clientInfo = CommonUtils.getClientInfo(getBaseContext());

		getWindowManager().getDefaultDisplay().getMetrics(WallpaperHttpClient.displayMetrics);

		// 创建Tab监听器
		this.tabListener = new MainViewListener(this);

		// 创建标签栏
		this.tabBar = (TabBar) this.findViewById(R.id.mainTabBar);
		this.tabBar.initTabs(TabBar.mainTabMode);
		this.tabBar.setListener(this.tabListener);

		// 创建标题栏
		this.titleBar = (TitleBar) this.findViewById(R.id.mainTitleBar);
		this.titleBar.setListener(this.tabListener);
		this.titleBar.setTitle(getString(R.string.app_tabbar_wallpaper_home));
		this.titleBar.hideConfirmButton();
		this.titleBar.hideBackButton();

		this.splash = (Splash) this.findViewById(R.id.mainSplash);
		this.splash.setListener(this.tabListener);
		this.splash.setVisibility(View.GONE);

		// Opened only to run initialize, then closed at once.
		ImageDatabase imageDatabase = new ImageDatabase(MainActivity.this);
		imageDatabase.initialize();
		imageDatabase.close();

		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// The filter and receiver are built here but only registered in onResume.
		connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkChangeReceiver(this);

		// 检查网络是否可用
		if (!this.isNetworkAvailable()) {
			// The status is set before the message is posted; showInitialTab reads it and forwards
			// it to the discover tab. Adverts and the wallpaper service start only on the branch
			// where a network was found.
			networkStatus = "netunavail";
			this.handler.sendEmptyMessage(offlineMessage);
		} else {
			AdvertManager2.getInstance().loadAdverts(null, this);
			WallpaperUtils.startWallpaperService(getBaseContext());
			this.handler.sendEmptyMessageDelayed(0, 1);
		}

		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();

	}

	/**
	 * 一个activity从另外一个界面返回时，他会调用OnResume函数
	 */
	@Override
	public void onResume() {

		super.onResume();

		// 设置网络参数
		this.updateNetworkSettings();

		ServerConfig.reload();

		// Registration and unregistration are each wrapped in try, so an unbalanced pair (such as
		// unregistering a receiver that is not registered, which throws) only prints a stack
		// trace.
		try {
			this.registerReceiver(this.networkReceiver, this.connectivityFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {

		super.onPause();

		try {
			this.unregisterReceiver(this.networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 键盘事件处理，搜索键切换到发现页面. Other keys go first to the current fragment
	 * (BaseFragment.handleKeyDown: Back leaves a list or the edit mode).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment current = getCurrentFragment();
		// The search key never reaches the fragment. Any other key is offered to the current
		// fragment first and falls through to the framework only when the fragment does not
		// consume it. Search loads the discover tab as if tab 1 were picked, including its event
		// report.
		if (keyCode != KeyEvent.KEYCODE_SEARCH && current instanceof BaseFragment
				&& ((BaseFragment) current).handleKeyDown(keyCode, event)) {
			return true;
		}
		// 搜索键
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			this.loadTabContent(discoverTabIndex); // 切换到发现页面
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	public void onBackPressed() {

		try {
			super.onBackPressed();
		} catch (Exception e) {
			// 父类函数报异常时直接结束
			finish();
		}
	}

	/**
	 * 配置改变
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

		}
	}

	public final void selectTab(int index) {
		// The belle button is hidden for any index but 0. Picking index 0 does not show it again
		// here.
		if (index != 0) {
			this.titleBar.hideBelleButton();
		}

		this.loadTabContent(index);

	}

	/**
	 * Example: index 1 builds a bundle with dataSource 0, the discover title, notRetrived and
	 * resetColor, switches to "tag_discover", focuses button 1 and reports event 1004 with the
	 * fragment's layout id. Index 2 passes no bundle. An index outside 0 to 2 switches nothing,
	 * but setTabFocus still runs before the second switch throws RuntimeException.
	 */
	private void loadTabContent(int index) {

		// 切换FragmentActivity内容选取
		switch (index) {
		case homeTabIndex: {
			Bundle bundle = new Bundle();
			// The home tab also receives the discover title string.
			bundle.putInt("dataSource", 0);
			bundle.putString("title", this.getString(R.string.discover));
			showTab("tag_home", bundle);
		}
			break;
		case discoverTabIndex: {
			Bundle bundle = new Bundle();
			bundle.putInt("dataSource", 0);
			bundle.putString("title", this.getString(R.string.discover));
			bundle.putBoolean("notRetrived", true);
			bundle.putBoolean("resetColor", true);
			showTab("tag_discover", bundle);
		}
			break;
		case downloadedTabIndex:
			this.showTab("tag_downloaded", null);
			break;
		default:
			break;
		}

		// 设置Tab焦点
		this.setTabFocus(index);

		int eventId;
		switch (index) {
		case homeTabIndex:
			eventId = 1001;
			break;
		case discoverTabIndex:
			eventId = 1004;
			break;
		case downloadedTabIndex:
			eventId = 1003;
			break;
		default:
			throw new RuntimeException("illegal index ");
		}
		// layoutId stays -1 when the current fragment is not a BaseFragment. Nothing at all is
		// reported when no fragment is found for the current tag.
		int layoutId = -1;
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			if (currentFragment instanceof BaseFragment) {
				layoutId = ((BaseFragment) currentFragment).getLayoutId();
			}
			EventReporter.report(new EventRecord(eventId).withValue(layoutId));

			// Exact class comparison, so a subclass of RecommendFragment does not trigger the
			// extra event.
			if (currentFragment.getClass() == RecommendFragment.class) {
				EventReporter.report(new EventRecord(1201).withValue(layoutId));// 显示推荐标签
			}
		}

	}

	public final void setTabFocus(int index) {
		// TabState.currentTab is static, so the focused index can be read outside this activity.
		// It and the bar's focused button are updated together.
		TabState.currentTab = index;
		this.tabBar.setFocusedButton(index);
	}

	public final void setTabBarVisible(boolean visible) {
		this.tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void showInitialTab() {
		this.splash.setVisibility(View.GONE);

		// Leaves the fullscreen mode that onCreate entered, now that the splash is hidden.
		MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartupManager.getInstance().start(this);
		// initialize runs before the startup event is reported.
		EventReporter.initialize();
		EventReporter.report(new EventRecord(1601));

		Intent intent = getIntent();

		// A launch intent carrying the SHOWWALLPAPER extra opens the downloaded tab, whatever the
		// extra's value. Both paths use showTab rather than loadTabContent, so neither reports a
		// tab-switch event.
		if (intent.hasExtra("SHOWWALLPAPER")) {
			this.showTab("tag_downloaded", null);
			this.setTabFocus(2);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("dataSource", 0);
			bundle.putString("title", this.getString(R.string.discover));
			bundle.putBoolean("notRetrived", true);
			bundle.putBoolean("resetColor", true);
			// The status goes under networkStatusKey. An empty status adds nothing.
			if (networkStatus.equals("netunavail")) {
				bundle.putString(networkStatusKey, "netunavail");
			} else if (networkStatus.equals("netexcept")) {
				bundle.putString(networkStatusKey, "netexcept");
			}

			this.showTab("tag_discover", bundle);
			this.setTabFocus(1);
		}

	}

	/**
	 * 显示其他标题
	 */
	public final void showOtherTitle() {
		// Stops any running animation on the bar. titleShown tracks visibility, so setVisibility
		// is called only when the bar was hidden.
		this.titleBar.clearAnimation();

		this.otherTitleShown = true;
		Logger.debug("showOtherTitle", "mbIsOtherTitleShow is true");

		if (!this.titleShown) {
			this.titleBar.setVisibility(View.VISIBLE);
			this.titleShown = true;

		}

	}

	public final TitleBar getTitleBar() {
		return this.titleBar;
	}

	public final TabBar getTabBar() {
		return this.tabBar;
	}

	public final View getBackButton() {
		return this.titleBar.getBackButton();
	}

	/** The title text is the bar's logo on the home page. */
	public final View getTitleLogo() {
		return this.titleBar.findViewById(R.id.txtTitleBarTitle);
	}

	/** The downloaded tab's bar is the title bar itself, set up by ManagerFragment. */
	public final TitleBar getManagerBar() {
		return this.titleBar;
	}

	/** Puts the title bar back as onCreate set it up. */
	public final void resetTitleBar() {
		this.titleBar.setTitle(getString(R.string.app_tabbar_wallpaper_home));
		this.titleBar.hideConfirmButton();
		this.titleBar.hideBackButton();
		// Unlike the setup in onCreate, this also hides the icon button.
		this.titleBar.setIconButtonVisible(false);
	}

	public final void setTabsEnabled(boolean enabled) {
		// Applies to every button in tabButtons, whatever its length.
		for (int i = 0; i < this.tabBar.tabButtons.length; i++) {
			this.tabBar.tabButtons[i].setEnabled(enabled);
		}
	}

	/**
	 * 判断网络是否可用
	 */
	private boolean isNetworkAvailable() {
		// Counts the device as online when either the Wi-Fi or the mobile NetworkInfo reports
		// connected; availability is not checked here, unlike in updateNetworkSettings. A missing
		// NetworkInfo or any exception yields false.
		try {
			if (connectivityManager == null) {
				connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if ((wifi != null && wifi.isConnected()) || (gprs != null && gprs.isConnected())) {
				return true;
			}

			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public final void setPendingState() {
		this.pendingState = 1;
	}

	@Override
	public void onStop() {

		super.onStop();
		wasStopped = true;
		EventReporter.report(new EventRecord(1603));

	}

	@Override
	public void onRestart() {

		super.onRestart();

		if (wasStopped) {
			EventReporter.report(new EventRecord(1604));
			wasStopped = false;
		}
	}

	/**
	 * 请求码为9且返回成功时隐藏启动画面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 9 && resultCode == RESULT_OK) {
			try {
				this.splash.setVisibility(View.GONE);
			} catch (Exception e) {
				// ignore exception
			}
		}
	}

	public static void refreshNetworkSettings(MainActivity mainActivity) {
		mainActivity.updateNetworkSettings();
	}

	/**
	 * 设置网络参数
	 */
	private void updateNetworkSettings() {
		NetworkInfo wifi, gprs;
		// Wi-Fi wins when it is both connected and available, giving quality 60 and "wifi".
		// Otherwise a connected, available mobile network is graded by telephony type: 1xRTT,
		// CDMA, EDGE, GPRS and EVDO_0 give 20 and "2g"; UMTS, EVDO_A, HSDPA, HSPA and HSUPA give
		// 40 and "3g"; unknown or any other type, LTE included, gives 30 and "2g". With neither
		// network up, both static values keep what they held before.
		wifi = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi != null && wifi.isConnected() && wifi.isAvailable()) {
			ServerConfig.networkQuality = 60;
			WallpaperHttpClient.netEnv = "wifi";
		} else {
			gprs = this.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (gprs != null && gprs.isConnected() && gprs.isAvailable()) {
				switch (this.telephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					ServerConfig.networkQuality = 30;
					WallpaperHttpClient.netEnv = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					ServerConfig.networkQuality = 20;
					WallpaperHttpClient.netEnv = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					ServerConfig.networkQuality = 40;
					WallpaperHttpClient.netEnv = "3g";
					break;
				default:
					ServerConfig.networkQuality = 30;
					WallpaperHttpClient.netEnv = "2g";
					break;
				}
			}
		}
	}
}
