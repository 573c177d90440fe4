/*
 * Process-wide access to one SharedPreferences file for app settings, with public static names for
 * the stored keys. getInstance creates the store lazily and holds it only through a SoftReference.
 * The garbage collector may therefore drop it under memory pressure, and the next call builds a
 * fresh one over the same file. Writes use commit, which writes synchronously and reports success.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;


import java.lang.ref.SoftReference;

public final class SettingsStore {
	/**
	 * Held softly, so a dropped instance is simply rebuilt on the next call.
	 */
	private static SoftReference instance = null;
	public static String VERSION = "2.0.0";
	public static boolean updateEnabled = true;
	public static String defaultApkUrl = "http://downloads.example/appstore/app_upload.apk";
	public static String defaultPrefsName = "config";
	public static String prefsName = "config1_2";
	public static String LAST_VERSION_KEY = "last_version";
	public static String CURRENT_VERSION_KEY = "current_version";
	public static String UPDATE_TIME_KEY = "update_time";
	public static String APK_URL_KEY = "apk_url";
	public static String APK_NOTE_KEY = "apk_note";
	public static String IS_FORCE_KEY = "isforce";
	public static String FEEDBACK_KEY = "feedback";
	public static String CONTACT_KEY = "contact";
	public static String TIMEGAP_KEY = "timegap";
	public static String FIRST_RUN_KEY = "first";

	private SharedPreferences preferences;

	private SettingsStore() {
		// Reads prefsName, not defaultPrefsName.
		preferences = AppHolder.getInstance().getBaseContext().getSharedPreferences(SettingsStore.prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so two threads can't build two instances at the same time.
	 */
	public static synchronized SettingsStore getInstance() {

		SettingsStore settingsStore = null;
		if (instance == null) {
			settingsStore = null;

		} else {
			settingsStore = (SettingsStore) instance.get();
		}

		if (settingsStore == null) {
			settingsStore = new SettingsStore();
			instance = new SoftReference(settingsStore);
		}
		return settingsStore;
	}

	public final String getString(String id, String defaultValue) {
		// defaultValue is returned when the key is absent.
		return preferences.getString(id, defaultValue);
	}

	public final boolean putString(String id, String content) {
		boolean success;
		// Locks on the key String object, so it only orders writers that pass the same instance,
		// such as the shared key constants.
		synchronized (id) {
			SharedPreferences.Editor localEditor = preferences.edit();
			localEditor.putString(id, content);
			success = localEditor.commit();
		}
		return success;
	}

	public final long getLong(String id) {
		// Absent keys read as 0.
		return preferences.getLong(id, 0);
	}

	public final boolean putLong(String id, long val) {
		boolean success;
		synchronized (id) {
			SharedPreferences.Editor localEditor = preferences.edit();
			localEditor.putLong(id, val);
			success = localEditor.commit();
		}
		return success;
	}
}
