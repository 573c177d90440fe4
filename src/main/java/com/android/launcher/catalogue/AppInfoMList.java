/*
 * Builds a checklist of every app that answers the launcher's main intent, sorted by label, and
 * ticks those the group's CatalogStore already holds. items and components are filled together in
 * onCreate, so a row's position indexes both lists. The adapter draws items, and the select-all
 * box, row clicks and OK all rely on that shared order. Only OK writes back, through setMembers,
 * and then closes with RESULT_OK.
 */
package com.android.launcher.catalogue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppCatalog;
import unnamed.CatalogStore;
import unnamed.CheckChangeListener;
import unnamed.MultiPickerAdapter;
import unnamed.PickerItem;

/**
 * Picks the apps of one catalog group (extra EXTRA_GROUP_ID): every launchable app with a check
 * that shows whether it is in the group. OK writes the checked ones to the group; Back keeps the
 * group as it was.
 */
public final class AppInfoMList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_GROUP_ID = "groupId";

    private final ArrayList<PickerItem> items = new ArrayList<PickerItem>();
    /**
     * The app of each row, by position.
     */
    private final ArrayList<ComponentName> components = new ArrayList<ComponentName>();
    private MultiPickerAdapter adapter;
    private CatalogStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_group_conf_list);
        // An intent without the extra yields group id -1, which is passed unchanged to the store
        // and to the catalog lookup.
        this.store = new CatalogStore(getIntent().getIntExtra(EXTRA_GROUP_ID, -1));
        setTitle(AppCatalog.getInstance().getGroup(this.store.groupId).name);
        PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
        // Sorting happens before either list is filled, so both lists follow the row order.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo app : apps) {
            // The app is identified by package and activity name, the same form used to query the
            // store and, on OK, to write the members back.
            ComponentName component = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
            PickerItem item = new PickerItem();
            item.title = app.loadLabel(packageManager).toString();
            item.icon = app.loadIcon(packageManager);
            item.checked = this.store.contains(component);
            this.items.add(item);
            this.components.add(component);
        }
        this.adapter = new MultiPickerAdapter(this, this.items);
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(this);
        ((CheckBox) findViewById(R.id.checkAll)).setOnCheckedChangeListener(new CheckChangeListener(this));
        findViewById(R.id.Button_Ok_App).setOnClickListener(this);
    }

    /**
     * "Select all" checks or clears every row.
     */
    public static void onCheckChanged(AppInfoMList list, boolean checked) {
        // Only the shared items change here, and the adapter then redraws them; the group itself
        // is untouched until OK.
        for (PickerItem item : list.items) {
            item.checked = checked;
        }
        list.adapter.refresh();
    }

    /**
     * A row toggles its app.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PickerItem item = this.items.get(position);
        // Only the model flips; refresh makes the row's checkbox follow it.
        item.checked = !item.checked;
        this.adapter.refresh();
    }

    /**
     * OK: the checked apps become the group's members.
     */
    public final void onClick(View view) {
        ArrayList<ComponentName> members = new ArrayList<ComponentName>();
        // Index i picks both the check and the app, so the two lists must stay filled in step.
        // With nothing checked, the group is set to no members.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).checked) {
                members.add(this.components.get(i));
            }
        }
        this.store.setMembers(members);
        setResult(RESULT_OK);
        finish();
    }
}
