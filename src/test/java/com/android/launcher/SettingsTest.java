/*
 * Drives the launcher's settings, help, about, guide, theme-and-wallpaper manager and small entry
 * points through Robolectric. Each test builds the real activity and clicks preferences through
 * their own listeners or views. It then checks the dialogs, toasts, started intents, broadcasts
 * and shared preferences that follow. Tests that reach the network use the in-process StubServer.
 * The language is reset after every test because several screens pick their text and pictures from
 * the default locale.
 */
package com.android.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.launcherex.app.AboutActivity;
import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherex.app.FeedbackActivity;
import com.baidu.launcherex.app.RefreshActivity;
import com.baidu.launcherex.app.ThemeWallpaperManager;
import com.baidu.launcherex.view.Guide;
import com.baidu.launcherin.R;
import com.baidu.theme.ThemeMainActivity;
import com.baidu.wallpaper.ui.home.OneKeySetWallPaperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.StubServer;
import unnamed.BuildInfo;
import unnamed.TestSupport;
import unnamed.ThemeDispatcher;
import unnamed.ThemePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher settings, help and about, the guide, the Theme & Wallpaper manager and the small
 * entry points, each run as the UI runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    /**
     * Runs after every test, failed ones included, so a test that switched to Locale.CHINA does
     * not change what the next one sees.
     */
    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds MyLauncherSettings through create, start and resume, so its preferences and their
     * click listeners exist before a test looks them up by key.
     */
    private static MyLauncherSettings settings() {
        return Robolectric.buildActivity(MyLauncherSettings.class).setup().get();
    }

    /**
     * Calls the preference's own listener instead of simulating a tap, and returns its result; a
     * key with no preference or no listener throws NullPointerException.
     */
    private static boolean clickPreference(android.preference.PreferenceActivity activity, String key) {
        Preference preference = activity.findPreference(key);
        return preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /**
     * Each call consumes the intent it returns, so tests check right after every click; it gives
     * null when nothing more was started.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Set default while another home is the default: the dialog's left button starts the
     * system's choice of home for 425260; once this app is picked, the dialog comes back with the
     * clear-default text and the launcher, back in front, toasts success. */
    @Test
    public void setDefaultStartsHomeChoiceAndLauncherToastsOutcome() throws Exception {
        // The stub server is started before the launcher is built, so any request the launcher
        // makes during setup reaches it.
        StubServer.start();
        ActivityController<BaiduLauncher> home = Robolectric.buildActivity(BaiduLauncher.class).setup();
        // Pausing the launcher now lets home.resume() later stand for it coming back to the front
        // after the user's choice.
        home.pause();
        // another home app is the one HOME resolves to
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName ours = new ComponentName(RuntimeEnvironment.getApplication(), BaiduLauncher.class);
        ComponentName other = new ComponentName("org.example.home", "org.example.home.Home");
        // Copies this app's HOME filters before clearing them, so the same filter can be moved to
        // the other home and back; filters.get(0) relies on the manifest declaring at least one.
        List<IntentFilter> filters = new ArrayList<>(pm.getIntentFiltersForActivity(ours));
        pm.clearIntentFilterForActivity(ours);
        // With the filter moved, HOME resolves to org.example.home, so this app is not the
        // default.
        pm.addActivityIfNotPresent(other);
        pm.addIntentFilterForActivity(other, filters.get(0));

        MyLauncherSettings activity = settings();
        CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("baidu_set_default");
        // The box mirrors whether this app is the default home; it is unchecked before the click
        // and stays unchecked after it, because the click only opens the dialog.
        assertFalse(box.isChecked());
        clickPreference(activity, "baidu_set_default");
        assertFalse(box.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.set_default_launcher_dialog_setting_default_body), message(dialog));
        // The positive button is the left one; it closes the dialog and starts the home chooser
        // for a result.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code lets the settings' result handler recognise the answer from the
        // chooser.
        assertEquals(425260, started.requestCode);
        assertEquals(Intent.ACTION_MAIN, started.intent.getAction());
        assertTrue(started.intent.hasCategory(Intent.CATEGORY_HOME));

        // the user picks this app
        pm.clearIntentFilterForActivity(other);
        // Moving the filter back makes HOME resolve to this app, as if the user had picked it.
        pm.addIntentFilterForActivity(ours, filters.get(0));
        // The result code is CANCELED, yet the dialog returns with the clear-default text, so the
        // outcome is judged by what HOME resolves to, not by the result code.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog instance is built, not the old one shown again.
        assertTrue(again != dialog && again.isShowing());
        assertEquals(activity.getString(R.string.clear_default_launcher_dialog_setting_default_body), message(again));
        // Only on resume does the launcher toast, and the text is the success one because it now
        // resolves as default.
        home.resume();
        assertEquals(activity.getString(R.string.set_default_launcher_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the message view that these dialogs share, found by the id txtDialogMessage.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtDialogMessage)).getText().toString();
    }

    /** As the default home, the dialog tells how to clear it, with the picture of the language;
     * its right button only closes it. */
    @Test
    public void clearDefaultDialogPictureFollowsLanguage() {
        // The locale is set before the settings are built; here this app is the default home, so
        // the box is checked.
        Locale.setDefault(Locale.CHINA);
        MyLauncherSettings activity = settings();
        assertTrue(((CheckBoxPreference) activity.findPreference("baidu_set_default")).isChecked());
        // Shown directly rather than through a click, to check the content of the dialog alone.
        MyLauncherSettings.showSetDefaultDialog(activity);
        Dialog zh = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.clear_default_launcher_dialog_setting_default_body), message(zh));
        assertEquals(R.drawable.clear_default_launcher, picture(zh));
        zh.findViewById(R.id.negativeButton).performClick();
        assertFalse(zh.isShowing());
        // The negative button only closes; it starts nothing for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Locale.setDefault(Locale.US);
        // The same activity shows the dialog again after the switch to English and gets the
        // English picture, so the picture is chosen each time the dialog is built.
        MyLauncherSettings.showSetDefaultDialog(activity);
        assertEquals(R.drawable.clear_default_launcher_english, picture(ShadowDialog.getLatestDialog()));
    }

    /**
     * Asks Robolectric's shadow of the icon's drawable which resource it was created from.
     */
    private static int picture(Dialog dialog) {
        return shadowOf(((ImageView) dialog.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    /** Copy home raises copy_home for the launcher and closes the settings. */
    @Test
    public void copyHomeRaisesPreferenceAndFinishes() {
        MyLauncherSettings activity = settings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read before the click, so the check holds whatever count earlier runs left: the click
        // adds exactly one.
        int before = prefs.getInt("copy_home", 0);
        clickPreference(activity, "baidu_copy_home");
        assertEquals(before + 1, prefs.getInt("copy_home", 0));
        // isFinishing becomes true once finish() was called, so the settings close themselves
        // after the click.
        assertTrue(activity.isFinishing());
    }

    /** Change wallpaper asks the home screen for the one-key shortcut. */
    @Test
    public void changeWallpaperInstallsOneKeyShortcut() {
        MyLauncherSettings activity = settings();
        clickPreference(activity, "baidu_change_wallpaper");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shortcut request is taken as the last broadcast sent, since the settings may have
        // sent others while starting.
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(activity.getString(R.string.change_wallpaper_shortcut_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(OneKeySetWallPaperActivity.class.getName(), target.getComponent().getClassName());
        // The target intent carries oneKey under the activity's own actionName key.
        assertEquals("oneKey", target.getStringExtra(OneKeySetWallPaperActivity.actionName));
    }

    /** zh: help and about opens its screen (about, guide); other languages: the entry is About. */
    @Test
    public void helpAndAboutFollowLanguage() {
        // A fresh settings activity is built for each language; the entry's title and target
        // follow the locale in force when it was built.
        Locale.setDefault(Locale.CHINA);
        MyLauncherSettings zh = settings();
        clickPreference(zh, "baidu_help_and_about");
        assertEquals(MyLauncherHelpAndAboutSettings.class.getName(), nextStarted(zh).getComponent().getClassName());
        clickPreference(zh, "baidu_feedback");
        assertEquals(FeedbackActivity.class.getName(), nextStarted(zh).getComponent().getClassName());
        // The update entry's summary is the settings_update_summary text filled with the build's
        // version name.
        assertEquals(zh.getString(R.string.settings_update_summary, BuildInfo.versionName),
                zh.findPreference("baidu_update").getSummary().toString());

        // The help screen's own preferences lead to About and to the guide.
        MyLauncherHelpAndAboutSettings help = Robolectric.buildActivity(MyLauncherHelpAndAboutSettings.class).setup().get();
        clickPreference(help, "baidu_about");
        assertEquals(AboutActivity.class.getName(), nextStarted(help).getComponent().getClassName());
        clickPreference(help, "baidu_guide");
        assertEquals(Guide.class.getName(), nextStarted(help).getComponent().getClassName());

        Locale.setDefault(Locale.US);
        MyLauncherSettings en = settings();
        Preference entry = en.findPreference("baidu_help_and_about");
        // Outside Chinese, the entry takes the About title and opens AboutActivity directly.
        assertEquals(en.getString(R.string.settings_about_title), entry.getTitle().toString());
        clickPreference(en, "baidu_help_and_about");
        assertEquals(AboutActivity.class.getName(), nextStarted(en).getComponent().getClassName());
    }

    /** About shows the version name; its back button closes it. */
    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(BuildInfo.versionName, ((TextView) about.findViewById(R.id.settings_about_version)).getText().toString());
        assertEquals(about.getString(R.string.settings_about_title),
                ((TextView) about.findViewById(R.id.settings_titleBar_title)).getText().toString());
        // The back icon in the title bar finishes the activity.
        about.findViewById(R.id.settings_titleBar_iconBack_button).performClick();
        assertTrue(about.isFinishing());
    }

    /** Guide: two pages with dots; a fling past the last page and its button enter the launcher. */
    @Test
    public void guidePagesAndEntry() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        // The guide's pager holds exactly two pages.
        assertEquals(2, pager.getAdapter().getCount());
        ImageView[] dots = Guide.getIndicators(guide);
        // Selecting page 1 gives its dot the focused drawable and the other dot the plain one.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.page_indicator, shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.page_indicator_focused, shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(1, Guide.getCurrentPage(guide));
        long t = SystemClock.uptimeMillis();
        // A drag on the last page from x=300 to x=100 at y=200, with events 10 ms apart (down at
        // t, moves at t+10 and t+20, up at t+30), is a fast leftward fling past the end, which
        // starts the launcher.
        float[] xs = {300, 250, 180, 100};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], 200, 0));
        }
        assertEquals(BaiduLauncher.class.getName(), nextStarted(guide).getComponent().getClassName());
        // The guide closes itself after handing over to the launcher.
        assertTrue(guide.isFinishing());

        // A fresh guide checks the other way in: the go_main button on the second page.
        Guide again = Robolectric.buildActivity(Guide.class).setup().get();
        ((ViewPager) again.findViewById(R.id.guidePages)).setCurrentItem(1);
        ((View) Guide.getPages(again).get(1)).findViewById(R.id.go_main).performClick();
        assertEquals(BaiduLauncher.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /** The manager: SHOWWALLPAPER selects the wallpaper tab and is handed on; the bar switches;
     * the first open clears the new-theme badge, the first run sends the install ping. */
    @Test
    public void themeWallpaperManagerTabs() throws Exception {
        StubServer.start();
        // Cleared so that pinged sees only the requests this test causes.
        StubServer.requests.clear();
        Context app = RuntimeEnvironment.getApplication();
        ThemeWallpaperManager manager = Robolectric.buildActivity(ThemeWallpaperManager.class,
                new Intent(app, ThemeWallpaperManager.class).putExtra("SHOWWALLPAPER", true)).setup().get();
        // Runs work posted to the main thread during setup before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = ThemeWallpaperManager.getTabHost(manager);
        // The wallpaper tab has the tag "1" and the theme tab "0", as the later click shows.
        assertEquals("1", tabs.getCurrentTabTag());
        Intent wallpaper = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        assertEquals("com.baidu.wallpaper.MainActivity", wallpaper.getComponent().getClassName());
        // The manager passes SHOWWALLPAPER on to the wallpaper tab's intent.
        assertTrue(wallpaper.getBooleanExtra("SHOWWALLPAPER", false));
        assertTrue(manager.findViewById(R.id.wallpaper).isSelected());
        // the badge was cleared by this open
        assertFalse(ThemeDispatcher.getInstance(app).clearDecorFlag());
        // The ping may arrive after setup returns, so waitFor polls for it; the assert after it
        // fails the test if it never came.
        waitFor(() -> pinged("/launcherserver/stat.php", "action=0"));
        assertTrue(pinged("/launcherserver/stat.php", "action=0"));
        manager.findViewById(R.id.theme).performClick();
        assertEquals("0", tabs.getCurrentTabTag());
        assertEquals(ThemeMainActivity.class.getName(),
                shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
        assertTrue(manager.findViewById(R.id.theme).isSelected());
        assertFalse(manager.findViewById(R.id.wallpaper).isSelected());
    }

    /**
     * Scans the recorded requests under their lock, since the stub server may be adding to them
     * while the test reads. A match needs the path as prefix and the part anywhere in the request
     * text.
     */
    private static boolean pinged(String path, String part) {
        synchronized (StubServer.requests) {
            for (String request : StubServer.requests) {
                if (request.startsWith(path) && request.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** RefreshActivity answers CREATE_SHORTCUT, takes the system brightness and finishes. */
    @Test
    public void refreshActivityCreatesShortcut() {
        Context app = RuntimeEnvironment.getApplication();
        // A system brightness of 51 on the 0 to 255 scale becomes 51 / 255 = 0.2 for the window.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        RefreshActivity activity = Robolectric.buildActivity(RefreshActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(app.getString(R.string.com_wallpaper), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(new ComponentName(app, ThemeWallpaperManager.class), target.getComponent());
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // The activity finishes only from a delayed post, so it is still open until the main
        // looper's clock moves on 500 ms.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    /** com.baidu.launcherex.changetheme sets the current theme. */
    @Test
    public void changeThemeBroadcastSetsTheme() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.baidu.launcherex.changetheme").putExtra("theme_package_name", "com.example.theme"));
        // Idling the main looper delivers the broadcast to the app's receiver before the theme is
        // read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.theme", ThemePreferences.getInstance(app).getThemeUniqueName());
    }
}
