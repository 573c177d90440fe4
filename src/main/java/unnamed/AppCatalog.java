/*
 * Keeps one in-memory table of app groups keyed by integer id, backed by an index preferences file
 * that maps "GrpName" plus the id to each group's name. init loads the index into the table. It
 * must run with a non-null context before addGroup, removeGroup or any CatalogGroup is built,
 * because those use the stored context and prefs. addGroup and removeGroup update the file and the
 * table together. getGroups and getGroup only read the table.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class AppCatalog {

    /**
     * Created lazily by getInstance; because the getter is synchronized, concurrent first calls
     * share one object.
     */
    private static AppCatalog instance = null;
    Context context = null;
    public final CatalogStore store = new CatalogStore();

    private SharedPreferences prefs = null;
    public final Hashtable groups = new Hashtable();

    public static synchronized AppCatalog getInstance()
    {
        if (AppCatalog.instance == null)
        {
            AppCatalog.instance = new AppCatalog();
        }

        return AppCatalog.instance;
    }

    private AppCatalog()
    {
    }

    public final synchronized void removeGroup(int groupId)
    {
        if (groups.containsKey(groupId))
        {
            // Clears the group's own preferences file first, then removes its name from the index.
            // An unknown id changes nothing.
            android.content.SharedPreferences.Editor editor = ((CatalogGroup)groups.get(groupId)).prefs.edit();
            editor.clear();
            editor.commit();
            editor = prefs.edit();
            editor.remove((new StringBuilder()).append("GrpName").append(groupId).toString());
            editor.commit();
            groups.remove(groupId);
        }
    }

    public final synchronized int addGroup(String name)
    {
        // Picks the smallest unused id from 1 upward; with groups 1, 2 and 4 present it returns 3.
        int i = 0;
        do
        {
            i++;
        } while (groups.containsKey(i));
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString((new StringBuilder()).append("GrpName").append(i).toString(), name);
        editor.commit();
        CatalogGroup catalogGroup = new CatalogGroup(this, name, i);
        groups.put(i, catalogGroup);
        return i;
    }

    public final synchronized void init(Context context)
    {
        // With both contexts null the call does nothing, and a null argument reuses the context
        // from an earlier call. Entries are put over the existing table without clearing it, so
        // groups missing from the file stay.
        if (context != null || this.context != null)
        {
            if (context != null)
            {
                this.context = context;
            }
            prefs = this.context.getSharedPreferences("APP_CATALOG_Index", Context.MODE_PRIVATE);
            for (Iterator iterator = prefs.getAll().keySet().iterator(); iterator.hasNext();)
            {
                String key = (String)iterator.next();
                // keys are "GrpName" followed by the group id
                if (key.startsWith("GrpName"))
                {
                    String name = prefs.getString(key, "");
                    // The 7 is the length of "GrpName". A key "GrpName12" yields id 12, and a
                    // suffix that is not a decimal integer makes parseInt throw
                    // NumberFormatException.
                    int groupId = Integer.parseInt(key.substring(7));
                    groups.put(groupId, new CatalogGroup(this, name, groupId));
                }
            }
        }
    }

    public final List getGroups()
    {
        List list = new ArrayList(groups.size());
        Iterator iterator = groups.values().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CatalogGroup catalogGroup = (CatalogGroup)iterator.next();
            list.add(catalogGroup);
        } while (true);
        return list;
    }

    public final CatalogGroup getGroup(int groupId)
    {
        CatalogGroup catalogGroup;
        if (groups.containsKey(groupId))
        {
            catalogGroup = (CatalogGroup)groups.get(groupId);
        } else
        {
            catalogGroup = null;
        }
        return catalogGroup;
    }
}
