/*
 * Checks the launcher-action shortcuts offered for ACTION_CREATE_SHORTCUT and what each does once
 * started. setUp starts the launcher through the test base. The picker test builds
 * CustomShirtcutActivity with ACTION_CREATE_SHORTCUT, then reads its list and the result of one
 * pick. run() builds the same activity with one action intent so that it acts on the running
 * launcher, whose state the assertions then read.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;

import com.android.launcher.CustomShirtcutActivity;
import com.baidu.launcherin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launcher-action shortcuts: the list CREATE_SHORTCUT offers, and what a placed one does.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActionTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        startLauncher();
    }

    @Test
    public void createShortcutOffersTheActionsButZeroTwoSevenAndNineThenTheGroupsAndReturnsThePick() {
        // An added group gets its own Show row after the actions.
        AppCatalog.getInstance().addGroup("Games");
        CustomShirtcutActivity picker = Robolectric.buildActivity(CustomShirtcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        ListAdapter adapter = picker.getListAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((ShortcutAction) adapter.getItem(i)).getTitle());
        }
        assertEquals(Arrays.asList("Default screen", "Screen previews", "All apps", "Show or hide the status bar",
                "Open or close the notifications", "Open or close the dock", "Show Games"), titles);

        // Position 5 is the dock row; a null view is enough for the list to call its item
        // listener.
        picker.getListView().performItemClick(null, 5, 5);

        Intent result = shadowOf(picker).getResultIntent();
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut intent leads back to CustomShirtcutActivity with the action's binding
        // value, 8 for the dock, the value that run(8) below toggles.
        assertEquals("com.android.launcher.action.launcheraction", shortcut.getAction());
        assertEquals(CustomShirtcutActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals(8, shortcut.getIntExtra("DefaultLauncherAction.EXTRA_BINDINGVALUE", 0));
        assertEquals("Open or close the dock", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is passed as a resource name, so it is resolved against the launcher's
        // resources.
        assertEquals(this.launcher.getResources().getResourceName(R.drawable.openclosedockbar_button), icon.resourceName);
    }

    @Test
    public void aPlacedActionShortcutDoesWhatItsValueNames() {
        View dock = this.launcher.findViewById(R.id.dockbar);
        // Value 8 toggles the dock: the first run hides it and the second shows it again.
        run(8);
        assertEquals(View.GONE, dock.getVisibility());
        run(8);
        assertEquals(View.VISIBLE, dock.getVisibility());

        // Value 5 sets the window's fullscreen flag, hiding the status bar.
        run(5);
        assertTrue((this.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Moving off the default screen first makes it visible that value 1 returns there.
        this.launcher.workspace.setCurrentScreen(this.launcher.workspace.getDefaultScreen() + 1);
        run(1);
        assertEquals(this.launcher.workspace.getDefaultScreen(), this.launcher.workspace.getCurrentScreen());

        // Value 4 opens all apps.
        run(4);
        assertTrue(this.launcher.isAllAppsOpen());
    }

    /** Starts the shortcut of the binding action with the given value, as a tap on it would. */
    private void run(int value) {
        // Walks the offered actions and builds each one's intent until one carries the wanted
        // binding value; an intent without the extra reads as -1.
        ListAdapter adapter = ShortcutActionManager.getInstance().createAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Intent intent = ShortcutActionManager.getInstance().createActionIntent((ShortcutAction) adapter.getItem(i));
            if (intent.getIntExtra("DefaultLauncherAction.EXTRA_BINDINGVALUE", -1) == value) {
                // Building the activity with that intent performs the action, and idling the main
                // looper lets the work it posted finish.
                Robolectric.buildActivity(CustomShirtcutActivity.class, intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A value that no offered action carries fails the test.
        throw new AssertionError("value " + value + " is not offered");
    }
}
