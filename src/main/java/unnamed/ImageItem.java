/*
 * Serializable record for one image in a list: its index and count, title, url, description,
 * priority, ratio, and UI flags for selection and hiding. Only title, url, index and count have
 * accessors; the other fields are read and set directly.
 */
package unnamed;

import java.io.Serializable;

public final class ImageItem implements Serializable {
	public int index;
	public int count;
	
	public String title;
	public String url;
	
	public String description;
	public int priority;
	public float ratio;
	
	public boolean selected = false;
	public boolean hidden = false;
	
	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}
}
