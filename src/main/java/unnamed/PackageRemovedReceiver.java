/*
 * On a package removal, drops the local theme at the detail screen's current position and rebuilds
 * the pager over the shorter local list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.theme.ThemeDetail;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    final ThemeDetail detail;
    
    public PackageRemovedReceiver(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            try {
                final ThemeList themes = ThemeManager.getInstance().localThemes;
                int pos = detail.getPosition();
                // Removes by position, not by the removed package's name, and skips removal when
                // the position is out of range.
                if (pos >= 0 && pos < themes.items.size()) {
                    themes.items.remove(pos);
                }
                detail.setCount(ThemeManager.getInstance().localThemes.items.size());
                // A new adapter is set so the pager's pages match the shortened list.
                detail.adapter = new ThemeDetailAdapter(detail, 1);
                detail.getViewPager().setAdapter(detail.adapter);
                // Clamps to the new last page. Removing the last of 3 themes at position 2 leaves
                // a count of 2, so the position becomes 1; with none left it becomes -1.
                if (detail.getPosition() >= detail.getCount()) {
                    detail.setPosition(detail.getCount() - 1);
                }
                detail.getViewPager().setCurrentItem(detail.getPosition());
                detail.updateArrows();
            } catch (Exception e) {
            }
        }
    }
}
