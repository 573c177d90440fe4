/*
 * Describes one app group and opens its own private preferences file, named "APP_CATALOG_" plus
 * the id. The owning catalog's context must already be set.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CatalogGroup {

	public final int groupId;
	public final String name;
	final AppCatalog owner;
	public final SharedPreferences prefs;

	public CatalogGroup(AppCatalog catalog, String name, int groupId) {
		owner = catalog;
		this.groupId = groupId;
		this.name = name;
		prefs = owner.context.getSharedPreferences((new StringBuilder(
				"APP_CATALOG_")).append(groupId).toString(), 0);
	}
}
