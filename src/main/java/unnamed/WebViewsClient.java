/*
 * WebViewClient for the WebViews screen: it keeps every link inside the same WebView and hides the
 * screen's progress bar when a page finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.wallpaper.ui.main.WebViews;

public final class WebViewsClient extends WebViewClient {
    final WebViews webViews;

    public WebViewsClient(final WebViews webViews) {
        this.webViews = webViews;
    }

    @Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
	public final void onPageFinished(final WebView view, final String url) {
        try {
            // Errors while hiding the bar are ignored, so the page-finished callback still
            // completes.
            WebViews.getProgressBar(this.webViews).setVisibility(View.GONE);
        } catch (final Exception e) {
        }
        super.onPageFinished(view, url);
    }
    
    @Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
