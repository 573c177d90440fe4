/*
 * Acts on the online detail screen's main button according to the shown theme's state. Not
 * installed (0) starts a download, installed (1) applies the theme and closes, downloading (4)
 * cancels, and downloaded (5) opens the system installer for the saved apk. Button state and item
 * state are set together, so the pager restores the right button when the page is shown again.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.launcherin.R;
import com.baidu.theme.ThemeDetail;
import com.baidu.theme.ThemeLocal;

import java.io.File;

public final class ThemeButtonClickListener implements View.OnClickListener {
    final ThemeDetail detail;
    
    public ThemeButtonClickListener(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onClick(View v) {
        ThemeItem currentTheme = ThemeManager.getInstance().onlineThemes.getItem(detail.getPosition());
        if (null != currentTheme) {
            switch (currentTheme.getState()) {
                case 0:
                    detail.getThemeButton().setButtonState(4);
                    currentTheme.setState(4);
                    // The apk is saved under the theme id, so theme id 123 becomes 123.apk. This
                    // is the same name that isApkAvailable and case 5 look for.
                    DownloadTask2 task = new DownloadTask2();
                    task.setActivity(detail);
                    task.execute(new DownloadParams[] {new DownloadParams(
                            detail.handler, null,detail.getPosition(),
                            currentTheme.getPackageName(),
                            currentTheme.getThemeId() + ".apk",
                            currentTheme.getThemeId(),
                            currentTheme.getSize())});
                    DownloadTask2.register(task);
                    break;
                case 1:
                    // Same apply steps as for a local theme: save the package name, mark it
                    // current, confirm with a toast.
                    ThemePreferences.getInstance(detail).setThemeUniqueName(currentTheme.getPackageName());
                    ThemeLocal.currentTheme = currentTheme.getPackageName();
                    ToastUtil.showToast(detail,
                            detail.getString(R.string.change_theme_ok) + currentTheme.getThemeName());
                    detail.finish();
                    break;
                // Only the state and the button change here; the download task stops once it sees
                // the state leave 4.
                case 4:
                    detail.getThemeButton().setButtonState(0);
                    currentTheme.setState(0);
                    break;
                case 5:
                    // Remembered so PackageAddedReceiver reacts only to an install started from
                    // this page.
                    detail.setLastPosition(detail.getPosition());
                    // The path is built the same way ThemeManager's scan stores paths, so it
                    // points at the file that put the item in state 5.
                    File apk = new File(
                            ApiHosts.apkDir + currentTheme.getThemeId() + ".apk");
                    
                    Uri uri = Uri.fromFile(apk);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // This MIME type makes the system package installer handle the intent.
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    detail.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
