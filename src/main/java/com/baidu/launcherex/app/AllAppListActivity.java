/*
 * Lists every app with a launcher entry, sorted by label, minus this launcher's own activity. The
 * activity then adds the ones the user selects as workspace shortcuts. The first 20 rows are built
 * in onCreate, and LoadAppsTask with AllAppListHandler adds the rest from index 20. resolveInfos,
 * selectedPositions and the adapter are state shared with those helpers through the static
 * accessors. addToWorkspace reads the selected indices and the target screen and cell from the
 * intent extras, adds the shortcuts and finishes.
 */
package com.baidu.launcherex.app;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AddAppFromAllListClickListener;
import unnamed.AllAppListHandler;
import unnamed.AppListAdapter;
import unnamed.AppNameComparator;
import unnamed.CellInfo;
import unnamed.LoadAppsTask;

public class AllAppListActivity extends ListActivity {

    /**
     * Both keys must match the "img" and "name" strings given to the adapter, or the rows would
     * bind no icon or label.
     */
    private final String iconKey = "img";
    private final String nameKey = "name";
    private Button footerButton;
    private Handler handler;
    private List resolveInfos;
    private AppListAdapter adapter;
    private AllAppListActivity activity;
    private PackageManager packageManager;
    /**
     * Holds the target cell from the intent extras. The default (0,0) counts as "no specific cell"
     * in addToWorkspace.
     */
    private int[] cellPosition = new int[2];
    private int screen;
    /**
     * Holds Integer indices into resolveInfos. The adapter receives the same list, so selections
     * it records are seen by addToWorkspace.
     */
    private List selectedPositions = new LinkedList();


    public static AppListAdapter getAdapter(AllAppListActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(AllAppListActivity activity) {
        return activity.handler;
    }

    public static List getResolveInfos(AllAppListActivity activity) {
        return activity.resolveInfos;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(R.layout.all_applications_list);
        activity = this;
        packageManager = getPackageManager();
        Intent intent = getIntent();
        cellPosition[0] = intent.getIntExtra("cellX", 0);
        cellPosition[1] = intent.getIntExtra("cellY", 0);
        screen = intent.getIntExtra("screen", 0);
        footerButton = (Button) findViewById(R.id.all_applications_footer_button);
        // Apply starts disabled, and setFooterEnabled switches it on or off later.
        footerButton.setEnabled(false);
        footerButton.setOnClickListener(new AddAppFromAllListClickListener(this));
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> newList = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(newList, new AppNameComparator(packageManager));

        // Hide the launcher itself from the list
        int position = -1;
        for (int i = 0; i < newList.size(); i++) {
            // Matching is by activity class name, so entries from other apps are never removed
            // here.
            if ((BaiduLauncher.class.getName().equals(((ResolveInfo) newList.get(i)).activityInfo.name))) {
                position = i;
            }
        }

        // Removal happens after the scan so indices do not shift while looping. Only the one
        // stored index is removed.
        if (position != -1) {
            newList.remove(position);
        }

        resolveInfos = newList;
        // The first page is rows 0 to min(20, size): with 12 apps it builds 0 to 11, with 50 it
        // builds 0 to 19. countFreeCells gives the number of free cells on the target screen.
        adapter = new AppListAdapter(activity, buildAppList(0, Math.min(20, newList.size())), new String[]{"img", "name"}, new int[]{R.id.all_application_icon, R.id.all_application_text}, countFreeCells(), selectedPositions);
        activity.setListAdapter(adapter);
        handler = new AllAppListHandler(this);
        // The task adds rows from index 20 on, so it runs only when there are more.
        if (newList.size() > 20) {
            new LoadAppsTask(this, (byte) 0).execute(new String[0]);
        }
    }

    public static List getItems(AllAppListActivity activity, int offset, int end) {
        return activity.buildAppList(offset, end);
    }

    /**
     * end is exclusive: (20, 35) builds rows 20 to 34, and an end
     * past the list size throws. Icons and labels load on the calling thread.
     */
    private List buildAppList(int offset, int end) {
        List list = new ArrayList();
        for (int i = offset; i < end; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(iconKey, ((ResolveInfo) resolveInfos.get(i)).loadIcon(packageManager));
            map.put(nameKey, ((ResolveInfo) resolveInfos.get(i)).loadLabel(packageManager).toString());
            list.add(map);
        }

        return list;
    }

    public static void addToWorkspace(AllAppListActivity activity) {
        BaiduLauncher launcher = LauncherApp.getInstance().getLauncher();
        Intent intent = new Intent();
        CellInfo cellInfo = new CellInfo();
        cellInfo.screen = activity.screen;
        cellInfo.cellX = 0;
        cellInfo.cellY = 0;
        // One selection and a non-origin cell places that app exactly there. For example, extras
        // cellX=2, cellY=0 add it at (2,0), while (0,0) or several selections go to the loop.
        if (activity.selectedPositions.size() == 1 && (activity.cellPosition[0] != 0 || activity.cellPosition[1] != 0)) {
            cellInfo.cellX = activity.cellPosition[0];
            cellInfo.cellY = activity.cellPosition[1];
            ResolveInfo resolveInfo = (ResolveInfo) activity.resolveInfos.get((Integer) activity.selectedPositions.get(0));
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            launcher.addShortcutAtCell(launcher, intent, cellInfo, !launcher.isWorkspaceLocked());
        } else {
            // One Intent is reused, and its component is replaced each time before addShortcut.
            // Each shortcut gets the same cellInfo with cell (0,0) on the chosen screen.
            for (Iterator iterator = activity.selectedPositions.iterator(); iterator.hasNext(); ) {
                int position = ((Integer) iterator.next()).intValue();
                ResolveInfo resolveInfo = (ResolveInfo) activity.resolveInfos.get(position);
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                launcher.addShortcut(launcher, intent, cellInfo, !launcher.isWorkspaceLocked());
            }

        }

        // The toast appears only when something was selected, but the activity finishes either
        // way.
        if (activity.selectedPositions.size() > 0) {
            Toast.makeText(activity, activity.getText(R.string.all_applications_list_toast), Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    /**
     * Counts the false entries in the occupied grid of the target screen. For example, a 4x4 grid
     * with 5 occupied cells gives 11.
     */
    private int countFreeCells() {
        int freeCells = 0;
        boolean occupied[][] = LauncherApp.getInstance().getLauncher().getCellLayout(screen).getOccupied();
        int row = occupied.length;
        for (int i = 0; i < row; i++) {
            boolean cell[] = occupied[i];
            for (int j = 0; j < cell.length; j++) {
                if (!cell[j]) {
                    freeCells++;
                }
            }

        }

        return freeCells;
    }

    public final void setFooterEnabled(boolean isEnabled) {
        // The button is only touched when its state actually changes.
        if (footerButton.isEnabled() != isEnabled)
            footerButton.setEnabled(isEnabled);
    }
}
