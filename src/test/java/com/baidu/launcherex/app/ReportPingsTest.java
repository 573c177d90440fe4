/*
 * Checks the report pings that starting and resuming the launcher send to the stub server, and the
 * dates kept by DateCallback that decide whether a ping goes out again. The server starts once for
 * the class, and the static LauncherEndpoints.pings list is cleared before each test. Each test
 * builds the launcher, waits for the pings it expects, then moves a stored date back a day and
 * cycles pause and resume to trigger the next check.
 */
package com.baidu.launcherex.app;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.LauncherEndpoints;
import stubs.StubServer;
import unnamed.BuildInfo;
import unnamed.DateCallback;
import unnamed.TestSupport;
import unnamed.ThemePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The report pings the home screen sends to stat.php, and the dates that keep a second one from
 * going out the same day.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPingsTest extends TestSupport {
    /**
     * One day in milliseconds. It is used to date a stored report or a pending sync one day in the
     * past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void fresh() throws Exception {
        // The list is static, so clearing it makes counts in each test start from zero.
        LauncherEndpoints.pings.clear();
    }

    /** The pings of the given kind ("action" 0 or 1, or "defaultLauncher"). */
    private static List<Map<String, String>> pings(String key, String value) {
        // Scans the shared list while holding its monitor and returns a separate list, so later
        // additions do not change the result.
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        synchronized (LauncherEndpoints.pings) {
            for (Map<String, String> ping : LauncherEndpoints.pings) {
                // Pings without the key give null, which never equals the value, so they are
                // skipped.
                if (value.equals(ping.get(key))) {
                    found.add(ping);
                }
            }
        }
        return found;
    }

    @Test
    public void firstStartSendsSyncDailyAndDefaultLauncherPings() throws Exception {
        // Stored as not default; with no other home app the launcher is the default one now.
        ThemePreferences.getInstance(RuntimeEnvironment.getApplication()).setDefaultLauncher(Boolean.FALSE);
        Robolectric.buildActivity(BaiduLauncher.class).setup();
        // A first start should produce exactly one sync ping (action 0), one daily ping (action 1)
        // and one default-launcher ping.
        waitFor(() -> pings("action", "0").size() == 1 && pings("action", "1").size() == 1
                && pings("defaultLauncher", "1").size() == 1);
        Map<String, String> sync = pings("action", "0").get(0);
        // On a first install the sync reports the previous version as 0 and the new one as this
        // build's version code.
        assertEquals("0", sync.get("before"));
        assertEquals(String.valueOf(BuildInfo.versionCode), sync.get("after"));
        assertEquals(BuildInfo.channel, sync.get("channel"));
        assertNotNull(sync.get("uid"));
        assertEquals(String.valueOf(BuildInfo.versionCode), pings("action", "1").get(0).get("buildid"));
        DateCallback dates = DateCallback.getInstance(RuntimeEnvironment.getApplication());
        // Both the report date and the default-launcher flag are written after their pings, so the
        // test waits for them.
        waitFor(() -> dates.getLastReportDate() != null
                && ThemePreferences.getInstance(RuntimeEnvironment.getApplication()).isDefaultLauncher());
        // Once the sync has its answer, no pending sync date is left.
        assertNull(dates.getPendingSyncDate());
    }

    @Test
    public void dailyReportGoesOncePerDay() throws Exception {
        ActivityController<BaiduLauncher> launcher = Robolectric.buildActivity(BaiduLauncher.class).setup();
        DateCallback dates = DateCallback.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> dates.getLastReportDate() != null);
        // A resume on the same day sends no second daily ping; settle lets any started work end
        // before the count.
        launcher.pause().resume();
        settle();
        assertEquals(1, pings("action", "1").size());

        // Backdating the last report by a day makes the next resume send exactly one more.
        dates.setBuildReported(new Date(System.currentTimeMillis() - DAY));
        launcher.pause().resume();
        waitFor(() -> pings("action", "1").size() == 2);
    }

    @Test
    public void failedSyncIsRetriedOnlyOnItsOwnDay() throws Exception {
        ActivityController<BaiduLauncher> launcher = Robolectric.buildActivity(BaiduLauncher.class).setup();
        DateCallback dates = DateCallback.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> pings("action", "0").size() == 1 && dates.getLastReportDate() != null);
        // The first run's sync has had its answer.
        settle();

        // A pending sync dated yesterday is neither retried nor kept: the count stays 1 and the
        // date is cleared.
        dates.setPendingSyncDate(new Date(System.currentTimeMillis() - DAY));
        launcher.pause().resume();
        settle();
        assertEquals(1, pings("action", "0").size());
        assertNull(dates.getPendingSyncDate());

        // A pending sync dated today is retried once and cleared after its answer.
        dates.setPendingSyncDate(new Date());
        launcher.pause().resume();
        waitFor(() -> pings("action", "0").size() == 2 && dates.getPendingSyncDate() == null);
    }
}
