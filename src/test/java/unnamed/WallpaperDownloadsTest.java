/*
 * Exercises the downloaded-wallpaper features over records and files laid down by download(): the
 * downloads grid, the one-key wallpaper service and the rotation service. Each test starts the
 * stub server, marks external storage as mounted and clears earlier downloads. download(n) then
 * copies stub pictures to their large-file paths and adds a matching database record for each.
 * oneKey(), rotate() and interval() drive the services through Robolectric controllers. They read
 * back the index kept in shared preferences, the interval logged under the rotation tag, or the
 * name written to the autoset file.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;
import com.baidu.wallpaper.MainActivity;
import com.baidu.wallpaper.service.OneKeySetWallPaperService;
import com.baidu.wallpaper.ui.home.LargePiclActivity;
import com.baidu.wallpaper.ui.home.OneKeySetWallPaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The downloads grid, the one-key change and the auto-rotate, on downloaded wallpapers kept as
 * records and files; and the rules of the next index and the rotation interval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WallpaperDownloadsTest extends TestSupport {
    /**
     * The application context, set in setUp and used for strings, preferences, storage paths and
     * the database.
     */
    Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        // Each test starts with no download records or files; download() depends on this, because
        // Files.copy throws when the target already exists.
        WallpaperViewerTest.clearDownloads();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next setUp starts a fresh server.
        StubServer.stop();
    }

    /** Keeps the stub's pictures p1.. as downloaded wallpapers wp01.., as the viewer does. */
    void download(int count) throws Exception {
        // Runs n from 1 through count inclusive, so download(4) lays down the stub's first four
        // pictures.
        for (int n = 1; n <= count; n++) {
            ImageItem item = WallpaperViewerTest.item(n);
            // The large-file path comes from the description, the same name that assertWallpaper
            // and the deletions later use.
            File file = ServerConfig.getLargeFile(item.description);
            file.getParentFile().mkdirs();
            Files.copy(new java.net.URL(item.getUrl()).openStream(), file.toPath());
            DownloadItem record = new DownloadItem();
            // All three uids are set to the description, so large, thumbnail and source entries
            // all name the same picture.
            record.largeUid = record.thumUid = record.sourceUid = item.description;
            record.largePath = context.getString(R.string.download_large_save_path);
            record.thumPath = context.getString(R.string.download_thum_save_path);
            record.sourcePath = context.getString(R.string.download_source_save_path);
            // The record's url field holds the item's title, not the picture URL.
            record.url = item.getTitle();
            // A new ImageFileService is built for each record, so every addition goes through its
            // own database handle.
            new ImageFileService(context).database.addNewRecord(record);
        }
    }

    /** The first pixel of the current wallpaper equals that of the downloaded picture. */
    void assertWallpaper(String name) {
        // FLAG_SYSTEM reads the home-screen bitmap that the service set on the shadowed
        // WallpaperManager.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap file = BitmapFactory.decodeFile(ServerConfig.getLargeFile(name).getPath());
        assertEquals(file.getPixel(1, 1), wallpaper.getPixel(1, 1));
    }

    @Test
    public void downloadsGridEditsDeletesAndOpensTheViewer() throws Exception {
        download(4);
        MainActivity activity = WallpaperMainTest.start(new Intent().putExtra("SHOWWALLPAPER", true));
        ManagerFragment downloads = (ManagerFragment) activity.getCurrentFragment();
        ListView grid = (ListView) downloads.getView().findViewById(R.id.manager_grid);
        // The grid puts three pictures in a row, so four downloads make two rows.
        assertEquals(2, downloads.adapter.getCount());
        View row = downloads.adapter.getView(0, null, grid);

        // A drag down at the top: once the list takes it from the picture touched, the list is
        // pulled by half the finger's further travel (200 to 250).
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 150, 200, 250};
        for (int i = 0; i < ys.length; i++) {
            // Every event shares the down time t and comes 10 ms after the one before, at a fixed
            // x of 100; the first event is the down and the rest are moves.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        // A negative scroll means the list is pulled down: the last move covers 50 px, and half of
        // that is 25.
        assertEquals(-25, grid.getScrollY());
        // The up event ends the drag so the taps that follow are not taken as part of it.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 250, 0));

        // A tap opens the viewer on that picture in downloads mode.
        row.findViewById(R.id.imgGridMiddle).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargePiclActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Manager", open.getStringExtra("id"));
        // In row 0 the left, middle and right cells are positions 0, 1 and 2, so the middle cell
        // gives 1.
        assertEquals(1, open.getIntExtra("position", -1));

        // Edit, select two, delete with the confirm dialog.
        activity.getTitleBar().getEditButton().performClick();
        assertTrue(downloads.editMode);
        // In edit mode a tap selects instead of opening the viewer: the left cells of rows 0 and 1
        // are positions 0 and 3, which are wp01 and wp04.
        row.findViewById(R.id.imgGridLeft).performClick();
        downloads.adapter.getView(1, null, grid).findViewById(R.id.imgGridLeft).performClick();
        assertEquals(2, downloads.adapter.getSelectedCount());
        activity.getTitleBar().getDeleteButton().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the deletion work that was posted there, before the database
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<DownloadItem> left = new ImageFileService(context).database.queryAll();
        assertEquals(2, left.size());
        assertEquals("wp02", left.get(0).largeUid);
        assertEquals("wp03", left.get(1).largeUid);
        // Deleting a record also removes its large file from storage.
        assertFalse(ServerConfig.getLargeFile("wp01").exists());
        // The two remaining pictures fit in a single row.
        assertEquals(1, downloads.adapter.getCount());

        // Back leaves edit mode and stays on the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(downloads.editMode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyDownloadsOfferDiscover() throws Exception {
        MainActivity activity = WallpaperMainTest.start(new Intent().putExtra("SHOWWALLPAPER", true));
        // With no downloads, the downloaded tab shows a discover button.
        View button = activity.getCurrentFragment().getView().findViewById(R.id.discover);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The fragment switch does not happen at once, so the test polls the current fragment's
        // tag.
        waitFor(() -> "tag_discover".equals(activity.getCurrentFragment().getTag()));
    }

    /** Runs the one-key service once, as the activity starts it, and gives the kept index. */
    int oneKey() throws Exception {
        // Holds -1 when no index has ever been kept.
        int before = prefsIndex();
        ServiceController<OneKeySetWallPaperService> service = Robolectric.buildService(OneKeySetWallPaperService.class).create();
        // Runs onStartCommand with flags 0 and start id 1.
        service.startCommand(0, 1);
        // The service works asynchronously: success changes the kept index, while failure leaves
        // it unchanged and shows a toast, so the test waits for either one.
        waitFor(() -> prefsIndex() != before || ShadowToast.shownToastCount() > 0);
        service.destroy();
        return prefsIndex();
    }

    int prefsIndex() {
        // Reads the one-key preferences file, where -1 means no "index" has been written.
        return context.getSharedPreferences("oneKey_set_wallpaper", Context.MODE_PRIVATE).getInt("index", -1);
    }

    @Test
    public void oneKeySetsTheNextWallpaperAndBringsTheHomeScreen() throws Exception {
        download(2);
        OneKeySetWallPaperActivity activity = Robolectric.buildActivity(OneKeySetWallPaperActivity.class).setup().get();
        // The activity only starts the service and the launcher's home screen, then finishes
        // itself.
        assertEquals(OneKeySetWallPaperService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(BaiduLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The default theme's wallpaper comes first, then the downloads; the index starts at 1.
        assertEquals(2, oneKey());
        assertWallpaper("wp01");
        assertEquals(0, oneKey());
        assertWallpaper("wp02");
        assertEquals(1, oneKey());

        // A download whose file is gone is passed over, and the next press sets the one after it.
        ServerConfig.getLargeFile("wp01").delete();
        assertEquals(2, oneKey());
        assertEquals(0, oneKey());
        assertWallpaper("wp02");
    }

    @Test
    public void oneKeyWithoutEnoughWallpapersToasts() throws Exception {
        // Only the default theme's wallpaper: fewer than two.
        oneKey();
        // The toast path never writes the index, so the preference stays at -1.
        assertEquals(-1, prefsIndex());
        // The toast text has to be the no-wallpaper string.
        assertEquals(context.getString(R.string.no_wallpaper_toast), ShadowToast.getTextOfLatestToast());
    }

    /** Starts the rotation service with the given settings file and gives the interval it logged. */
    ServiceController<RotationService> rotate(String config) {
        // The settings file sits at the app directory plus the configured relative path; its
        // parent directories are created before writing.
        File file = new File(StorageUtil.getAppDir(context) + context.getString(R.string.more_config_path));
        file.getParentFile().mkdirs();
        StorageUtil.writeFile(config, file);
        // Clearing the log lets interval() find only the line logged by this service instance.
        ShadowLog.clear();
        // Only create() is run, with no start command, so the settings are read and the work
        // scheduled during onCreate.
        return Robolectric.buildService(RotationService.class).create();
    }

    String interval(String config) {
        // The service is destroyed straight away, because the interval is already logged during
        // create.
        rotate(config).destroy();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WallpaperRotateService");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.startsWith("time = ")) {
                // Strips the 7-character prefix "time = ", leaving the interval in milliseconds.
                return item.msg.substring(7);
            }
        }
        // Returns null when no interval line was logged.
        return null;
    }

    @Test
    public void rotationIntervalFollowsTheSettingsFile() {
        // Four fields read as 2 h 15 min, which is 7200000 + 900000 ms. A value with a unit reads
        // as minutes (30 × 60000), hours (1.5 × 3600000) or seconds (45 × 1000). A leading 0, or a
        // number that does not parse, gives 0.
        assertEquals("8100000", interval("1_x_2_15"));
        assertEquals("1800000", interval("1_30分钟"));
        assertEquals("5400000", interval("1_1.5小时"));
        assertEquals("45000", interval("1_45秒"));
        assertEquals("0", interval("0_30_0_30"));
        assertEquals("0", interval("1_x分钟"));
    }

    @Test
    public void rotationSetsTheNextDownloadEachPeriodAndResumesAfterIt() throws Exception {
        download(3);
        // A one-second period, so the first change comes almost at once.
        ServiceController<RotationService> service = rotate("1_1秒");
        // The autoset file keeps the name of the last wallpaper the rotation set.
        File saved = StorageUtil.getStorageFile(context, context.getString(R.string.autoset_config_path));
        // Polls until the file exists and names wp01, the first download.
        waitFor(() -> saved.exists() && "wp01".equals(read(saved)));
        assertWallpaper("wp01");
        service.destroy();

        // A restart goes on after the wallpaper it saved.
        RotationService again = rotate("1_1秒").get();
        // Having saved wp01 at position 0, the restarted service resumes at position 1.
        assertEquals(1, again.currentIndex);
        again.onDestroy();

        // A download whose file is gone is passed over.
        ServerConfig.getLargeFile("wp02").delete();
        service = rotate("1_1秒");
        // With wp02's file gone, the next name saved after wp01 is wp03.
        waitFor(() -> "wp03".equals(read(saved)));
        service.destroy();
    }

    /**
     * Returns null on any read failure, so the waitFor lambdas can poll before the file exists.
     */
    static String read(File file) {
        try {
            return StorageUtil.readFile(file, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
