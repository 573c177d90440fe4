/*
 * Tests the launcher's base activity through Home, a subclass that only records the three hooks
 * the full launcher fills, so that loading, binding, adding items, screens and page changes can be
 * checked on their own. insert() writes rows into the favorites content provider before start()
 * builds the activity and calls settle(), and rows() reads them back with a where clause. viewAt
 * finds a CellLayout child by the cell in its layout params. Several tests destroy the activity
 * and start again to show that items come back from the provider, not only from views. setUp
 * installs one app, Mail, for shortcuts to point at.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher.CellLayout;
import com.android.launcher.FolderIcon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's core: loading and binding the favorites, adding items, screens, page
 * changes, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LauncherCoreTest extends TestSupport {

    /** The launcher's base with the three hooks BaiduLauncher fills, recorded. */
    public static final class Home extends HostActivity {
        /**
         * Counts finishLoading calls; one start must give exactly one.
         */
        int finished;
        /**
         * Pages passed to updateWidgetsOnPage, in call order.
         */
        final ArrayList<Integer> pages = new ArrayList<Integer>();
        /**
         * The cell that the last long press on an empty cell reported.
         */
        CellInfo menuCell;

        @Override
        public void finishLoading() {
            this.finished++;
        }

        @Override
        public void updateWidgetsOnPage(int page) {
            this.pages.add(Integer.valueOf(page));
        }

        @Override
        public void showWorkspaceMenu(CellInfo cellInfo) {
            this.menuCell = cellInfo;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        this.app = RuntimeEnvironment.getApplication();
        // The only installed app, so a shortcut to it resolves and gets its label.
        installApp("com.example.mail", "com.example.mail.Inbox", "Mail");
    }

    private static Intent appIntent(String pkg, String activity) {
        return new Intent().setComponent(new ComponentName(pkg, activity));
    }

    private ActivityController<Home> controller;

    /**
     * Returns only after settle(), so binding has finished when a test reads views.
     */
    private Home start() throws InterruptedException {
        this.controller = Robolectric.buildActivity(Home.class).setup();
        settle();
        return this.controller.get();
    }

    /**
     * Writes one favorites row with a 1x1 span and returns the id parsed from the new row's URI;
     * container picks desktop or dock.
     */
    private long insert(String title, String intent, int type, int screen, int x, int y, long container) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("intent", intent);
        v.put("itemType", type);
        v.put("screen", screen);
        v.put("cellX", x);
        v.put("cellY", y);
        v.put("spanX", 1);
        v.put("spanY", 1);
        v.put("container", container);
        return android.content.ContentUris.parseId(this.app.getContentResolver().insert(FavoritesProvider.CONTENT_URI, v));
    }

    /**
     * Counts favorites rows matching a where clause; null counts every row.
     */
    private int rows(String where) {
        Cursor c = this.app.getContentResolver().query(FavoritesProvider.CONTENT_URI, null, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Matches cellX and cellY in the layout params, not the child index, and returns null when no
     * child starts at that cell.
     */
    private static View viewAt(CellLayout layout, int x, int y) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) layout.getChildAt(i).getLayoutParams();
            if (lp.cellX == x && lp.cellY == y) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void startBindsFavoritesIntoScreensAndDockThenFinishesLoading() throws Exception {
        String mail = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.example.mail", "com.example.mail.Inbox")).toUri(0);
        // The app row has no title, so its shortcut must take the app's label, Mail.
        insert(null, mail, ItemInfo.ITEM_TYPE_APPLICATION, 1, 2, 3, ItemInfo.CONTAINER_DESKTOP);
        // A folder row has no intent; it binds as a FolderIcon that the model can find by id.
        insert("Work", null, ItemInfo.ITEM_TYPE_USER_FOLDER, 0, 0, 0, ItemInfo.CONTAINER_DESKTOP);
        // The dock row at x 2 fills the third action button while the first stays empty.
        insert("Mail", mail, ItemInfo.ITEM_TYPE_APPLICATION, 0, 2, 0, ItemInfo.CONTAINER_DOCK);
        Home home = start();
        // Three screens exist though only screens 0 and 1 hold items.
        assertEquals(3, home.workspace.getChildCount());
        TextView shortcut = (TextView) viewAt(home.getCellLayout(1), 2, 3);
        assertEquals("Mail", shortcut.getText().toString());
        // Index 1 of the compound drawables is the top one, where the icon goes.
        assertNotNull(shortcut.getCompoundDrawables()[1]);
        FolderIcon folder = (FolderIcon) viewAt(home.getCellLayout(0), 0, 0);
        assertEquals("Work", folder.getText().toString());
        assertNotNull(HostActivity.model.findFolderById(((ItemInfo) folder.getTag()).id));
        assertTrue(home.thirdActionButton.getCurrentInfo() instanceof AppItem);
        assertNull(home.firstActionButton.getCurrentInfo());
        assertEquals(1, home.finished);
        assertFalse(home.isBusy());
    }

    @Test
    public void addedAppStaysAcrossRestartAndItsShortcutStartsIt() throws Exception {
        Home home = start();
        CellInfo cell = new CellInfo();
        cell.screen = 2;
        // The last argument tells addShortcut whether to add a view as well; either way the first
        // free cell of screen 2, (0,0), must get an itemType 0 row.
        home.addShortcut(home, appIntent("com.example.mail", "com.example.mail.Inbox"), cell, !home.isWorkspaceLocked());
        assertEquals(1, rows("screen=2 and cellX=0 and cellY=0 and itemType=0"));
        // A full restart shows that the shortcut comes back from the provider.
        this.controller.pause().stop().destroy();
        home = start();
        View shortcut = viewAt(home.getCellLayout(2), 0, 0);
        assertEquals("Mail", ((TextView) shortcut).getText().toString());
        shortcut.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.mail.Inbox", started.getComponent().getClassName());
    }

    @Test
    public void lockedWorkspaceOnlyStoresAndTakenCellFallsBackToAVacantOne() throws Exception {
        Home home = start();
        // A stored row claims (1,0) of screen 0 and a plain view fills that cell on screen.
        insert("x", appIntent("a", "b").toUri(0), ItemInfo.ITEM_TYPE_SHORTCUT, 0, 1, 0, ItemInfo.CONTAINER_DESKTOP);
        home.getCellLayout(0).addView(new View(home), new CellLayout.LayoutParams(1, 0, 1, 1));
        // setState(2) makes isWorkspaceLocked true, so addShortcutAtCell gets false and must store
        // the row without adding a view.
        home.workspace.setState(2);
        CellInfo cell = new CellInfo();
        cell.cellX = 1;
        home.addShortcutAtCell(home, appIntent("com.example.mail", "com.example.mail.Inbox"), cell, !home.isWorkspaceLocked());
        assertEquals("the taken cell (1,0) gives way to (0,0)", 1, rows("screen=0 and cellX=0 and cellY=0 and itemType=0"));
        // Only the placeholder view remains, so no shortcut view was added.
        assertEquals(1, home.getCellLayout(0).getChildCount());
    }

    @Test
    public void vacantCellSearchGoesRowByRowAndKeepsSpansInsideTheGrid() throws Exception {
        Home home = start();
        CellLayout layout = home.getCellLayout(0);
        // Row 0 has x 0 to 2 taken and row 1 has x 1 taken.
        layout.addView(new View(home), new CellLayout.LayoutParams(0, 0, 3, 1));
        layout.addView(new View(home), new CellLayout.LayoutParams(1, 1, 1, 1));
        int[] xy = new int[2];
        // The search goes row by row, so the first free 1x1 cell is (3,0).
        assertTrue(layout.findVacantCell(xy, 1, 1));
        assertEquals(3, xy[0]);
        assertEquals(0, xy[1]);
        // A 2x1 fits neither in row 0, where only x 3 is free, nor at (0,1), since (1,1) is taken,
        // so it lands at (2,1).
        assertTrue(layout.findVacantCell(xy, 2, 1));
        assertEquals(2, xy[0]);
        assertEquals(1, xy[1]);
        // A 4x2 needs two whole free rows, which rows 2 and 3 give at (0,2); a 4x3 would need one
        // more row than the grid's four.
        assertTrue(layout.findVacantCell(xy, 4, 2));
        assertEquals(0, xy[0]);
        assertEquals(2, xy[1]);
        assertFalse(layout.findVacantCell(xy, 4, 3));
        // occupied is indexed [x][y]: (2,0) is covered by the 3-wide span, (3,0) is free.
        boolean[][] occupied = layout.getOccupied();
        assertTrue(occupied[2][0] && occupied[1][1] && !occupied[3][0]);
        // Filling rows 2 and 3 and then the free cells of rows 0 and 1 leaves all 16 cells of
        // screen 0 taken.
        for (int x = 0; x < 4; x++) {
            for (int y = 2; y < 4; y++) {
                layout.addView(new View(home), new CellLayout.LayoutParams(x, y, 1, 1));
            }
        }
        layout.addView(new View(home), new CellLayout.LayoutParams(3, 0, 1, 1));
        layout.addView(new View(home), new CellLayout.LayoutParams(0, 1, 1, 1));
        layout.addView(new View(home), new CellLayout.LayoutParams(2, 1, 2, 1));
        CellInfo cell = new CellInfo();
        // With screen 0 full, canAddItem fails and shows the out_of_space toast, and addShortcut
        // then stores no row.
        assertFalse(home.findVacantCell(cell));
        assertFalse(home.canAddItem(cell));
        assertEquals(home.getString(com.baidu.launcherin.R.string.out_of_space), ShadowToast.getTextOfLatestToast());
        home.addShortcut(home, appIntent("com.example.mail", "com.example.mail.Inbox"), cell, true);
        assertEquals(0, rows(null));
    }

    @Test
    public void installShortcutBroadcastAddsAShortcutOnceWhenNotDuplicate() throws Exception {
        Home home = start();
        // One VIEW shortcut with a name, an icon resource and duplicate set to false; sending it
        // twice must store one row and keep the icon resource.
        Intent install = new Intent(InstallShortcutReceiver.ACTION);
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://example.com/")));
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example");
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(home, com.baidu.launcherin.R.drawable.change_wallpaper));
        install.putExtra("duplicate", false);
        home.sendBroadcast(install);
        // The receiver's work is posted to the main looper, so the looper is drained after each
        // send.
        shadowOf(Looper.getMainLooper()).idle();
        home.sendBroadcast(install);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows("title='Example' and itemType=1 and iconResource is not null"));
        // The shortcut lands on the first free cell, (0,0) of screen 0, and a tap starts its VIEW
        // intent.
        TextView shortcut = (TextView) viewAt(home.getCellLayout(0), 0, 0);
        assertEquals("Example", shortcut.getText().toString());
        shortcut.performClick();
        assertEquals("http://example.com/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void shortcutFromThePickerLandsOnTheMenuCell() throws Exception {
        Home home = start();
        CellInfo cell = new CellInfo();
        cell.screen = 1;
        cell.cellX = 2;
        cell.cellY = 2;
        // addItemAtCell keeps the cell and asks the system to pick an activity that answers
        // CREATE_SHORTCUT.
        home.addItemAtCell(cell);
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent chosen = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example.mail", "com.example.mail.MakeShortcut"));
        // The picked activity is then started to make the shortcut, and its result lands on the
        // kept cell, (2,2) of screen 1, both as a view and as a row.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, chosen);
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.mail.MakeShortcut", create.getComponent().getClassName());
        Intent made = new Intent();
        made.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mailto:a@b.c")));
        made.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Write");
        shadowOf(home).receiveResult(create, Activity.RESULT_OK, made);
        assertEquals("Write", ((TextView) viewAt(home.getCellLayout(1), 2, 2)).getText().toString());
        assertEquals(1, rows("screen=1 and cellX=2 and cellY=2 and title='Write'"));
    }

    @Test
    public void pageChangeUpdatesTheWidgetsOfThatPageAndLongPressOnEmptyCellOpensTheMenu() throws Exception {
        Home home = start();
        home.pages.clear();
        int width = home.workspace.getWidth();
        for (int i = 0; i < 2; i++) {
            // Each round drags from near the right edge to the left edge, which shows the next
            // screen; two rounds go from screen 0 to 2 and report pages 1 then 2.
            home.workspace.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, width - 10, 100, 0));
            home.workspace.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, width / 2, 100, 0));
            home.workspace.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        }
        assertEquals(2, home.workspace.getCurrentScreen());
        assertEquals("a swipe to the left shows the next screen", java.util.Arrays.asList(1, 2), home.pages);
        CellLayout layout = home.getCellLayout(2);
        // A touch at the top-right pixel marks the cell that the long press on the empty layout
        // then reports: (3,0) of screen 2.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, layout.getWidth() - 1, 1, 0));
        layout.performLongClick();
        assertEquals(2, home.menuCell.screen);
        assertEquals(3, home.menuCell.cellX);
        assertEquals(0, home.menuCell.cellY);
    }

    @Test
    public void screenManagerAddsScreensAndDeletesOneWithItsItems() throws Exception {
        // Items on screens 1 and 2 let one delete show both the removal and the renumbering.
        insert("a", appIntent("a", "b").toUri(0), ItemInfo.ITEM_TYPE_SHORTCUT, 1, 0, 0, ItemInfo.CONTAINER_DESKTOP);
        insert("c", appIntent("a", "b").toUri(0), ItemInfo.ITEM_TYPE_SHORTCUT, 2, 1, 1, ItemInfo.CONTAINER_DESKTOP);
        Home home = start();
        home.openScreenManager();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(com.baidu.launcherin.R.id.screen);
        // The grid lists the three screens plus a fourth entry whose click adds a screen.
        assertEquals(4, grid.getAdapter().getCount());
        grid.getAdapter().getView(3, null, grid).performClick();
        assertEquals(4, home.workspace.getChildCount());
        // Deleting screen 1 needs the confirm button; afterwards item a is gone, c moves from
        // screen 2 to screen 1, and three screens remain.
        grid.getAdapter().getView(1, null, grid).findViewById(com.baidu.launcherin.R.id.screen_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals(3, home.workspace.getChildCount());
        assertEquals(0, rows("title='a'"));
        assertEquals("the item of screen 2 moved to screen 1", 1, rows("title='c' and screen=1"));
        // After a restart the screen count and c's cell (1,1) on screen 1 are the same, so both
        // were stored.
        this.controller.pause().stop().destroy();
        home = start();
        assertEquals(3, home.workspace.getChildCount());
        assertNotNull(viewAt(home.getCellLayout(1), 1, 1));
    }

    @Test
    public void advertStaysOnItsCellUntilItsAppIsInstalled() throws Exception {
        Home home = start();
        AdvertItem advert = new AdvertItem();
        advert.id = "7";
        advert.packageName = "com.example.news";
        advert.name = "News";
        advert.url = "http://127.0.0.1:18089/news.apk";
        // The icon is a drawable id written as a string.
        advert.icon = String.valueOf(com.baidu.launcherin.R.drawable.advert_news);
        advert.source = "1";
        CellInfo cell = new CellInfo();
        cell.screen = 1;
        cell.cellX = 3;
        cell.cellY = 3;
        // The advert is stored on (3,3) of screen 1 and bound again after a restart.
        home.addAdvertView(advert, cell);
        this.controller.pause().stop().destroy();
        home = start();
        View view = viewAt(home.getCellLayout(1), 3, 3);
        assertEquals("News", ((TextView) view.findViewById(com.baidu.launcherin.R.id.widget_advert_name)).getText().toString());
        view.performClick();
        // A tap opens the advert's download URL.
        assertEquals(advert.url, shadowOf(home).getNextStartedActivity().getDataString());
        // Removing the advertised package drops both the view and its row, leaving the provider
        // empty.
        home.workspace.removePackage("com.example.news");
        assertNull(viewAt(home.getCellLayout(1), 3, 3));
        assertEquals(0, rows(null));
    }

    @Test
    public void pickedSystemWidgetTakesTheCellsItsSizeNeedsThroughTheLaunchersHost() throws Exception {
        Home home = start();
        android.appwidget.AppWidgetProviderInfo info = new android.appwidget.AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.mail", "com.example.mail.Widget");
        info.minWidth = 150;
        info.minHeight = 60;
        // The id comes from the launcher's own widget host and is bound in the shadow manager to a
        // provider 150 by 60 in size.
        int id = home.getAppWidgetHost().allocateAppWidgetId();
        shadowOf(android.appwidget.AppWidgetManager.getInstance(home)).addBoundWidget(id, info);
        CellInfo cell = new CellInfo();
        cell.screen = 0;
        cell.cellX = 3;
        cell.cellY = 3;
        Intent pick = new Intent("android.appwidget.action.APPWIDGET_PICK").putExtra("appWidgetId", id);
        // The requested cell is (3,3), but a 2-wide widget cannot start at column 3 of a
        // four-column grid, so it goes to the first vacant place, (0,0).
        home.pickWidget(pick, cell);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("appWidgetId", id));
        View widget = viewAt(home.getCellLayout(0), 0, 0);
        assertTrue(widget instanceof LauncherAppWidgetHostView);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        assertEquals(2, lp.cellHSpan);
        assertEquals(1, lp.cellVSpan);
        // The widget's row is itemType 4 and holds its id and its span.
        assertEquals(1, rows("itemType=4 and appWidgetId=" + id + " and spanX=2"));
    }

    @Test
    public void localeChangeRestartsTheScreen() throws Exception {
        Home home = start();
        // A locale change finishes the activity and starts Home again.
        LocaleChangedReceiver receiver = new LocaleChangedReceiver(home);
        receiver.onReceive(home, new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertTrue(home.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
