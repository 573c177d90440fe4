/*
 * Starts the wallpaper MainActivity under Robolectric against the stub server and checks what it
 * shows. This covers the discover list and its paging, the tab bar, the home tiles and banners,
 * category lists and Back, the downloaded tab, the failure view and thumbnail taps. start() builds
 * the activity into the static controller and waits for its first fragment; WallpaperDownloadsTest
 * uses it too. requested() searches the stub's request log, which setUp clears, so each test sees
 * only its own requests.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper main screen as tab "1" starts it, with the stub server: tabs, home page, grids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WallpaperMainTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.requests.clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Static so that start() calls from other test classes set it too; each start() replaces it,
     * and the tab test drives its lifecycle.
     */
    static ActivityController<MainActivity> controller;

    static MainActivity start(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // The first fragment is attached after setup returns, so start() polls for it.
        waitFor(() -> activity.getCurrentFragment() != null);
        return activity;
    }

    static boolean requested(String part) {
        // The stub's handler threads add to this list while the test reads it, so iteration holds
        // the list's lock.
        synchronized (StubServer.requests) {
            for (String r : StubServer.requests) {
                if (r.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void discoverOpensFirstAndPagesToTheEnd() throws Exception {
        MainActivity activity = start(new Intent());
        RecommendFragment discover = (RecommendFragment) activity.getCurrentFragment();
        assertEquals("tag_discover", discover.getTag());
        assertEquals(1, activity.getTabBar().getFocusedButtonIndex());
        // The first page holds 18 wallpapers.
        waitFor(() -> discover.items.size() == 18);
        assertTrue(requested("reqtype=recommend&channelid=1&startid=0"));

        // The footer button asks for the next page; the stub holds 30 recommended wallpapers.
        ((Button) discover.footerView.findViewById(R.id.buttonLoadmore)).performClick();
        // 30 means the second page added the remaining 12.
        waitFor(() -> discover.items.size() == 30);
        // The next page's start id equals the count already held: 18.
        assertTrue(requested("startid=18"));
        assertTrue(discover.getLoader(0).isDone());
        // 30 wallpapers at three per row make 10 rows.
        assertEquals(10, discover.adapter.getCount());

        // Search results (source 2) open the search page on a click only, not when drawn near the end.
        discover.dataSource = 2;
        // The scroll callback is called directly, and because the test set source 2, it must not
        // start the search page.
        new LoadMoreScrollListener(discover).onPageScrolled();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabBarSwitchesTabsAndHomeTilesOpenCategories() throws Exception {
        MainActivity activity = start(new Intent());
        LinearLayout[] tabs = activity.getTabBar().tabButtons;

        tabs[0].performClick();
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        assertEquals("tag_home", home.getTag());
        assertEquals(0, activity.getTabBar().getFocusedButtonIndex());
        LinearLayout tiles = (LinearLayout) home.getView().findViewById(R.id.classfi_view);
        // Seven built-in tile rows show before the cover feed arrives.
        assertEquals(7, tiles.getChildCount());
        // The cover feed replaces the built-in tiles; the promotion banner needs the adv_show asset.
        waitFor(() -> home.bannerManager.isLoaded() && ((TextView) ((LinearLayout) home.getView()
                .findViewById(R.id.classfi_view)).getChildAt(0).findViewById(R.id.des1)).getText().toString().equals("Beauty"));
        assertEquals(3, home.bannerManager.bannerCount);
        assertEquals(View.VISIBLE, tiles.getChildAt(0).findViewById(R.id.hot1).getVisibility());
        // A banner opens the viewer at its place among the banners (the gallery loops).
        ((AdapterView) home.getView().findViewById(R.id.poster)).performItemClick(null, 4, 4);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("Banner", viewer.getStringExtra("id"));
        // The gallery loops over 3 banners, so item 4 maps to 4 mod 3 = 1.
        assertEquals(1, viewer.getIntExtra("position", -1));
        // Banners open the viewer with data source 3.
        assertEquals(3, viewer.getIntExtra("dataSource", -1));
        // Coming back from the viewer restarts the banners' auto-advance.
        controller.pause().stop().restart().start().resume();

        // The right tile of the second row is category 4.
        tiles.getChildAt(1).findViewById(R.id.right).performClick();
        RecommendFragment list = (RecommendFragment) activity.getCurrentFragment();
        // A category list uses data source 1 and asks for the latest wallpapers with that
        // category's tag.
        assertEquals(1, list.dataSource);
        waitFor(() -> list.items.size() > 0);
        assertTrue(requested("tag=4&reqtype=latest"));
        assertEquals("Love", activity.getTitleBar().getTitle());

        // The tab bar is hidden while a category list is shown.
        assertFalse(activity.getTabBar().isShown());

        // Back, the key and then the title bar's icon, leaves the category list for the home page
        // with its bars.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling lets the posted fragment change finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertBackOnHome(activity);
        tiles = (LinearLayout) activity.getCurrentFragment().getView().findViewById(R.id.classfi_view);
        tiles.getChildAt(1).findViewById(R.id.right).performClick();
        assertEquals("Love", activity.getTitleBar().getTitle());
        activity.getTitleBar().getIconButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertBackOnHome(activity);

        tabs[2].performClick();
        assertEquals("tag_downloaded", activity.getCurrentFragment().getTag());
    }

    private static void assertBackOnHome(MainActivity activity) {
        assertEquals("tag_home", activity.getCurrentFragment().getTag());
        assertTrue(activity.getTabBar().isShown());
        assertEquals(0, activity.getTabBar().getFocusedButtonIndex());
        assertEquals(activity.getString(R.string.app_tabbar_wallpaper_home), activity.getTitleBar().getTitle());
        // On the home page the title bar's back icon is hidden.
        assertEquals(View.INVISIBLE, activity.getTitleBar().getIconButton().getVisibility());
    }

    @Test
    public void showWallpaperOpensDownloadedAndSearchKeyOpensDiscover() throws Exception {
        // The SHOWWALLPAPER extra opens the downloaded tab, at index 2, instead of discover.
        MainActivity activity = start(new Intent().putExtra("SHOWWALLPAPER", true));
        assertEquals("tag_downloaded", activity.getCurrentFragment().getTag());
        assertEquals(2, activity.getTabBar().getFocusedButtonIndex());

        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertEquals("tag_discover", activity.getCurrentFragment().getTag());
        assertEquals(1, activity.getTabBar().getFocusedButtonIndex());
    }

    @Test
    public void failViewShowsWithoutTheServerAndRetryLoads() throws Exception {
        // With the server down, the first load fails and the failure view appears.
        StubServer.stop();
        MainActivity activity = start(new Intent());
        RecommendFragment discover = (RecommendFragment) activity.getCurrentFragment();
        View root = discover.getView();
        // The refresh button appears only when a load fails, so the test polls for it.
        waitFor(() -> root.findViewById(R.id.buttonRefresh).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.textViewloadfailed).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.buttonSetNetwork).getVisibility());

        try {
            StubServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        root.findViewById(R.id.buttonRefresh).performClick();
        waitFor(() -> discover.items.size() == 18);
        // After a successful retry the refresh button is hidden again.
        assertEquals(View.GONE, root.findViewById(R.id.buttonRefresh).getVisibility());
    }

    @Test
    public void thumbnailTapOpensTheViewerAtItsPosition() throws Exception {
        MainActivity activity = start(new Intent());
        RecommendFragment discover = (RecommendFragment) activity.getCurrentFragment();
        waitFor(() -> discover.items.size() == 18);

        // A touch in the middle column of row 1 picks item 4.
        float x = DeviceInfo.getColumnWidth() * 1.5f;
        // The touch records which column was hit; the item click then supplies the row.
        discover.onTouch(discover.listView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Row 1 times 3 columns plus column 1 gives position 4.
        discover.listView.performItemClick(null, 1, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.wallpaper.ui.home.LargePiclActivity", started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("position", -1));
        assertEquals("RecommendActivity", started.getStringExtra("id"));
        // The discover list opens the viewer with data source 0.
        assertEquals(0, started.getIntExtra("dataSource", -1));
    }
}
