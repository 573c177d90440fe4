/*
 * Tests copying another home app's favorites from the stub provider that Host.install registers.
 * With the stub present at the launcher's first start, the copy runs silently. It keeps screen 0,
 * moves the other screens up by one with gaps closed, and leaves screen 1 for the local adverts.
 * After a first run, the copy is started through the copy_home preference, picked from a popup,
 * confirmed, and then reported in a dialog, with the copied screens appended after the used ones.
 * Results are read as non-advert favorites rows keyed by title.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import stubs.Host;
import stubs.OtherHomeProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Copying the other home app's favorites (stubs.OtherHomeProvider: Clock and Mail on screen 0,
 * the folder Tools with Calculator and Notes on screen 1, Camera on screen 3, Phone in the dock,
 * and a shortcut to an app that is not installed) into the launcher's favorites.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCopyTest extends TestSupport {

    /** The copied rows by title: {screen, cellX, cellY, container, _id}. */
    private static Map<String, long[]> rows(BaiduLauncher launcher) {
        // Keyed by title, so each copied title must be unique; a duplicate would overwrite the
        // earlier row.
        Map<String, long[]> rows = new HashMap<String, long[]>();
        Cursor c = launcher.getContentResolver().query(FavoritesProvider.CONTENT_URI,
                new String[] {"title", "screen", "cellX", "cellY", "container", "_id"},
                "itemType<>?", new String[] {String.valueOf(ItemInfo.ITEM_TYPE_ADVERT)}, null);
        while (c.moveToNext()) {
            rows.put(c.getString(0), new long[] {c.getLong(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getLong(5)});
        }
        c.close();
        return rows;
    }

    @Test
    public void firstStartCopiesTheSystemHomeSilently() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        // Six rows: Clock, Mail, Tools, Calculator, Notes and Camera.
        waitFor(() -> launcher.homeCopied && rows(launcher).size() == 6);
        Map<String, long[]> rows = rows(launcher);
        // Screen 0 stays where it was, the other screens move up by one with the gap closed.
        assertEquals(0, rows.get("Clock")[0]);
        // Index 1 is cellX.
        assertEquals(1, rows.get("Mail")[1]);
        // Tools moves from screen 1 to 2, and Camera from 3 to 3: one up gives 4, then closing the
        // empty screen gives 3.
        assertEquals(2, rows.get("Tools")[0]);
        assertEquals(3, rows.get("Camera")[0]);
        // The dock item and the shortcut to the uninstalled app are not copied.
        assertFalse(rows.containsKey("Phone"));
        assertFalse(rows.containsKey("Gone"));
        // Screens 0 (Clock, Mail), 1 (adverts), 2 (Tools) and 3 (Camera).
        assertEquals(4, launcher.workspace.getChildCount());
        // Screen 1, left free by the copy, takes the local adverts; no result dialog.
        waitFor(() -> launcher.getCellLayout(1).getChildCount() == 4 && launcher.getCellLayout(2).getChildCount() == 1);
        // The silent copy leaves no loading dialog.
        assertNull(launcher.loadingDialog);
    }

    @Test
    public void settingsCopyAppendsTheOtherHomeAfterTheUsedScreens() throws Exception {
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        // The first run placed the local adverts on screen 1; screen 2 is empty.
        waitFor(() -> launcher.getCellLayout(1).getChildCount() == 4);
        Host.install(RuntimeEnvironment.getApplication());
        // The settings' "copy home" raises copy_home; the launcher offers the other home apps.
        ThemePreferences.getInstance(launcher).incrementCopyHome();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content grid lists the other home apps: exactly one, labelled with
        // launcher_system.
        AppGridLayout chooser = ((ItemPopup) popup).getContent();
        assertEquals(1, chooser.listView.getCount());
        assertEquals(launcher.getString(R.string.launcher_system), ((Map) chooser.listView.getItemAtPosition(0)).get("ccm_item_text"));
        chooser.listView.performItemClick(null, 0, 0);

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result dialog replaces the confirmation, and the copy must have finished before its
        // message is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && launcher.homeCopied && rows(launcher).size() == 6);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(launcher.getString(R.string.home_copy_ok), message.getText().toString());

        Map<String, long[]> rows = rows(launcher);
        // Screens 0 and 1 are in use, so the copied screens 0, 1 and 3 become 2, 3 and 4, with the
        // gap at 2 closed, giving five screens.
        assertEquals(2, rows.get("Clock")[0]);
        assertEquals(3, rows.get("Tools")[0]);
        assertEquals(4, rows.get("Camera")[0]);
        assertEquals(5, launcher.workspace.getChildCount());
        // Screen 3 holds only the Tools folder icon, and the adverts stay on screen 1.
        waitFor(() -> launcher.getCellLayout(3).getChildCount() == 1 && launcher.getCellLayout(1).getChildCount() == 4);
    }

    @Test
    public void copiedFolderKeepsItsItemsUnderItsNewId() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        waitFor(() -> launcher.homeCopied && rows(launcher).size() == 6);
        Map<String, long[]> rows = rows(launcher);
        // Index 4 is _id, and both items in the folder take the folder's new id as their container
        // (index 3).
        long folder = rows.get("Tools")[4];
        assertEquals(folder, rows.get("Calculator")[3]);
        assertEquals(folder, rows.get("Notes")[3]);
        assertEquals(0, rows.get("Notes")[0]);
        // The folder (30 in the other home) has a new id of this launcher's, and ids stay unique.
        assertNotEquals(30, folder);
        // Six rows with six distinct ids.
        assertEquals(6, rows.values().stream().mapToLong(r -> r[4]).distinct().count());
        assertTrue(model().findFolderById(folder) instanceof UserFolderInfo);
        assertEquals(2, ((UserFolderInfo) model().findFolderById(folder)).contents.size());
    }

    @Test
    public void itemsOfAFolderLeftOutOfTheGridAreLeftOutToo() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        ContentProviderClient other = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(OtherHomeProvider.AUTHORITY);
        // Reaches the stub provider's database through its "db" field to move Tools to cellX 99,
        // outside the grid, before the launcher starts.
        SQLiteDatabase db = ReflectionHelpers.getField(other.getLocalContentProvider(), "db");
        db.execSQL("UPDATE favorites SET cellX=99 WHERE title='Tools'");
        BaiduLauncher launcher = Robolectric.buildActivity(BaiduLauncher.class).setup().get();
        waitFor(() -> launcher.homeCopied && rows(launcher).size() >= 3);
        // Lets any late inserts land, then checks that the folder and both of its items were all
        // left out.
        settle();
        assertEquals(java.util.Set.of("Clock", "Mail", "Camera"), rows(launcher).keySet());
    }

    private static LauncherModel model() {
        return HostActivity.model;
    }
}
