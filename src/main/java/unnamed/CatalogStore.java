package unnamed;

import android.content.ComponentName;
import android.content.SharedPreferences;

import java.util.Collection;

/**
 * The apps of one catalog group, kept in the group's own preference file as one true entry per
 * app component. The store of no group (-1, the "all" entry of AppGroupAdapter) holds every app.
 */
public final class CatalogStore {

    public final int groupId;

    public CatalogStore() {
        this(-1);
    }

    public CatalogStore(int groupId) {
        this.groupId = groupId;
    }

    /**
     * A group that no longer exists holds every app, like the store of no group.
     */
    public final boolean contains(ComponentName component) {
        CatalogGroup group = AppCatalog.getInstance().getGroup(this.groupId);
        return group == null || group.prefs.getBoolean(component.flattenToString(), false);
    }

    /**
     * Makes the given apps the group's members, in place of the ones it had.
     */
    public final void setMembers(Collection<ComponentName> members) {
        SharedPreferences.Editor editor = AppCatalog.getInstance().getGroup(this.groupId).prefs.edit();
        editor.clear();
        for (ComponentName component : members) {
            editor.putBoolean(component.flattenToString(), true);
        }
        editor.commit();
    }
}
