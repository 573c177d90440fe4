/*
 * Runs as one Runnable in two passes. On a worker thread, while bitmap is still null, it downloads
 * and decodes the image at url and, on success, posts itself to the UI thread. The second pass
 * finds bitmap set and applies it. A failed fetch or an undecodable stream leaves bitmap null, so
 * nothing is posted and the item keeps its current icon.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.launcherin.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a fetched advert's icon off the UI thread, then shows it on the advert's view and
 * stores it with the item, in place of the download icon shown meanwhile.
 */
final class AdvertIconTask implements Runnable {
    final HostActivity launcher;
    private final AppItem item;
    private final String url;
    private Bitmap bitmap;

    AdvertIconTask(HostActivity launcher, AppItem item, String url) {
        this.launcher = launcher;
        this.item = item;
        this.url = url;
    }

    @Override
    public void run() {
        if (this.bitmap == null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                InputStream in = connection.getInputStream();
                try {
                    this.bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Log.w("AdvertIconTask", "no icon at " + this.url, e);
            }
            if (this.bitmap != null) {
                this.launcher.runOnUiThread(this);
            }
            return;
        }
        this.item.icon = new BitmapDrawable(this.launcher.getResources(), this.bitmap);
        // The item is marked custom and its package and resource are cleared before saving, so the
        // stored item carries the downloaded image instead of a resource reference.
        this.item.customIcon = true;
        this.item.iconPackage = null;
        this.item.iconResource = null;
        LauncherModel.updateItemInDatabase(this.launcher, this.item);
        // Only a view already on a screen is updated here.
        View view = this.launcher.workspace.getViewForTag(this.item);
        if (view != null) {
            ((ImageView) view.findViewById(R.id.widget_advert_icon)).setImageDrawable(this.item.icon);
        }
    }
}
