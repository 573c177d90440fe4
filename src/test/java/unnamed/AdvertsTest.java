/*
 * Checks how adverts appear on free home cells, with a stub server started once for the class.
 * Each test reads the result from advert-type rows in the favorites provider, from the views in a
 * screen's cell layout, and from the "using", "scrap" and "download" shared preferences.
 * Hour-dependent behaviour is steered by swapping the process-wide default time zone so that the
 * local hour is a chosen value. The zone is saved before each test and put back after it. A
 * restart is simulated by driving the activity controller through pause, stop, restart and resume.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.android.launcher.CellLayout;
import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adverts on free home cells: the local ones on the first run, the server's on a restart within
 * the hours and the interval the advert manager keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertsTest extends TestSupport {
    /**
     * One hour in milliseconds, used both for time-zone offsets and for back-dating the last check
     * time.
     */
    private static final long HOUR = 60L * 60 * 1000;
    /**
     * The default zone as it was before the test; setLocalHour replaces the default for the whole
     * process, so restoreZone must put this back.
     */
    private TimeZone zone;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, so the advert fetches of every test reach the same stub.
        StubServer.start();
    }

    @Before
    public void fresh() throws Exception {
        this.zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(this.zone);
    }

    /** A time zone in which it is now the given hour. */
    private static void setLocalHour(int hour) {
        // Whole-hour offset from UTC that makes the local hour equal hour, folded into -11..12.
        // For example, asking for 23 when UTC is 05 gives 18, which folds to -6, and 05 - 6 is 23
        // local; asking for 12 at UTC 23 gives -11, which is kept.
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        if (offset > 12) {
            offset -= 24;
        } else if (offset < -11) {
            offset += 24;
        }
        // SimpleTimeZone takes its raw offset in milliseconds, and a zone built this way has no
        // daylight saving, so the chosen hour holds for the whole test.
        TimeZone.setDefault(new SimpleTimeZone(offset * (int) HOUR, "advert-test"));
    }

    /** The titles of the advert rows on the screen. */
    private static List<String> advertTitles(BaiduLauncher launcher, int screen) {
        List<String> titles = new ArrayList<String>();
        // Only advert-type rows on the given screen are read, ordered by _id so that the list
        // follows insertion order.
        Cursor c = launcher.getContentResolver().query(FavoritesProvider.CONTENT_URI, new String[] {"title"},
                "itemType=? and screen=?", new String[] {String.valueOf(ItemInfo.ITEM_TYPE_ADVERT), String.valueOf(screen)}, "_id");
        while (c.moveToNext()) {
            titles.add(c.getString(0));
        }
        c.close();
        return titles;
    }

    /**
     * Reads titles from each child's ItemInfo tag in child order, so comparing the result with
     * advertTitles checks that the screen shows the stored rows in the same order.
     */
    private static List<String> shownTitles(BaiduLauncher launcher, int screen) {
        List<String> texts = new ArrayList<String>();
        CellLayout layout = launcher.getCellLayout(screen);
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((ItemInfo) layout.getChildAt(i).getTag()).title);
        }
        return texts;
    }

    @Test
    public void firstRunPlacesLocalAdvertsAfterDefaultScreen() throws Exception {
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        // Placement runs asynchronously, so this polls until screen 1 holds four advert rows.
        waitFor(() -> advertTitles(launcher, 1).size() == 4);
        List<String> expected = new ArrayList<String>();
        for (int id : new int[] {R.string.advert_title_news, R.string.advert_title_video, R.string.advert_title_weimei, R.string.advert_title_meipai}) {
            expected.add(launcher.getString(id));
        }
        assertEquals(expected, advertTitles(launcher, 1));
        assertEquals(expected, shownTitles(launcher, 1));
        // "using" lists the ids of the placed adverts, each followed by a comma: here the four
        // local adverts 1 to 4.
        assertEquals("1,2,3,4,", PreferenceManager.getDefaultSharedPreferences(launcher).getString("using", null));
    }

    @Test
    public void installedAdvertGoesAndTheNextCheckPlacesAServerAdvertInItsSlot() throws Exception {
        // Out of the check hours, so that only the download list is processed on the restarts.
        setLocalHour(23);
        ActivityController<BaiduLauncher> controller = Robolectric.buildActivity(BaiduLauncher.class).setup();
        BaiduLauncher launcher = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        waitFor(() -> launcher.getCellLayout(1).getChildCount() == 4);
        // Clicking the first (news) advert starts a VIEW intent on the virtual download URL and
        // records the package in "download" with a trailing comma.
        launcher.getCellLayout(1).getChildAt(0).performClick();
        Intent download = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(ApiHosts.host + "/launcherserver/virtualDownload/file/news.apk", download.getDataString());
        assertEquals("org.example.news,", prefs.getString("download", null));

        // Registering the package with the shadow package manager makes the news advert count as
        // installed on the next restart.
        PackageInfo news = new PackageInfo();
        news.packageName = "org.example.news";
        shadowOf(launcher.getPackageManager()).installPackage(news);
        // The first restart after a first run does nothing.
        controller.pause().stop().restart().resume();
        // This second restart processes the download list: the news row goes, its id 1 leaves
        // "using", and it is appended to "scrap" as ",1".
        controller.pause().stop().restart().resume();
        waitFor(() -> launcher.getCellLayout(1).getChildCount() == 3);
        assertFalse(advertTitles(launcher, 1).contains(launcher.getString(R.string.advert_title_news)));
        assertEquals("2,3,4,", prefs.getString("using", null));
        assertEquals(",1", prefs.getString("scrap", null));

        // The next check, in the day: the freed slot takes the list's highest id, from the default screen on.
        setLocalHour(12);
        // At noon the restart runs a check: the server's advert titled Notes lands on screen 0,
        // and its id 12 is appended to "using".
        controller.pause().stop().restart().resume();
        waitFor(() -> advertTitles(launcher, 0).size() == 1);
        assertEquals(java.util.Arrays.asList("Notes"), advertTitles(launcher, 0));
        assertEquals("2,3,4,12,", prefs.getString("using", null));
    }

    @Test
    public void placementStopsAtTheEndOfItsListWhenANewerCheckFreedMoreSlots() throws Exception {
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        waitFor(() -> "1,2,3,4,".equals(prefs.getString("using", null)));
        // moveToScrap is static, so ids 1 and 2 are scrapped without going through this manager
        // instance.
        AdvertManager manager = new AdvertManager(launcher);
        for (String id : new String[] {"1", "2"}) {
            AdvertItem item = new AdvertItem();
            item.id = id;
            AdvertManager.moveToScrap(item);
        }
        // Keeps only the first filtered advert, so the list handed to the tasks is shorter than
        // the two slots freed by the scrapping.
        ArrayList older = new ArrayList(manager.filterAdverts(manager.fetchAdverts()).subList(0, 1));
        assertEquals(2, manager.freeSlots);
        // The load, post and place tasks are chained and run synchronously on the test thread.
        // With a one-entry list, only 12 is added, and ids 1 and 2 are gone from "using".
        new AdvertPlaceTask(new AdvertPostTask(new AdvertLoadTask(manager), older), older).run();
        assertEquals("3,4,12,", prefs.getString("using", null));
    }

    @Test
    public void checksOnlyInDaytimeAndAfterTheInterval() throws Exception {
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);

        // At 23 local time checkUpdate returns without writing a check time.
        setLocalHour(23);
        new AdvertManager(launcher).checkUpdate();
        assertFalse(prefs.contains("last_checked_update_time"));

        setLocalHour(12);
        // At noon a check 23 hours after the last is refused and one after 25 goes ahead. With
        // dont_check_update set, 25 hours is not enough but 73 is, so the interval is longer when
        // the flag is set.
        assertFalse(checkedAfter(launcher, prefs, 23, false));
        assertTrue(checkedAfter(launcher, prefs, 25, false));
        assertFalse(checkedAfter(launcher, prefs, 25, true));
        assertTrue(checkedAfter(launcher, prefs, 73, true));
    }

    /** Whether a check goes ahead when the last one was the given hours ago. */
    private static boolean checkedAfter(BaiduLauncher launcher, SharedPreferences prefs, int hours, boolean dontCheck) {
        // The timestamp is formatted in the default zone, which setLocalHour has just replaced.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String last = format.format(new Date(System.currentTimeMillis() - hours * HOUR));
        prefs.edit().putString("last_checked_update_time", last).putBoolean("dont_check_update", dontCheck).commit();
        new AdvertManager(launcher).checkUpdate();
        // A check that runs overwrites last_checked_update_time, so a changed value means it went
        // ahead.
        return !last.equals(prefs.getString("last_checked_update_time", null));
    }
}
