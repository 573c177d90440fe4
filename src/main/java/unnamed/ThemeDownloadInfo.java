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
	 * mapkFileName is given without an extension; ".apk" is appended, so "foo" becomes "foo.apk".
	 */
	public ThemeDownloadInfo(Context mContext, String mtitle,
			String mapkFileName) {
		this.context = mContext;

		this.title = mtitle;

		this.apkFileName = mapkFileName + ".apk";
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
