package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Date;

/**
 * Keeps what the statistics pings and the update entry need between runs, in the preferences file
 * build_state: the build last started, the day of the last daily report, the day of a failed
 * install/upgrade ping still to be retried, and the newest build known from an update check.
 * Dates are kept as milliseconds; a null date removes the key.
 */
public final class DateCallback {

    private static DateCallback instance = null;
    private final SharedPreferences prefs;

    private DateCallback(final Context context) {
        super();
        // The application context is kept so this long-lived singleton never holds on to an
        // activity.
        this.prefs = context.getApplicationContext().getSharedPreferences("build_state",
                Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized DateCallback getInstance(final Context context) {
        if (instance == null) {
            instance = new DateCallback(context);
        }
        return instance;
    }

    /**
     * The build (versionCode) stored by the last isFirstRun, 0 when none was stored yet. It is
     * sent as "before" in the install/upgrade ping.
     */
    public final int readStoredSetting() {
        return this.prefs.getInt("build", 0);
    }

    /**
     * True when no build is stored yet or the stored one differs from BuildInfo.versionCode, that
     * is, on the first start after an install or upgrade. The current build is then stored, so the
     * next call returns false.
     */
    public final boolean isFirstRun() {
        if (this.prefs.contains("build") && this.prefs.getInt("build", 0) == BuildInfo.versionCode) {
            return false;
        }
        final Editor editor = this.prefs.edit();
        editor.putInt("build", BuildInfo.versionCode);
        editor.commit();
        return true;
    }

    /**
     * True when an update check has stored a newer build (key latest_build) than the running one.
     * Nothing is stored until then, and after upgrading to that build it reads false again.
     */
    public final boolean isUpdated() {
        return this.prefs.getInt("latest_build", 0) > BuildInfo.versionCode;
    }

    /**
     * Called by the update check with the newest build the server knows.
     */
    public final void setLatestBuild(final int build) {
        final Editor editor = this.prefs.edit();
        editor.putInt("latest_build", build);
        editor.commit();
    }

    /**
     * The day a failed install/upgrade ping should be sent again, or null when none is pending.
     */
    public final Date getPendingSyncDate() {
        return getDate("pending_sync");
    }

    public final void setPendingSyncDate(final Date date) {
        putDate("pending_sync", date);
    }

    /**
     * When the daily build report last succeeded, or null before the first one.
     */
    public final Date getLastReportDate() {
        return getDate("last_report");
    }

    public final void setBuildReported(final Date date) {
        putDate("last_report", date);
    }

    private Date getDate(final String key) {
        return this.prefs.contains(key) ? new Date(this.prefs.getLong(key, 0L)) : null;
    }

    private void putDate(final String key, final Date date) {
        final Editor editor = this.prefs.edit();
        if (date == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, date.getTime());
        }
        editor.commit();
    }
}
