/*
 * Tests the launcher's built-in home-screen widgets and the MemoryMonitor broadcasts that refresh
 * them. setUp builds a launcher in the Simplified Chinese locale. place() then adds a widget to a
 * vacant cell through addCustomWidget and returns the newest instance of the requested class.
 * Tests act through clicks or broadcasts and idle the main looper before reading views. The
 * helpers idle, setHour, text and assertIcon are shared from WidgetsTest. Because setHour changes
 * the JVM-wide default time zone, tearDown restores the zone and the locale and pauses the
 * launcher.
 */
package com.baidu.launcherex.widget;

import static com.baidu.launcherex.widget.WidgetsTest.assertIcon;
import static com.baidu.launcherex.widget.WidgetsTest.idle;
import static com.baidu.launcherex.widget.WidgetsTest.setHour;
import static com.baidu.launcherex.widget.WidgetsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BaseWidgetLayout;
import unnamed.CellInfo;
import unnamed.MemoryMonitor;
import unnamed.TestSupport;

/**
 * The launcher's own widgets, placed on the home screen through addCustomWidget, driven by the
 * broadcasts their clicks send and kept in step with the providers.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetLocalTest extends TestSupport {
    private Application app;
    private ActivityController<BaiduLauncher> controller;
    private BaiduLauncher launcher;
    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The defaults are saved because setUp and setHour change them for the whole JVM.
        this.locale = Locale.getDefault();
        this.zone = TimeZone.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        this.app = RuntimeEnvironment.getApplication();
        this.controller = Robolectric.buildActivity(BaiduLauncher.class).setup();
        this.launcher = this.controller.get();
        // Lets the launcher's startup work run before a widget is placed.
        idle();
    }

    @After
    public void tearDown() {
        this.controller.pause();
        Locale.setDefault(this.locale);
        TimeZone.setDefault(this.zone);
    }

    @Test
    public void clearMemoryBarRunsDownAndBackToTheNewShareAndToastsTheMegabytesFreed() throws Exception {
        // Total memory in kB, from which setUsedPercent derives the free memory to report.
        long totalKb = ClearMemoryWidgetLocal.getTotalMemory();
        ActivityManager am = (ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE);
        setUsedPercent(am, totalKb, 80);
        ClearMemoryWidgetLocal widget = place("custom_widget_clear_memory", ClearMemoryWidgetLocal.class);
        ImageView bar = (ImageView) widget.findViewById(R.id.widget_clear_progress);
        assertEquals("80%", text(widget, R.id.widget_clear_progress_text));
        // Drawable levels run from 0 to 10000, so 80% used shows as 8000.
        assertEquals(8000, bar.getDrawable().getLevel());

        // Reset so that the loop below ends on the widget's own toast.
        ShadowToast.reset();
        widget.findViewById(R.id.widget_clear_memory).performClick();
        // After the click the widget re-reads memory and finds 50% used.
        setUsedPercent(am, totalKb, 50);
        int lowest = Integer.MAX_VALUE;
        // Polls up to 4000 times, 5 ms apart, idling the main looper and keeping the lowest level
        // seen, until the toast appears.
        for (int i = 0; i < 4000 && ShadowToast.getLatestToast() == null; i++) {
            idle();
            lowest = Math.min(lowest, bar.getDrawable().getLevel());
            Thread.sleep(5);
        }

        assertTrue(bar.getDrawable() instanceof ClipDrawable);
        // Sampled between runs of the main looper, so only "below the new share" is certain.
        assertTrue("the bar ran down before rising to the new share", lowest < 5000);
        assertEquals(5000, bar.getDrawable().getLevel());
        assertEquals("50%", text(widget, R.id.widget_clear_progress_text));
        // The freed amount is 80 − 50 = 30 percent of total memory in MB, computed with integer
        // division: for a totalKb of 2097152 that is 2048 MB / 100 = 20, and 20 × 30 = 600.
        assertEquals(this.app.getString(R.string.clear_size, (int) (30 * (totalKb / 1024L / 100L))),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchTakesTheTextOfTheClickedWidgetClearsItAndOpensTheBrowser() {
        // Two search widgets are placed so the test can show that only the clicked one's text is
        // used and cleared.
        SearchWidgetLocal other = place("custom_widget_search", SearchWidgetLocal.class);
        SearchWidgetLocal widget = place("custom_widget_search", SearchWidgetLocal.class);
        ((EditText) other.findViewById(R.id.widget_search_editText)).setText("other");
        EditText edit = (EditText) widget.findViewById(R.id.widget_search_editText);
        edit.setText("桌面 widgets");
        // Empties the started-activity queue so the next read returns the intent from the search
        // click.
        while (shadowOf(this.app).getNextStartedActivity() != null) {
            // Drops what the launcher's own start opened.
        }

        widget.findViewById(R.id.widget_search_button).performClick();
        idle();

        Intent browser = shadowOf(this.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The query is URI-encoded, so the space and the Chinese characters arrive escaped.
        assertEquals(Uri.parse("http://www.baidu.com/s?wd=" + Uri.encode("桌面 widgets")), browser.getData());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", edit.getText().toString());
        assertEquals("other", ((EditText) other.findViewById(R.id.widget_search_editText)).getText().toString());
    }

    @Test
    public void switchWidgetInTheLauncherAndTheAppWidgetShowTheSameState() {
        WifiManager wifi = (WifiManager) this.app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        SwitchWidgetLocal widget = place("custom_widget_switcher", SwitchWidgetLocal.class);
        // An AppWidget from the provider sits beside the launcher widget, so one click can be
        // checked on both.
        int id = shadowOf(AppWidgetManager.getInstance(this.app)).createWidget(SwitchWidgetProvider.class,
                R.layout.widget_switch);
        assertIcon(widget, R.id.widget_switch_icon_wifi, R.drawable.widget_switch_wifi_on);

        // The click on the launcher widget turns Wi-Fi off, and both views then show the off icon.
        widget.findViewById(R.id.widget_switch_wifi).performClick();
        idle();

        assertFalse(wifi.isWifiEnabled());
        assertIcon(widget, R.id.widget_switch_icon_wifi, R.drawable.widget_switch_wifi_off);
        assertIcon(shadowOf(AppWidgetManager.getInstance(this.app)).getViewFor(id), R.id.widget_switch_icon_wifi,
                R.drawable.widget_switch_wifi_off);
    }

    @Test
    public void clockDigitsFollowTheSystems12Or24HourSetting() {
        ClockWidgetLocal widget = place("custom_widget_clock", ClockWidgetLocal.class);
        // {12 or 24, local hour, first digit, second digit, AM/PM text}
        Object[][] cases = {
                {"12", 0, R.drawable.widget_clock_one, R.drawable.widget_clock_two, "上午"},
                {"12", 13, R.drawable.widget_clock_zero, R.drawable.widget_clock_one, "下午"},
                {"24", 0, R.drawable.widget_clock_zero, R.drawable.widget_clock_zero, ""},
                {"24", 13, R.drawable.widget_clock_one, R.drawable.widget_clock_three, ""},
        };
        for (Object[] c : cases) {
            // For each case the setting, the hour and the update broadcast are applied before
            // reading. Hour 0 shows as 12 in 12-hour mode and as 00 in 24-hour mode; 24-hour mode
            // shows no AM/PM text.
            Settings.System.putString(this.app.getContentResolver(), Settings.System.TIME_12_24, (String) c[0]);
            setHour((Integer) c[1]);
            this.app.sendBroadcast(new Intent("com.baidu.widget.clock_update_time"));
            idle();
            assertIcon(widget, R.id.widget_clock_hour_first, (Integer) c[2]);
            assertIcon(widget, R.id.widget_clock_hour_second, (Integer) c[3]);
            assertEquals(c[4], text(widget, R.id.widget_clock_format));
        }
        assertTrue(text(widget, R.id.widget_clock_date_chinese).contains("月"));
    }

    @Test
    public void memoryMonitorSendsEachSecondTheBroadcastsItsFlagsName() throws Exception {
        MemoryMonitor monitor = MemoryMonitor.getInstance();
        // Stopped first so the monitor starts from a known state with its flags set directly.
        monitor.stop();
        monitor.enabled = true;
        monitor.paused = false;
        monitor.visible = true;
        shadowOf(this.app).clearBroadcastIntents();
        monitor.start();
        // 2.5 seconds allow at least two ticks of a one-second period.
        Thread.sleep(2500);
        monitor.stop();
        // Lets a tick already in progress finish before the broadcasts are counted.
        Thread.sleep(100);

        assertTrue(sent("com.baidu.widget.clock_update_time") >= 2);
        assertTrue(sent("com.baidu.widget.clear_memory_update") >= 2);
        // The brightness broadcast is not among those sent on each tick.
        assertEquals(0, sent("com.baidu.widget.brightness_changed"));
    }

    /**
     * Counts the sent broadcasts with the given action.
     */
    private int sent(String action) {
        int count = 0;
        for (Intent intent : shadowOf(this.app).getBroadcastIntents()) {
            count += action.equals(intent.getAction()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Places one of the launcher's own widgets on a free cell of the current screen.
     */
    private <T extends BaseWidgetLayout> T place(String name, Class<T> widgetClass) {
        // findVacantCell fills the cell with a free position on the current screen.
        CellInfo cell = new CellInfo();
        this.launcher.findVacantCell(cell);
        this.launcher.addCustomWidget(cell, name);
        idle();
        List<BaseWidgetLayout> placed = this.launcher.widgets.findWidgets(widgetClass);
        // Takes the last widget found of the class, which the search test relies on being the one
        // just placed.
        return widgetClass.cast(placed.get(placed.size() - 1));
    }

    /**
     * Makes ActivityManager report free memory so that the clear-memory widget reads that share as
     * used.
     */
    private static void setUsedPercent(ActivityManager am, long totalKb, int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // The reported free memory is the unused share rounded up, minus 10000 kB, converted to
        // bytes. For totalKb 2000000 at 80%: (40000000 + 99) / 100 = 400000, minus 10000 gives
        // 390000 kB, times 1024.
        info.availMem = ((totalKb * (100 - percent) + 99) / 100 - 10000L) * 1024L;
        shadowOf(am).setMemoryInfo(info);
    }
}
