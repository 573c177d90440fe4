/*
 * Tests the widgets hosted as AppWidgets through Robolectric's shadow AppWidgetManager. The
 * clear-memory provider kills background processes, the switch provider toggles Wi-Fi, mobile
 * data, GPS, ringer and brightness, and the clock provider draws the hour digits, date, lunar date
 * and weekday. ChineseCalendar is also checked against a table of days. Most tests send a
 * broadcast, idle the main looper and read the view again with getViewFor. The static helpers here
 * are also used by WidgetLocalTest; setUp and tearDown save and restore the default locale and
 * time zone that the tests change.
 */
package com.baidu.launcherex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BrightnessMode;
import unnamed.ChineseCalendar;
import unnamed.SystemToggles;
import unnamed.TestSupport;

/**
 * The widgets as AppWidgets, hosted by Robolectric's AppWidgetManager, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends TestSupport {
    private Application app;
    private ShadowAppWidgetManager widgets;
    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        // The shadow creates hosted AppWidgets and returns their current views.
        this.widgets = shadowOf(AppWidgetManager.getInstance(this.app));
        this.locale = Locale.getDefault();
        this.zone = TimeZone.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
    }

    @After
    public void tearDown() {
        Locale.setDefault(this.locale);
        TimeZone.setDefault(this.zone);
    }

    @Test
    public void clearMemoryClickOnTheAppWidgetKillsTheBackgroundProcesses() throws Exception {
        // One running process is given to ActivityManager as the one to be killed.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.game";
        process.pkgList = new String[] {"com.example.game"};
        ActivityManager am = (ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        int id = this.widgets.createWidget(ClearMemoryWidgetProvider.class, R.layout.widget_clear_memory);

        this.widgets.getViewFor(id).findViewById(R.id.widget_clear_memory).performClick();
        idle();
        // The kill runs on its own thread, which must end before the result is read.
        joinThreads("KillProcessesThread");

        // The shadow records the package last passed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void switchesToggleTheirSettingsToastAndRedrawTheAppWidget() throws Exception {
        int id = this.widgets.createWidget(SwitchWidgetProvider.class, R.layout.widget_switch);
        WifiManager wifi = (WifiManager) this.app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // This broadcast redraws the widget, so its icons reflect the Wi-Fi just enabled.
        send("com.baidu.widget.brightness_changed");
        assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_wifi, R.drawable.widget_switch_wifi_on);

        // Wi-Fi, through the AppWidget's own click.
        this.widgets.getViewFor(id).findViewById(R.id.widget_switch_wifi).performClick();
        idle();
        assertEquals(WifiManager.WIFI_STATE_DISABLED, wifi.getWifiState());
        assertEquals(this.app.getString(R.string.widget_switch_wifi_close), ShadowToast.getTextOfLatestToast());
        assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_wifi, R.drawable.widget_switch_wifi_off);

        // Mobile data, then DataStateSyncThread redraws once the state holds.
        assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_data, R.drawable.widget_switch_data_off);
        send("com.baidu.widget.switch_data");
        // The data state is confirmed on a separate thread, whose redraw is posted to the main
        // looper; the thread is joined first and the looper idled next.
        joinThreads("DataStateSyncThread");
        idle();
        assertTrue(SystemToggles.isDataEnabled(this.app));
        assertEquals(this.app.getString(R.string.widget_switch_data_open), ShadowToast.getTextOfLatestToast());
        assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_data, R.drawable.widget_switch_data_on);

        // GPS: the platform ignores an app's write of the provider setting, so the toast says so
        // and the location settings open.
        send("com.baidu.widget.switch_gps");
        assertEquals(this.app.getString(R.string.widget_switch_gps_toast), ShadowToast.getTextOfLatestToast());
        // The location settings screen is opened as the next started activity.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(this.app).getNextStartedActivity().getAction());
    }

    @Test
    public void soundAndBrightnessStepThroughTheirModesInDeclarationOrder() {
        int id = this.widgets.createWidget(SwitchWidgetProvider.class, R.layout.widget_switch);
        AudioManager audio = (AudioManager) this.app.getSystemService(Context.AUDIO_SERVICE);
        // Starting from normal ringing, each switch sends the mode to vibrate, then silent, then
        // back to normal.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        int[] ringerModes = {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT,
                AudioManager.RINGER_MODE_NORMAL};
        int[] soundIcons = {R.drawable.widget_switch_sound_vibration, R.drawable.widget_switch_sound_close,
                R.drawable.widget_switch_sound_on};
        for (int i = 0; i < ringerModes.length; i++) {
            send("com.baidu.widget.switch_sound");
            assertEquals(ringerModes[i], audio.getRingerMode());
            assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_sound, soundIcons[i]);
        }

        // Starting in automatic mode, the steps are MIN (20), HALF (128), MAX (255) and AUTO,
        // which keeps level 255 and turns automatic mode back on.
        Settings.System.putInt(this.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        BrightnessMode[] modes = {BrightnessMode.MIN, BrightnessMode.HALF, BrightnessMode.MAX, BrightnessMode.AUTO};
        int[] levels = {20, 128, 255, 255};
        int[] brightnessIcons = {R.drawable.widget_switch_brightness_off, R.drawable.widget_switch_brightness_t50,
                R.drawable.widget_switch_brightness_t100, R.drawable.widget_switch_brightness_auto};
        for (int i = 0; i < modes.length; i++) {
            send("com.baidu.widget.switch_brightness");
            assertEquals(modes[i], SystemToggles.getBrightnessMode(this.app));
            assertEquals(i < 3 ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
            assertEquals(levels[i], setting(Settings.System.SCREEN_BRIGHTNESS));
            assertIcon(this.widgets.getViewFor(id), R.id.widget_switch_icon_brightness, brightnessIcons[i]);
        }

        // A manual level set elsewhere reads as the nearest step.
        Settings.System.putInt(this.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Each level maps to the nearest step: 73 is closer to 20 and 74 to 128, and 190 is closer
        // to 128 and 192 to 255.
        int[] others = {0, 73, 74, 190, 192};
        BrightnessMode[] nearest = {BrightnessMode.MIN, BrightnessMode.MIN, BrightnessMode.HALF,
                BrightnessMode.HALF, BrightnessMode.MAX};
        for (int i = 0; i < others.length; i++) {
            Settings.System.putInt(this.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, others[i]);
            assertEquals(nearest[i], SystemToggles.getBrightnessMode(this.app));
        }
    }

    @Test
    public void clockAppWidgetShowsTheTimeDateLunarDateAndWeekdayAndFollowsTheUpdateBroadcast() {
        // Set before createWidget so the first draw shows the digits 0 and 9.
        setHour(9);
        int id = this.widgets.createWidget(ClockWidgetProvider.class, R.layout.widget_clock);
        View view = this.widgets.getViewFor(id);
        assertIcon(view, R.id.widget_clock_hour_first, R.drawable.widget_clock_zero);
        assertIcon(view, R.id.widget_clock_hour_second, R.drawable.widget_clock_nine);
        Calendar now = Calendar.getInstance();
        ChineseCalendar lunar = new ChineseCalendar(now.getTime());
        // The date reads year/month/day with a 1-based month and no zero padding.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH),
                text(view, R.id.widget_clock_date));
        assertEquals(lunar.getLunarDate(), text(view, R.id.widget_clock_date_chinese));
        assertTrue(text(view, R.id.widget_clock_week).startsWith("星期"));

        setHour(17);
        send("com.baidu.widget.clock_update_time");
        // The view is read again after the update broadcast's redraw.
        view = this.widgets.getViewFor(id);
        assertIcon(view, R.id.widget_clock_hour_first, R.drawable.widget_clock_one);
        assertIcon(view, R.id.widget_clock_hour_second, R.drawable.widget_clock_seven);
    }

    @Test
    public void lunarDateWeekdayAndAmPmOfKnownDays() {
        // {year, month, day, hour}, lunar date, weekday, AM/PM in 12 h
        Object[][] days = {
                {2024, 2, 10, 15, "正月初一", "星期六", "下午"},
                {2024, 2, 9, 9, "腊月三十", "星期五", "上午"},
                {2025, 1, 28, 0, "腊月廿九", "星期二", "上午"},
                {2023, 6, 22, 12, "五月初五", "星期四", "下午"},
                {2020, 5, 23, 23, "闰四月初一", "星期六", "下午"},
                {2025, 10, 6, 20, "八月十五", "星期一", "下午"},
                {2026, 12, 16, 8, "冬月初八", "星期三", "上午"},
        };
        for (Object[] day : days) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() removes all fields first, so only the given day, the hour and minute 30 are
            // set; months are 0-based, hence the −1.
            calendar.set((Integer) day[0], (Integer) day[1] - 1, (Integer) day[2], (Integer) day[3], 30);
            ChineseCalendar cc = new ChineseCalendar(calendar.getTime());
            assertEquals(day[0] + "/" + day[1] + "/" + day[2], cc.getDateText());
            assertEquals(day[4], cc.getLunarDate());
            assertEquals(day[5], cc.getWeekDay());
            // Only the 12-hour setting gives AM/PM text. The 24-hour setting and a null context
            // both give an empty string.
            Settings.System.putString(this.app.getContentResolver(), Settings.System.TIME_12_24, "12");
            assertEquals(day[6], cc.formatTime(this.app));
            Settings.System.putString(this.app.getContentResolver(), Settings.System.TIME_12_24, "24");
            assertEquals("", cc.formatTime(this.app));
            assertEquals("", cc.formatTime(null));
        }
    }

    /**
     * Sets the default time zone so that the local hour now is the one given.
     */
    static void setHour(int hour) {
        // Picks a GMT offset that makes the local hour equal the one asked for. Wanting 9 at UTC
        // hour 20 gives ((9 − 20) % 24 + 24) % 24 = 13, so GMT+13:00. Wanting 17 at UTC hour 1
        // gives 16, which is above 14 and becomes −8, so GMT-08:00. Offsets stay within −9 to +14.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 14) {
            offset -= 24;
        }
        // %+03d always prints the sign and two digits, such as +13, -08 or +00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset)));
    }

    private int setting(String name) {
        // Returns −1 when the setting has not been written.
        return Settings.System.getInt(this.app.getContentResolver(), name, -1);
    }

    private void send(String action) {
        // The main looper is idled after sending so that receivers run before the caller checks.
        this.app.sendBroadcast(new Intent(action));
        idle();
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds threads by the simple name of their class and waits up to 10 seconds for each. With no
     * match it returns at once.
     */
    static void joinThreads(String simpleName) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals(simpleName)) {
                thread.join(10000);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertIcon(View root, int viewId, int drawableId) {
        // Compares the resource id the shown drawable was created from, as recorded by the
        // Robolectric shadow.
        assertEquals(drawableId, shadowOf(((ImageView) root.findViewById(viewId)).getDrawable()).getCreatedFromResId());
    }
}
