/*
 * ArrayList facade over the ImageDatabase rows of one type: size counts appended rows, and get
 * reads through a cached window of rows, so the inherited storage stays empty. append writes a
 * page at the current size offset, and clear deletes the rows of this type. Each database call is
 * followed by close.
 */
package unnamed;

import android.content.Context;


import java.util.ArrayList;

public final class PagedImageList extends ArrayList {
	private static Context appContext = AppHolder.getInstance().getBaseContext();
	private int size = 0;
	private int windowStart = 0;
	private int type = -1;
	private final int bufferSize = 50;
	private final int fullLoadSize = 300;
	private ArrayList window = new ArrayList();
	private ImageDatabase database = null;
	private boolean fullLoad = false;
	
	@Override
	public final Object get(int location) {
		// Outside the window, the list reloads. Normally it loads bufferSize rows centered on
		// location; for example, location 100 gives start 75, end 125 and windowStart 75. With
		// fullLoad it loads fullLoadSize rows starting at location.
		if (location < windowStart || location > windowStart + window.size() - 1) {
			int start = 0;
			int end = 0;
			if (fullLoad) {
				end = location + fullLoadSize;
				start = location;
			} else {
				start = Math.max(0, location - bufferSize / 2);
				end = start + bufferSize;
			}
			window = database.query(type, start, end);
			windowStart = start;
			database.close();
		}
		return (ImageItem)window.get(location - windowStart);
	}
	
	public PagedImageList() {
		super();
		database = new ImageDatabase(appContext);
	}
	
	public final void setType(int type) {
		this.type = type;
	}
	
	public final int getType() {
		return type;
	}
	
	@Override
	public final int size() {
		return size;
	}
	
	/**
	 * Rows are stored at offset size, so pages follow one another. size grows only when the insert
	 * succeeds; otherwise false is returned and size stays unchanged.
	 */
	public final boolean append(ArrayList list) {
		boolean success = database.insert(type, size, list);
		database.close();
		if (success) {
			size += list.size();
		} else {
			return false;
		}
		return true;
	}
	
	@Override
	public final void clear() {
		// If the delete fails, the window and size keep their old values.
		boolean success = database.delete(type);
		database.close();
		if (success) {
			window.clear();
			size = 0;
		}
	}

}
