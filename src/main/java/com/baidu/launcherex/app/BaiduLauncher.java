/*
 * Runs the home-screen activity. onCreate registers itself with the LauncherApp singleton. On
 * first run it starts a sync thread and may open the guide; otherwise it may ask to become the
 * default launcher. It also computes a scale factor from the screen diagonal and registers a
 * locale receiver, which onDestroy unregisters. The first onResume shows a blocking spinner that
 * finishLoading later dismisses, and each resume reconciles the stored default-launcher flag and
 * starts the memory monitor that onPause stops. The menu builders show ItemPopup grids over the
 * drag layer, and the workspace and widget menus first store the tapped cell for their listeners.
 */
package com.baidu.launcherex.app;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.launcher.ActionButton;
import com.android.launcher.CellLayout;
import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.view.Guide;
import com.baidu.launcherex.widget.ClearMemoryWidgetLocal;
import com.baidu.launcherex.widget.ClockWidgetLocal;
import com.baidu.launcherex.widget.SwitchWidgetLocal;
import com.baidu.launcherin.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AddAppFromContextMenuClickListener;
import unnamed.AddAppFromMenuClickListener;
import unnamed.AddAppFromOptionsClickListener;
import unnamed.AddItemClickListener;
import unnamed.AddWidgetClickListener;
import unnamed.AdapterUtil;
import unnamed.AdvertManager;
import unnamed.AppGridLayout;
import unnamed.AppItem;
import unnamed.AppItemInfo;
import unnamed.AppSettingsClickListener;
import unnamed.ApiHosts;
import unnamed.BuildInfo;
import unnamed.BuildReportTask;
import unnamed.CellInfo;
import unnamed.ClearMemoryWidgetClickListener;
import unnamed.ClockWidgetClickListener;
import unnamed.ConfirmClickListener;
import unnamed.CustomDialog;
import unnamed.DateCallback;
import unnamed.DefaultLauncherReportTask;
import unnamed.DialogBuilder;
import unnamed.DismissClickListener;
import unnamed.DismissOnKeyListener;
import unnamed.ChooseWallpaperClickListener;
import unnamed.HomeCopyController;
import unnamed.HostActivity;
import unnamed.ItemActionClickListener;
import unnamed.ItemPopup;
import unnamed.LauncherSettingsClickListener;
import unnamed.CopyChooserShower;
import unnamed.LocaleChangedReceiver;
import unnamed.LongClickScreenManageListener;
import unnamed.MemoryMonitor;
import unnamed.OpenCnClickListener;
import unnamed.ScaleConfig;
import unnamed.ScreenManageClickListener;
import unnamed.ScreenManageFromMenuClickListener;
import unnamed.ScreenUtil;
import unnamed.SettingsClickListener;
import unnamed.StatQuery;
import unnamed.SyncRequestTask;
import unnamed.ThemeDispatcher;
import unnamed.ThemePreferences;
import unnamed.ToastUtil;
import unnamed.TraceLogger;
import unnamed.UpdateState;
import unnamed.WallpaperClickListener;
import unnamed.WidgetSwitcherClickListener;
import unnamed.BaseTheme2;

public final class BaiduLauncher extends HostActivity {

    /**
     * Built once from ApiHosts.baseUrl when the class loads; buildStatUrl appends the query from
     * StatQuery to it.
     */
    private static final String statUrlPrefix = new StringBuilder().append(ApiHosts.baseUrl)
            .append("/launcherserver/stat.php?").toString();
    /**
     * Cell chosen when the workspace or widget menu was opened. Listeners read it back through
     * getMenuCell.
     */
    private CellInfo menuCell;
    /**
     * Holds the popup last shown by showMenu only weakly; onResume dismisses it if it is still
     * showing and then clears it.
     */
    private WeakReference menuRef = null;

    /**
     * Registered in onCreate for LOCALE_CHANGED; onDestroy unregisters it only when it is
     * non-null.
     */
    private BroadcastReceiver localeReceiver;
    /**
     * Set through setDefaultPending; the next onResume shows a success or failure toast for the
     * default-launcher check and clears it.
     */
    private boolean defaultLauncherPending = false;
    /**
     * Gates the default-launcher prompt in onCreate; setDefaultPending(true) and a result for
     * request 425260 both turn it off.
     */
    private boolean showDefaultDialog = true;
    private boolean editing = false;
    /**
     * Set in onCreate so that only the first onResume after creation shows loadingDialog.
     */
    private boolean firstResume = false;
    /**
     * True on first run; finishLoading uses it to run the home-copy flow and then clears it.
     */
    private boolean needsWorkspaceInit;
    /**
     * True on first run, so the first onRestart after such a creation skips the advert and update
     * checks.
     */
    private boolean skipNextRestart;
    /**
     * Public because HomeCopyController reads it through its launcher reference, dismisses it and
     * sets it to null.
     */
    public ProgressDialog loadingDialog = null;

    /**
     * Static accessor through which the menu listeners read the cell stored by showWorkspaceMenu
     * or showWidgetMenu.
     */
    public static CellInfo getMenuCell(final BaiduLauncher launcher) {
        return launcher.menuCell;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DialogBuilder customDialog;
        super.onCreate(savedInstanceState);
        // Makes the next onResume create and show the loading spinner.
        firstResume = true;
        // Lets onSharedPreferenceChanged react to the theme and copy_home keys.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        LauncherApp instance = LauncherApp.getInstance();
        instance.setLauncher(this);
        // Must run before isFirstRun and getStoredSetting, which return the values this call
        // loads.
        instance.loadStoredSettings();
        this.needsWorkspaceInit = LauncherApp.isFirstRun();
        this.skipNextRestart = this.needsWorkspaceInit;
        boolean isStartThemeBeforeLauncher = ThemePreferences.getInstance(this).isStartThemeBeforeLauncher();
        // A pending theme-first start consumes its one-shot flag and starts no sync. Only a real
        // first run starts the sync thread, with the stored setting as the old build and the
        // current versionCode as the new one. In both cases the guide opens only when the default
        // locale language is "zh".
        if (LauncherApp.isFirstRun() || isStartThemeBeforeLauncher) {
            if (isStartThemeBeforeLauncher) {
                ThemePreferences.getInstance(this).setStartThemeBeforeLauncher(false);
            } else {
                Context context = this;
                startSyncThread(context, instance.getStoredSetting(), BuildInfo.versionCode, DateCallback.getInstance(context));
            }
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                startActivity(new Intent(this, Guide.class));
            }
        } else if (!AdapterUtil.isDefaultLauncher(this) && this.showDefaultDialog) {
            customDialog = new DialogBuilder(new CustomDialog(this), this, R.layout.auto_set_default_launcher_dialog);
            customDialog.title = getString(R.string.auto_set_default_dialog_title);
            customDialog.message = getString(R.string.auto_set_default_dialog_message);
            customDialog.setNegativeButton(getString(R.string.auto_set_default_dialog_negative_button), new DismissClickListener(this)).setPositiveButton(getString(R.string.auto_set_default_dialog_positive_button), new ConfirmClickListener(this));
            customDialog.create().show();
        }
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The scale factor is the pixel diagonal without the status bar. For example, 480x800 with
        // a 38 px status bar gives a height of 762 and a factor of sqrt(762² + 480²), about 900.6.
        float height = (float) (defaultDisplay.getHeight() - ScreenUtil.getStatusBarHeight(this));
        float width = (float) defaultDisplay.getWidth();
        ScaleConfig.setScaleFactor((float) Math.sqrt((height * height) + (width * width)));
        this.localeReceiver = new LocaleChangedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        registerReceiver(this.localeReceiver, intentFilter);
    }

    public final void finishLoading() {
        try {
            // On first run, queries the home apps. With no entries it drops the spinner, loads the
            // local adverts, sets workspace state 0 and shows the copy chooser; otherwise it sets
            // state 2 and starts copying from index 0.
            if (this.needsWorkspaceInit) {
                HomeCopyController copyController = new HomeCopyController(this, findViewById(R.id.drag_layer), true);
                copyController.queryHomeApps(true);
                if (copyController.entries == null || copyController.entries.size() <= 0) {
                    if (copyController.launcher.loadingDialog != null) {
                        copyController.launcher.loadingDialog.dismiss();
                        copyController.launcher.loadingDialog = null;
                    }
                    new AdvertManager(copyController.launcher).loadLocalAdverts();
                    copyController.workspace.setState(0);
                    copyController.showCopyChooser();
                } else {
                    try {
                        copyController.workspace.setState(2);
                        copyController.startCopy(0, true);
                    } catch (Exception e) {
                    }
                }
                // Cleared only when the branch above completes; an exception from the query or the
                // chooser jumps to the outer catch and leaves it set.
                this.needsWorkspaceInit = false;
            } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        // The first restart after a first-run creation only clears the flag and returns.
        if (this.skipNextRestart) {
            this.skipNextRestart = false;
            return;
        }
        AdvertManager advertManager = new AdvertManager(this);
        advertManager.checkUpdate();
        advertManager.processDownloadList();
        // Checks for updates only while the workspace is showing and the build channel is not
        // "124p", compared without regard to case.
        if (isWorkspaceShowing() && !BuildInfo.channel.equalsIgnoreCase("124p")) {
            UpdateState.check(this, new AppItemInfo(this), BaseTheme2.getInstance(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both checks run on every resume, and each may start a background thread.
        syncIfNewDay(this);
        checkSameDay(this);
        if (this.firstResume) {
            this.firstResume = false;
            // A spinner the user cannot cancel; it stays up until finishLoading or
            // HomeCopyController dismisses it.
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.loadingDialog.setMessage(getResources().getString(R.string.home_loading));
            this.loadingDialog.setIndeterminate(false);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
        }
        ItemPopup itemPopup = null;
        ThemePreferences instance = ThemePreferences.getInstance(this);
        // Seeds the stored flag from the current state when none exists, so the comparisons below
        // have a value to start from.
        if (!instance.hasDefaultLauncherSetting()) {
            instance.setDefaultLauncher(Boolean.valueOf(AdapterUtil.isDefaultLauncher(this)));
        }
        if (AdapterUtil.isDefaultLauncher(this)) {
            if (this.defaultLauncherPending) {
                setDefaultPending(false);
                ToastUtil.showToast(this, R.string.set_default_launcher_success);
            }
            // Starts a report thread when the app is the default but the stored flag says it is
            // not.
            if (!instance.isDefaultLauncher()) {
                new Thread(new DefaultLauncherReportTask(this, this, BuildInfo.versionCode, Locale.getDefault().getLanguage(), instance)).start();
            }
        } else {
            if (this.defaultLauncherPending) {
                setDefaultPending(false);
                ToastUtil.showToast(this, R.string.set_default_launcher_failed);
            }
            // Resetting the stored flag means a later return to default sends the report again.
            if (instance.isDefaultLauncher()) {
                instance.setDefaultLauncher(Boolean.valueOf(false));
            }
        }
        // Closes an options popup that was left open when the activity went to the background.
        if (this.menuRef != null) {
            itemPopup = (ItemPopup) this.menuRef.get();
        }
        if (itemPopup != null && itemPopup.isShowing()) {
            itemPopup.dismiss();
        }
        this.menuRef = null;
        // Started on every resume and stopped in onPause.
        MemoryMonitor.getInstance().start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MemoryMonitor.getInstance().stop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.localeReceiver != null) {
            unregisterReceiver(this.localeReceiver);
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 425260, whatever the result code, shows the set-default dialog and clears
        // both the pending flag and the prompt flag.
        if (425260 == requestCode) {
            MyLauncherSettings.showSetDefaultDialog(this);
            this.defaultLauncherPending = false;
            this.showDefaultDialog = false;
        }
    }

    /**
     * Builds a bottom-anchored popup with six fixed entries at positions 0 to 5, plus a seventh at
     * 6 when a "debug" asset exists. It does not show the popup; showMenu does.
     */
    private ItemPopup createOptionsMenu() {
        AppGridLayout menuGrid = new AppGridLayout(this, R.layout.custom_options_menu, R.layout.custom_context_menu_for_grid_item);
        menuGrid.addLayoutRule(RelativeLayout.CENTER_HORIZONTAL);
        menuGrid.addLayoutRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuGrid.setListViewBackground(R.drawable.menu_background);
        menuGrid.showContent();
        menuGrid.addItem(R.string.ccm_add, R.drawable.launcher_menu_add_applications, 0, new AddAppFromMenuClickListener(this));
        menuGrid.addItem(R.string.com_wallpaper, R.drawable.launcher_menu_themewallpaper, 1, new WallpaperClickListener(this));
        menuGrid.addItem(R.string.com_application, R.drawable.launcher_menu_manage_application, 2, new AppSettingsClickListener(this));
        menuGrid.addItem(R.string.com_baidu_settings, R.drawable.launcher_menu_baidu_settings, 3, new LauncherSettingsClickListener(this));
        menuGrid.addItem(R.string.com_screen_manage, R.drawable.launcher_menu_screen, 4, new ScreenManageClickListener(this));
        menuGrid.addItem(R.string.com_settings, R.drawable.launcher_menu_settings, 5, new SettingsClickListener(this));
        try {
            // the extra settings entry is only offered when a "debug" asset is bundled
            InputStream debug = getAssets().open("debug");
            if (debug != null) {
                debug.close();
                menuGrid.addItem(R.string.com_adw_settings, R.drawable.launcher_menu_settings, 6, new OpenCnClickListener(this));
            }
        } catch (IOException e) {
        }
        // Called after every addItem, including the optional seventh entry.
        menuGrid.setupAdapter();
        ItemPopup itemPopup = new ItemPopup(menuGrid);
        itemPopup.setFocusable(true);
        itemPopup.setBackgroundDrawable(new ColorDrawable());
        itemPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        // The key listener is given the popup so that it can act on the popup it belongs to.
        menuGrid.setOnKeyListener(new DismissOnKeyListener(this, itemPopup));
        return itemPopup;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_MENU ACTION_DOWN opens the menu. Key repeats and all other keys
        // go to the superclass.
        if (keyCode != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        showMenu();
        return true;
    }

    public final void showWorkspaceMenu(CellInfo cellInfo) {
        // Stored before the popup is built so that the listeners for these entries can read it
        // through getMenuCell.
        this.menuCell = cellInfo;
        AppGridLayout menuGrid = new AppGridLayout(this, R.layout.custom_context_menu_for_grid, R.layout.custom_context_menu_for_grid_item);
        menuGrid.addLayoutRule(RelativeLayout.CENTER_HORIZONTAL);
        menuGrid.addLayoutRule(RelativeLayout.CENTER_VERTICAL);
        menuGrid.showContent();
        menuGrid.addItem(R.string.com_screen_manage, R.drawable.launcher_menu_screen, 0, new LongClickScreenManageListener(this));
        menuGrid.addItem(R.string.ccm_baidu_application, R.drawable.menu_add_applications, 1, new AddAppFromContextMenuClickListener(this));
        menuGrid.addItem(R.string.ccm_shortcut, R.drawable.menu_add_shortcut, 2, new ItemActionClickListener(this));
        menuGrid.addItem(R.string.ccm_baidu_appwidget, R.drawable.menu_add_baidu_widget, 3, new AddItemClickListener(this));
        menuGrid.addItem(R.string.ccm_appwidget, R.drawable.menu_add_widget, 4, new AddWidgetClickListener(this));
        menuGrid.addItem(R.string.ccm_wallpaper, R.drawable.menu_pic, 5, new ChooseWallpaperClickListener(this));
        menuGrid.setupAdapter();
        ItemPopup itemPopup = new ItemPopup(menuGrid);
        itemPopup.setFocusable(true);
        // The background colour constant is passed to ColorDrawable as given.
        itemPopup.setBackgroundDrawable(new ColorDrawable(-1342177280));
        itemPopup.setAnimationStyle(R.style.Animation_Toast);
        // Centred vertically over the drag layer, with no offset.
        itemPopup.showAtLocation((View) findViewById(R.id.drag_layer), Gravity.CENTER_VERTICAL, 0, 0);
    }

    public final void showMenu() {
        // menuDisabled is inherited from the host activity; when it is set, the menu key does
        // nothing.
        if (!menuDisabled) {
            ItemPopup createOptionsMenu = createOptionsMenu();
            // A new popup is built on each call; only a weak reference is kept, so onResume can
            // dismiss it.
            this.menuRef = new WeakReference(createOptionsMenu);
            AppGridLayout menuGrid = createOptionsMenu.getContent();
            // Fits the entries to the current view. On the workspace the add and screen-manage
            // entries are inserted at 0 and 4 when absent. Elsewhere they are removed, with the
            // calls targeting 0 and then 3.
            if (isWorkspaceShowing() && !menuGrid.containsAddItem()) {
                menuGrid.insertItem(R.string.ccm_add, R.drawable.launcher_menu_add_applications, new AddAppFromOptionsClickListener(this), 0);
                menuGrid.insertItem(R.string.com_screen_manage, R.drawable.launcher_menu_screen, new ScreenManageFromMenuClickListener(this), 4);
            } else if (!isWorkspaceShowing() && menuGrid.containsAddItem()) {
                menuGrid.removeItem(0);
                menuGrid.removeItem(3);
            }
            createOptionsMenu.showAtLocation((View) findViewById(R.id.drag_layer), Gravity.BOTTOM, 0, 0);
        }
    }

    public final void showWidgetMenu(CellInfo cellInfo) {
        // Stored for the listeners, as in showWorkspaceMenu.
        this.menuCell = cellInfo;
        AppGridLayout menuGrid = new AppGridLayout(this, R.layout.custom_context_menu_for_list, R.layout.custom_context_menu_for_list_item);
        menuGrid.addLayoutRule(RelativeLayout.CENTER_HORIZONTAL);
        menuGrid.addLayoutRule(RelativeLayout.CENTER_VERTICAL);
        menuGrid.setHeader(getString(R.string.ccm_baidu_appwidget));
        menuGrid.showContent();
        // Offers the three built-in widgets under a header, in a list layout instead of a grid.
        menuGrid.addItem(R.string.widget_switch_name, R.drawable.widget_switch_icon, 0, new WidgetSwitcherClickListener(this));
        menuGrid.addItem(R.string.widget_clear_memory_name, R.drawable.widget_clear_memory_icon, 1, new ClearMemoryWidgetClickListener(this));
        menuGrid.addItem(R.string.widget_clock_name, R.drawable.widget_clock_icon, 1, new ClockWidgetClickListener(this));
        menuGrid.setupAdapter();
        ItemPopup itemPopup = new ItemPopup(menuGrid);
        itemPopup.setFocusable(true);
        itemPopup.setBackgroundDrawable(new ColorDrawable());
        itemPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        itemPopup.showAtLocation((View) findViewById(R.id.drag_layer), Gravity.CENTER_VERTICAL, 0, 0);
    }

    public final void setDefaultPending(boolean pending) {
        // Keeps the two flags opposite: a pending check suppresses the prompt, and clearing it
        // allows the prompt again.
        this.defaultLauncherPending = pending;
        this.showDefaultDialog = !pending;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A theme change takes effect only when refreshTheme returns true. It then applies the
        // theme wallpaper, sets the inherited themeChanged flag and logs event "19" with the theme
        // name.
        if (key.equals("theme_unique_name")) {
            ThemeDispatcher instance = ThemeDispatcher.getInstance(this);
            if (instance.refreshTheme()) {
                instance.setWallpaperFromTheme();
                themeChanged = true;
                TraceLogger.logEvent(this, "19", ThemePreferences.getInstance(this).getThemeUniqueName());
            }
        } else if (key.equals("copy_home")) {
            // Posts a chooser built with false, whereas the first-run path in finishLoading passes
            // true.
            ToastUtil.post(new CopyChooserShower(this, new HomeCopyController(this, findViewById(R.id.drag_layer), false)));
        } else {
            // Every other key falls through to the host activity.
            super.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    static void checkSameDay(Context context) {
        DateCallback dates = DateCallback.getInstance(context);
        Date date = new Date();
        Date pendingDate = dates.getPendingSyncDate();
        // Does nothing when no sync date is pending.
        if (pendingDate == null) {
            return;
        }
        // Matches on day of month and month only, so a date pending on March 5 of an earlier year
        // still matches on March 5. A match starts the sync; otherwise the pending date is
        // cleared.
        if (pendingDate.getDate() == date.getDate() && pendingDate.getMonth() == date.getMonth()) {
            LauncherApp instance = LauncherApp.getInstance();
            startSyncThread(context, instance.getStoredSetting(), BuildInfo.versionCode, dates);
            return;
        }
        dates.setPendingSyncDate(null);
    }

    static void startSyncThread(Context context, int oldBuild, int newBuild, DateCallback callback) {
        // Starts a new thread on every call; nothing prevents two runs from overlapping.
        new Thread(new SyncRequestTask(context, oldBuild, newBuild, callback)).start();
    }

    static void syncIfNewDay(Context context) {
        DateCallback dates = DateCallback.getInstance(context);
        Date date = new Date();
        Date lastDate = dates.getLastReportDate();
        int version = BuildInfo.versionCode;
        // Reports when no date was ever stored, or when the day or month differs. For example, a
        // last date of Jan 31 checked on Feb 1 reports because the month differs, while the same
        // day and month a year later does not.
        if (lastDate == null) {
            startUpdateThread(context, version, dates);
        } else if (lastDate.getDate() != date.getDate() || lastDate.getMonth() != date.getMonth()) {
            startUpdateThread(context, version, dates);
        }
    }

    private static void startUpdateThread(Context context, int oldBuild, DateCallback callback) {
        // Its only caller passes BuildInfo.versionCode as oldBuild.
        new Thread(new BuildReportTask(context, oldBuild, callback)).start();
    }

    public static String buildStatUrl(Context context) {
        return new StringBuilder().append(statUrlPrefix).append(StatQuery.build(context)).toString();
    }

    /**
     * Only stores the flag through this getter and setEditing.
     */
    public final boolean isEditing() {
        return this.editing;
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Checks the four action buttons in the order first, third, second, fourth and returns the
     * first whose shortcut targets packageName. Returns null when none match. Every button must be
     * set, and every AppItem intent must carry a component.
     */
    public final ActionButton findButtonForPackage(String packageName) {
        List arrayList = new ArrayList();
        arrayList.add(firstActionButton);
        arrayList.add(thirdActionButton);
        arrayList.add(secondActionButton);
        arrayList.add(fourthActionButton);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ActionButton actionButton = (ActionButton) it.next();
            if ((actionButton.getCurrentInfo() instanceof AppItem)
                    && packageName.equals(((AppItem) actionButton.getCurrentInfo()).intent.getComponent().getPackageName())) {
                return actionButton;
            }
        }
        return null;
    }

    public final void updateWidgetsOnPage(int pageIndex) {
        // Each of the three built-in widget types starts as absent and is marked present when
        // found.
        Map hashMap = new HashMap();
        hashMap.put(SwitchWidgetLocal.class.getName(), Boolean.valueOf(false));
        hashMap.put(ClockWidgetLocal.class.getName(), Boolean.valueOf(false));
        hashMap.put(ClearMemoryWidgetLocal.class.getName(), Boolean.valueOf(false));
        // pageIndex must name an existing workspace page, since the code uses the child's
        // CellLayout directly.
        CellLayout cellLayout = (CellLayout) workspace.getChildAt(pageIndex);
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            try {
                // Other children keep the empty string, which matches none of the three names and
                // leaves the map unchanged.
                String widgetClass = "";
                if (cellLayout.getChildAt(i) instanceof SwitchWidgetLocal) {
                    widgetClass = SwitchWidgetLocal.class.getName();
                } else if (cellLayout.getChildAt(i) instanceof ClearMemoryWidgetLocal) {
                    widgetClass = ClearMemoryWidgetLocal.class.getName();
                } else if (cellLayout.getChildAt(i) instanceof ClockWidgetLocal) {
                    widgetClass = ClockWidgetLocal.class.getName();
                }
                if (widgetClass.equals(SwitchWidgetLocal.class.getName()) || widgetClass.equals(ClearMemoryWidgetLocal.class.getName()) || widgetClass.equals(ClockWidgetLocal.class.getName())) {
                    hashMap.put(widgetClass, Boolean.valueOf(true));
                }
            } catch (Exception e) {
            }
        }
        boolean hasSwitch = ((Boolean) hashMap.get(SwitchWidgetLocal.class.getName())).booleanValue();
        boolean hasClock = ((Boolean) hashMap.get(ClockWidgetLocal.class.getName())).booleanValue();
        boolean hasClearMemory = ((Boolean) hashMap.get(ClearMemoryWidgetLocal.class.getName())).booleanValue();
        // Sends one refresh broadcast for each widget type on the page.
        if (hasSwitch) {
            sendBroadcast(new Intent("com.baidu.widget.brightness_changed"));
        }
        if (hasClock) {
            sendBroadcast(new Intent("com.baidu.widget.clock_update_time"));
        }
        if (hasClearMemory) {
            sendBroadcast(new Intent("com.baidu.widget.clear_memory_update"));
        }
        MemoryMonitor instance = MemoryMonitor.getInstance();
        // Maps presence onto the monitor: the clock sets enabled, the switch sets paused and
        // clear-memory sets visible.
        instance.enabled = hasClock;
        instance.paused = hasSwitch;
        instance.visible = hasClearMemory;
        // Stops the monitor when neither the switch nor the clock is on the page, even if
        // clear-memory is. Otherwise it starts the monitor only if it is not already running.
        if (!hasSwitch && !hasClock) {
            instance.stop();
        } else if (!instance.started) {
            instance.start();
        }
    }

    public static void refreshWidgets() {
        // Starts the monitor no matter which widgets are on screen.
        MemoryMonitor.getInstance().start();
    }
}
