/*
 * Plain holder for one banner advert: its image, target link, size, promotion flag and cached
 * bitmap state.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BannerAd {
	public String imageUrl;
	public String linkUrl;
	public boolean popular = false;
	public int width;
	public int height;
	public boolean loading;
	public boolean cached;
	public Bitmap bitmap;
}
