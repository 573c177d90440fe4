/*
 * Asks the system to uninstall the theme package shown on the detail screen by starting an
 * ACTION_DELETE intent with a package: URI. A completed removal is followed by a package-removed
 * broadcast, which PackageRemovedReceiver handles.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.theme.ThemeDetail;

public final class UninstallClickListener implements View.OnClickListener {
    final ThemeDetail detail;
    
    public UninstallClickListener(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("package:" +
                    detail.getThemePackage());
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            detail.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
