/*
 * Single store for launcher settings kept in two SharedPreferences files: the default file holds
 * the theme name, default-launcher flag, copy counter and start flags, and a private
 * pref_launcher_layout file holds the theme button flag. getInstance builds the one instance from
 * the application context. Each setter writes with commit, which blocks until the value is
 * written. Saving a theme name also pushes it to ThemeManager when one exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThemePreferences implements OnSharedPreferenceChangeListener {

    private static ThemePreferences instance = null;
    /**
     * Application context; ThemeWallpaperTask reads it through this field.
     */
    final Context context;
    private final SharedPreferences prefs;
    /**
     * 24-hour pattern: year-month-day hour:minute:second.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Integer[] counters = new Integer[2];
    private SharedPreferences layoutPrefs = null;

    private ThemePreferences(final Context context) {
        super();
        this.context = context.getApplicationContext();

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The listener body is empty; the registration lasts as long as this instance.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized ThemePreferences getInstance(final Context context) {
        if (instance == null) {
            synchronized (ThemePreferences.class) {
                if (instance == null) {
                    instance = new ThemePreferences(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
    }

    private SharedPreferences getLayoutPrefs() {
        // Opened on first use and reused afterwards.
        if (this.layoutPrefs == null) {
            this.layoutPrefs = this.context.getSharedPreferences(
                    "pref_launcher_layout", Context.MODE_PRIVATE);
        }
        return this.layoutPrefs;
    }

    public final boolean isThemeButtonClicked() {
        final SharedPreferences prefs = getLayoutPrefs();
        // False until setThemeButtonClicked stores true.
        return prefs.getBoolean("theme_button_clicked", false);
    }

    public final void setThemeButtonClicked(final boolean isClicked) {
        final Editor editor = getLayoutPrefs().edit();
        editor.putBoolean("theme_button_clicked", isClicked);
        editor.commit();
    }

    public final void incrementCopyHome() {
        // Read-modify-write: a stored 4 becomes 5; a missing key reads as 0, so the first call
        // stores 1.
        final int copyHome = this.prefs.getInt("copy_home", 0);
        final Editor editor = this.prefs.edit();
        editor.putInt("copy_home", copyHome + 1);
        editor.commit();
    }

    /**
     * If the stored name is empty, a new one is generated and saved, which also updates
     * ThemeManager if it exists. ThemeWallpaperTask is then posted.
     */
    public final String getThemeUniqueName() {
        // A missing key reads as the empty string and so takes the branch below.
        String uniqueName = this.prefs.getString("theme_unique_name", "");

        if (ToastUtil.isEmpty(uniqueName)) {
            uniqueName = ThemeFinder.defaultThemeName(this.context);
            setThemeUniqueName(uniqueName);
            ToastUtil.post(new ThemeWallpaperTask(this));
        }

        return uniqueName;
    }

    public final void setThemeUniqueName(final String uniqueName) {
        final Editor editor = this.prefs.edit();
        editor.putString("theme_unique_name", uniqueName);
        editor.commit();

        // Keeps an existing ThemeManager's selection in step with the stored name; hasInstance
        // avoids creating one here.
        if (ThemeManager.hasInstance()) {
            ThemeManager.getInstance().updateSelection(uniqueName);
        }
    }

    public final Boolean hasDefaultLauncherSetting() {
        // Tells apart a stored false from a key never written.
        return this.prefs.contains("default_launcher");
    }

    public final Boolean isDefaultLauncher() {
        Boolean isDefaultLauncher = false;
        // getBoolean throws ClassCastException if the key holds another type; the catch then
        // leaves the result false.
        try {
            isDefaultLauncher = this.prefs.getBoolean("default_launcher", false);
        } catch (final Exception e1) {
        }
        return isDefaultLauncher;
    }

    public final void setDefaultLauncher(final Boolean isDefaultLauncher) {
        final Editor editor = this.prefs.edit();
        editor.putBoolean("default_launcher", isDefaultLauncher);
        editor.commit();
    }

    public final void setLastShowDefaultTime(final Date date) {
        final Editor editor = this.prefs.edit();
        // Stored as text in dateFormat's pattern rather than as a number.
        editor.putString("last_show_set_default_time", this.dateFormat.format(date));
        editor.commit();
    }

    public final boolean isStartThemeBeforeLauncher() {
        return this.prefs.getBoolean("start_theme_before_launcher", false);
    }

    public final void setStartThemeBeforeLauncher(final boolean isStartThemeBeforeLauncher) {
        final Editor editor = this.prefs.edit();
        editor.putBoolean("start_theme_before_launcher", isStartThemeBeforeLauncher);
        editor.commit();
    }
}
