/*
 * Builds the main launcher settings screen from an XML preference resource and hands each entry's
 * clicks to an external listener that receives this activity. The update entry is removed for one
 * channel; otherwise it either shows a new-version widget or starts an update check. The
 * set-default checkbox mirrors whether this app is the default launcher, and a result for request
 * code 425260 builds the set-default dialog again. installChangeWallpaperShortcut broadcasts a
 * home-screen shortcut for the one-key wallpaper activity.
 */
package com.android.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import com.baidu.launcherex.app.LauncherApp;
import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.OneKeySetWallPaperActivity;

import java.util.Locale;

import unnamed.AdapterUtil;
import unnamed.AboutClickListener;
import unnamed.ChangeWallpaperClickListener;
import unnamed.CopyHomeClickListener;
import unnamed.CustomDialog;
import unnamed.DateCallback;
import unnamed.DialogBuilder;
import unnamed.DialogButtonClickListener;
import unnamed.FeedbackClickListener;
import unnamed.HelpClickListener;
import unnamed.BuildInfo;
import unnamed.SetDefaultClickListener;
import unnamed.UpdateCheckTask;
import unnamed.UpdateClickListener;
import unnamed.UpdateState;

public class MyLauncherSettings extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	// 升级状态
	private UpdateState updateState = null;

	/**
	 * updateState is reachable only through these static accessors, which take the instance
	 * explicitly.
	 */
	public static UpdateState getUpdateState(MyLauncherSettings settings) {
		return settings.updateState;
	}

	public static void setUpdateState(MyLauncherSettings settings, UpdateState state) {
		settings.updateState = state;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same preferences file name as the help-and-about screen, set before inflation so these
		// entries share that file.
		getPreferenceManager().setSharedPreferencesName(
				"launcher.preferences.almostnexus");
		addPreferencesFromResource(R.xml.launcher_settings);

		Preference copyHome = findPreference("baidu_copy_home");
		Preference update = findPreference("baidu_update");
		Preference feedback = findPreference("baidu_feedback");
		Preference helpAndAbout = findPreference("baidu_help_and_about");
		CheckBoxPreference setDefault = (CheckBoxPreference) findPreference("baidu_set_default");
		Preference changeWallpaper = findPreference("baidu_change_wallpaper");
		// The update entry is removed through this group, so the group must be the entry's direct
		// parent in the XML.
		PreferenceGroup prefcat = (PreferenceGroup) findPreference("baidu_pfc_info");

		// The checked state is set from the current default status only here; onResume does not
		// refresh it.
		if (AdapterUtil.isDefaultLauncher(this)) {
			setDefault.setChecked(true);
		} else {
			setDefault.setChecked(false);
		}

		setDefault
				.setOnPreferenceClickListener(new SetDefaultClickListener(this, setDefault));
		copyHome.setOnPreferenceClickListener(new CopyHomeClickListener(this));
		// 该型号不显示更新条目
		if (BuildInfo.channel.equalsIgnoreCase("124p")) {
			prefcat.removePreference(update);
		} else {
	        // When a newer version is already recorded, only the new-version widget is shown and
	        // no check task starts.
	        if (DateCallback.getInstance(this).isUpdated()) {
	        	update.setWidgetLayoutResource(R.layout.preferences_widget_new_version);
	        } else {
	        	new UpdateCheckTask(this, (byte) 0).execute();// 启动检查升级任务
	        }
			update.setOnPreferenceClickListener(new UpdateClickListener(this));

		}
		feedback.setOnPreferenceClickListener(new FeedbackClickListener(this));
		// Only the language code is compared, so both zh_CN and zh_TW take the help path; any
		// other language retitles the entry as About and opens the about listener instead.
		String lang = Locale.getDefault().getLanguage();
		if ("zh".equals(lang)) {
			helpAndAbout.setOnPreferenceClickListener(new HelpClickListener(this));
		} else {
			helpAndAbout.setTitle(this.getString(R.string.settings_about_title));
			helpAndAbout
					.setOnPreferenceClickListener(new AboutClickListener(this));
		}

		changeWallpaper.setOnPreferenceClickListener(new ChangeWallpaperClickListener(this));

		// 显示当前版本信息
		update.setSummary(String.format(getResources().getString(
				R.string.settings_update_summary), BuildInfo.versionName));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The launcher instance may not exist yet, so resetState(false) runs only when one is
		// present.
		if (null != LauncherApp.getInstance().getLauncher()) {
			LauncherApp.getInstance().getLauncher().resetState(false);
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code and data are ignored; the dialog is rebuilt so it reflects the default
		// status as it stands after the result.
		switch (requestCode) {
		case 425260:
			showSetDefaultDialog(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the text by default status and the image by both status and language: a default
	 * launcher on an English device gets the clear-default body with
	 * clear_default_launcher_english, while a non-default one on a Chinese device gets the
	 * set-default body with set_default_launcher.
	 */
	public static void showSetDefaultDialog(Context context) {
		String lang = Locale.getDefault().getLanguage();
		int layoutId = R.layout.set_default_launcher_dialog;
		int msgId;
		int imgId;
		if (AdapterUtil.isDefaultLauncher(context)) {
			msgId = R.string.clear_default_launcher_dialog_setting_default_body;
			imgId = "zh".equals(lang) ? R.drawable.clear_default_launcher
					: R.drawable.clear_default_launcher_english;
		} else {
			msgId = R.string.set_default_launcher_dialog_setting_default_body;
			imgId = "zh".equals(lang) ? R.drawable.set_default_launcher
					: R.drawable.set_default_launcher_english;
		}
		DialogBuilder builder = new DialogBuilder(new CustomDialog(context), context, layoutId);
		DialogBuilder db = builder.setNegativeButton(
				context.getString(R.string.rename_dialog_rightButton), null)
				.setPositiveButton(context.getString(R.string.rename_dialog_leftButton),
						new DialogButtonClickListener(context));
		db.message = context.getString(msgId);
		db.icon = imgId;
		builder.create().show();
	}

	public final void installChangeWallpaperShortcut() {
		// Sent as the install-shortcut broadcast; duplicate set to false asks the receiving
		// launcher not to add the shortcut again if it already exists.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式标题
		String title = getString(R.string.change_wallpaper_shortcut_name);
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(MyLauncherSettings.this,
				R.drawable.change_wallpaper);
		// 快捷方式的意图
		Intent intent = new Intent(Intent.ACTION_MAIN);
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

		intent.setComponent(new ComponentName(getPackageName(),
				OneKeySetWallPaperActivity.class.getName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		intent.putExtra(OneKeySetWallPaperActivity.actionName,
				"oneKey");// 标示是一键换肤
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcut);
	}
}
