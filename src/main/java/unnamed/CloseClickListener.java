/*
 * Click handler that closes the theme detail screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.baidu.theme.ThemeDetail;

public final class CloseClickListener implements View.OnClickListener {
    final ThemeDetail detail;
    
    public CloseClickListener(ThemeDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public void onClick(View v) {
        detail.finish();
    }
}
