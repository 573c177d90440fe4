package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.baidu.wallpaper.ui.main.WebViews;

/**
 * A link that the in-app browser cannot show (a file to download) is handed to the system's
 * browser.
 */
public final class WebViewsDownloadListener implements DownloadListener {
    final WebViews webViews;

    public WebViewsDownloadListener(WebViews webViews) {
        this.webViews = webViews;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        this.webViews.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
