/*
 * Tests home-screen folders, using favorites rows inserted straight into the provider before the
 * launcher starts. The rows are a folder "Tools" holding Maps, and a Mail shortcut outside it, all
 * on screen 0. open() clicks the folder icon and treats the topmost child of the drag layer as the
 * open folder. Views are found through the workspace by their item tag, and stored columns are
 * read back by row id. A drop is driven by DragEvents whose local state pairs the shortcut's
 * long-click listener with its tag.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.launcher.FolderIcon;
import com.android.launcher.UserFolder;
import com.baidu.launcherin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Folders on the home screen: open, start an app, rename, drop a shortcut in.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest extends TestSupport {
    private static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");

    /**
     * Id of the folder row; the Maps row uses it as its container, and the drop test expects Mail
     * to end up with it too.
     */
    private long folderId;
    private long mailId;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folder and Mail sit at cells 1 and 3 with container -100, while Maps has the
        // folder's id as container, so it loads as the folder's content.
        this.folderId = insert(app, 2, -100, 1, "Tools", null);
        insert(app, 0, this.folderId, 0, "Maps", MAPS);
        this.mailId = insert(app, 0, -100, 3, "Mail", MAIL);
        // Rows go in before the start, so the launcher's first load builds the folder and shortcut
        // from them.
        startLauncher();
    }

    @Test
    public void folderIconOpensTheFolderWithItsAppsAndAnAppInItStarts() {
        UserFolder folder = open();
        GridView content = (GridView) folder.findViewById(R.id.folder_content);
        assertEquals(1, content.getAdapter().getCount());
        assertEquals("Tools", ((TextView) folder.findViewById(R.id.folder_close)).getText().toString());

        content.performItemClick(null, 0, 0);

        assertEquals(MAPS, shadowOf(this.launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void renameChangesTheIconAndTheFavoritesAndAnEmptyNameKeepsTheTitle() throws Exception {
        // A long click on the folder's title view opens the rename dialog, prefilled with the
        // current title.
        open().findViewById(R.id.folder_close).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.edit_name);
        assertEquals("Tools", name.getText().toString());
        name.setText("Games");
        // The left button saves; settle lets the queued write finish before the provider is read.
        dialog.findViewById(R.id.left).performClick();
        settle();

        assertFalse(dialog.isShowing());
        assertFalse(this.launcher.isFolderOpen());
        assertEquals("Games", folderIcon().getText().toString());
        assertEquals("Games", storedTitle());

        open().findViewById(R.id.folder_close).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("");
        // An empty name is not applied: both the icon and the stored title keep "Games".
        dialog.findViewById(R.id.left).performClick();
        assertEquals("Games", folderIcon().getText().toString());
        assertEquals("Games", storedTitle());
    }

    @Test
    public void aShortcutDroppedOnTheOpenFolderMovesIntoIt() {
        UserFolder folder = open();
        View mail = this.launcher.workspace.getViewForTag(item(this.mailId));
        // The long click must succeed to begin the drag; its listener and the item's tag then form
        // the drag's local state.
        assertTrue(mail.performLongClick());
        Object drag = new ObjectPair(shadowOf(mail).getOnLongClickListener(), mail.getTag());

        // The events are dispatched at (10, 10), inside the open folder: a start, then a drop.
        folder.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, drag));
        folder.dispatchDragEvent(event(DragEvent.ACTION_DROP, drag));

        GridView content = (GridView) folder.findViewById(R.id.folder_content);
        assertEquals(2, content.getAdapter().getCount());
        // The shortcut is appended after Maps, and the folder holds the same ItemInfo object that
        // the home view had.
        assertSame(mail.getTag(), content.getAdapter().getItem(1));
        assertNull(mail.getParent());
        assertEquals(this.folderId, storedLong(this.mailId, "container"));

        // An app already in the folder is not taken again.
        assertFalse(folder.acceptDrop(mail.getTag()));
    }

    private UserFolder open() {
        folderIcon().performClick();
        assertTrue(this.launcher.isFolderOpen());
        ViewGroup layer = (ViewGroup) this.launcher.findViewById(R.id.drag_layer);
        // The open folder is the last child added to the drag layer.
        return (UserFolder) layer.getChildAt(layer.getChildCount() - 1);
    }

    private FolderIcon folderIcon() {
        // The model's folder info for folderId is the tag the workspace uses to find the icon.
        return (FolderIcon) this.launcher.workspace.getViewForTag(HostActivity.model.findFolderById(this.folderId));
    }

    private ItemInfo item(long id) {
        // Only screen 0 is searched, because setUp places every row there; any other id fails with
        // an AssertionError.
        ViewGroup screen = this.launcher.getCellLayout(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            ItemInfo info = (ItemInfo) screen.getChildAt(i).getTag();
            if (info.id == id) {
                return info;
            }
        }
        throw new AssertionError("no item " + id);
    }

    private static DragEvent event(int action, Object localState) {
        return DragEventBuilder.newBuilder().setAction(action).setX(10).setY(10).setLocalState(localState).build();
    }

    private String storedTitle() {
        Cursor c = this.launcher.getContentResolver().query(ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, this.folderId),
                new String[] {"title"}, null, null, null);
        c.moveToFirst();
        String title = c.getString(0);
        c.close();
        return title;
    }

    private long storedLong(long id, String column) {
        Cursor c = this.launcher.getContentResolver().query(ContentUris.withAppendedId(FavoritesProvider.CONTENT_URI, id),
                new String[] {column}, null, null, null);
        c.moveToFirst();
        long value = c.getLong(0);
        c.close();
        return value;
    }

    /**
     * Every row is 1x1 at cellY 0 on screen 0. An intent URI is stored only when a component is
     * given, and the return value is the id parsed from the inserted row's URI.
     */
    static long insert(Application app, int type, long container, int cellX, String title, ComponentName component) {
        ContentValues values = new ContentValues();
        values.put("itemType", type);
        values.put("container", container);
        values.put("screen", 0);
        values.put("cellX", cellX);
        values.put("cellY", 0);
        values.put("spanX", 1);
        values.put("spanY", 1);
        values.put("title", title);
        if (component != null) {
            values.put("intent", new Intent(Intent.ACTION_MAIN).setComponent(component).toUri(0));
        }
        return ContentUris.parseId(app.getContentResolver().insert(FavoritesProvider.CONTENT_URI, values));
    }
}
