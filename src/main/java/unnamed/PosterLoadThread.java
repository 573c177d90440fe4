package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.main.YoukuGallery;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 广告图载入线程
 * 
 */
public final class PosterLoadThread extends Thread {

	/** Poster bitmap's callback */
	private PosterCallback callback;

	/** Poster item we are loading */
	private BannerAd poster;

	/** Gallery linked */
	private YoukuGallery gallery;

	/**
	 * Constructor
	 * 
	 * @param item
	 *            Poster item
	 * @param gallery
	 *            User Poster Gallery
	 */
	public PosterLoadThread(final BannerAd item, final YoukuGallery gallery) {
		poster = item;
		this.gallery = gallery;
		setName("LoadPosterThread");
	}

	/**
	 * Thread's run method
	 */
	@Override
	public final void run() {
		// loading is true only while this load is running.
		poster.loading = true;
		poster.bitmap = loadPosterBitmap(poster);
		poster.loading = false;

		if (poster.bitmap != null) {
			poster.cached = true;
		}
		// setCallback must have been called before start, or this throws when a bitmap was loaded.
		if (gallery != null && poster.cached) {
			callback.onPosterLoaded();
		}

	}

	/**
	 * Get Poster bitmap and save image to external storage
	 * 
	 */
	private Bitmap loadPosterBitmap(final BannerAd posterItem) {
		Bitmap bitmap = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			// Check if image is in cache
			String savePath = gallery.getContext().getString(
					R.string.download_homedata_save_path);
			// The cache name comes from imageUrl in the same way as when saving, so a saved poster
			// is found here.
			File file = StorageUtil.getStorageFile(gallery.getContext(), (savePath
					+ UrlKeyUtil.toKey(posterItem.imageUrl)));
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				// A cache file that does not decode falls through to a fresh download.
				if (bitmap != null) {
					return bitmap;
				}
			}
		} catch (Exception e1) {
			// A failed cache lookup still allows the download.
			e1.printStackTrace();
		}
		try {
			// Load image
			URL url;
			String imageUrl = ImageFileHelper.resolveUrl(posterItem.imageUrl);
			url = new URL(imageUrl);
			in = new BufferedInputStream(url.openStream(), 8000);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 8000);
			copyStream(in, out);
			// The buffer holds up to 8000 bytes, so it must be flushed before dataStream is read.
			out.flush();
			final byte[] data = dataStream.toByteArray();
			// Yields null for data that is not an image, and then nothing is cached.
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

			String fileName = UrlKeyUtil.toKey(posterItem.imageUrl);

			if (bitmap != null) {
				// Without writable storage the bitmap is still returned, just not cached.
				if (!StorageUtil.isExternalAvailable()) {
					return bitmap;
				}
				try {
					// Cache image
					String savePath = gallery.getContext().getString(
							R.string.download_homedata_save_path);
					File file = StorageUtil.getStorageFile(gallery.getContext(),
							(savePath + fileName));
					file.createNewFile();
					OutputStream fOut = new FileOutputStream(file);
					// The decoded bitmap is re-encoded as JPEG, not the downloaded bytes.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
					fOut.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (IOException exception) {
			exception.printStackTrace();
			// A failed download returns null, so run leaves cached unchanged.
			bitmap = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Write input stream to output stream
	 * 
	 * @param in
	 *            source stream
	 * @param out
	 *            destination stream
	 * @throws IOException
	 */
	private static void copyStream(final InputStream in, final OutputStream out)
			throws IOException {
		byte[] bytes = new byte[256];
		while (true) {
			int count = in.read(bytes);
			// Only a negative count ends the copy; a zero read loops again.
			if (count < 0) {
				break;
			}
			out.write(bytes, 0, count);
		}

	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public final void setCallback(final PosterCallback callback) {
		this.callback = callback;
	}

}
