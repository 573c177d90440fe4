/*
 * Drives the wallpaper picture viewer through Robolectric, with the stub server supplying the
 * pictures, and also checks ZoomImageView2's scale and pan limits on a bare view. setUp starts the
 * server, marks external storage mounted and empties the download folders before each test, and
 * tearDown stops the server. TestSupport's waitFor and settle let background loads post back to
 * the main looper. Viewer tests open LargePiclActivity on a three-item list placed in the shared
 * ImageDataManager list 0. A picture counts as shown once the selected view's bitmap has the
 * stub's 48 x 80 size.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.downloadmanage.LargePicPreActivity;
import com.baidu.wallpaper.ui.home.LargePiclActivity;
import com.baidu.wallpaper.ui.main.WebViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picture viewer, its home-screen preview and the in-app browser, with the stub server
 * serving the pictures; and the zoom rules of ZoomImageView2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WallpaperViewerTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        // The items' URLs and the copies in downloadsModeDeletesTheCurrentPicture are built on
        // ApiHosts.host, which these tests expect the stub server to answer.
        StubServer.start();
        // Set before clearDownloads and before any activity starts, so code that checks the
        // external storage state finds it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearDownloads();
    }

    /** The download folders are kept across tests (their place is worked out once): empty them. */
    static void clearDownloads() {
        Context context = RuntimeEnvironment.getApplication();
        for (int id : new int[] {R.string.download_thum_save_path, R.string.download_large_save_path,
                R.string.download_source_save_path}) {
            // A name is appended to each resource path and its parent taken, so the folder emptied
            // is the one StorageUtil resolves that path to on this run's storage.
            File[] files = StorageUtil.getStorageFile(context, context.getString(id) + "x").getParentFile().listFiles();
            // listFiles gives null for a folder that does not exist yet, which the guard skips;
            // delete fails on a non-empty subfolder, so only files at the folder's top level are
            // sure to go.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The first three recommended wallpapers of the stub, as the discover grid lists them. */
    static ImageItem item(int n) {
        ImageItem item = new ImageItem();
        item.setUrl(ApiHosts.host + "/wallpaper/pic/p" + n + ".png");
        item.setTitle("http://www.wallpaper.example/set/" + n);
        item.description = "wp0" + n;
        return item;
    }

    /** Opens the viewer as the discover grid does, on the given picture. */
    static LargePiclActivity openRecommended(int position) {
        ArrayList items = new ArrayList();
        for (int n = 1; n <= 3; n++) {
            items.add(item(n));
        }
        // List 0 is shared and outlives a test, so it is emptied before the three items are
        // appended; the intent's dataSource is 0 as well.
        ImageDataManager.getInstance(0).getList().clear();
        ((PagedImageList) ImageDataManager.getInstance(0).getList()).append(items);
        // position indexes the three items, so only 0 to 2 are valid here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargePiclActivity.class)
                .putExtra("id", "RecommendActivity").putExtra("position", position).putExtra("dataSource", 0);
        // setup runs the activity through create, start and resume, so its views exist on return.
        return Robolectric.buildActivity(LargePiclActivity.class, intent).setup().get();
    }

    static Bitmap shown(LargePiclActivity activity) {
        // Null while the gallery has no selected view, or while that view is not a ZoomImageView2.
        View view = activity.gallery.getSelectedView();
        return view instanceof ZoomImageView2 ? ((ZoomImageView2) view).bitmap : null;
    }

    /** The stub's pictures are 48 x 80; the placeholders are not. */
    static boolean loaded(LargePiclActivity activity) {
        Bitmap bitmap = shown(activity);
        // Placeholders have other sizes, so this holds only once a stub picture has really loaded;
        // waitFor polls it.
        return bitmap != null && bitmap.getWidth() == 48 && bitmap.getHeight() == 80;
    }

    @Test
    public void viewerShowsHidesItsBarsSwipesAndZooms() throws Exception {
        LargePiclActivity activity = openRecommended(0);
        waitFor(() -> loaded(activity));

        // A tap shows the bars; the timer's task hides them after 5 s.
        LargePicGestureListener gestures = new LargePicGestureListener(activity.gallery, (byte) 0);
        // Called directly with a null event rather than through a touch, so it must not read the
        // event.
        gestures.onSingleTapUp(null);
        assertTrue(activity.barVisible);
        // The timer's task is run at once instead of waiting 5 s; the hiding is checked with
        // waitFor so that anything the task posts to the main looper gets to run.
        new AutoHideTask(activity).run();
        waitFor(() -> !activity.barVisible);
        assertTrue(activity.wallpaperSetVisible);

        // A swipe to the left goes to the next picture, which is loaded in turn. The gallery's
        // animation runs at once: the paused looper's clock does not move while it posts frames.
        activity.gallery.setAnimationDuration(0);
        // Five events 10 ms apart, all at y 300: DOWN at x 300, MOVEs at 240, 160 and 80, and UP
        // at 40, a 260-pixel drag to the left over 40 ms.
        long t = SystemClock.uptimeMillis();
        int[] xs = {300, 240, 160, 80, 40};
        for (int i = 0; i < xs.length; i++) {
            // Step 0 gives DOWN, the last step (4) gives UP, and steps 1 to 3 give MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], 300, 0));
        }
        // Position 1 is the second of the three items.
        waitFor(() -> activity.position == 1 && loaded(activity));
        // Near the end of the list the next page is fetched and added to the gallery.
        waitFor(() -> activity.gallery.getAdapter().getCount() > 3);

        // Double tap zooms to full screen and back.
        ZoomImageView2 view = (ZoomImageView2) activity.gallery.getSelectedView();
        // The first double tap must reach the full-screen scale and the second must return to the
        // fitted scale; 0.001 allows for float rounding.
        gestures.onDoubleTap(null);
        assertEquals(view.getFullScreenScaleRate(), view.getScale(), 0.001f);
        gestures.onDoubleTap(null);
        assertEquals(view.getScaleRate(), view.getScale(), 0.001f);
    }

    @Test
    public void downloadKeepsFileAndRecordThenSetsWallpaperAndShares() throws Exception {
        LargePiclActivity activity = openRecommended(0);
        waitFor(() -> loaded(activity));

        activity.findViewById(R.id.down).performClick();
        // The download runs in the background, so the test waits until the database holds a record
        // for wp01, item 1's description.
        waitFor(() -> new ImageFileService(activity).database.hasRecord("wp01"));
        assertTrue(ServerConfig.getLargeFile("wp01").exists());
        // The record round trip: what the viewer writes is what the other readers look up.
        DownloadItem record = new ImageFileService(activity).database.queryAll().get(0);
        assertEquals("wp01", record.largeUid);
        assertEquals("http://www.wallpaper.example/set/1", record.url);
        // largePath + largeUid, resolved through StorageUtil, must name the very file
        // ServerConfig.getLargeFile gives, so readers that rebuild the path from the record find
        // the download.
        assertEquals(ServerConfig.getLargeFile("wp01"), StorageUtil.getStorageFile(activity, record.largePath + record.largeUid));
        assertEquals("wp01", record.thumUid);
        assertEquals("wp01", record.sourceUid);
        assertNotNull(record.thumPath);
        assertNotNull(record.sourcePath);

        // Setting the wallpaper is checked twice: by the toast text, and by the WallpaperManager
        // shadow holding a system bitmap.
        activity.findViewById(R.id.WallPaperSetUp).performClick();
        assertEquals(activity.getString(R.string.setok), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND whose stream is the downloaded large
        // file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(ServerConfig.getLargeFile("wp01")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no file under its name, the picture kept for its own link is shared.
        ServerConfig.deleteFiles(activity, "wp01");
        // After deleteFiles removes wp01's files, an empty file is put where ImageFileHelper keeps
        // the picture for item 1's link. createNewFile returning true proves nothing was there
        // before.
        File kept = ImageFileHelper.getFileForUrl("http://www.wallpaper.example/set/1");
        assertTrue(kept.createNewFile());
        activity.findViewById(R.id.share).performClick();
        // getNextStartedActivity removes what it returns, so this is the second share's chooser.
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(kept), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void infoOverlayShowsSourceAndOpensIt() {
        // Position 2 is the third item, whose link is .../set/3.
        LargePiclActivity activity = openRecommended(2);
        // Only the main looper is idled, since the overlay does not need the picture to have
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.mainTitleBar).findViewById(R.id.btnTitleBarDetail).performClick();
        assertEquals(View.VISIBLE, activity.infoView.getVisibility());
        activity.findViewById(R.id.source).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.wallpaper.example/set/3"), view.getData());
        // Opening the source is also expected to close the overlay.
        assertEquals(View.GONE, activity.infoView.getVisibility());
    }

    @Test
    public void downloadsModeDeletesTheCurrentPicture() throws Exception {
        // The activity is only built, not created: it serves as the Context for the service and
        // the strings.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        ImageFileService service = new ImageFileService(context);
        for (String name : new String[] {"wp01", "wp02"}) {
            DownloadItem record = new DownloadItem();
            // The chained assignment gives all three uids the same name; of the paths, only
            // largePath is set.
            record.largeUid = record.thumUid = record.sourceUid = name;
            record.largePath = context.getString(R.string.download_large_save_path);
            service.database.addNewRecord(record);
            File file = ServerConfig.getLargeFile(name);
            file.getParentFile().mkdirs();
            // Each record gets a copy of the stub's p1.png (48 x 80), so loaded() passes for
            // either one. Files.copy with no options throws if the target already exists.
            Files.copy(new java.net.URL(ApiHosts.host + "/wallpaper/pic/p1.png").openStream(), file.toPath());
        }
        // id "Manager" puts the viewer in downloads mode; position 1 is the wp02 record, the one
        // the delete below removes.
        Intent intent = new Intent(context, LargePiclActivity.class).putExtra("id", "Manager").putExtra("position", 1);
        LargePiclActivity activity = Robolectric.buildActivity(LargePiclActivity.class, intent).setup().get();
        // A single idle is enough: the test expects the stored picture to be shown without
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());

        activity.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.database.hasRecord("wp02"));
        assertFalse(ServerConfig.getLargeFile("wp02").exists());
        assertTrue(service.database.hasRecord("wp01"));
        // With wp02 gone, the viewer moves to position 0, the one record left.
        assertEquals(0, activity.position);
    }

    @Test
    public void previewShowsThePictureBehindTwoHomePages() throws Exception {
        LargePiclActivity viewer = openRecommended(0);
        viewer.findViewById(R.id.Preview).performClick();
        // Robolectric does not launch a started activity, so the preview is built from this
        // captured intent.
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(LargePicPreActivity.class.getName(), intent.getComponent().getClassName());

        LargePicPreActivity preview = Robolectric.buildActivity(LargePicPreActivity.class, intent).setup().get();
        waitFor(() -> preview.picView.bitmap != null);
        // A height of 80 is the stub picture's, not a placeholder's.
        assertEquals(80, preview.picView.bitmap.getHeight());
        View pages = preview.findViewById(R.id.ScrollLayout1);
        assertEquals(2, ((android.view.ViewGroup) pages).getChildCount());
        assertNotNull(((android.widget.ImageView) preview.findViewById(R.id.preview2)).getDrawable());
    }

    @Test
    public void picturesWhoseCachedBitmapWasCollectedLoadAgain() throws Exception {
        // Keys take the form "type,uid". A SoftReference holding null acts as a bitmap the
        // collector has already cleared, and both loads are still expected to call back with a
        // real bitmap: type 2 for the item image of wp01, type 3 for the source image of wp02.
        ImageLoader3 loader = ImageLoader3.getInstance();
        loader.bitmapCache.clear();
        loader.bitmapCache.put("2,wp01", new SoftReference(null));
        loader.bitmapCache.put("3,wp02", new SoftReference(null));
        Bitmap[] loaded = new Bitmap[2];
        loader.loadItemImage(2, RuntimeEnvironment.getApplication(), item(1), null, new ImageCallback() {
            public void onItemPicLoaded(Bitmap bitmap, ImageItem item, android.widget.ImageView view) {
                loaded[0] = bitmap;
            }

            public void onPicLoaded(Bitmap bitmap, android.widget.ImageView view, int position) {
            }
        });
        loader.loadSourceImage(RuntimeEnvironment.getApplication(), item(2), null, 0,
                (bitmap, item, view, position) -> loaded[1] = bitmap);
        // If both callbacks have not fired within waitFor's limit of about ten seconds, its
        // assertion fails the test.
        waitFor(() -> loaded[0] != null && loaded[1] != null);
    }

    @Test
    public void browserLoadsTheUrlAndBackGoesBackInHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViews.class)
                .putExtra("url", "http://www.wallpaper.example/app");
        WebViews browser = Robolectric.buildActivity(WebViews.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.web);
        // Robolectric's WebView shadow records the URL rather than loading it.
        assertEquals("http://www.wallpaper.example/app", shadowOf(web).getLastLoadedUrl());

        // With history to go back in, back calls goBack once and leaves the activity running; with
        // none, back finishes it.
        shadowOf(web).setCanGoBack(true);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(web).setCanGoBack(false);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void zoomStaysWithinItsBounds() {
        ZoomImageView2 view = new ZoomImageView2(RuntimeEnvironment.getApplication());
        // layout gives the view its 480 x 800 size with no parent; it must come before the bitmap
        // is set, since the fit depends on the view's size.
        view.layout(0, 0, 480, 800);
        view.setImageOfDrawable(Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888));
        float[] m = new float[9];

        // Fitted: twice the size (the width limits), centred vertically.
        assertEquals(2f, view.getScale(), 0.001f);
        view.getImageMatrix().getValues(m);
        assertEquals(200f, m[Matrix.MTRANS_Y], 0.001f);

        // At most three times the full-screen scale (4, as the height fills the view).
        view.zoomTo(100f, 240, 400);
        // 100 is asked for, but the scale is capped at 3 x 4 = 12; the point 240, 400 is the
        // view's centre.
        assertEquals(12f, view.getScale(), 0.001f);

        // Panned far off, centerImage brings the larger picture back over the whole view.
        view.translateBy(5000, -9000);
        // At scale 12 the picture is 2880 x 2400, larger than the view both ways. centerImage
        // therefore pulls the left edge back to x 0 after the pan right, and the bottom edge to
        // the view's bottom after the pan up: 800 - 2400 = -1600.
        view.centerImage();
        view.getImageMatrix().getValues(m);
        assertEquals(0f, m[Matrix.MTRANS_X], 0.001f);
        assertEquals(800f - 200 * 12, m[Matrix.MTRANS_Y], 0.001f);
    }
}
