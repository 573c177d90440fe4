/*
 * WebChromeClient that copies the page load progress, reported from 0 to 100, onto the progress
 * bar of the owning WebViews screen.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.wallpaper.ui.main.WebViews;

public final class WebViewsChromeClient extends WebChromeClient {
    final WebViews webViews;

    public WebViewsChromeClient(final WebViews webViews) {
        this.webViews = webViews;
    }

    @Override
	public final void onProgressChanged(final WebView webViews, final int progress) {
        super.onProgressChanged(webViews, progress);
        WebViews.getProgressBar(this.webViews).setProgress(progress);
    }
}
