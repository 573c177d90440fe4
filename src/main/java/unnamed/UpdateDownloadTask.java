/*
 * Acts as the positive button of UpdateState.offer. The click closes the dialog, toasts that the
 * download starts and runs the task. The background step streams the apk from UpdateState.apkUrl
 * into ApiHosts.apkDir under the item's apk name. onPostExecute then runs on the UI thread and
 * either toasts a network error or hands that file to the package installer.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.baidu.launcherin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * "Update now" in the offer: downloads the item's apk to ApiHosts.apkDir and hands it to the
 * system installer.
 */
final class UpdateDownloadTask extends AsyncTask<Object, Object, File> implements DialogInterface.OnClickListener {
    private final Context context;
    private final UpdateState state;

    UpdateDownloadTask(Context context, UpdateState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showToast(this.context, R.string.update_notification_start);
        // An AsyncTask may be executed only once, and each offer builds a new task for its dialog.
        execute();
    }

    /** Returns the file, or null when the download failed. */
    @Override
    protected final File doInBackground(Object... params) {
        File file = new File(ApiHosts.apkDir, this.state.item.getApkName());
        try {
            // The result of mkdirs is not checked; a folder that cannot be made shows up as an
            // exception when the file is opened.
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(this.state.apkUrl()).openConnection();
            // Any status but 200 is a failure, returned before the file is opened for writing.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            // Removes a partly written apk so it is not left in the download folder.
            file.delete();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(File file) {
        if (file == null) {
            ToastUtil.showToast(this.context, R.string.settings_update_downloading_toast_error_network);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The context may not be an activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
