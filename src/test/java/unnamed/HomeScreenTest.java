/*
 * Drives the full launcher activity under Robolectric on a 360 by 640 dp mdpi screen, then checks
 * what its menus show and start. setUp installs three apps and calls start(), which builds the
 * activity through create, start and resume and then calls settle(). Tests that need a fresh
 * launch call start() again after changing preferences, the locale or package-manager answers.
 * latestMenu reads the list of the newest popup and tap clicks one of its rows. tap then drains
 * the main looper so that work the click posted has run before the assertions.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.launcher.CellLayout;
import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherex.app.AllAppListActivity;
import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.ThemeWallpaperManager;
import com.baidu.launcherex.view.Guide;
import com.baidu.launcherex.widget.ClockWidgetLocal;
import com.baidu.launcherex.widget.SearchWidgetLocal;
import com.baidu.launcherin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the phone starts it: BaiduLauncher on the core, its menus and the jobs they
 * start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomeScreenTest extends TestSupport {
    /**
     * The activity of the latest start; start() replaces it, so a test that restarts must read it
     * again.
     */
    private BaiduLauncher home;
    /**
     * Kept so that a test can move the same activity through pause and resume, as the theme test
     * does.
     */
    private org.robolectric.android.controller.ActivityController<BaiduLauncher> controller;

    @Before
    public void setUp() throws Exception {
        // Three launchable apps give the loader and the app picker rows to list; the picker test
        // needs three so that the picks outnumber its two free cells.
        for (int i = 0; i < 3; i++) {
            installApp("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
        }
        start();
    }

    private void start() throws InterruptedException {
        // setup() runs create, start, postCreate, resume and visible in order, so the view tree
        // exists before settle().
        this.controller = Robolectric.buildActivity(BaiduLauncher.class).setup();
        this.home = this.controller.get();
        // Tests read the activity only after this returns; the first test checks through isBusy
        // and the loading dialog that binding has finished by then.
        settle();
    }

    /** The list of the latest popup, as the menus build it. */
    private static AbsListView latestMenu() {
        // Robolectric's application shadow records the last PopupWindow shown; the assertion fails
        // early if that menu was already dismissed, instead of letting a stale list be read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Each menu these tests open keeps its rows in the view with id listView.
        return (AbsListView) popup.getContentView().findViewById(R.id.listView);
    }

    private static void tap(AbsListView menu, int position) {
        // The row view is built fresh from the adapter and the position is passed as both position
        // and id, as a real tap would reach the item-click listener.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        // Idling the main looper runs whatever the click posted, such as a dismiss or an activity
        // start, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the screen is set; cellX and cellY keep whatever CellInfo starts with.
     */
    private CellInfo cell(int screen) {
        CellInfo cell = new CellInfo();
        cell.screen = screen;
        return cell;
    }

    @Test
    public void startShowsScreensAndDockAndFinishesLoadingAfterTheBind() {
        // A loading dialog may never have been created, hence the null check before isShowing.
        assertEquals(3, this.home.workspace.getChildCount());
        assertNotNull(this.home.firstActionButton);
        assertNotNull(this.home.fourthActionButton);
        assertTrue(this.home.findViewById(R.id.dockbar).isShown());
        assertTrue(this.home.loadingDialog == null || !this.home.loadingDialog.isShowing());
        assertFalse(this.home.isBusy());
    }

    @Test
    public void firstRunInChineseOpensTheGuideAndALaterStartAsksToBecomeTheDefaultHome() throws Exception {
        // Each getNextStartedActivity call removes the intent it returns, so the second call reads
        // a later entry than the one the null check saw.
        assertFalse("the first run in English shows no guide", shadowOf(this.home).getNextStartedActivity() != null
                && Guide.class.getName().equals(shadowOf(this.home).getNextStartedActivity().getComponent().getClassName()));
        // Clearing build_state lets the next start run as a first run again.
        RuntimeEnvironment.getApplication().getSharedPreferences("build_state", 0).edit().clear().commit();
        java.util.Locale locale = java.util.Locale.getDefault();
        // The guide depends on the default locale here: the English start above showed none, and
        // the China locale must show it; finally restores the locale for later tests.
        java.util.Locale.setDefault(java.util.Locale.CHINA);
        try {
            // Resetting the singletons lets the second start build them again under the new
            // locale.
            resetSingletons();
            start();
            assertEquals(Guide.class.getName(), shadowOf(this.home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // Another home app and no default: the system's chooser answers HOME.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ResolverActivity";
        // With the system resolver as the answer for HOME, the launcher is not the default home,
        // which the next start must notice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), chooser);
        start();
        boolean prompted = false;
        // Any dialog that is showing and has a positiveButton view counts as the prompt; the
        // dialog's class is not checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompted |= dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null;
        }
        assertTrue("not the default home: the set-default prompt shows", prompted);
    }

    @Test
    public void menuKeyOpensTheOptionsWhoseItemsStartWhatTheyName() {
        // Expected targets of option rows 1 to 5: a class name when the started intent has a
        // component, otherwise its action; row 4 opens a dialog instead, hence null.
        String[] started = {ThemeWallpaperManager.class.getName(), "android.settings.APPLICATION_SETTINGS",
                MyLauncherSettings.class.getName(), null, "android.settings.SETTINGS"};
        for (int i = 1; i <= 5; i++) {
            // Each round opens the options again, so every tap acts on a new popup.
            this.home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            AbsListView menu = latestMenu();
            assertEquals(6, menu.getAdapter().getCount());
            tap(menu, i);
            if (i == 4) {
                // Row 4 shows a dialog holding the R.id.screen grid, the screen manager that
                // LauncherCoreTest drives, and starts no activity.
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.screen));
                continue;
            }
            Intent intent = shadowOf(this.home).getNextStartedActivity();
            assertEquals(started[i - 1], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        this.home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Row 0 is add; it opens the workspace menu, which also has six rows.
        tap(latestMenu(), 0);
        assertEquals("add opens the workspace menu", 6, latestMenu().getAdapter().getCount());
        // The newest popup is cast to ItemPopup, whose AppGridLayout content backs the list just
        // read, so removing its items must empty that adapter.
        AppGridLayout grid = ((ItemPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContent();
        // The count is read once before the loop, so exactly that many items are removed from
        // index 0.
        for (int n = latestMenu().getAdapter().getCount(); n > 0; n--) {
            grid.removeItem(0);
        }
        assertEquals(0, latestMenu().getAdapter().getCount());
    }

    @Test
    public void workspaceMenuAppsPicksUpToTheFreeCellsAndAddsThem() throws Exception {
        // x + y * 4 numbers the 4x4 cells row by row, so only cells 14 and 15, that is (2,3) and
        // (3,3), stay free on screen 2.
        CellLayout screen = this.home.getCellLayout(2);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                if (x + y * 4 < 14) {
                    screen.addView(new View(this.home), new CellLayout.LayoutParams(x, y, 1, 1));
                }
            }
        }
        // Row 1 of the workspace menu is apps; its intent carries the target screen in the screen
        // extra.
        this.home.showWorkspaceMenu(cell(2));
        tap(latestMenu(), 1);
        Intent intent = shadowOf(this.home).getNextStartedActivity();
        assertEquals(AllAppListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("screen", -1));
        // The picker is built from the very intent the launcher started, so it reads the same
        // screen extra.
        AllAppListActivity picker = Robolectric.buildActivity(AllAppListActivity.class, intent).setup().get();
        settle();
        finishBackgroundWork();
        ListView list = picker.getListView();
        // Once the background work is done, every resolved app has a row.
        assertEquals("the rows stay", AllAppListActivity.getResolveInfos(picker).size(), list.getAdapter().getCount());
        // Three picks with two free cells: the third is refused with the no-room toast.
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(i, null, list).performClick();
        }
        assertEquals(picker.getString(R.string.all_applications_list_toast_noplace), ShadowToast.getTextOfLatestToast());
        ((Button) picker.findViewById(R.id.all_applications_footer_button)).performClick();
        // The footer button closes the picker and adds the two accepted apps, giving 14 + 2 = 16
        // children and no free 1x1 cell.
        assertTrue(picker.isFinishing());
        assertEquals(16, screen.getChildCount());
        assertFalse(screen.findVacantCell(new int[2], 1, 1));
    }

    @Test
    public void appPickerRowsPastTheFirstTwentyArriveAndCanBePicked() throws Exception {
        // 22 more apps make 25 in all, more than the 20 rows the picker lists right after setup.
        for (int i = 3; i < 25; i++) {
            installApp("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
        }
        this.home.showWorkspaceMenu(cell(2));
        tap(latestMenu(), 1);
        AllAppListActivity picker = Robolectric.buildActivity(AllAppListActivity.class,
                shadowOf(this.home).getNextStartedActivity()).setup().get();
        ListView list = picker.getListView();
        // Right after setup only 20 rows are in the adapter; the rest arrive later, which waitFor
        // polls for.
        assertEquals(20, list.getAdapter().getCount());
        int all = AllAppListActivity.getResolveInfos(picker).size();
        waitFor(() -> list.getAdapter().getCount() == all);
        // Picking the last row shows that a late row can be picked; screen 2 was empty, so that
        // app becomes its only child.
        list.getAdapter().getView(all - 1, null, list).performClick();
        ((Button) picker.findViewById(R.id.all_applications_footer_button)).performClick();
        assertEquals(1, this.home.getCellLayout(2).getChildCount());
    }

    @Test
    public void workspaceMenuShortcutWidgetsAndWallpaperItems() {
        // Row 2, shortcut, asks the system to pick an activity.
        this.home.showWorkspaceMenu(cell(2));
        tap(latestMenu(), 2);
        assertEquals(Intent.ACTION_PICK_ACTIVITY, shadowOf(this.home).getNextStartedActivity().getAction());

        this.home.showWorkspaceMenu(cell(2));
        // Row 3 opens a second menu of local widgets, whose row 2 places one clock widget.
        tap(latestMenu(), 3);
        tap(latestMenu(), 2);
        assertTrue(this.home.widgets.findWidgets(ClockWidgetLocal.class).size() == 1);

        this.home.showWorkspaceMenu(cell(2));
        // Row 4 starts the system widget picker and passes the local widgets as customInfo, search
        // first; returning the picker's own appWidgetId as the result places the local search
        // widget.
        tap(latestMenu(), 4);
        Intent pick = shadowOf(this.home).getNextStartedActivity();
        assertEquals("android.appwidget.action.APPWIDGET_PICK", pick.getAction());
        ArrayList<android.appwidget.AppWidgetProviderInfo> custom = pick.getParcelableArrayListExtra("customInfo");
        assertEquals(this.home.getString(R.string.group_search), custom.get(0).label);
        shadowOf(this.home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("appWidgetId", pick.getIntExtra("appWidgetId", -1)));
        assertEquals(1, this.home.widgets.findWidgets(SearchWidgetLocal.class).size());

        this.home.showWorkspaceMenu(cell(2));
        // Row 5 wraps ACTION_SET_WALLPAPER in a chooser.
        tap(latestMenu(), 5);
        Intent chooser = shadowOf(this.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void themeChangeRedrawsTheItemsWhenTheHomeScreenShowsAgain() throws Exception {
        // Installs a theme package from the test data and returns the name the theme preference
        // takes.
        String theme = stubs.ThemePackages.install(RuntimeEnvironment.getApplication(), new java.io.File("stubs/data/themes/1002.apk"));
        // The view object before the change shows later whether binding ran again.
        View advert = this.home.getCellLayout(1).getChildAt(0);
        // The theme is set while the activity is paused, so themeChanged stays set until resume
        // acts on it.
        this.controller.pause();
        ThemePreferences.getInstance(this.home).setThemeUniqueName(theme);
        assertTrue(this.home.themeChanged);
        // Resuming clears the flag and binds again: the cell holds a new view whose tag has the
        // same class.
        this.controller.resume();
        settle();
        assertFalse(this.home.themeChanged);
        assertTrue("the items were bound again", this.home.getCellLayout(1).getChildAt(0) != advert);
        assertEquals(advert.getTag().getClass(), this.home.getCellLayout(1).getChildAt(0).getTag().getClass());
    }

    @Test
    public void tappedAdvertJoinsTheDownloadsAndGoesWhenItsAppIsInstalled() throws Exception {
        View advert = this.home.getCellLayout(1).getChildAt(0);
        // The tag is an AppItem whose intent names the advertised package in the advert_package
        // extra.
        String pkg = ((AppItem) advert.getTag()).intent.getStringExtra("advert_package");
        advert.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(this.home).getNextStartedActivity().getAction());
        // Installing that package lets processDownloadList remove the advert from the workspace.
        installApp(pkg, pkg + ".Main", "Installed");
        new AdvertManager(this.home).processDownloadList();
        assertTrue(this.home.workspace.getViewForTag(advert.getTag()) == null);
    }

    @Test
    public void pageWithAClockSendsItsUpdateOnPageChange() {
        // Placing a clock on screen 1 and then switching to that screen must broadcast the clock's
        // update-time action.
        this.home.addCustomWidget(cell(1), "custom_widget_clock");
        this.home.workspace.setCurrentScreen(1);
        boolean sent = false;
        // The application shadow keeps every broadcast sent; any one with that action counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= "com.baidu.widget.clock_update_time".equals(intent.getAction());
        }
        assertTrue(sent);
    }
}
