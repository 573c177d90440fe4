/*
 * Describes a downloadable theme as an updatable item: it shares the launcher's package key, uses
 * a download icon, and keeps the given title and an APK name built from the constructor argument.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherin.R;

/**
 * 下载主题添加入Launcher界面
 */
public final class ThemeDownloadInfo implements UpdatableItem {
	private final Context context;
	private String title = "";
	private String apkFileName = "";

	/**
	 * apkFileName is given without an extension; ".apk" is appended, so "foo" becomes "foo.apk".
	 */
	public ThemeDownloadInfo(Context context, String title,
			String apkFileName) {
		this.context = context;

		// A null title stays null and replaces the empty default.
		this.title = title;

		this.apkFileName = apkFileName + ".apk";
	}

	@Override
	public final String getPackageKey() {
		return "launcherin";
	}

	@Override
	public final String getApkName() {
		return this.apkFileName;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final int getIconRes() {
		return R.drawable.downloadicon;
	}
}
