/*
 * Click handler that calls navigateBack on its WebViews screen.
 */
package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.main.WebViews;

public final class WebViewsClickListener implements View.OnClickListener {
    final WebViews webViews;

    public WebViewsClickListener(final WebViews webViews) {
        this.webViews = webViews;
    }

    @Override
	public final void onClick(final View view) {
        this.webViews.navigateBack();
    }
}
