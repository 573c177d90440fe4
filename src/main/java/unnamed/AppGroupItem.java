/*
 * Holds one group-picker row: a label, resolved from a string resource or taken from a group name,
 * and the group id the row stands for.
 */
package unnamed;

import android.content.res.Resources;

public final class AppGroupItem {

    final AppGroupAdapter adapter;
    public final CharSequence label;
    public final int groupId;

    public AppGroupItem(AppGroupAdapter adapter, Resources res, int labelId, int groupId) {
        this.adapter = adapter;
        label = res.getString(labelId);
        this.groupId = groupId;
    }

    public AppGroupItem(AppGroupAdapter adapter, String name, int groupId) {
        this.adapter = adapter;
        label = name;
        this.groupId = groupId;
    }
}
