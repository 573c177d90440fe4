/*
 * Holds an app widget item's id and its host view and marks the item with type 4. When the item is
 * written to ContentValues, it adds the id as the appWidgetId column.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

/**
 * Represents an app widget item, identified by its appWidgetId.
 */

public final class AppWidgetItemInfo extends ItemInfo {
	public int appWidgetId;
	AppWidgetHostView hostView = null;

	AppWidgetItemInfo(int appWidgetId) {
		itemType = 4;
		this.appWidgetId = appWidgetId;
	}

	@Override
	public void onAddToDatabase(ContentValues contentvalues) {
		super.onAddToDatabase(contentvalues);
		contentvalues.put("appWidgetId", Integer.valueOf(appWidgetId));
	}

	public String toString() {
		return Integer.toString(appWidgetId);
	}

}
