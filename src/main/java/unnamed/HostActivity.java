package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher.ActionButton;
import com.android.launcher.CellLayout;
import com.android.launcher.FolderIcon;
import com.android.launcher.Workspace;
import com.baidu.launcherin.R;

import java.util.ArrayList;

/**
 * The home screen's base: the workspace of screens and the dock, the items bound from the model,
 * and the jobs that add items (apps, shortcuts, app widgets, the launcher's own widgets) and
 * manage screens. BaiduLauncher adds the menus, prompts and reports.
 */
public abstract class HostActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_SHORTCUT = 7;
    static final int REQUEST_PICK_APPWIDGET = 9;

    /** Kept across activity instances, so that a recreated launcher reuses the cached apps. */
    public static LauncherModel model;
    /** Set by the provider when it starts. */
    public static FavoritesProvider provider;

    public Workspace workspace;
    public ActionButton firstActionButton;
    public ActionButton secondActionButton;
    public ActionButton thirdActionButton;
    public ActionButton fourthActionButton;
    /** While set, the MENU key opens nothing. */
    public boolean menuDisabled;
    /** Set by a theme change; the next resume redraws the icons and the dock. */
    public boolean themeChanged;
    /** Set once a home copy has finished. */
    public boolean homeCopied;
    /** Set while a reload has been asked for and not yet bound. */
    public boolean reloadPending;
    /** The folder being renamed. */
    public FolderInfo folderInfo;
    /** The launcher's own widgets on the screens, which the widget providers redraw. */
    public final WidgetModel widgets = new WidgetModel();

    private LauncherAppWidgetHost appWidgetHost;
    private InstallShortcutReceiver installShortcutReceiver;
    /** The cell a picker or a shortcut's creator was opened for. */
    private CellInfo pendingCell;
    /** True from a reload until its items are bound; the drawer's loader waits meanwhile. */
    private volatile boolean binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        this.workspace = (Workspace) findViewById(R.id.workspace);
        this.workspace.setup(this);
        this.firstActionButton = (ActionButton) findViewById(R.id.btn_lab);
        this.secondActionButton = (ActionButton) findViewById(R.id.btn_lab2);
        this.thirdActionButton = (ActionButton) findViewById(R.id.btn_rab2);
        this.fourthActionButton = (ActionButton) findViewById(R.id.btn_rab);
        ShortcutClickListener click = new ShortcutClickListener(this);
        for (ActionButton button : getActionButtons()) {
            button.setOnClickListener(click);
        }
        this.appWidgetHost = new LauncherAppWidgetHost(this);
        this.appWidgetHost.startListening();
        this.installShortcutReceiver = new InstallShortcutReceiver(this);
        registerReceiver(this.installShortcutReceiver, new IntentFilter(InstallShortcutReceiver.ACTION));
        // App groups, launcher-action shortcuts and the drawer, which the loader below fills.
        AppCatalog.getInstance().init(this);
        ShortcutActionManager.getInstance().setLauncher(this);
        LauncherModel.applicationsAdapter = new ApplicationsAdapter(this);
        findViewById(R.id.btn_mab).setOnClickListener(new AllAppsClickListener(this));
        if (model == null) {
            model = new LauncherModel();
        }
        this.binding = true;
        model.reload(true, this, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.themeChanged) {
            this.themeChanged = false;
            refreshTheme(getPackageName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.installShortcutReceiver);
        this.appWidgetHost.stopListening();
    }

    /**
     * Other preferences than those BaiduLauncher handles change nothing on the home screen.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /** Called once the model's items are bound. */
    public abstract void finishLoading();

    /** Called when the workspace shows another screen. */
    public abstract void updateWidgetsOnPage(int page);

    /** Called by a long press on an empty cell. */
    public abstract void showWorkspaceMenu(CellInfo cellInfo);

    private ActionButton[] getActionButtons() {
        return new ActionButton[] {this.firstActionButton, this.secondActionButton, this.thirdActionButton, this.fourthActionButton};
    }

    /**
     * False while a folder or the drawer covers the workspace.
     */
    public boolean isWorkspaceShowing() {
        return !isFolderOpen() && !isAllAppsOpen();
    }

    /**
     * Locked while the home copy writes the favorites: added items are then only stored.
     */
    public boolean isWorkspaceLocked() {
        return this.workspace.getState() != 0;
    }

    public boolean isBusy() {
        return this.binding;
    }

    public View getContentLayout() {
        return findViewById(R.id.drag_layer);
    }

    public AppWidgetHost getAppWidgetHost() {
        return this.appWidgetHost;
    }

    public CellLayout getCellLayout(int screen) {
        return (CellLayout) this.workspace.getChildAt(screen);
    }

    /**
     * Finds free cells for the cell's span on its screen and writes where they start to cellX and
     * cellY.
     */
    public boolean findVacantCell(CellInfo cellInfo) {
        CellLayout layout = getCellLayout(cellInfo.screen);
        int[] xy = new int[2];
        if (layout == null || !layout.findVacantCell(xy, cellInfo.spanX, cellInfo.spanY)) {
            return false;
        }
        cellInfo.cellX = xy[0];
        cellInfo.cellY = xy[1];
        return true;
    }

    /**
     * True when the cell's screen has a free cell; otherwise says there is no room.
     */
    public boolean canAddItem(CellInfo cellInfo) {
        CellLayout layout = getCellLayout(cellInfo.screen);
        if (layout == null || !layout.findVacantCell(new int[2], 1, 1)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Adds an app (the component of the intent) on a free cell of the cell's screen; shown at
     * once when bind is set, else only stored for the next load.
     */
    public void addShortcut(android.content.Context context, Intent intent, CellInfo cellInfo, boolean bind) {
        if (!findVacantCell(cellInfo)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        completeAddApplication(intent, cellInfo, bind);
    }

    /**
     * Adds an app on the given cell, or on a free one when that cell is taken.
     */
    public void addShortcutAtCell(android.content.Context context, Intent intent, CellInfo cellInfo, boolean bind) {
        CellLayout layout = getCellLayout(cellInfo.screen);
        if (layout != null && layout.isVacant(cellInfo.cellX, cellInfo.cellY, 1, 1)) {
            completeAddApplication(intent, cellInfo, bind);
        } else {
            addShortcut(context, intent, cellInfo, bind);
        }
    }

    private void completeAddApplication(Intent intent, CellInfo cellInfo, boolean bind) {
        PackageManager manager = getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setComponent(intent.getComponent());
        ResolveInfo info = manager.resolveActivity(launch, 0);
        if (info == null) {
            return;
        }
        AppItem item = new AppItem();
        AppItem app = LauncherModel.createAppInfoFromResolveInfo(manager, model.appInfoCache, info, this);
        item.intent = app.intent;
        item.title = app.title;
        item.icon = app.icon;
        LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cellInfo.screen, cellInfo.cellX, cellInfo.cellY);
        if (bind) {
            bindItem(item);
        }
    }

    /**
     * The workspace menu's "shortcut": the system lists the apps that make shortcuts, the chosen
     * one makes it, and it lands on the cell.
     */
    public void addItemAtCell(CellInfo cellInfo) {
        this.pendingCell = cellInfo;
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        pick.putExtra(Intent.EXTRA_TITLE, getText(R.string.ccm_shortcut));
        startActivityForResult(pick, REQUEST_PICK_SHORTCUT);
    }

    /**
     * Opens the widget picker the intent names (its app widget id already allocated) for the
     * cell.
     */
    public void pickWidget(Intent intent, CellInfo cellInfo) {
        this.pendingCell = cellInfo;
        startActivityForResult(intent, REQUEST_PICK_APPWIDGET);
    }

    /**
     * The workspace menu's sixth item, shown as "wallpaper": the system's choice of wallpaper
     * pickers.
     */
    public void chooseWallpaper() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), getText(R.string.ccm_wallpaper)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) {
            int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
            if (resultCode != RESULT_OK) {
                if (appWidgetId != -1) {
                    this.appWidgetHost.deleteAppWidgetId(appWidgetId);
                }
            } else if (requestCode == REQUEST_CREATE_APPWIDGET) {
                completeAddAppWidget(appWidgetId, this.pendingCell);
            } else {
                addAppWidget(appWidgetId);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK_SHORTCUT) {
                startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
            } else if (requestCode == REQUEST_CREATE_SHORTCUT) {
                completeAddShortcut(data, this.pendingCell);
            }
        }
    }

    /**
     * A picked app widget: the picker's own search entry ("group_search") has no provider bound
     * and becomes the launcher's search widget; a widget with a configure screen opens it first.
     */
    private void addAppWidget(int appWidgetId) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (info == null) {
            this.appWidgetHost.deleteAppWidgetId(appWidgetId);
            addCustomWidget(this.pendingCell, "custom_widget_search");
        } else if (info.configure != null) {
            Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            configure.setComponent(info.configure);
            configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
        } else {
            completeAddAppWidget(appWidgetId, this.pendingCell);
        }
    }

    /**
     * Places the widget on as many cells as its minimum size needs, at the cell or else on free
     * cells of that screen.
     */
    private void completeAddAppWidget(int appWidgetId, CellInfo cellInfo) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        CellLayout layout = getCellLayout(cellInfo.screen);
        if (info == null || layout == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cellWidth = layout.getWidth() > 0 ? layout.getWidth() / (float) layout.getColumns() : 80 * density;
        float cellHeight = layout.getHeight() > 0 ? layout.getHeight() / (float) layout.getRows() : 100 * density;
        cellInfo.spanX = Math.max(1, Math.min(layout.getColumns(), (int) Math.ceil(info.minWidth / cellWidth)));
        cellInfo.spanY = Math.max(1, Math.min(layout.getRows(), (int) Math.ceil(info.minHeight / cellHeight)));
        if (!layout.isVacant(cellInfo.cellX, cellInfo.cellY, cellInfo.spanX, cellInfo.spanY) && !findVacantCell(cellInfo)) {
            this.appWidgetHost.deleteAppWidgetId(appWidgetId);
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        AppWidgetItemInfo item = new AppWidgetItemInfo(appWidgetId);
        item.spanX = cellInfo.spanX;
        item.spanY = cellInfo.spanY;
        LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cellInfo.screen, cellInfo.cellX, cellInfo.cellY);
        bindItem(item);
    }

    /**
     * Places one of the launcher's own widgets ("custom_widget_switcher", "custom_widget_clear_memory",
     * "custom_widget_clock", "custom_widget_search") at the cell, or on free cells of that screen
     * when its span does not fit there.
     */
    public void addCustomWidget(CellInfo cellInfo, String name) {
        int[] span = customWidgetSpan(name);
        CellLayout layout = getCellLayout(cellInfo.screen);
        if (span == null || layout == null) {
            return;
        }
        cellInfo.spanX = span[0];
        cellInfo.spanY = span[1];
        if (!layout.isVacant(cellInfo.cellX, cellInfo.cellY, span[0], span[1]) && !findVacantCell(cellInfo)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        ItemInfo item = new ItemInfo();
        item.itemType = ItemInfo.ITEM_TYPE_CUSTOM_WIDGET;
        item.title = name;
        item.spanX = span[0];
        item.spanY = span[1];
        LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cellInfo.screen, cellInfo.cellX, cellInfo.cellY);
        bindItem(item);
    }

    /**
     * Columns and rows of each of the launcher's own widgets, or null for an unknown name.
     */
    private static int[] customWidgetSpan(String name) {
        if ("custom_widget_switcher".equals(name) || "custom_widget_search".equals(name)) {
            return new int[] {4, 1};
        } else if ("custom_widget_clock".equals(name)) {
            return new int[] {4, 2};
        } else if ("custom_widget_clear_memory".equals(name)) {
            return new int[] {1, 1};
        }
        return null;
    }

    private static int customWidgetLayout(String name) {
        if ("custom_widget_switcher".equals(name)) {
            return R.layout.widget_switch_local;
        } else if ("custom_widget_clock".equals(name)) {
            return R.layout.widget_clock_local;
        } else if ("custom_widget_clear_memory".equals(name)) {
            return R.layout.widget_clear_memory_local;
        }
        return R.layout.widget_search_local;
    }

    /**
     * Places an advert on the cell: its icon (a local advert's drawable; a fetched advert's is
     * downloaded, the download icon shows meanwhile) and name; a tap downloads its app from the
     * advert's url.
     */
    public void addAdvertView(AdvertItem advert, CellInfo cellInfo) {
        AppItem item = new AppItem();
        item.itemType = ItemInfo.ITEM_TYPE_ADVERT;
        item.title = advert.name;
        item.intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(advert.url));
        item.intent.putExtra("advert_id", advert.id);
        item.intent.putExtra("advert_package", advert.packageName);
        int icon = "1".equals(advert.source) ? Integer.parseInt(advert.icon) : R.drawable.downloadicon;
        item.icon = getResources().getDrawable(icon);
        item.iconPackage = getPackageName();
        item.iconResource = getResources().getResourceName(icon);
        LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cellInfo.screen, cellInfo.cellX, cellInfo.cellY);
        bindItem(item);
        if (!"1".equals(advert.source) && advert.icon != null) {
            new Thread(new AdvertIconTask(this, item, advert.icon), "advert-icon").start();
        }
    }

    /**
     * A shortcut another app made (CREATE_SHORTCUT result or INSTALL_SHORTCUT extras).
     */
    private AppItem infoFromShortcutIntent(Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (intent == null) {
            return null;
        }
        AppItem item = new AppItem();
        item.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
        item.intent = intent;
        item.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        if (bitmap instanceof Bitmap) {
            item.icon = new BitmapDrawable(getResources(), (Bitmap) bitmap);
            item.customIcon = true;
        } else if (extra instanceof Intent.ShortcutIconResource) {
            Intent.ShortcutIconResource resource = (Intent.ShortcutIconResource) extra;
            try {
                android.content.res.Resources resources = getPackageManager().getResourcesForApplication(resource.packageName);
                item.icon = resources.getDrawable(resources.getIdentifier(resource.resourceName, null, null));
                item.iconPackage = resource.packageName;
                item.iconResource = resource.resourceName;
            } catch (Exception e) {
                item.icon = null;
            }
        }
        if (item.icon == null) {
            item.icon = getPackageManager().getDefaultActivityIcon();
        }
        return item;
    }

    private void completeAddShortcut(Intent data, CellInfo cellInfo) {
        AppItem item = infoFromShortcutIntent(data);
        CellLayout layout = getCellLayout(cellInfo.screen);
        if (item == null || layout == null) {
            return;
        }
        if (!layout.isVacant(cellInfo.cellX, cellInfo.cellY, 1, 1) && !findVacantCell(cellInfo)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cellInfo.screen, cellInfo.cellX, cellInfo.cellY);
        bindItem(item);
    }

    /**
     * INSTALL_SHORTCUT: the first free cell from the current screen on. With "duplicate" false a
     * shortcut of the same name and intent that is already there is not added again.
     */
    void installShortcut(Intent data) {
        AppItem item = infoFromShortcutIntent(data);
        if (item == null) {
            return;
        }
        if (!data.getBooleanExtra("duplicate", true) && hasShortcut(item)) {
            return;
        }
        int count = this.workspace.getChildCount();
        CellInfo cell = new CellInfo();
        for (int i = 0; i < count; i++) {
            cell.screen = (this.workspace.getCurrentScreen() + i) % count;
            if (findVacantCell(cell)) {
                LauncherModel.addItemToDatabase(this, item, ItemInfo.CONTAINER_DESKTOP, cell.screen, cell.cellX, cell.cellY);
                bindItem(item);
                return;
            }
        }
        Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
    }

    private boolean hasShortcut(AppItem item) {
        String uri = item.intent.toUri(0);
        android.database.Cursor c = getContentResolver().query(FavoritesProvider.CONTENT_URI, new String[] {"_id"},
                "title=? and intent=?", new String[] {String.valueOf(item.title), uri}, null);
        try {
            return c != null && c.moveToFirst();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces everything on the screens and in the dock with the loaded items, then finishes
     * loading.
     */
    final void bindItems(ArrayList<ItemInfo> items) {
        for (int i = 0; i < this.workspace.getChildCount(); i++) {
            getCellLayout(i).removeAllViews();
        }
        this.widgets.clear();
        for (ActionButton button : getActionButtons()) {
            button.setCurrentInfo(null);
        }
        for (ItemInfo item : items) {
            bindItem(item);
        }
        this.binding = false;
        // A home copy locks the workspace until the reload after it has bound the copied items.
        this.workspace.setState(0);
        updateWidgetsOnPage(this.workspace.getCurrentScreen());
        finishLoading();
    }

    /**
     * Shows one item where it is stored: a dock slot, or its cells on its screen.
     */
    final void bindItem(ItemInfo item) {
        if (item.container == ItemInfo.CONTAINER_DOCK) {
            if (item.cellX >= 0 && item.cellX < 4) {
                getActionButtons()[item.cellX].setCurrentInfo(item);
            }
            return;
        }
        CellLayout layout = getCellLayout(item.screen);
        if (layout == null) {
            return;
        }
        View view;
        if (item.itemType == ItemInfo.ITEM_TYPE_ADVERT) {
            view = getLayoutInflater().inflate(R.layout.widget_advert, layout, false);
            ((android.widget.ImageView) view.findViewById(R.id.widget_advert_icon)).setImageDrawable(((AppItem) item).icon);
            ((TextView) view.findViewById(R.id.widget_advert_name)).setText(item.title);
            view.setOnClickListener(new ShortcutClickListener(this));
        } else if (item instanceof AppItem) {
            TextView shortcut = (TextView) getLayoutInflater().inflate(R.layout.small_application, layout, false);
            AppItem app = (AppItem) item;
            if (app.icon != null) {
                app.icon.setBounds(0, 0, app.icon.getIntrinsicWidth(), app.icon.getIntrinsicHeight());
            }
            shortcut.setCompoundDrawablesWithIntrinsicBounds(null, app.icon, null, null);
            shortcut.setText(app.title);
            shortcut.setOnClickListener(new ShortcutClickListener(this));
            shortcut.setOnLongClickListener(new ShortcutDragListener(this));
            view = shortcut;
        } else if (item instanceof FolderInfo) {
            FolderIcon icon = (FolderIcon) getLayoutInflater().inflate(R.layout.folder_icon, layout, false);
            icon.setText(item.title);
            icon.setOnClickListener(new FolderIconClickListener(this));
            view = icon;
        } else if (item instanceof AppWidgetItemInfo) {
            AppWidgetItemInfo widget = (AppWidgetItemInfo) item;
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(widget.appWidgetId);
            AppWidgetHostView hostView = this.appWidgetHost.createView(this, widget.appWidgetId, info);
            hostView.setAppWidget(widget.appWidgetId, info);
            widget.hostView = hostView;
            view = hostView;
        } else if (item.itemType == ItemInfo.ITEM_TYPE_CUSTOM_WIDGET) {
            BaseWidgetLayout widget = (BaseWidgetLayout) getLayoutInflater().inflate(customWidgetLayout(item.title), layout, false);
            this.widgets.add(widget);
            view = widget;
        } else {
            return;
        }
        view.setTag(item);
        layout.addView(view, new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
    }

    /**
     * Removes a screen with its items; the screens after it move down by one.
     */
    final void deleteScreen(int index) {
        CellLayout layout = getCellLayout(index);
        for (int i = 0; i < layout.getChildCount(); i++) {
            ItemInfo item = (ItemInfo) layout.getChildAt(i).getTag();
            if (item instanceof AppWidgetItemInfo) {
                this.appWidgetHost.deleteAppWidgetId(((AppWidgetItemInfo) item).appWidgetId);
            }
            LauncherModel.deleteItemFromDatabase(this, item);
        }
        getContentResolver().delete(FavoritesProvider.CONTENT_URI, "container=? and screen=?",
                new String[] {String.valueOf(ItemInfo.CONTAINER_DESKTOP), String.valueOf(index)});
        this.workspace.removeScreen(index);
        android.database.Cursor c = getContentResolver().query(FavoritesProvider.CONTENT_URI, new String[] {"_id", "screen"},
                "container=? and screen>?", new String[] {String.valueOf(ItemInfo.CONTAINER_DESKTOP), String.valueOf(index)}, null);
        try {
            while (c != null && c.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("screen", Integer.valueOf(c.getInt(1) - 1));
                getContentResolver().update(android.content.ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, c.getLong(0)), values, null, null);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        this.binding = true;
        model.reload(false, this, false, false);
    }

    /**
     * Screen manage: the screens as tiles, to go to, add or delete.
     */
    public void openScreenManager() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.com_screen_manage);
        View content = getLayoutInflater().inflate(R.layout.screen_edit, null);
        ((GridView) content.findViewById(R.id.screen)).setAdapter(new ScreenEditAdapter(this, dialog));
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Redraws the icons and the dock in the current theme (the package is the launcher's own).
     */
    public void refreshTheme(String packageName) {
        synchronized (model.appInfoCache) {
            model.appInfoCache.clear();
        }
        this.binding = true;
        model.reload(false, this, false, false);
    }

    /**
     * Back to the plain workspace: no folder or drawer open, no swipe in progress.
     */
    public void resetState(boolean animate) {
        closeFolder();
        if (isAllAppsOpen()) {
            this.allAppsView.setVisibility(View.GONE);
        }
        this.workspace.resetState();
    }

    /** The folder open over the workspace, if any. */
    private Folder openFolder;
    /** The all-apps drawer, once it was first shown. */
    private View allAppsView;
    /** Whether the last launcher action opened the notifications. */
    private boolean notificationsOpen;

    /**
     * Opens a folder over the workspace; one folder is open at a time.
     */
    public void openFolder(FolderInfo info) {
        closeFolder();
        Folder folder = com.android.launcher.UserFolder.inflate(this);
        folder.launcher = this;
        folder.bind(info);
        // A panel in the middle, so the shortcuts around it can be dragged in.
        ((android.view.ViewGroup) getContentLayout()).addView(folder, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        this.openFolder = folder;
        folder.onOpen();
    }

    public boolean isFolderOpen() {
        return this.openFolder != null;
    }

    public void closeFolder() {
        if (this.openFolder != null) {
            ((android.view.ViewGroup) getContentLayout()).removeView(this.openFolder);
            this.openFolder = null;
        }
    }

    /** Asks for a new title of folderInfo. */
    void showRenameDialog() {
        new FolderRenameDialog(this).createDialog().show();
    }

    /**
     * Lets the drawer show only the apps of the catalog (one group's, or all); open also opens
     * the drawer.
     */
    public void showCatalog(boolean open, CatalogStore store) {
        LauncherModel.applicationsAdapter.setCatalog(store);
        if (open) {
            showAllApps();
        }
    }

    /** The all-apps drawer over the workspace, with its group button. */
    void showAllApps() {
        if (this.allAppsView == null) {
            android.view.ViewGroup parent = (android.view.ViewGroup) getContentLayout();
            this.allAppsView = getLayoutInflater().inflate(R.layout.old_drawer, parent, false);
            GridView grid = (GridView) this.allAppsView.findViewById(R.id.all_apps_view);
            grid.setAdapter(LauncherModel.applicationsAdapter);
            grid.setOnItemClickListener(new DrawerItemClickListener(this));
            this.allAppsView.findViewById(R.id.drawer_toolbar).setOnClickListener(new GroupChooserClickListener(this));
            parent.addView(this.allAppsView);
        }
        this.allAppsView.setVisibility(View.VISIBLE);
    }

    public boolean isAllAppsOpen() {
        return this.allAppsView != null && this.allAppsView.getVisibility() == View.VISIBLE;
    }

    /**
     * Back closes an open folder, then the drawer.
     */
    @Override
    public void onBackPressed() {
        if (isFolderOpen()) {
            closeFolder();
        } else if (isAllAppsOpen()) {
            this.allAppsView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does what a launcher action (R.array.menu_binding_values) names: 1 the default screen, 3 the
     * screens' previews, 4 all apps, 5 the status bar shown or hidden, 6 the notifications opened
     * or closed, 8 the dock shown or hidden. The values that are not offered (0, 2, 7, 9) do
     * nothing; the second argument is unused.
     */
    public void performBindingAction(int value, int unused) {
        switch (value) {
        case 1:
            this.workspace.setCurrentScreen(this.workspace.getDefaultScreen());
            break;
        case 3:
            openScreenManager();
            break;
        case 4:
            showCatalog(true, AppCatalog.getInstance().store);
            break;
        case 5:
            android.view.Window window = getWindow();
            if ((window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            break;
        case 6:
            // The status bar service's panel calls are not in the public API.
            try {
                Object statusBar = getSystemService("statusbar");
                statusBar.getClass().getMethod(this.notificationsOpen ? "collapsePanels" : "expandNotificationsPanel").invoke(statusBar);
                this.notificationsOpen = !this.notificationsOpen;
            } catch (Exception e) {
                android.util.Log.w("HostActivity", "status bar panel", e);
            }
            break;
        case 8:
            View dock = findViewById(R.id.dockbar);
            dock.setVisibility(dock.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            break;
        }
    }
}
