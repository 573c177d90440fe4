/*
 * Builds the help-and-about settings screen from an XML preference resource, using the same
 * preferences file name as the main settings screen, and hands clicks on its about and guide
 * entries to external listeners that receive this activity.
 */
package com.android.launcher;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.baidu.launcherin.R;

import unnamed.AboutClickListener;
import unnamed.GuideClickListener;

public class MyLauncherHelpAndAboutSettings extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before inflation so the entries read and write that named file.
		getPreferenceManager().setSharedPreferencesName(
				"launcher.preferences.almostnexus");
		addPreferencesFromResource(R.xml.launcher_help_and_about_settings);

		Preference setAbout = findPreference("baidu_about");
		Preference setGuide = findPreference("baidu_guide");
		setAbout.setOnPreferenceClickListener(new AboutClickListener(this));
		setGuide.setOnPreferenceClickListener(new GuideClickListener(this));
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return false;
	}
}
