/*
 * Shows a full-screen, swipeable gallery of wallpaper images. The images come either from a
 * recommend list (taken from ImageDataManager or built from banner ads) or from the
 * downloaded-item list held in the ImageFileService database. onCreate reads the intent extras to
 * choose sourceType, fills the matching list and binds either LargePicAdapter or
 * ManagerGalleryAdapter to the gallery. onResume wires the button listeners and registers a
 * connectivity receiver, which onPause unregisters. The title and tab bars hide themselves after 5
 * s through a Timer task, and setBarShown animates them while swapping the two portrait wallpaper
 * buttons. Listener and handler classes built with this activity reach its private state through
 * the static accessors, and position is the shared index into whichever list is active.
 */
package com.baidu.wallpaper.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.downloadmanage.LargePicPreActivity;
import com.baidu.wallpaper.ui.main.TitleBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdvertManager2;
import unnamed.BannerAd;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.DeviceInfo;
import unnamed.ImageDataManager;
import unnamed.ImageItem;
import unnamed.ImageFileService;
import unnamed.ImageLoader3;
import unnamed.ListMode;
import unnamed.DownloadItem;
import unnamed.LargePicAdapter;
import unnamed.GalleryScrollListener;
import unnamed.LargePicHandler;
import unnamed.PreviewClickListener;
import unnamed.ShareClickListener;
import unnamed.DownloadClickListener;
import unnamed.SetWallpaperClickListener;
import unnamed.DeleteClickListener2;
import unnamed.FadeAnimationListener;
import unnamed.ThrottledClickListener;
import unnamed.BackKeyListener;
import unnamed.PageEventListener;
import unnamed.ItemCallbackListener;
import unnamed.ItemCallbackWithToastListener;
import unnamed.RecommendLoader;
import unnamed.RecommendRefreshTask;
import unnamed.DownloadCallbackListener;
import unnamed.HideOverlayClickListener;
import unnamed.OverlayActionClickListener;
import unnamed.PageSelectedListener;
import unnamed.BackOrHideListener;
import unnamed.FinishClickListener;
import unnamed.CloseClickListener2;
import unnamed.OverlayToggleClickListener;
import unnamed.AutoHideTask;
import unnamed.NetworkChangeReceiver2;
import unnamed.ManagerGalleryAdapter;
import unnamed.WallpaperUtils;
import unnamed.SettingsStore;
import unnamed.StorageUtil;
import unnamed.ServerConfig;
import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.UrlKeyUtil;
import unnamed.NetworkUtil;

public class LargePiclActivity extends BaseActivity {
    // Weak reference to the current Activity instance
    private static WeakReference instanceRef;

    /**
     * Replaced with fresh metrics in onCreate; showPicInfo reads its pixel size and both adapters
     * receive it.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * screenWidth and screenHeight are refreshed in onCreate, in onConfigurationChanged and in
     * onResume when the device is in landscape.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Top of the window's visible display frame, measured once in onCreate.
     */
    public static int statusBarTop;
    static int stepCount = 1;
    private TitleBar titleBar;
    private TableLayout specialTabBar;
    private Button previewButton;
    private Button shareButton;
    private Button setWallpaperButton;
    private Button setWallpaperInnerButton;
    private Button setWallpaperUpButton;
    private Button downButton;
    private Button deleteButton;
    private Button sourceButton;
    private Button dismissButton;
    private TextView downloadNotifyText;
    private TextView downloadFailedText;
    public View infoView;
    public static int PORTRAIT_MODE = 0;
    public static int LANDSCAPE_MODE = 1;
    /**
     * Static, so every instance shares it; setBarShown and hideBarImmediately show the portrait
     * wallpaper buttons only while it equals PORTRAIT_MODE.
     */
    public static int currentMode = PORTRAIT_MODE;
    private Timer hideTimer;
    public ProgressBar progressBar;
    public String imageId = null;
    /**
     * setBarShown acts only when the requested state differs from this flag, and updates the flag
     * after starting the animations.
     */
    public boolean barVisible = true;
    /**
     * Index into recommendList when sourceType is mRecommand, otherwise into managerList;
     * currentUrl, openPreview, setAsWallpaper and deleteCurrent all read it.
     */
    public int position = 0;
    /**
     * A new Timer is created for each auto-hide schedule and discarded in cancelHideTimer, because
     * a cancelled Timer cannot schedule again.
     */
    private Timer hideTimerHolder = null;
    // Delay before the bars are hidden automatically
    private final int HIDE_DELAY = 5000;//5 s
    // Timer task used to hide the UI
    TimerTask hideTask = null;

    private int currentIndex = 0;
    private long lastClickTime = 0L;
    private long lastPreloadTime = 0L;
    public LargePicGallery gallery;
    // Data list
    public ArrayList recommendList = null;
    private ArrayList managerList = null;
    final int ZERO_CODE = 0;
    private final int unusedMode = 4;
    /**
     * Stays null when the extras are missing or the id matches no known source; the adapter choice
     * at the end of onCreate then falls to the manager branch.
     */
    private ListMode sourceType;
    public boolean pendingFlag = false;
    public NetworkChangeReceiver2 networkReceiver;
    private ImageFileService imageFileService = null;
    // Adapters bound to each source
    public LargePicAdapter recommendAdapter = null;
    private ManagerGalleryAdapter managerAdapter = null;
    /**
     * Recommend items whose load is in flight; startDownload and setAsWallpaper check it so an
     * item is not queued twice, and removeDownloading takes entries out.
     */
    private ArrayList downloadingList = null;
    private Toast noticeToast;
    private ArrayList bannerList = null;
    private Set listenerSet = null;
    /**
     * Starts at -2 and is only read or written through the static accessors.
     */
    private int sourceIndex = -2;
    /**
     * Taken from the FROM_TRACE_ID extra, -1 when absent; getTraceAnimCode maps it to a result
     * code.
     */
    private int traceId = -1;
    private final int ANIM_A = 0;
    private final int ANIM_B = 1;
    /**
     * The dataSource extra; the value 3 makes onCreate build the list from banner ads instead of
     * ImageDataManager.
     */
    private int dataSource = 0;

    /**
     * clickInterval and preloadInterval, both 500 ms, are exposed only through the static getters.
     */
    private long clickInterval = 500L;
    private long preloadInterval = 500L;

    /**
     * These two flags record which portrait wallpaper button should be showing, so
     * onConfigurationChanged can restore the right one after rotation; onResume also uses
     * wallpaperUpVisible to decide whether the title bar is visible.
     */
    public boolean wallpaperUpVisible = true;
    public boolean wallpaperSetVisible = false;
    /**
     * A single worker thread, so RecommendLoader and RecommendRefreshTask run one after another;
     * onDestroy shuts it down.
     */
    private ExecutorService singleExecutor = Executors.newFixedThreadPool(1);
    public Handler uiHandler = new LargePicHandler(this);
    private Toast edgeToast = null;
    GalleryScrollListener scrollListener = new PageEventListener(this);
    /**
     * startHideAnim and startShowAnim submit work only while both downloading and saving are
     * false, and they set downloading before submitting.
     */
    public boolean downloading = false;
    // The connectivity state last seen, so NetworkChangeReceiver2 can tell when the network returns
    private int networkState;
    public boolean saving = false;

    /**
     * These static accessors let the listener, handler and task classes that are given this
     * activity read and write its private fields.
     */
    public static TextView getDownloadNotifyText(
            LargePiclActivity activity) {
        return activity.downloadNotifyText;
    }


    public static TextView getDownloadFailedText(
            LargePiclActivity activity) {
        return activity.downloadFailedText;
    }


    public static int getCurrentIndex(LargePiclActivity activity) {
        return activity.currentIndex;
    }


    public static ArrayList getManagerList(LargePiclActivity activity) {
        return activity.managerList;
    }


    public static ArrayList getDownloadingList(LargePiclActivity activity) {
        return activity.downloadingList;
    }


    public static void setLastClickTime(LargePiclActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
    }


    public static long getLastClickTime(LargePiclActivity activity) {
        return activity.lastClickTime;
    }


    public static void setLastPreloadTime(LargePiclActivity activity, long lastPreloadTime) {
        activity.lastPreloadTime = lastPreloadTime;
    }


    public static long getLastPreloadTime(LargePiclActivity activity) {
        return activity.lastPreloadTime;
    }


    public static void setSourceIndex(LargePiclActivity activity, int sourceIndex) {
        activity.sourceIndex = sourceIndex;
    }


    public static int getSourceIndex(LargePiclActivity activity) {
        return activity.sourceIndex;
    }


    public static int getNetworkState(LargePiclActivity activity) {
        return activity.networkState;
    }


    public static void setNetworkState(LargePiclActivity activity, int networkState) {
        activity.networkState = networkState;
    }


    public static ListMode getSourceType(LargePiclActivity activity) {
        return activity.sourceType;
    }


    public static int getDataSource(LargePiclActivity activity) {
        return activity.dataSource;
    }


    public static long getClickInterval(LargePiclActivity activity) {
        return activity.clickInterval;
    }


    public static long getPreloadInterval(LargePiclActivity activity) {
        return activity.preloadInterval;
    }


    public static Toast getNoticeToast(LargePiclActivity activity) {
        return activity.noticeToast;
    }

    /**
     * Returns null before any instance has been created, or after the referenced activity has been
     * garbage collected.
     */
    public static LargePiclActivity getInstance() {
        if (instanceRef != null) {
            LargePiclActivity activity = (LargePiclActivity) instanceRef.get();
            return activity;
        }
        return null;
    }

    /**
     * True only when the download notice is visible and the stored ISFIRSTSHOWSUCCESSNOTE value is
     * exactly "false". For example, a stored "true" returns false even while the notice is on
     * screen.
     */
    public static boolean isSuccessNoteShown(LargePiclActivity activity) {
        boolean shown = (activity.downloadNotifyText.getVisibility() == View.VISIBLE);
        String flag = SettingsStore.getInstance().getString("ISFIRSTSHOWSUCCESSNOTE", "false");

        if (!flag.equals("false")) {
            return false;
        }

        return shown;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Running slide animations are cleared first so that they do not keep drawing the buttons
        // at an offset after the visibility changes below.
        setWallpaperUpButton.clearAnimation();
        setWallpaperButton.clearAnimation();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentMode = LANDSCAPE_MODE;
            screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                    .getWidth();
            screenHeight = getWindow().getWindowManager().getDefaultDisplay()
                    .getHeight();
            // Landscape shows only the inner wallpaper button; the two portrait buttons are
            // hidden.
            gallery.zoomToSelected(LANDSCAPE_MODE);
            setWallpaperInnerButton.setVisibility(View.VISIBLE);
            setWallpaperButton.setVisibility(View.GONE);
            setWallpaperUpButton.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentMode = PORTRAIT_MODE;
            screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                    .getWidth();
            screenHeight = getWindow().getWindowManager().getDefaultDisplay()
                    .getHeight();
            gallery.zoomToSelected(PORTRAIT_MODE);
            setWallpaperInnerButton.setVisibility(View.GONE);

            // Portrait restores whichever button the flags mark. If both flags are true, the
            // second check wins and the lower set button shows; if both are false, the two buttons
            // keep their previous visibility.
            if (wallpaperUpVisible) {
                setWallpaperUpButton.setVisibility(View.VISIBLE);
                setWallpaperButton.setVisibility(View.GONE);
            }

            if (wallpaperSetVisible) {
                setWallpaperButton.setVisibility(View.VISIBLE);
                setWallpaperUpButton.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trace id is read before the layout is inflated; only getTraceAnimCode uses it.
        traceId = getIntent().getIntExtra("FROM_TRACE_ID", -1);
        setContentView(R.layout.largepic);
        gallery = (LargePicGallery) findViewById(R.id.img_gallery);
        gallery.setParentActivity(this);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setSpacing(20);
        previewButton = (Button) findViewById(R.id.Preview);
        shareButton = (Button) findViewById(R.id.share);
        setWallpaperButton = (Button) findViewById(R.id.WallPaperSet);
        setWallpaperUpButton = (Button) findViewById(R.id.WallPaperSetUp);
        setWallpaperInnerButton = (Button) findViewById(R.id.WallPaperSetInner);
        specialTabBar = (TableLayout) findViewById(R.id.Specialtabbar);
        downButton = (Button) findViewById(R.id.down);
        deleteButton = (Button) findViewById(R.id.delete);
        downloadNotifyText = (TextView) findViewById(R.id.downloadnotify);
        downloadFailedText = (TextView) findViewById(R.id.downloadfailednotify);
        infoView = (View) findViewById(R.id.informationnotify);
        dismissButton = (Button) findViewById(R.id.dissmissbutton);
        progressBar = (ProgressBar) findViewById(R.id.loading_large_pic);
        // One reusable toast, so that repeated notices replace its text instead of queueing
        // separate toasts.
        noticeToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        dismissButton.setOnClickListener(new HideOverlayClickListener(this));
        screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();
        screenHeight = getWindow().getWindowManager().getDefaultDisplay()
                .getHeight();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarTop = frame.top;
        sourceButton = (Button) findViewById(R.id.source);
        sourceButton.setOnClickListener(new OverlayActionClickListener(this));
        titleBar = (TitleBar) findViewById(R.id.mainTitleBar);
        titleBar.setTitle("");
        titleBar.hideConfirmButton();
        titleBar.hideBackButton();
        barVisible = true;
        titleBar.setVisibility(View.VISIBLE);
        // Cancelling before scheduling leaves exactly one auto-hide task pending.
        cancelHideTimer();
        scheduleHideTimer();
        progressBar.setVisibility(View.GONE);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        recommendList = new ArrayList();
        managerList = new ArrayList();
        // Published here so getInstance returns this activity from now on.
        instanceRef = new WeakReference(this);
        downloadingList = new ArrayList();
        gallery.setOnItemSelectedListener(new PageSelectedListener(this));
        imageFileService = new ImageFileService(this);
        listenerSet = new CopyOnWriteArraySet();
        // Any intent that carries extras must also carry an "id" string, because every branch
        // below calls equalsIgnoreCase on it.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.getString("id").equalsIgnoreCase("Banner")) {
                titleBar.setTitle(getResources().getString(R.string.homer));
            }

            if (extras.getString("id").equalsIgnoreCase("RecommendActivity")
                    || extras.getString("id").equalsIgnoreCase("Banner")) {
                dataSource = extras.getInt("dataSource");
                sourceType = ListMode.mRecommand;
                // Source 3 rebuilds recommendList from the banner ads; any other value adopts the
                // list kept by ImageDataManager for that source.
                if (dataSource == 3) {
                    loadFromDataSource();
                } else {
                    recommendList = ImageDataManager.getInstance(dataSource).getList();
                }
                imageId = extras.getString("id");
                position = extras.getInt("position");
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    {
                        Toast.makeText(this.getBaseContext(),
                                this.getResources().getString(R.string.nonet),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (extras.getString("id").equalsIgnoreCase("Manager")) {
                sourceType = ListMode.mManager;
                imageId = extras.getString("id");
                position = extras.getInt("position");
                // Downloaded items are read straight from the record database.
                managerList = imageFileService.database.queryAll();
            } else {
                // Here sourceType stays null and position is still 0, so the manager adapter bound
                // below receives the empty managerList.
                gallery.setSelection(position);
            }

            // Later reads of the id extra from this intent see "Default", which matches none of
            // the branches above.
            getIntent().putExtra("id", "Default");
        }

        if (sourceType == ListMode.mRecommand) {
            recommendAdapter = new LargePicAdapter(this, displayMetrics, recommendList);
            gallery.setAdapter(recommendAdapter);
            gallery.setManagerView(false);
            // Warms the neighbours of the opening image; for position 5 it preloads items 6, 7 and
            // 4.
            recommendAdapter.preloadItem(position + 1);
            recommendAdapter.preloadItem(position + 2);
            recommendAdapter.preloadItem(position - 1);
            // Re-enables the loader, which openPreview turns off while the preview screen is open.
            ImageLoader3.disabled = false;
        } else {
            managerAdapter = new ManagerGalleryAdapter(this, displayMetrics, managerList);
            gallery.setAdapter(managerAdapter);
            gallery.setManagerView(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pendingFlag = false;
        titleBar.setTitle(null);
        titleBar.setIconButtonVisible(true);

        // Re-enables the image loader when returning from the preview screen, which openPreview
        // disabled.
        if (sourceType == ListMode.mRecommand && recommendAdapter != null) {
            ImageLoader3.disabled = false;
        }

        // Reapplies the saved index on every resume, so the gallery returns to the same image.
        gallery.setSelection(position);
        titleBar.setIconButtonOnClicker(new BackOrHideListener(this));
        gallery.setOnScrollChangeLisener(scrollListener);
        titleBar.setDetailButtonVisible(true);
        titleBar.getDetailButton().setEnabled(true);
        titleBar.getBackButton().setOnClickListener(new FinishClickListener(this));
        titleBar.setIconButtonOnClicker(new CloseClickListener2(this));
        titleBar.setDetailBtnOnClicker(new OverlayToggleClickListener(this));

        if (wallpaperUpVisible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        previewButton.setOnClickListener(new PreviewClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

        if (sourceType == ListMode.mManager) {
            deleteButton.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            downButton.setVisibility(View.VISIBLE);
        }

        downButton.setOnClickListener(new DownloadClickListener(this));
        setWallpaperUpButton.setOnClickListener(new SetWallpaperClickListener(this));
        setWallpaperInnerButton.setOnClickListener(new SetWallpaperClickListener(this));
        setWallpaperButton.setOnClickListener(new SetWallpaperClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener2(this));
        // Snapshot of the connectivity state, which NetworkChangeReceiver2 compares against when a
        // change broadcast arrives.
        networkState = NetworkMonitor.getInstance(this).getState();

        // A failed registration is ignored; onPause's unregister is wrapped in a try for the same
        // reason.
        try {
            networkReceiver = new NetworkChangeReceiver2(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {

        }

        // onConfigurationChanged does not run on resume, so the landscape layout is reapplied
        // here; the portrait case is left as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentMode = LANDSCAPE_MODE;
            screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                    .getWidth();
            screenHeight = getWindow().getWindowManager().getDefaultDisplay()
                    .getHeight();
            gallery.zoomToSelected(LANDSCAPE_MODE);
            setWallpaperInnerButton.setVisibility(View.VISIBLE);
            setWallpaperButton.setVisibility(View.GONE);
            setWallpaperUpButton.setVisibility(View.GONE);
        }
    }

    // Update UI, show or hide the bars

    public final void setBarShown(boolean shown) {
        // Calls that ask for the current state do nothing, so repeated requests do not restart the
        // animations.
        if (barVisible != shown) {
            setWallpaperUpButton.clearAnimation();
            setWallpaperButton.clearAnimation();
            // Hiding only stops the countdown; showing restarts the 5 s countdown from now.
            if (!shown) {
                cancelHideTimer();
            } else {
                cancelHideTimer();
                scheduleHideTimer();
            }
            AnimationSet barAnimationSet;
            AnimationSet tabAnimationSet;
            if (shown) {
                titleBar.setVisibility(View.VISIBLE);
                specialTabBar.setVisibility(View.VISIBLE);
                // The bars are made visible first and then slide in from just outside their edges:
                // the title bar from one height above, the tab bar from one height below, fading
                // from 0 to 1. No target is passed, so no listener is attached.
                barAnimationSet = createSlideAnimation(-titleBar.getHeight(), 0, 0f, 1f, null, true);
                tabAnimationSet = createSlideAnimation(specialTabBar.getHeight(), 0, 0f, 1f, null, true);
                wallpaperSetVisible = false;
                wallpaperUpVisible = true;
                if (currentMode == PORTRAIT_MODE) {
                    setWallpaperUpButton.setVisibility(View.VISIBLE);
                    setWallpaperButton.setVisibility(View.INVISIBLE);
                    // The up button starts where the set button sits and slides to its own place,
                    // with alpha held at 1. For example, a set button top of 900 and an up button
                    // top of 700 start the slide at +200 and end at 0.
                    AnimationSet wallpaperAnim = createSlideAnimation(setWallpaperButton.getTop() - setWallpaperUpButton.getTop(),
                            0, 1f, 1f, null, true);
                    setWallpaperUpButton.startAnimation(wallpaperAnim);
                } else {
                    setWallpaperButton.setVisibility(View.GONE);
                    setWallpaperUpButton.setVisibility(View.GONE);
                }
            } else {
                // The bars are not set GONE here; each bar and visibleOnFinish false are handed to
                // FadeAnimationListener through createSlideAnimation.
                barAnimationSet = createSlideAnimation(0, -titleBar.getHeight(), 1f, 0f, titleBar, false);
                tabAnimationSet = createSlideAnimation(0, specialTabBar.getHeight(), 1f, 0f, specialTabBar, false);
                wallpaperSetVisible = true;
                wallpaperUpVisible = false;
                if (currentMode == PORTRAIT_MODE) {
                    setWallpaperButton.setVisibility(View.VISIBLE);
                    setWallpaperUpButton.setVisibility(View.INVISIBLE);
                    // This mirrors the show branch, with the set button sliding from the up
                    // button's position to its own.
                    AnimationSet wallpaperAnim = createSlideAnimation(setWallpaperUpButton.getTop() - setWallpaperButton.getTop(),
                            0, 1f, 1f, null, true);
                    setWallpaperButton.startAnimation(wallpaperAnim);
                } else {
                    setWallpaperButton.setVisibility(View.GONE);
                    setWallpaperUpButton.setVisibility(View.GONE);
                }
            }
            titleBar.startAnimation(barAnimationSet);
            specialTabBar.startAnimation(tabAnimationSet);
            barVisible = shown;
        }
    }

    // Hide the UI immediately, with no animation

    public final void hideBarImmediately() {
        // Cancels the countdown and clears every animation before the views are set GONE, so no
        // slide runs on hidden views.
        cancelHideTimer();
        titleBar.clearAnimation();
        specialTabBar.clearAnimation();
        setWallpaperButton.clearAnimation();
        setWallpaperUpButton.clearAnimation();
        titleBar.setVisibility(View.GONE);
        specialTabBar.setVisibility(View.GONE);
        wallpaperSetVisible = false;
        wallpaperUpVisible = false;
        // As in the hide branch of setBarShown, portrait keeps the lower set button visible while
        // the bars are gone.
        if (currentMode == PORTRAIT_MODE) {
            setWallpaperButton.setVisibility(View.VISIBLE);
            wallpaperSetVisible = true;
        }
        setWallpaperUpButton.setVisibility(View.GONE);
        barVisible = false;
    }

    // Builds a combined slide and fade animation; a listener is attached only when a target is given
    private AnimationSet createSlideAnimation(int fromY, int toY, float
            fromAlpha, float toAlpha, LinearLayout target, boolean
                                                      visibleOnFinish) {
        // false means the translate and alpha animations keep their own interpolators; both run
        // for the 700 ms set below. The from and to values are pixel offsets from the view's
        // laid-out position.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(new TranslateAnimation(0,
                0, fromY, toY));
        animationSet.addAnimation(new AlphaAnimation(fromAlpha,
                toAlpha));
        animationSet.setDuration(700);
        if (target != null) {
            animationSet.setAnimationListener(new FadeAnimationListener(this,
                    target, visibleOnFinish));
        }
        return animationSet;
    }

    // Cancel the pending auto-hide task and its timer
    private void cancelHideTimer() {
        // Both checks make the method do nothing when no task is pending, so callers may invoke it
        // freely.
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }

        if (hideTimerHolder != null) {
            // Purges cancelled tasks from the queue, then stops the timer thread.
            hideTimerHolder.purge();
            hideTimerHolder.cancel();
            hideTimerHolder = null;
        }
    }

    private void scheduleHideTimer() {
        // Callers cancel first, because this overwrites hideTimerHolder and would otherwise lose
        // the earlier Timer reference.
        hideTimerHolder = new Timer();
        hideTask = new AutoHideTask(this);
        // AutoHideTask runs once on the Timer's thread after HIDE_DELAY (5000 ms).
        hideTimerHolder.schedule(hideTask, HIDE_DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The title bar is left visible with its buttons hidden, and both download notices are
        // cleared while the activity is paused.
        titleBar.setIconButtonVisible(false);
        titleBar.setDetailButtonVisible(false);
        titleBar.setVisibility(View.VISIBLE);

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        downloadNotifyText.setVisibility(View.GONE);
        downloadFailedText.setVisibility(View.GONE);
        BaseFragment.isActive = false;

        try {
            // Wrapped in a try because the registration in onResume may have failed, leaving
            // nothing to unregister.
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        titleBar.setIconButtonVisible(false);
        titleBar.setDetailButtonVisible(false);
        // The record DAO is closed on every stop, while it is still used by startDownload,
        // saveRecord and deleteCurrent on this same service.
        imageFileService.database.close();
        // Stops the countdown so AutoHideTask does not fire while the activity is stopped.
        cancelHideTimer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // After shutdown, tasks already submitted may still finish, but any further submit is
        // rejected.
        singleExecutor.shutdown();
        super.onDestroy();
    }

    public static void showPicInfo(LargePiclActivity activity) {
        // The size line uses the screen metrics captured in onCreate, not the image's size. With a
        // 1080 x 1920 display, it reads the size label, four spaces, then "1080 x 1920".
        String size = activity.getResources().getString(R.string.size)
                + "    " + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels;
        String from = DeviceInfo.getSource(activity
                .currentUrl());
        ((TextView) activity.infoView
                .findViewById(R.id.picsize)).setText(size);
        ((TextView) activity.infoView
                .findViewById(R.id.filefrom)).setText(from);
        activity.infoView.setVisibility(View.VISIBLE);
        activity.infoView
                .setOnClickListener(new ThrottledClickListener(activity));
        activity.infoView
                .setOnKeyListener(new BackKeyListener(activity));
    }

    public static void openPreview(LargePiclActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", activity.position);

        // Loading is paused while the preview screen is shown; onResume and onCreate turn it back
        // on.
        if (activity.sourceType == ListMode.mRecommand
                && activity.recommendAdapter != null) {
            ImageLoader3.disabled = true;
        }

        // largepicstate tells the preview screen which kind of item it receives under "Images": 0
        // for an ImageItem from the recommend list, 1 for a DownloadItem from the manager list.
        if (activity.sourceType == ListMode.mRecommand) {
            bundle.putInt("largepicstate", 0);
            bundle.putSerializable("Images", (ImageItem) activity.recommendList
                    .get(activity.position));
        } else {
            bundle.putSerializable("Images", (DownloadItem) activity.managerList
                    .get(activity.position));
            bundle.putInt("largepicstate", 1);
        }

        Intent intent = new Intent();
        intent.setClass(activity, LargePicPreActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public final void reloadDownloads() {
        // Shows the reload notice only when something is pending. It requests every non-null entry
        // again and leaves the list unchanged.
        if (downloadingList != null && downloadingList.size() > 0) {
            noticeToast.setText(getResources()
                    .getString(R.string.reload));
            noticeToast.show();

            for (int i = 0; i < downloadingList.size(); i++) {
                if (downloadingList.get(i) != null) {
                    ImageLoader3.getInstance().loadDrawableAsync(this, (ImageItem)
                            downloadingList.get(i),
                            new ItemCallbackListener(this));
                }
            }
        }
    }

    public static void startDownload(LargePiclActivity activity) {
        // Works only on the recommend list, and uses the item's description both as the file key
        // and as the database record key.
        ImageItem entity = (ImageItem) activity.recommendList
                .get(activity.position);
        String entityUrl = entity.description;

        // There are three outcomes: an item already in flight only gets a notice, a file that
        // exists and has a record counts as already downloaded, and anything else is queued and
        // loaded.
        if (activity.downloadingList.contains(entity)) {
            activity.noticeToast.setText(activity.getResources()
                    .getString(R.string.downloadingnotify));
            activity.noticeToast.show();
        } else {
            if (StorageUtil.fileExists(entity.description)
                    && activity.imageFileService.database.hasRecord(entityUrl)) {
                activity.noticeToast.setText(activity.getResources()
                        .getString(R.string.downloadednotify));
                activity.noticeToast.show();
            } else {
                activity.downloadingList.add(entity);
                activity.noticeToast.setText(activity.getResources()
                        .getString(R.string.startdownloadnotify));
                activity.noticeToast.show();
                ImageLoader3.getInstance().loadDrawableAsync(activity,
                        entity, new ItemCallbackWithToastListener(activity));
            }
        }
    }

    public final void saveRecord(ImageItem entity) {
        // The thumbnail, large and source entries all use the same description key, with their
        // folders taken from string resources; url comes from the item title, which for banner
        // items holds the link URL.
        DownloadItem item = new DownloadItem();
        item.thumUid = entity.description;
        item.thumPath = getString(R.string.download_thum_save_path);
        item.largeUid = entity.description;
        item.largePath = getString(R.string.download_large_save_path);
        item.sourceUid = entity.description;
        item.sourcePath = getString(R.string.download_source_save_path);
        item.url = entity.getTitle();
        ImageFileService service = imageFileService;
        Logger.info("FileService", "fileservice addNewRecord() ");
        service.database.addNewRecord(item);
    }


    public final void hideWallpaperBar() {
        // Hiding also clears the loading spinner, which showWallpaperBar leaves as it is.
        setBarShown(false);
        setLoadingVisible(false);
    }


    public final void showWallpaperBar() {
        setBarShown(true);
    }


    public final void startHideAnim() {
        // Submits RecommendLoader to the single-thread executor. Setting downloading first means a
        // second call made while the flag is still true is ignored.
        if (!downloading && !saving) {
            downloading = true;
            singleExecutor.submit(new RecommendLoader(this));
        }
    }


    public final void startShowAnim() {
        // Uses the same guard as startHideAnim, but submits RecommendRefreshTask.
        if (!downloading && !saving) {
            downloading = true;
            singleExecutor.submit(new RecommendRefreshTask(this));
        }
    }


    public final void preloadRecommend() {
        // preloadRecommend and unloadRecommend both hand the current recommendList to the adapter,
        // through setItems and replaceItemsSilently respectively.
        recommendAdapter.setItems(recommendList);
    }


    public final void unloadRecommend() {
        recommendAdapter.replaceItemsSilently(recommendList);
    }


    /**
     * For recommend items the local file is named saveDir + description. If that file is
     * missing, nothing is fetched without a network, and an entry already in downloadingList is
     * not queued twice.
     */
    public final void setAsWallpaper() {
        if (sourceType == ListMode.mRecommand) {
            ImageItem entity = (ImageItem) recommendList.get(position);
            if (StorageUtil.fileExists(entity.description)) {
                // The file path is the save directory followed by the description. For example, a
                // save directory "/sdcard/wp/" and a description "k1" give "/sdcard/wp/k1".
                if (WallpaperUtils.setWallpaperFromFile(this, ServerConfig.getSaveDir() + entity.description)) {
                    Toast.makeText(this, getResources()
                            .getString(R.string.setok), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(
                            R.string.setfail), Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no network, the missing image is only reported, not fetched.
                if (NetworkMonitor.getInstance(getBaseContext()).getNetworkType() == NetworkMonitor.TYPE_NONE) {
                    noticeToast.setText(getResources().getString(R.string.nonet));
                    noticeToast.show();
                } else {
                    if (downloadingList.contains(entity)) {
                        Toast.makeText(this, getResources().getString(
                                R.string.downloadingnotify), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!StorageUtil.fileExists(entity.description)) {
                            Toast.makeText(this, getResources()
                                    .getString(R.string.setstartdownload), Toast.LENGTH_SHORT).show();
                            downloadingList.add(entity);
                            ImageLoader3.getInstance().loadDrawableAsync(this, entity, new DownloadCallbackListener(this));
                        }
                    }
                }
            }
        } else {
            // Downloaded items are resolved through ServerConfig.getLargeFile using largeUid.
            setWallpaperFromPath(this, ((DownloadItem) managerList
                    .get(position)).largeUid);
        }
    }

    public static void setWallpaperFromPath(LargePiclActivity activity, String filePath) {
        activity.setWallpaperFile(filePath);
    }


    private void setWallpaperFile(String filePath) {
        // A missing file and a failed set show the same setfail toast.
        File source = ServerConfig.getLargeFile(filePath);
        if (source.exists()) {
            if (WallpaperUtils.setWallpaperFromFile(this, source.getPath())) {
                Toast.makeText(this, getResources().getString(
                        R.string.setok), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getString(
                        R.string.setfail), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(
                    R.string.setfail), Toast.LENGTH_SHORT).show();
        }
    }

    public final void deleteCurrent() {
        // The database record and the files are removed before the list changes, so both calls use
        // the item that is still at position.
        imageFileService.database.deleteRecord(((DownloadItem) managerList.get(position)).largeUid);
        ServerConfig.deleteFiles(this, ((DownloadItem) managerList.get(position)).largeUid);
        // There are three cases. The only item, at position 0 with size 1, closes the screen and
        // leaves the list as it is. The last of several items is removed and the index steps back,
        // for example size 3 at position 2 becomes position 1. Any other item is removed and the
        // same index then shows the following item.
        if (position >= managerList.size() - 1) {
            if (position == 0) {
                finish();
            } else {
                managerList.remove(position);
                position = position - 1;
                managerAdapter.setItems(managerList);
                gallery.setSelection(position, true);
            }
        } else {
            managerList.remove(position);
            managerAdapter.setItems(managerList);
            gallery.setSelection(position, true);
        }
    }


    public final void removeDownloading(String id) {
        // Matches descriptions ignoring case and removes only the first match; the break also
        // stops the loop before a shifted index is skipped.
        for (int i = 0; i < downloadingList.size(); i++) {
            if (((ImageItem) downloadingList.get(i)).description
                    .equalsIgnoreCase(id)) {
                downloadingList.remove(i);
                break;
            }
        }
    }

    // Walks the listener set without notifying any listener
    public static void iterateListeners(LargePiclActivity activity) {
        for (Object listener : activity.listenerSet) {
        }
    }

    public final void openInBrowser() {
        // Opens the current item's URL with an ACTION_VIEW intent, leaving the choice of handling
        // app to the system.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(currentUrl());
        intent.setData(uri);
        startActivity(intent);
    }


    public final int getTraceAnimCode() {
        // Returns 1002 when traceId is not positive or not listed. Most listed ids map to the next
        // number, for example 2010 to 2011. The exceptions are 2100 to 2111, 2101 to 2110, both
        // 3000 and 3002 to 3001, and 4001 to 4003.
        int code = 1002;
        if (traceId > 0) {
            switch (traceId) {
                case 2010:
                    code = 2011;
                    break;
                case 2020:
                    code = 2021;
                    break;
                case 2030:
                    code = 2031;
                    break;
                case 2040:
                    code = 2041;
                    break;
                case 2050:
                    code = 2051;
                    break;
                case 2060:
                    code = 2061;
                    break;
                case 2070:
                    code = 2071;
                    break;
                case 2080:
                    code = 2081;
                    break;
                case 2090:
                    code = 2091;
                    break;
                case 2100:
                    code = 2111;
                    break;
                case 2101:
                    code = 2110;
                    break;
                case 2120:
                    code = 2121;
                    break;
                case 2130:
                    code = 2131;
                    break;
                case 2140:
                    code = 2141;
                    break;
                case 2150:
                    code = 2151;
                    break;
                case 2160:
                    code = 2161;
                    break;
                case 2170:
                    code = 2171;
                    break;
                case 2180:
                    code = 2181;
                    break;
                case 2190:
                    code = 2191;
                    break;
                case 3000:
                case 3002:
                    code = 3001;
                    break;
                case 4001:
                    code = 4003;
                    break;
                default:
                    break;
            }
        }

        return code;
    }

    public static String getCurrentUrl(LargePiclActivity activity) {
        return activity.currentUrl();
    }



    private String currentUrl() {
        // Recommend items supply their title and downloaded items their url field; an index past
        // the end of the list gives an empty string.
        String url = "";

        if (sourceType == ListMode.mRecommand) {
            if (position < recommendList.size()) {
                url = ((ImageItem) recommendList.get(position)).getTitle();
            }
        } else {
            if (position < managerList.size()) {
                url = ((DownloadItem) managerList.get(position)).url;
            }
        }

        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the info panel if it is showing, and otherwise finishes. Because true
        // is returned for every key, all other key presses are consumed as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (infoView.isShown()) {
                infoView.setVisibility(View.GONE);
            } else {
                finish();
            }
        }

        return true;
    }


    public final void setCurrentIndex(int index) {
        // The adapter's imageLoaded flag is true only when the index reported by the gallery
        // equals position; any exception here is ignored.
        currentIndex = index;

        try {
            if (recommendAdapter != null) {
                if (index != position) {
                    recommendAdapter.imageLoaded = false;
                } else {
                    recommendAdapter.imageLoaded = true;
                }
            }
        } catch (Exception e) {
        }


    }


    public final void showEdgeToast(boolean first) {
        // true checks for the last image and false checks for the first. For example, a recommend
        // list of size 10 at position 9 with true shows the lasttimage text. A single toast is
        // reused and only its text is swapped.
        if (first) {
            boolean last = false;

            if (sourceType == ListMode.mRecommand) {
                if (position == recommendList.size() - 1) {
                    last = true;
                }
            } else if (sourceType == ListMode.mManager) {
                if (position == managerList.size() - 1) {
                    last = true;
                }
            }

            if (last) {
                if (edgeToast == null) {
                    edgeToast = Toast.makeText(this, getResources()
                            .getString(R.string.lasttimage), Toast.LENGTH_SHORT);
                } else {
                    edgeToast.setText(R.string.lasttimage);
                }

                edgeToast.show();
            }
        } else {
            if (position == 0) {
                if (edgeToast == null) {
                    edgeToast = Toast.makeText(this, getResources()
                            .getString(R.string.firstimage), Toast.LENGTH_SHORT);
                } else {
                    edgeToast.setText(R.string.firstimage);
                }

                edgeToast.show();
            }
        }
    }


    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void loadFromDataSource() {
        // Both lists are emptied in place, so recommendList keeps the object that onCreate
        // created.
        if (bannerList == null) {
            bannerList = new ArrayList();
        }

        if (bannerList != null) {
            bannerList.clear();
        }

        if (recommendList != null) {
            recommendList.clear();
        } else {
            recommendList = new ArrayList();
        }
        // The banners map is read with keys 0 to size-1. Popular banners are skipped, and every
        // other banner adds one item to both lists; for example, 3 banners with one popular give 2
        // items.
        HashMap banners = AdvertManager2.getInstance().getBanners();
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                BannerAd banner = (BannerAd) banners.get(i);
                if (!banner.popular) {
                    ImageItem item = new ImageItem();
                    // url and title both get the link URL, the description becomes its UrlKeyUtil
                    // key, and the banner's height and width are stored as count and index.
                    item.setUrl(((BannerAd) banners.get(Integer.valueOf(i))).linkUrl);
                    item.setTitle(((BannerAd) banners.get(Integer.valueOf(i))).linkUrl);
                    item.description = UrlKeyUtil.toKey(((BannerAd) banners.get(i)).linkUrl);
                    item.setCount(banner.height);
                    item.setIndex(banner.width);
                    recommendList.add(item);
                    bannerList.add(item);
                }
            }

        }
    }

    /**
     * Exposes the banner-built items, which are filled only when dataSource was 3.
     */
    public static ArrayList getBannerList(
            LargePiclActivity activity) {
        return activity.bannerList;
    }

}
