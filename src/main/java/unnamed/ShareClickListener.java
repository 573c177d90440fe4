/*
 * Click listener that shares the current picture through a send chooser. It builds a large-image
 * path and a thumbnail path from the recommend item or the manager entry at the activity's
 * position, uses the first that exists on storage, falls back to a file looked up by the current
 * URL, and sends it as an image stream. If no file exists or anything throws, it shows a
 * share-failed toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {

    final LargePiclActivity activity;

    public ShareClickListener(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
            if (activity.recommendAdapter != null) {
                // In recommend mode with an adapter present, ImageLoader3.disabled is set before
                // sharing, and nothing in this listener sets it back.
                ImageLoader3.disabled = true;
            }
        }

        try {
            String thumbDir = activity.getString(R.string.download_thum_save_path);
            String largeDir = activity.getString(R.string.download_large_save_path);
            String thumbPath;
            String largePath;
            if (LargePiclActivity.getSourceType(activity) == ListMode.mRecommand) {
                // position must be a valid index into recommendList; an out-of-range value throws
                // and lands in the catch below.
                ImageItem o = (ImageItem) activity.recommendList.get(activity.position);
                // Both recommend paths use the item's description as the file name, joined to the
                // resource-defined thumbnail and large directories.
                thumbPath = new StringBuilder().append(thumbDir).append(o.description).toString();
                largePath = new StringBuilder().append(largeDir).append(o.description).toString();
            } else {
                // Manager entries carry their own directory and uid for each size, so each path is
                // that directory followed by its uid.
                DownloadItem downloadItem = (DownloadItem) LargePiclActivity.getManagerList(activity).get(
                        activity.position);
                thumbPath = new StringBuilder().append(downloadItem.thumPath).append(
                        downloadItem.thumUid).toString();
                largePath = new StringBuilder().append(downloadItem.largePath).append(
                        downloadItem.largeUid).toString();
            }
            // The large file is preferred; the thumbnail is tried only when the large one is
            // missing.
            File file = StorageUtil.getStorageFile(activity, largePath);
            if (!file.exists()) {
                file = StorageUtil.getStorageFile(activity, thumbPath);
            }
            // The URL fallback runs whenever the manager list is non-null, with the current item's
            // URL in either mode.
            if (!file.exists() && LargePiclActivity.getManagerList(activity) != null) {

                file = ImageFileHelper.getFileForUrl(LargePiclActivity.getCurrentUrl(activity));
            }
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_SEND);

                // Declares the stream as a JPEG image so the chooser lists apps that accept
                // images.
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getText(R.string.app_title_share));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getText(R.string.sharewallpaper));
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // The chooser uses the activity's title and makes the user pick the target app
                // each time.
                activity.startActivity(Intent.createChooser(intent, activity.getTitle()));
            } else {
                Toast.makeText(activity, activity.getString(R.string.share_pic_no),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (final Exception e) {
            // Any exception, such as a bad position or a failed cast, gets the same toast as a
            // missing file.
            Toast.makeText(activity, activity.getString(R.string.share_pic_no), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
