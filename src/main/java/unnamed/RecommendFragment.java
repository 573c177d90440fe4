/*
 * Shows wallpaper images in a list whose rows hold three images each, with a footer button for
 * loading more and an error view for failed loads. Data comes from the ImageDataManager chosen by
 * dataSource, where 2 is search results. Each loader request carries uiHandler, and its messages
 * call updateFooter to rebuild items or updateLoadMoreState to append to them. The items list,
 * loadedCount and totalRows are shared by these paths and read by the click and scroll listeners.
 * onTouch records the touched column before the item click arrives. onResume reads one-shot
 * argument keys that set the title, the scroll position and the back button.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.MainActivity;
import com.baidu.wallpaper.ui.home.BelleSelectBar;
import com.baidu.wallpaper.ui.home.GridListView;
import com.baidu.wallpaper.ui.main.TitleBar;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener{

	/**
	 * Only a GridListView also gets the draw listener that triggers automatic load-more.
	 */
	ListView listView;
	LinearLayout footerView;
	private LinearLayout titleBarLayout;
	ProgressBar progressBar; // 加载条
	private Button actionButton;

	ImageGridAdapter adapter = null;
	// popup window
	private BelleSelectBar belleSelectBar = null; // 美女精选浮动菜单
	/**
	 * Full-screen focusable popup shown by LoadMoreClickListener during a page load;
	 * RecommendHandler dismisses it.
	 */
	PopupWindow loadingPopup = null;
	// End of popup window
	private boolean isTouching = false;
	private GestureDetector gestureDetector = null;

	// util vars
	int sourceType = STYPE_LATEST;
	/**
	 * Stays -1 until onResume copies it from the arguments; getLoader maps any value other than 0,
	 * 1 or 2 to loader type -1.
	 */
	int dataSource = -1;
	/**
	 * Row count saved just before a load-more request.
	 */
	int lastAddedLines = 0;

	/**
	 * Rows needed for loadedCount items at three per row, set by appendItems.
	 */
	int totalRows = 0;

	/**
	 * Number of loader entries already consumed; the next append starts at this index.
	 */
	private int loadedCount = 0;
	private boolean firstLoad = true;

	private int firstVisible = 0;
	String title = "";
	/**
	 * In dp, passed through dpToPx to scrollTo; nothing in this class changes it from 0.
	 */
	private int scrollOffset = 0;
	/**
	 * Shared by the item-click and load-more throttles, so either kind of click also delays the
	 * other.
	 */
	long lastClickTime = 0;
	int loadMoreFlag = 0;

	/**
	 * Milliseconds; item clicks need this gap, load-more clicks four times it.
	 */
	long clickInterval = 500;
	private boolean showBackButton = false;
	private LayoutInflater inflater = null;
	/**
	 * Set on every touch; -1 means the x lay left of the first column and makes ItemClickListener
	 * ignore the click.
	 */
	int touchColumn = -1;

	/**
	 * The same list object the adapter was built with, so changes show after notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();
	public Handler uiHandler = new RecommendHandler(this);
	private View.OnClickListener clearBackgroundListener = new BackgroundResetClickListener(this);

	// 更新下载list
	Runnable refreshRunnable = new RefreshRunnable(this);
	// 更新footerview的时候需要的runnable
	Runnable updateRunnable = new UpdateRunnable(this);

	/**
	 * Inflates the layout, the loading popup and the footer, then wires the touch, item-click and
	 * draw listeners and attaches footer and adapter. If the arguments hold the activity's network
	 * status key, netunavail or netexcept shows the network error view, and netexcept also shows a
	 * load-failed toast.
	 */
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Logger.debug(LT, "Recommand = onCreate");

		View rootView = inflater.inflate(R.layout.recommend, container, false);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarload);

		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingPopup = new PopupWindow(this.inflater.inflate(R.layout.loadmorenotify, null, false), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

		footerView = (LinearLayout) this.inflater.inflate(R.layout.list_footer, null);
		titleBarLayout = (LinearLayout) rootView.findViewById(R.id.r_titlebar);
		listView = (ListView) rootView.findViewById(R.id.imagegridview);
		if (listView instanceof GridListView) {
			((GridListView) listView).setOnDrawListener(new LoadMoreScrollListener(this));
		}
		gestureDetector = new GestureDetector(this);
		listView.setOnTouchListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));

		adapter = new ImageGridAdapter(activity, items, new InvalidateRunnable(this));

		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(clearBackgroundListener);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView, null, true);
		listView.setAdapter(adapter);

		Button buttonLoadmore = (Button) footerView.findViewById(R.id.buttonLoadmore);
		buttonLoadmore.setOnClickListener(new LoadMoreClickListener(this));

		// 网络状态加载不正确时的错误显示和提示点击重新加载
		if (arguments != null) {
			if (arguments.containsKey(((MainActivity) activity).networkStatusKey)) {
				String status = arguments.getString(getMainActivity().networkStatusKey);
				if (status.equals("netunavail")) {
					showErrorView(true, ERROR_NET_ACCESS);
				} else if (status.equals("netexcept")) {
					showErrorView(true, ERROR_NET_ACCESS);
					Toast.makeText(activity, getResources().getString(R.string.app_network_loadfailed), Toast.LENGTH_SHORT).show();
				}
			}
		}

		return rootView;
	}

	 /**
	  * Maps a source to its ImageDataManager: 0, 1 and 2 pass through, anything else becomes -1.
	  * Every call with 0 also hides the activity's title bar, and many callers pass dataSource, so
	  * this side effect recurs.
	  */
	 final ImageDataManager getLoader(final int type) {
		int mDataType = -1;
		if (type == 0) {
			mDataType = 0;
			if (getMainActivity()!= null && getMainActivity().getTitleBar() != null) {
				getMainActivity().getTitleBar().setVisibility(View.GONE);
			}

		} else if (type == 1) {
			mDataType = 1;

		} else if (type == 2) {
			mDataType = 2;
		}
		return ImageDataManager.getInstance(mDataType);
	}

	 /**
	  * Rebuilds items from the loader's full list and refreshes the adapter. If items is
	  * non-empty, the footer shows a loading label while the loader is not done, or the
	  * search-more label once search results (2) are done. Otherwise it stays hidden.
	  */
	 final void updateFooter() {
		footerView.setVisibility(View.GONE);
		appendItems(true);
		adapter.notifyDataSetChanged();
		if (items.size() != 0 && rootView != null) {
			Button buttonLoadmore = (Button) rootView.findViewById(R.id.buttonLoadmore);
			// done?
			if (!getLoader(dataSource).isDone()) {
				footerView.setVisibility(View.VISIBLE);
				buttonLoadmore.setText(R.string.loading);
			} else if (2 == dataSource) {
				footerView.setVisibility(View.VISIBLE);
				buttonLoadmore.setText(R.string.app_search_more_txt);
			}
		}
	}

	/**
	 * Clears the list and starts a fresh request (first argument true) with the given sort type
	 * and the loader's current query. The type is 0 while the title bar shows the wallpaper home
	 * title; otherwise it is the arguments' type, or 0 if there are no arguments. Results arrive
	 * later as handler messages.
	 */
	public final void reload(final int sortType) {
		sourceType = sortType;
		footerView.setVisibility(android.view.View.GONE);
		items.clear();
		adapter.notifyDataSetChanged();
		loadMoreFlag = 0;
		progressBar.setVisibility(android.view.View.VISIBLE);
		if (getMainActivity().getTitleBar().getTitle().equals(getString(R.string.app_tabbar_wallpaper_home))) {
			getLoader(dataSource).request(true, sortType, getLoader(dataSource).getQuery(), 0, uiHandler, loadMoreFlag);
		} else {
			getLoader(dataSource).request(true, sortType, getLoader(dataSource).getQuery(), arguments != null ? arguments.getInt("type", 0) : 0, uiHandler, loadMoreFlag);
		}
	}

	/**
	 * Resets the load state, settles dataSource, sets the title, and then loads. The notRetrived
	 * key forces a fresh load; otherwise a load starts only when items is empty. The one-shot keys
	 * scrollToTop, position, needBack and needBackButton are applied and then removed so each acts
	 * once.
	 */
	@Override
	public final void onResume() {
		Logger.debug(LT, "Recommand - onResume");
		super.onResume();
		loadMoreFlag = 0;
		sourceType = STYPE_LATEST;
		firstLoad = true;
		// 隐藏其它titlebar，重载titlebar逻辑
		getMainActivity().otherTitleShown = false;
		TitleBar tb = getMainActivity().getTitleBar();
		tb.setVisibility(View.VISIBLE);

		getMainActivity().setTabBarVisible(false);
		if (arguments != null && arguments.containsKey("dataSource")) {
			// The first resume takes dataSource from the arguments; later resumes write the
			// current value back into them.
			if (dataSource == -1) {
				dataSource = arguments.getInt("dataSource");
			} else {
				arguments.putInt("dataSource", dataSource);
			}
		}

		if (arguments != null && arguments.containsKey("title")) {
			tb.hideBelleButton();
			title = arguments.getString("title");
			tb.setTitle(title);
		} else {
			tb.setTitle(getString(R.string.app_tabbar_wallpaper_home));
		}

		if (arguments != null && arguments.containsKey("notRetrived")) {
			showErrorView(false, ERROR_NET_ACCESS);
			footerView.setVisibility(android.view.View.GONE);
			items.clear();
			adapter.notifyDataSetChanged();
			listView.scrollTo(0, dpToPx(activity, scrollOffset));
			progressBar.setVisibility(android.view.View.VISIBLE);
			// Loads from scratch even if items exist, then drops the key so the next resume does
			// not repeat it.
			getLoader(dataSource).request(true, STYPE_LATEST, "", arguments.getInt("type"), uiHandler, loadMoreFlag);
			arguments.remove("notRetrived");
		} else {
			// 数据没有加载过时进行数据加载
			if (((items.size() == 0))) {
				if (!NetworkUtil.isNetworkAvailable(activity)) {
					showErrorView(true, ERROR_NET_ACCESS);
				} else {
					showErrorView(false, ERROR_NET_ACCESS);
					progressBar.setVisibility(android.view.View.VISIBLE);
					getLoader(dataSource).request(true, STYPE_LATEST, "", arguments == null ? 0 : arguments.getInt("type"), uiHandler,
									loadMoreFlag);
				}
			}
			// Runs whether or not a request was started, so items the loader already holds are
			// shown at once.
			updateFooter();
		}

		if (arguments != null && arguments.containsKey("scrollToTop")) {
			listView.scrollTo(0, dpToPx(activity, scrollOffset));
			arguments.remove("scrollToTop");
		}

		if (arguments != null && arguments.containsKey("position")) {
			final int tempPosition = arguments.getInt("position");
			Logger.debug(LT, "bundle position:" + tempPosition);
			// For example, position 10 selects list entry 9; positions of 3 or less leave the list
			// alone.
			if (tempPosition > 3) {
				listView.setSelection(tempPosition - 1);
			}
			arguments.remove("position");
		}
		if (arguments != null && arguments.containsKey("needBack")) {
			backLabel = "back";
			arguments.remove("needBack");
		}
		if (arguments != null && arguments.containsKey("needBackButton")) {
			showBackButton = true;
			arguments.remove("needBackButton");
		}

		// Nothing here resets showBackButton, so once set it applies to every later resume.
		if (showBackButton) {
			tb.setIconButtonVisible(true);
			titleBarLayout.setVisibility(android.view.View.VISIBLE);

			getMainActivity().titleShown = true;
			getMainActivity().getTitleBar().setVisibility(View.VISIBLE);
			getMainActivity().getTabBar().setVisibility(View.GONE);

			tb.setIconButtonOnClicker(new BackClickListener2(this));
		} else {
			titleBarLayout.setVisibility(android.view.View.GONE);
			getMainActivity().getTitleBar().setVisibility(View.GONE);
			getMainActivity().getTabBar().setVisibility(View.VISIBLE);
		}
		if (adapter != null) {
			adapter.reset();
		}
		if (listView != null) {
			listView.invalidateViews();
		}
	}

	/**
	 * Sets the texts for the mode, then shows or hides the error widgets. Only the show path wires
	 * the buttons: retry gets a RetryClickListener3 holding this mode, and set-network opens
	 * wireless settings. With show false, all five widgets are hidden whatever the mode. It does
	 * nothing while rootView is null.
	 */
	void showErrorView(final boolean show, final int mode) {
		if (rootView != null) {
			final Button buttonRefresh = (Button) rootView.findViewById(R.id.buttonRefresh);
			final Button buttonSetNetwork = (Button) rootView.findViewById(R.id.buttonSetNetwork);

			final ImageView imgFailedSmile = (ImageView) rootView.findViewById(R.id.imgFailedSmile);
			final TextView textViewloadfailed = (TextView) rootView.findViewById(R.id.textViewloadfailed);
			final TextView textviewNotifySetNetwork = (TextView) rootView.findViewById(R.id.textview_notify_set_network);

			if (mode == RecommendFragment.ERROR_NET_ACCESS) {
				textViewloadfailed.setText(R.string.load_mainpage_failed);
				textviewNotifySetNetwork.setText(R.string.check_network_retry);
				buttonRefresh.setText(R.string.retry);
			} else if (mode == RecommendFragment.ERROR_COLOR_PAGE) {
				textViewloadfailed.setText(R.string.load_color_failed);
				buttonRefresh.setText(R.string.retry);
			} else if (mode == RecommendFragment.ERROR_NO_COMPATIABLE_DATA) {
				textViewloadfailed.setText(R.string.no_compatiable_data);
				textviewNotifySetNetwork.setText(R.string.retry_later);
				buttonRefresh.setText(R.string.retry);
			}

			if (show) {
				buttonRefresh.setVisibility(android.view.View.VISIBLE);
				imgFailedSmile.setVisibility(android.view.View.VISIBLE);

				if (mode == RecommendFragment.ERROR_NET_ACCESS) {
					buttonSetNetwork.setVisibility(android.view.View.VISIBLE);
					textviewNotifySetNetwork.setVisibility(android.view.View.VISIBLE);
				} else if (mode == RecommendFragment.ERROR_COLOR_PAGE) {
					buttonSetNetwork.setVisibility(android.view.View.GONE);
					textviewNotifySetNetwork.setVisibility(android.view.View.GONE);
				} else if (mode == RecommendFragment.ERROR_NO_COMPATIABLE_DATA) {
					buttonSetNetwork.setVisibility(android.view.View.GONE);
					textviewNotifySetNetwork.setVisibility(android.view.View.VISIBLE);
				}

				textViewloadfailed.setVisibility(android.view.View.VISIBLE);

				buttonRefresh.setOnClickListener(new RetryClickListener3(this, mode, buttonRefresh, imgFailedSmile, textViewloadfailed));

				buttonSetNetwork.setOnClickListener(new NetworkSettingsClickListener(this));

			} else {
				buttonRefresh.setVisibility(android.view.View.GONE);
				imgFailedSmile.setVisibility(android.view.View.GONE);
				textViewloadfailed.setVisibility(android.view.View.GONE);
				textviewNotifySetNetwork.setVisibility(android.view.View.GONE);
				buttonSetNetwork.setVisibility(android.view.View.GONE);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Reports one of two swipe events, chosen by whether the end point is lower on screen than the
	 * start, and never consumes the fling.
	 */
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}

		if (e2.getY() > e1.getY()) {
			EventReporter.report(new EventRecord(1206));
		} else {
			EventReporter.report(new EventRecord(1207));
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Its result reaches only the gesture detector, whose return value onTouch discards, so it
	 * does not change scrolling; the lasting effect is the updated firstVisible.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		firstVisible = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();
		int totalCount = listView.getCount();
		// 限制在ListView滚动后再返回，看其不同的逻辑
		if (isTouching && firstVisible != 0 && lastVisible != (totalCount - 1)) {
			return true;
		} else {
			View view = listView.getChildAt(0);
			if (!isTouching
					&& ((view != null && firstVisible == 0 && view.getTop() == 0 && distanceY < 0) || (lastVisible == totalCount - 1 && distanceY > 0))) {
				return true;
			} else {
				return false;
			}
		}

	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Finds the touched column by subtracting column width until x falls to -0.1 or below. For
	 * example, width 240 and x 500 give 260, 20, -220, so column 2; x 0 gives column 0. The event
	 * also goes to the gesture detector, for the swipe reports. Never consumes the event, so the
	 * list still scrolls and clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchColumn = -1;
		float curX = event.getX();
		float base = -0.1f;
		while (curX > base) {
			curX -= DeviceInfo.getColumnWidth();
			touchColumn++;
		}
		if (firstLoad && items.size() > 0) {
			firstLoad = false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			break;
		}

		gestureDetector.onTouchEvent(event);
		return false;
	}

	/**
	 * Undoes the title bar changes, hides the color-page error view when tab bar button 1 has
	 * focus, marks the fragment inactive and clears the adapter's cache.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		
		getMainActivity().getTitleBar().setIconButtonVisible(false);

		getMainActivity().showOtherTitle();
		if (getMainActivity().getTabBar().getFocusedButtonIndex() == 1) {
			showErrorView(false, ERROR_COLOR_PAGE);
		}
		isActive = false;
		if (adapter != null)
			adapter.clearCache(); // 清除缓存数据
	}

	@Override
	public final void onStop() {
		super.onStop();
		getMainActivity().getTitleBar().setIconButtonVisible(false);
		getMainActivity().getTitleBar().clearAnimation();
	}

	/**
	 * for user trace only
	 */
	@Override
	public final int getLayoutId() {

		// Calling getLoader(0) here also hides the title bar as a side effect.
		if (TabState.getCurrentTab() == 0) {
			return getLoader(0).getList().size() != 0 ? 1000 : 1001;
		} else {
			return 2500;
		}
	}

	/**
	 * On back with the BelleSelectBar showing, it plays a 300 ms shrink toward a point near its
	 * top middle with a fade, hides the bar when the animation ends, hides the action button and
	 * consumes the key. Otherwise, for search results (2), it sets the activity's pending state
	 * before the base class handles the key.
	 */
	@Override
	public final boolean handleKeyDown(final int level, final KeyEvent data) {
		if (level == KeyEvent.KEYCODE_BACK) {
			if (belleSelectBar != null && belleSelectBar.isShown() && level == KeyEvent.KEYCODE_BACK) {
				BelleSelectBar bar = belleSelectBar;
				AnimationSet set = new AnimationSet(false);
				set.addAnimation(new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.1f));
				set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
				set.setDuration(300);
				if (bar != null) {
					set.setAnimationListener(new HideAnimationListener(this, bar));
				}
				belleSelectBar.startAnimation(set);
				actionButton.setVisibility(View.GONE);
				return true;
			} else if (dataSource == 2) {
				getMainActivity().setPendingState();
			}
		}
		return super.handleKeyDown(level, data);
	}

	/**
	 * Rounds to the nearest pixel, for example 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	private static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Same footer logic as updateFooter, but it keeps the shown list and appends only loader
	 * entries from loadedCount on.
	 */
	protected final void updateLoadMoreState() {
		footerView.setVisibility(View.GONE);
		appendItems(false);
		adapter.notifyDataSetChanged();
		if (items.size() != 0 && rootView != null) {
			Button buttonLoadmore = (Button) rootView.findViewById(R.id.buttonLoadmore);
			// done?
			if (!getLoader(dataSource).isDone()) {
				footerView.setVisibility(View.VISIBLE);
				buttonLoadmore.setText(R.string.loading);
			} else if (2 == dataSource) {
				footerView.setVisibility(View.VISIBLE);
				buttonLoadmore.setText(R.string.app_search_more_txt);
			}
		}
	}

	/**
	 * Copies loader entries from loadedCount up to the loader's current size into items, skipping
	 * any that fail the ImageItem cast. With init true it starts over from an empty list. For
	 * example, 7 entries give 7 / 3 = 2 full rows plus 1 for the remainder, so 3 rows.
	 */
	private void appendItems(final boolean init) {
		if (init) {
			items.clear();
			loadedCount = 0;
			totalRows = 0;
		}
		ArrayList newItems = getLoader(dataSource).getList();
		int newSize = newItems.size();
		ImageItem newItem;
		for (int i = loadedCount; i < newSize; i++) {
			try {
				newItem = (ImageItem) newItems.get(i);
				items.add(newItem);
			} catch (Exception e) {
			}
		}
		// Set to the loader's size even when entries were skipped, so items.size() can be smaller.
		loadedCount = newSize;

		// 每行3张图片
		int remainder = loadedCount % 3;
		totalRows = loadedCount / 3 + (remainder == 0 ? 0 : 1);
	}

	/**
	 * Sort type that onResume restores and that the first-load requests use.
	 */
	static final int STYPE_LATEST = 0;
	/**
	 * Modes for showErrorView; RecommendHandler keeps its own constants with the same values.
	 */
	final static int ERROR_NET_ACCESS = 1;
	final static int ERROR_COLOR_PAGE = 2;
	final static int ERROR_NO_COMPATIABLE_DATA = 3;

	/**
	 * Log tag, also put into the picture click bundle under id.
	 */
	static final String LT = "RecommendActivity";
}
