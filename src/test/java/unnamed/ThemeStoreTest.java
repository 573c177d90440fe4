/*
 * Drives the theme store's activities against the stub server, which is started before each test
 * and again after it, with the forest theme package installed. It covers the tab bar, the local
 * grid and its detail, the online grid's paging and failure view, and the online detail's
 * download, install and use. Grid cells are read by asking the adapters for views, and background
 * loads are awaited on the main looper through TestSupport.waitFor. Item states come from the
 * shared ThemeManager, which the activities and the test both read.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeDetail;
import com.baidu.theme.ThemeLocal;
import com.baidu.theme.ThemeMainActivity;
import com.baidu.theme.ThemeOnline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.StubServer;
import stubs.ThemePackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme store's jobs: the tabs, the local grid and its detail, the online grid with its pages
 * and failure, and the online detail's download, install and use.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest extends TestSupport {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.start();
        ThemePackages.install(app, new File("stubs/data/themes/1002.apk"));
    }

    @After
    public void tearDown() throws Exception {
        // Starts the stub again so that a test which stopped it does not leave it down for the
        // next one.
        StubServer.start();
    }

    @Test
    public void tabBarSwitchesBetweenLocalAndOnline() {
        ThemeMainActivity main = Robolectric.buildActivity(ThemeMainActivity.class).setup().get();
        TabHost tabs = main.tabHostOf();
        // Tab tags are the strings 0 for local and 1 for online. Clicking a tab button switches
        // the TabHost and marks that button as selected.
        assertEquals("0", tabs.getCurrentTabTag());
        main.tabBarOf().tabButtons[1].performClick();
        assertEquals("1", tabs.getCurrentTabTag());
        // The online tab's content is an intent for ThemeOnline.
        assertEquals(ThemeOnline.class.getName(), shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
        assertTrue(main.tabBarOf().tabButtons[1].isSelected());
        main.tabBarOf().tabButtons[0].performClick();
        assertEquals("0", tabs.getCurrentTabTag());
    }

    @Test
    public void localGridShowsOwnAndInstalledThemesAndMarksTheOneInUse() {
        ThemeLocal local = Robolectric.buildActivity(ThemeLocal.class).setup().get();
        GridView grid = (GridView) local.findViewById(R.id.thmelist);
        // The grid holds the app's own Default theme first and the one installed package second.
        // Default carries the in-use mark because no theme has been chosen.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Default", title(grid, 0));
        assertEquals("Forest", title(grid, 1));
        assertEquals(android.view.View.VISIBLE, cell(grid, 0).findViewById(R.id.selected).getVisibility());
        assertEquals(android.view.View.GONE, cell(grid, 1).findViewById(R.id.selected).getVisibility());
        assertTrue(((android.widget.ImageView) cell(grid, 1).findViewById(R.id.preview)).getDrawable() != null);
    }

    @Test
    public void localDetailUsesAndUninstallsTheShownTheme() {
        ThemeLocal local = Robolectric.buildActivity(ThemeLocal.class).setup().get();
        GridView grid = (GridView) local.findViewById(R.id.thmelist);
        // Clicking the forest cell starts ThemeDetail, and the test builds the detail from that
        // started intent.
        grid.performItemClick(cell(grid, 1), 1, 1);
        Intent open = shadowOf(local).getNextStartedActivity();
        ThemeDetail detail = Robolectric.buildActivity(ThemeDetail.class, open).setup().get();
        assertEquals("Forest", detail.getTitleBar().getTitle());

        // Delete hands the theme's package to the system uninstaller through an ACTION_DELETE
        // intent.
        detail.getDeleteButton().performClick();
        Intent delete = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:org.example.theme.forest", delete.getDataString());

        // Using the theme writes its package under theme_unique_name in the default preferences,
        // toasts the confirmation text followed by the title, and finishes the detail.
        detail.getThemeButton().performClick();
        assertEquals("org.example.theme.forest", PreferenceManager.getDefaultSharedPreferences(app).getString("theme_unique_name", ""));
        assertEquals(app.getString(R.string.change_theme_ok) + "Forest", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlineGridLoadsPagesUntilTheListEnds() throws Exception {
        final ThemeOnline online = Robolectric.buildActivity(ThemeOnline.class).setup().get();
        final GridView grid = (GridView) online.findViewById(R.id.thmelist);
        // The first page holds 24 items, with Ocean first.
        waitFor(() -> grid.getAdapter().getCount() == 24);
        assertEquals("Ocean", title(grid, 0));
        // Forest is installed: its state is "use"; Ocean is not
        assertEquals(1, ThemeManager.getInstance().onlineThemes.getItem(1).getState());
        assertEquals(0, ThemeManager.getInstance().onlineThemes.getItem(0).getState());
        assertFalse(ThemeManager.getInstance().reachedEnd);

        // The scroll reports first visible 12 and 12 visible out of 24, so 12 + 12 reaches the
        // end. That asks for startno=24, listnum=12, and the stub's last 6 items make 30 in all,
        // after which the manager sets reachedEnd.
        new OnlineScrollListener(online).onScroll(grid, 12, 12, 24);
        waitFor(() -> grid.getAdapter().getCount() == 30 && !online.isLoading);
        assertTrue(ThemeManager.getInstance().reachedEnd);
        assertTrue(StubServer.requests.stream().anyMatch(r -> r.contains("startno=24&listnum=12")));
        // at the end, scrolling loads nothing more (thumbnails may still be coming)
        long asked = listRequests();
        // At the end, scrolling to 18 + 12 = 30 must not request getlist.php again. The count
        // ignores other requests, such as thumbnails.
        new OnlineScrollListener(online).onScroll(grid, 18, 12, 30);
        Thread.sleep(200);
        assertEquals(asked, listRequests());
    }

    @Test
    public void onlineFailureShowsTheFailViewAndRetryLoads() throws Exception {
        // With the stub down, the first load fails and shows the fail view. Its network button
        // opens the wireless settings.
        StubServer.stop();
        final ThemeOnline online = Robolectric.buildActivity(ThemeOnline.class).setup().get();
        final android.view.View fail = online.findViewById(R.id.fail);
        waitFor(() -> fail.getVisibility() == android.view.View.VISIBLE);
        online.findViewById(R.id.buttonSetNetwork).performClick();
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(online).getNextStartedActivity().getAction());

        StubServer.start();
        // Refresh retries the load; success fills 24 items and hides the fail view again.
        online.findViewById(R.id.buttonRefresh).performClick();
        final GridView grid = (GridView) online.findViewById(R.id.thmelist);
        waitFor(() -> grid.getAdapter().getCount() == 24);
        assertEquals(android.view.View.GONE, fail.getVisibility());

        // a later failure keeps the list and only toasts
        StubServer.stop();
        ThemeManager.getInstance().loadThemes(false, online.handler);
        waitFor(() -> online.isLoading);
        // the thumbnails' own failure toasts may come after it
        assertTrue(ShadowToast.showedToast(app.getString(R.string.app_network_loadfailed)));
        assertEquals(android.view.View.GONE, fail.getVisibility());
    }

    @Test
    public void onlineDetailDownloadsInstallsAndUsesATheme() throws Exception {
        ThemeOnline online = Robolectric.buildActivity(ThemeOnline.class).setup().get();
        GridView grid = (GridView) online.findViewById(R.id.thmelist);
        waitFor(() -> grid.getAdapter().getCount() == 24);
        // Ocean, item 0, is not installed, so its button reads the download label.
        grid.performItemClick(cell(grid, 0), 0, 0);
        ThemeDetail detail = Robolectric.buildActivity(ThemeDetail.class, shadowOf(online).getNextStartedActivity()).setup().get();
        assertEquals("Ocean", detail.getTitleBar().getTitle());
        TextView label = (TextView) detail.findViewById(R.id.theme_btns);
        assertEquals(app.getString(R.string.online_download), label.getText().toString());

        // The first click downloads the theme. The item reaches state 5 once 1001.apk in the APK
        // folder has the stub file's length, and the label turns to install.
        detail.getThemeButton().performClick();
        final ThemeItem ocean = ThemeManager.getInstance().onlineThemes.getItem(0);
        waitFor(() -> ocean.getState() == 5);
        File apk = new File(ApiHosts.apkDir + "1001.apk");
        assertEquals(new File("stubs/data/themes/1001.apk").length(), apk.length());
        assertEquals(app.getString(R.string.online_install), label.getText().toString());

        // The second click opens the downloaded APK with ACTION_VIEW and the package-archive MIME
        // type.
        detail.getThemeButton().performClick();
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the system installer's part
        ThemePackages.install(app, new File(install.getData().getPath()));
        // Idling the main looper lets the app react to the install: Ocean turns to state 1, and
        // the button offers use.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ocean.getState());
        assertEquals(app.getString(R.string.online_use), label.getText().toString());

        // The third click chooses the theme: its package is stored as theme_unique_name and the
        // item becomes state 2.
        detail.getThemeButton().performClick();
        assertEquals("org.example.theme.ocean", PreferenceManager.getDefaultSharedPreferences(app).getString("theme_unique_name", ""));
        assertEquals(2, ocean.getState());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        final ArrayList<Runnable> queued = new ArrayList<>();
        // AsyncTasks are queued instead of executed, so the download cannot begin before it is
        // cancelled.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ThemeOnline online = Robolectric.buildActivity(ThemeOnline.class).setup().get();
        GridView grid = (GridView) online.findViewById(R.id.thmelist);
        waitFor(() -> grid.getAdapter().getCount() == 24);
        // The detail is opened directly from extras naming position 0 and source 0.
        Intent open = new Intent(app, ThemeDetail.class).putExtra("position", 0).putExtra("from", 0);
        ThemeDetail detail = Robolectric.buildActivity(ThemeDetail.class, open).setup().get();
        detail.getThemeButton().performClick();
        ThemeItem ocean = ThemeManager.getInstance().onlineThemes.getItem(0);
        // The first click marks the item 4 while its task waits in the queue; the second click
        // cancels it back to 0.
        assertEquals(4, ocean.getState());
        detail.getThemeButton().performClick();
        assertEquals(0, ocean.getState());
        // Running the queued tasks after the cancel must not request downloadTheme.php or leave
        // 1001.apk behind, and the label returns to download.
        StubServer.requests.clear();
        for (Runnable r : queued) {
            r.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StubServer.requests.toString().contains("downloadTheme.php"));
        assertFalse(new File(ApiHosts.apkDir + "1001.apk").exists());
        assertEquals(0, ocean.getState());
        assertEquals(app.getString(R.string.online_download),
                ((TextView) detail.findViewById(R.id.theme_btns)).getText().toString());
    }

    @Test
    public void cachedPreviewsLeaveNoFileOpen() throws Exception {
        // A preview is copied to the cache file for key l1001 and dropped from the memory cache,
        // so both load calls must read it from disk.
        File cached = StorageUtil.getCacheFile(app, "l1001");
        Files.copy(new File("stubs/data/themes/preview/p1.png").toPath(), cached.toPath());
        ImageLoader loader = ImageLoader.getInstance();
        loader.bitmapCache.remove("l1001");
        assertTrue(loader.loadImage(app, "l1001", "", null, null) != null);
        loader.bitmapCache.remove("l1001");
        assertTrue(loader.loadImageWithText(app, "l1001", "", null, null, "", null) != null);
        // Resolves each open descriptor in /proc/self/fd; none may still point at the cached file
        // after both loads.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(cached.getCanonicalPath().equals(fd.getCanonicalPath()));
        }
    }

    /**
     * Copies the request list before filtering, so requests the stub records meanwhile do not
     * disturb the count.
     */
    private static long listRequests() {
        return new ArrayList<String>(StubServer.requests).stream().filter(r -> r.contains("getlist.php")).count();
    }

    /**
     * Asks the adapter for a new view of the position, with no view to reuse, instead of reading
     * the grid's laid-out children.
     */
    private static android.view.View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String title(GridView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.theme_title)).getText().toString();
    }
}
