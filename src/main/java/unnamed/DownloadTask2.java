/*
 * Runs one apk download on the AsyncTask background thread, copying in 8192-byte chunks and
 * rechecking before each write that the task is not cancelled and the list item is still in state
 * 4. Progress percentages are applied to the item and reported on the UI thread. A static registry
 * lets cancelAll stop every running download at once, and onPostExecute takes each task back out
 * of it.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads a theme apk to ApiHosts.apkDir + themeId + ".apk". The online item's progress is set
 * and what 3 (progress), 4 (done, state 5) or 5 (failed, state 0) goes to DownloadParams.handler,
 * each with the item's position as Bundle int "index". The download runs only while the item is
 * in state 4: the detail's cancel sets it back to 0, and the task then stops, deletes its part of
 * the file and reports nothing.
 */
public final class DownloadTask2 extends AsyncTask<DownloadParams, Integer, Boolean> {

    /**
     * Shared by all tasks and guarded by synchronizing on the list itself: register adds a task,
     * onPostExecute removes it, and cancelAll clears it.
     */
    private static final ArrayList tasks = new ArrayList();

    /**
     * The screen that started the download.
     */
    private Activity activity;
    /**
     * Set at the start of doInBackground; isDownloading, onProgressUpdate and send all read it, so
     * they only work after execute has handed in the params.
     */
    private DownloadParams params;

    public void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public static void register(final DownloadTask2 task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /**
     * cancel(false) does not interrupt the thread; each loop sees isCancelled at its next chunk
     * and then stops and deletes its file.
     */
    public static void cancelAll() {
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                ((DownloadTask2) tasks.get(i)).cancel(false);
            }
            tasks.clear();
        }
    }

    @Override
    protected Boolean doInBackground(final DownloadParams... params) {
        this.params = params[0];
        // Built before the state check so that every failure path below can delete the same file.
        final File file = new File(ApiHosts.apkDir + this.params.themeId + ".apk");
        HttpURLConnection connection = null;
        // An item cancelled before the task starts makes no request at all.
        if (!isDownloading()) {
            return false;
        }
        try {
            connection = (HttpURLConnection) new URL(ThemeUrls.buildDownloadUrl(this.params.apkFile)).openConnection();
            connection.setConnectTimeout(ThemeManager.connectTimeout);
            connection.setReadTimeout(ThemeManager.readTimeout);
            // A non-200 reply counts as a failure; if the item is still in state 4, onPostExecute
            // then sets it to 0 and sends what 5.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The list's size (bytes) stands in when the server sends no length.
            long total = connection.getContentLength();
            // getContentLength gives -1 when the length is unknown. The list's size is parsed as a
            // double, so "1048576.0" becomes 1048576. A size that does not parse throws into the
            // catch below.
            if (total <= 0) {
                total = (long) Double.parseDouble(this.params.size);
            }
            final InputStream in = connection.getInputStream();
            final OutputStream out = new FileOutputStream(file);
            try {
                final byte[] buf = new byte[8192];
                long done = 0;
                int percent = -1;
                int n;
                // read returns -1 at end of stream; the "> 0" test stops on that.
                while ((n = in.read(buf)) > 0) {
                    // Checked before writing, so a chunk that arrives after a cancel is never
                    // written.
                    if (isCancelled() || !isDownloading()) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    // A progress update is published only when the whole percent changes; because
                    // percent starts at -1, the first chunk always reports. With total 20000: 8192
                    // bytes gives 40, 16384 gives 81, 20000 gives 100. Math.min keeps the value at
                    // 100 when more bytes arrive than the size.
                    if (total > 0 && (int) Math.min(100, done * 100 / total) != percent) {
                        percent = (int) Math.min(100, done * 100 / total);
                        publishProgress(percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A loop that broke early leaves a partial file; it is removed, and since the item is
            // no longer in state 4, nothing is reported.
            if (isCancelled() || !isDownloading()) {
                file.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any failure while connecting, reading or writing removes the partial file.
            file.delete();
            return false;
        } finally {
            // Runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean isDownloading() {
        // index is the item's position in the online list; if nothing is there now, the result is
        // null and the download counts as stopped.
        final ThemeItem item = ThemeManager.getInstance().onlineThemes.getItem(this.params.index);
        return item != null && item.getState() == 4;
    }

    @Override
    protected void onProgressUpdate(final Integer... values) {
        // Runs on the UI thread: the item's progress is updated before what 3 tells the screen to
        // redraw.
        final ThemeItem item = ThemeManager.getInstance().onlineThemes.getItem(this.params.index);
        if (item != null) {
            item.setProgress(values[0]);
        }
        send(3);
    }

    @Override
    protected void onPostExecute(final Boolean done) {
        // Unregistered first, so that cancelAll never touches a task that has already finished.
        synchronized (tasks) {
            tasks.remove(this);
        }
        // If the detail's cancel already set state 0, nothing is reported. Otherwise success sets
        // state 5 and sends what 4, and failure sets state 0 and sends what 5.
        if (isDownloading()) {
            ThemeManager.getInstance().onlineThemes.getItem(this.params.index).setState(done ? 5 : 0);
            send(done ? 4 : 5);
        }
    }

    private void send(final int what) {
        // Read once into a local, because the detail screen can clear the static field; with no
        // handler, the message is dropped, but the item's state has already been changed.
        final Handler handler = DownloadParams.handler;
        if (handler != null) {
            final Message msg = handler.obtainMessage(what);
            final Bundle data = new Bundle();
            data.putInt("index", this.params.index);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }
}
