/*
 * A shortcut that opens one catalog group. The group id is stored in an intent extra, and an
 * intent with the same id makes the activity show a new CatalogStore for that group. The title
 * puts the catalog name into a localized format string.
 */
package unnamed;

import android.content.Intent;

import com.baidu.launcherin.R;

/**
 * Shortcut that shows a catalog in the launcher
 *
 */
final class CatalogShortcutAction implements ShortcutAction {

	final ShortcutActionManager owner;
	private final CatalogGroup catalog;
	public CatalogShortcutAction(ShortcutActionManager owner, CatalogGroup catalog) {
		this.owner = owner;
		this.catalog = catalog;
	}

	public String getTitle() {
		return String.format(this.owner.launcher.getString(R.string.show_catalog), catalog.name);
	}

	public void applyExtras(Intent intent) {
		intent.putExtra("EXTRA_CATALOG_INDEX", this.catalog.groupId);
	}

	public boolean tryHandle(Intent intent) {
		if (intent.hasExtra("EXTRA_CATALOG_INDEX")) {
			if (intent.getIntExtra("EXTRA_CATALOG_INDEX", 0) == this.catalog.groupId) {
				CatalogStore store = new CatalogStore(this.catalog.groupId);
				owner.launcher.showCatalog(true, store);
				return true;
			}
		}
		return false;
	}


	public int getIconRes() {
		return R.drawable.icon;
	}
}
