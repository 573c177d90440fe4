package com.android.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.AdvertItem;
import unnamed.AdvertManager;
import unnamed.AppItem;
import unnamed.HostActivity;
import unnamed.ItemInfo;
import unnamed.LauncherModel;
import unnamed.WorkspaceLongClickListener;

/**
 * The home screens side by side, one CellLayout each; a horizontal swipe moves to the next or
 * previous one. The number of screens is kept across restarts.
 */
public final class Workspace extends ViewGroup {
    /** Most screens the workspace holds; the home copy stops at the same number. */
    public static final int MAX_SCREENS = 9;
    private static final String PREFS = "workspace";

    private HostActivity launcher;
    private int currentScreen;
    private int defaultScreen = 0;
    /**
     * 0 normal; 2 while the home copy writes the favorites (items are then only stored, and the
     * reload that follows binds them).
     */
    private int state;
    private final int touchSlop;
    private float downX;
    private boolean swiping;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Creates the stored number of screens (three at first) and shows the default one.
     */
    public final void setup(HostActivity launcher) {
        this.launcher = launcher;
        int count = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("screen_count", 3);
        for (int i = 0; i < count; i++) {
            addView(newScreen(), i);
        }
        this.currentScreen = this.defaultScreen;
    }

    private CellLayout newScreen() {
        CellLayout screen = new CellLayout(getContext());
        screen.setOnLongClickListener(new WorkspaceLongClickListener(this.launcher));
        return screen;
    }

    private void saveScreenCount() {
        SharedPreferences.Editor editor = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt("screen_count", getChildCount());
        editor.commit();
    }

    public final int getCurrentScreen() {
        return this.currentScreen;
    }

    public final int getDefaultScreen() {
        return this.defaultScreen;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Shows the given screen; the launcher then refreshes the widgets on it.
     */
    public final void setCurrentScreen(int screen) {
        screen = Math.max(0, Math.min(getChildCount() - 1, screen));
        boolean changed = screen != this.currentScreen;
        this.currentScreen = screen;
        scrollTo(screen * getWidth(), 0);
        invalidate();
        if (changed && this.launcher != null) {
            this.launcher.updateWidgetsOnPage(screen);
        }
    }

    /**
     * Adds an empty screen at index; returns false at MAX_SCREENS.
     */
    public final boolean addScreen(int index) {
        if (getChildCount() >= MAX_SCREENS) {
            return false;
        }
        addView(newScreen(), Math.min(index, getChildCount()));
        saveScreenCount();
        requestLayout();
        return true;
    }

    public final void removeScreen(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        removeViewAt(index);
        saveScreenCount();
        if (this.defaultScreen >= getChildCount()) {
            this.defaultScreen = 0;
        }
        this.currentScreen = Math.max(0, Math.min(this.currentScreen, getChildCount() - 1));
        requestLayout();
        scrollTo(this.currentScreen * getWidth(), 0);
    }

    /**
     * The view on any screen whose tag is the given item, or null.
     */
    public final View getViewForTag(Object tag) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout screen = (CellLayout) getChildAt(i);
            for (int j = 0; j < screen.getChildCount(); j++) {
                View child = screen.getChildAt(j);
                if (child.getTag() == tag) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Takes every app item of the package off the screens and out of the favorites.
     */
    public final void removePackage(String packageName) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout screen = (CellLayout) getChildAt(i);
            ArrayList<View> gone = new ArrayList<View>();
            for (int j = 0; j < screen.getChildCount(); j++) {
                Object tag = screen.getChildAt(j).getTag();
                if (tag instanceof AppItem && ((AppItem) tag).intent != null) {
                    ComponentName component = ((AppItem) tag).intent.getComponent();
                    // An advert names the app it offers in its intent's extras.
                    String pkg = component != null ? component.getPackageName() : ((AppItem) tag).intent.getStringExtra("advert_package");
                    if (packageName.equals(pkg)) {
                        gone.add(screen.getChildAt(j));
                    }
                }
            }
            for (View view : gone) {
                // A departing advert frees its slot and is not offered again.
                if (((ItemInfo) view.getTag()).itemType == ItemInfo.ITEM_TYPE_ADVERT) {
                    AdvertItem advert = new AdvertItem();
                    advert.id = ((AppItem) view.getTag()).intent.getStringExtra("advert_id");
                    AdvertManager.moveToScrap(advert);
                }
                screen.removeView(view);
                LauncherModel.deleteItemFromDatabase(getContext(), (ItemInfo) view.getTag());
            }
        }
    }

    /**
     * Drops a swipe in progress and settles on the current screen.
     */
    public final void resetState() {
        this.swiping = false;
        scrollTo(this.currentScreen * getWidth(), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - this.downX) > this.touchSlop) {
                    this.swiping = true;
                }
                break;
            default:
                break;
        }
        return this.swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (this.currentScreen * getWidth() + this.downX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - this.downX;
                this.swiping = false;
                // A third of the width turns the page; less springs back.
                if (dx < -getWidth() / 3) {
                    setCurrentScreen(this.currentScreen + 1);
                } else if (dx > getWidth() / 3) {
                    setCurrentScreen(this.currentScreen - 1);
                } else {
                    scrollTo(this.currentScreen * getWidth(), 0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (!this.swiping) {
            scrollTo(this.currentScreen * width, 0);
        }
    }
}
