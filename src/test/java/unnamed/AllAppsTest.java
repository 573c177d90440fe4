/*
 * Exercises the all-apps drawer, app groups and the debug entry into CnActivity. Before each test,
 * two launcher-category activities are registered with the shadow package manager, and only then
 * is the launcher started, so its first load lists them. The group test goes through the toolbar
 * dialog, the name dialog, and the AppInfoMList picker that the launcher starts. It then takes the
 * group's shortcut from CustomShirtcutActivity and starts it again, which reopens the drawer
 * filtered to that group. Two helpers read the drawer grid as component names and find a picker
 * row by its title.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.launcher.CustomShirtcutActivity;
import com.android.launcher.catalogue.AppInfoMList;
import com.baidu.launcherin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The all-apps drawer, app groups and CnActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AllAppsTest extends TestSupport {
    private static final ComponentName CHESS = new ComponentName("com.example.chess", "com.example.chess.Main");
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Main");


    @Before
    public void setUp() throws Exception {
        // Each activity gets a MAIN plus LAUNCHER filter, so queries for launchable activities
        // return it.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (ComponentName app : new ComponentName[] {CHESS, NOTES}) {
            packages.addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(app, filter);
        }
        // Runs after the registration, so the launcher's first app load already sees Chess and
        // Notes.
        startLauncher();
    }

    @Test
    public void theDockButtonOpensTheDrawerWithTheInstalledAppsAndATapStartsOne() {
        this.launcher.findViewById(R.id.btn_mab).performClick();

        assertTrue(this.launcher.isAllAppsOpen());
        GridView grid = (GridView) this.launcher.findViewById(R.id.all_apps_view);
        assertTrue(shown(grid).containsAll(Arrays.asList(CHESS, NOTES)));
        // Of the launcher's own entries only the Theme & Wallpaper manager is listed.
        assertTrue(shown(grid).contains(new ComponentName(this.launcher, "com.baidu.launcherex.app.ThemeWallpaperManager")));

        // The NOTES position comes from shown(), so the tap hits its row wherever the drawer
        // sorted it.
        grid.performItemClick(null, shown(grid).indexOf(NOTES), 0);
        assertEquals(NOTES, shadowOf(this.launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aNewGroupTakesThePickedAppsAndItsShortcutShowsOnlyThem() {
        this.launcher.findViewById(R.id.btn_mab).performClick();
        this.launcher.findViewById(R.id.drawer_toolbar).performClick();
        AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the toolbar dialog leads to the name dialog read next.
        shadowOf(groups).clickOnItem(0);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) name.findViewById(R.id.group_name)).setText("Games");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the OK click runs and the picker activity
        // gets started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent pick = shadowOf(this.launcher).getNextStartedActivity();
        // The picker is built from the intent the launcher started. checkAll is set and then
        // cleared so that no row is picked before Chess.
        AppInfoMList picker = Robolectric.buildActivity(AppInfoMList.class, pick).setup().get();
        ((CheckBox) picker.findViewById(R.id.checkAll)).setChecked(true);
        ((CheckBox) picker.findViewById(R.id.checkAll)).setChecked(false);
        ListView rows = (ListView) picker.findViewById(android.R.id.list);
        PackageManager manager = picker.getPackageManager();
        // Picker rows are matched by label, so the Chess label is resolved through the same
        // package manager.
        String chess = manager.resolveActivity(new Intent().setComponent(CHESS), 0).loadLabel(manager).toString();
        rows.performItemClick(null, indexOfTitle(rows.getAdapter(), chess), 0);
        picker.findViewById(R.id.Button_Ok_App).performClick();

        // The group's launcher-action shortcut.
        CustomShirtcutActivity list = Robolectric.buildActivity(CustomShirtcutActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        // The new group is the last row of the shortcut list. Clicking it sets a result whose
        // EXTRA_SHORTCUT_INTENT reopens that group.
        int last = list.getListAdapter().getCount() - 1;
        list.getListView().performItemClick(null, last, last);
        Intent shortcut = shadowOf(list).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Back closes the drawer, so the final assertions show that the shortcut itself reopened
        // it.
        this.launcher.onBackPressed();
        Robolectric.buildActivity(CustomShirtcutActivity.class, shortcut).setup();

        assertTrue(this.launcher.isAllAppsOpen());
        assertEquals(Arrays.asList(CHESS), shown((GridView) this.launcher.findViewById(R.id.all_apps_view)));
    }

    @Test
    public void theDebugMenuItemOpensCnActivity() {
        // The listener is called directly with a null view; only the activity it starts is
        // checked.
        new OpenCnClickListener(this.launcher).onClick(null);
        assertEquals(CnActivity.class.getName(), shadowOf(this.launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Components in adapter order, so indexOf gives the position that performItemClick needs.
     */
    private static List<ComponentName> shown(GridView grid) {
        List<ComponentName> apps = new ArrayList<ComponentName>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            apps.add(((AppItem) grid.getAdapter().getItem(i)).intent.getComponent());
        }
        return apps;
    }

    private static int indexOfTitle(ListAdapter adapter, String title) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((PickerItem) adapter.getItem(i)).title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
