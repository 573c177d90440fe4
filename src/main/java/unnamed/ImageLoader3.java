/*
 * Loads images for three storage kinds (1 thumbnail, 2 large, 3 source) and a type 4 file from
 * ImageFileHelper. Each loader checks a small in-memory map first, then decodes the local file,
 * and otherwise hands a request object to a shared two-thread pool. Each loader builds its cache
 * key from the type and file name, empties the whole map once it holds more than four entries, and
 * stores bitmaps only through SoftReference so memory pressure can drop them. Callbacks for cache
 * and disk hits run on the calling thread. downloadBitmap is the static network step: it fetches
 * into a .tmp file, renames it into the storage folder and decodes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.baidu.launcherin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器 ImageLoader3
 */
public final class ImageLoader3 {
	/**
	 * 引用 实例
	 */
	static SoftReference instanceRef = null;
	/**
	 * 初始化
	 */
	static boolean initialized = false;
	static final Integer lock = Integer.valueOf(0);

	/**
	 * 图片缓存 bitmapCache
	 */
	HashMap bitmapCache;

	/**
	 * When true, loadLargeImage returns null at once without touching cache, disk or network and
	 * without calling the callback.
	 */
	public static boolean disabled = false;

	/**
	 * Receives the failure toast that downloadBitmap posts from its worker thread.
	 */
	public static Handler mainHandler = new MainHandler();

	/**
	 * Static, so every instance returned by getInstance shares these two worker threads; tasks
	 * beyond two wait in the pool's queue.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(2);

	private ImageLoader3() {
		// Maps "type,name" keys to SoftReference-wrapped bitmaps; the raw types are why every read
		// below needs two casts.
		bitmapCache = new HashMap();

	}

	/**
	 * The instance is held softly. If it is collected, a new one is built with an empty cache; the
	 * two-thread pool is shared by all instances.
	 */
	public static ImageLoader3 getInstance() {
		ImageLoader3 instance = instanceRef == null ? null : (ImageLoader3) instanceRef.get();
		if (instance == null) {
			instance = new ImageLoader3();
			SoftReference reference = new SoftReference(instance);
			instanceRef = reference;
		}
		return instance;
	}

	/**
	 * 加载本地文件
	 * 
	 * @param context
	 *            ApplicationContext
	 * @param path
	 *            要加载的文件名
	 * @param type
	 *            1 缩略图缓存,2 大图缓存,3 原始图缓存,4 服务端文件
	 * @return Bitmap
	 */
	public final Bitmap loadLocalBitmap(Context context, String path, int type) {

		Bitmap bitmap = null;
		String fileDirPath = null;

		// Types 1 to 3 choose a storage folder; type 4 ignores it and gets its file from
		// ImageFileHelper below.
		if (type == 1) {
			fileDirPath = context.getString(R.string.download_thum_save_path);
		} else if (type == 2) {
			fileDirPath = context.getString(R.string.download_large_save_path);
		} else if (type == 3) {
			fileDirPath = context.getString(R.string.download_source_save_path);

		}

		// 得到路径和文件名
		String name = new StringBuilder(String.valueOf(type)).append(",").append(path).toString();
		// 检测缓存大小
		if (bitmapCache.size() > 4) {
			// Clearing happens before the lookup, so the map never holds more than five entries:
			// at five, the next call of any loader empties it and then adds at most one.
			bitmapCache.clear();
		}

		// 如果缓存中有这个图片,返回它
		if (bitmapCache.containsKey(name)) {
			// A key whose bitmap has been collected falls through to a disk load, and the put
			// below replaces the stale entry.
			bitmap = (Bitmap) ((SoftReference) bitmapCache.get(name)).get();
			if (bitmap != null) {
				return bitmap;
			}
		}

		File file = null;
		Logger.log("Download", "begin load picture" + path);

		if (type == 4) {
			file = ImageFileHelper.getImageFile(path);
		} else {
			file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(fileDirPath)).append(path)
					.toString());
		}

		// 检查本地文件大小
		if (file.exists() && FileUtils.getFileSize(file.getPath()) > 52L) {
			// Files whose size FileUtils reports as 52 or less are skipped, so the method returns
			// null for them just as for a missing file.
			try {
				if (type == 4) {
					// Type 4 files are decoded with sampling toward the screen width and the
					// scaled item height; the other types are decoded at full size.
					bitmap = StorageUtil.decodeSampled(file, ImageUtils.getScreenWidth(),
							ImageUtils.getScaledItemHeight());
				} else {
					bitmap = BitmapFactory.decodeFile(file.getPath());
				}
			} catch (Exception e) {
				// A decode exception leaves bitmap null, so nothing is cached and null is
				// returned; this method never starts a download.
				e.printStackTrace();
			}
			// 加入缓存
			if (bitmap != null) {
				bitmapCache.put(name, new SoftReference(bitmap));
			}
		}

		return bitmap;
	}

	/**
	 * 加载大图
	 * 
	 * @param context
	 *            ApplicationContext
	 * @param pathString
	 *            传给下载任务的地址
	 * @param path
	 *            文件名
	 * @param imageView
	 *            ImageView
	 * @param imageCallback
	 *            ImageCallback
	 * @param position
	 *            int
	 * @return Bitmap
	 */
	public final Bitmap loadLargeImage(Context context, String pathString, String path, ImageView imageView,
			ImageCallback imageCallback, int position) {
		Bitmap bitmap = null;
		if (disabled) {
			Logger.log("LargePicAdapter--getView", "sssssssssssssssssssssssssss");
			return bitmap;
		}
		// 大图缓存在本地文件夹中
		String dirString = context.getString(R.string.download_large_save_path);
		// The file name is appended directly to the large-image folder string; the same "2,path"
		// pair forms the cache key below.
		File file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(dirString)).append(path)
				.toString());

		// 大图的回调
		LargeImageRequest imageRequest = new LargeImageRequest(this, imageCallback, path, imageView,
				position);

		// 大图缓存类型
		int type = 2;
		// 检测缓存大小
		if (bitmapCache.size() > 4) {
			bitmapCache.clear();
		}
		// 取得name
		String name = new StringBuilder(String.valueOf(type)).append(",").append(path).toString();
		if (bitmapCache.containsKey(name)) {
			bitmap = (Bitmap) ((SoftReference) bitmapCache.get(name)).get();
			if (bitmap != null) {
				// A cache hit calls the callback synchronously, before returning the same bitmap.
				imageCallback.onPicLoaded(bitmap, imageView, position);
				return bitmap;
			} else {
				// Unlike loadLocalBitmap, a collected entry is removed here before the disk load.
				bitmapCache.remove(name);
			}
		}
		// 检查本地文件大小,本地文件存在的话
		if (file.exists() && FileUtils.getFileSize(file.getPath()) > 52L) {
			try {
				bitmap = BitmapFactory.decodeFile(file.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 加入缓存
			if (bitmap != null) {
				// 缓存大图
				bitmapCache.put(name, new SoftReference(bitmap));
				imageCallback.onPicLoaded(bitmap, imageView, position);
				return bitmap;
			}
		}
		// Reaching here with an existing file means it was too small or failed to decode; the
		// callback then gets null and no download is started for it. Only an absent file is
		// downloaded.
		if (file.exists()) {
			imageCallback.onPicLoaded(null, imageView, position);
			bitmap = null;
		} else {
			// The task gets pathString as the source, path as the file name and the "2,path" key;
			// the method returns null without waiting for it.
			threadPool.submit(new ItemDownloadTask(this, type, context, pathString, path, imageRequest, name));
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 按类型加载图片
	 * 
	 * @param type
	 *            1 缩略图缓存,2 大图缓存,3 原始图缓存
	 * @param context
	 *            ApplicationContext
	 * @param image
	 *            图片数据
	 * @param imageView
	 *            ImageView
	 * @param imageCallback
	 *            ImageCallback
	 * @return Bitmap
	 */
	public final Bitmap loadItemImage(int type, Context context, ImageItem image, ImageView imageView,
			ImageCallback imageCallback) {

		String dirString = null;
		String path = null;

		// 1.2.3 分别对应不同类型存储的不同路径
		// 检查存储类型,判断是哪一中图片
		if (type == 1) {
			dirString = context.getString(R.string.download_thum_save_path);
			path = image.description;
		} else if (type == 2) {
			dirString = context.getString(R.string.download_large_save_path);
			path = image.description;
		} else if (type == 3) {
			dirString = context.getString(R.string.download_source_save_path);
			path = image.description;
		}

		File file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(dirString)).append(path)
				.toString());
		Bitmap bitmap = null;
		ItemImageRequest imageRequest = new ItemImageRequest(this, imageCallback, image, imageView);
		// 检测缓存大小
		if (bitmapCache.size() > 4)
			bitmapCache.clear();
		// 整理出name 来，作为检测
		String name = new StringBuilder(String.valueOf(type)).append(",").append(path).toString();

		// 如果缓存中有这个图片,返回它
		if (bitmapCache.containsKey(name)) {
			bitmap = (Bitmap) ((SoftReference) bitmapCache.get(name)).get();
			if (bitmap != null) {
				// A hit calls the callback but does not return here; the non-null bitmap skips the
				// load block and is returned at the end.
				imageCallback.onItemPicLoaded(bitmap, image, imageView);
			}
		}
		// A key whose bitmap was collected loads again, as a missing one does.
		if (bitmap == null) {

			// 检查本地文件大小,本地文件存在的话
			if (file.exists() && FileUtils.getFileSize(file.getPath()) > 52L) {

				try {
					bitmap = BitmapFactory.decodeFile(file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 加入缓存
				if (bitmap != null) {
					// 缓存图片
					bitmapCache.put(name, new SoftReference(bitmap));
					// 显示图片,回调
					imageCallback.onItemPicLoaded(bitmap, image, imageView);
					return bitmap;// 返回图片
				}
			}

			// Reached both when the file is missing and when it exists but is too small or fails
			// to decode, so unlike loadLargeImage an unusable local file is fetched again; the URL
			// is the item's URL passed through ImageFileHelper.resolveUrl.
			threadPool.submit(new ItemDownloadTask(this, type, context, ImageFileHelper.resolveUrl(image.getUrl()), path,
					imageRequest, name));
			bitmap = null;

		}
		return bitmap;

	}

	/**
	 * 加载原始图
	 * 
	 * @param context
	 *            ApplicationContext
	 * @param image
	 *            图片数据
	 * @param imageView
	 *            ImageView
	 * @param position
	 *            int
	 * @param callback
	 *            FullPicLoadCallback
	 * @return Bitmap
	 */
	public final Bitmap loadSourceImage(Context context, ImageItem image, ImageView imageView, int position,
			FullPicLoadCallback callback) {
		// 原始图缓存 本地文件夹
		String dirString = context.getString(R.string.download_source_save_path);

		// The item's description serves as the file name under the source folder and as part of
		// the "3,..." cache key.
		String path = image.description;
		// 获得本地文件file对象
		File file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(dirString)).append(path)
				.toString());

		Bitmap bitmap = null;
		SourceImageRequest imageRequest = new SourceImageRequest(this, callback, image, imageView, position);
		// 检测缓存个数
		if (bitmapCache.size() > 4)
			bitmapCache.clear();

		int type = 3;
		// 取得名字
		String name = new StringBuilder(String.valueOf(type)).append(",").append(path).toString();

		// 已经存在直接返回
		if (bitmapCache.containsKey(name)) {
			bitmap = (Bitmap) ((SoftReference) bitmapCache.get(name)).get();
			if (bitmap != null) {
				callback.onFullPicLoaded(bitmap, image, imageView, position);
			}
		}
		// A key whose bitmap was collected loads again, as a missing one does.
		if (bitmap == null) {
			if (file.exists() && FileUtils.getFileSize(file.getPath()) > 52L) {
				// This decode is not inside a try block, so an exception from it reaches the
				// caller instead of falling through to a download.
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					// 缓存
					bitmapCache.put(name, new SoftReference(bitmap));
					// 回调
					callback.onFullPicLoaded(bitmap, image, imageView, position);
					return bitmap;
				}

			}
			// Runs on a miss or on a file that is too small or does not decode; the result can
			// only come back through the SourceImageRequest, as null is returned here.
			threadPool.submit(new ItemDownloadTask(this, type, context, ImageFileHelper.resolveUrl(image.getUrl()), path,
					imageRequest, name));
			bitmap = null;

		}
		return bitmap;
	}

	/**
	 * 在线程池中加载Drawable
	 * 
	 * @param context
	 *            ApplicationContext
	 * @param image
	 *            ImageItem
	 * @param imageCallback
	 *            DrawableCallback
	 * @return Drawable
	 */
	public final Drawable loadDrawableAsync(Context context, ImageItem image, DrawableCallback imageCallback) {
		Drawable drawable = null;
		String path = image.description;
		DrawableRequest imageRequest = new DrawableRequest(this, imageCallback, image);

		// Always submits a type 2 task without checking cache or disk, passes a null cache key and
		// returns null at once; the drawable can only come back through the DrawableRequest built
		// above.
		threadPool.submit(new ItemDownloadTask(this, 2, context, ImageFileHelper.resolveUrl(image.getUrl()), path,
				imageRequest, null));
		return drawable;
	}

	/**
	 * 线程池中循环调用
	 * 
	 * @param type
	 *            图片存储类型
	 * @param context
	 *            ApplicationContext
	 * @param imageUrl
	 *            图片url
	 * @param imageName
	 * @return Bitmap
	 */
	public static Bitmap downloadBitmap(int type, Context context, String imageUrl, String imageName) {
		Bitmap bitmap = null;
		// The loop below runs for i = 3, 2, 1, 0, so up to four connection attempts are made.
		int tryCount = 3;
		String dirString = null;

		if (type == 1) {
			dirString = context.getString(R.string.download_thum_save_path);
		} else if (type == 2) {
			dirString = context.getString(R.string.download_large_save_path);
		} else if (type == 3) {
			dirString = context.getString(R.string.download_source_save_path);
		}
		// 文件实例
		File file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(dirString)).append(imageName)
				.toString());
		// The body is first written to name.tmp in the same folder, and the final name appears
		// only through the rename after a complete write.
		File tmpFile = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(dirString))
				.append(imageName).append(".tmp").toString());
		// An existing final file is decoded directly, with no size check and no network access.
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		} else {
			InputStream in = null;
			OutputStream out = null;
			byte[] buff;
			try {
				// 先删除临时文件
				if (tmpFile.exists()) {
					// A leftover .tmp from an earlier run is removed before a new one is written.
					tmpFile.delete();
				}
				URL url = new URL(imageUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				// Timeouts are 5 seconds to connect and 20 seconds between reads.
				conn.setConnectTimeout(5000);
				// 设置请求时间
				conn.setReadTimeout(20000);
				conn.setRequestProperty("Referer", ".wallpaper.example");
				// 重试
				for (int i = tryCount; i >= 0; i--) {
					// An attempt writes the file only when the status is 200 and the length is
					// unknown (-1) or above 52; any other response leads to a disconnect and a
					// fresh connection with the same settings for the next attempt.
					conn.connect();
					// 当服务器返回的状态码为200时才表示请求成功
					if (conn.getResponseCode() == 200) {
						// 检测内容长度
						if (conn.getContentLength() < 0
								|| conn.getContentLength() > 52) {
							// 当服务器返回正确的状态码之后，直接通过IO流读取数据
							in = conn.getInputStream();
							out = new FileOutputStream(tmpFile);
							buff = new byte[1024];
							// 开始读
							for (int len = 0; (len = in.read(buff)) >= 0;) {
								// Copies in 1024-byte chunks until read returns -1.
								out.write(buff, 0, len);

							}
							// 输出流刷出数据
							out.flush();
							// 关闭流
							out.close();
							// After the rename, the decode reads the final path and the break ends
							// the attempts; a null decode is returned as null, with no further
							// attempt.
							tmpFile.renameTo(file);// 修改的本地的临时文件的名字
							// 更新
							bitmap = BitmapFactory.decodeFile(file.getPath());
							// 退出循环
							break;
						}
					}
					// 断开连接
					conn.disconnect();
					// 继续下个实例
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(5000);
					// 设置请求时间
					conn.setReadTimeout(20000);
					conn.setRequestProperty("Referer", ".wallpaper.example");

				}
			} catch (IOException e) {
				// A toast is posted when the message equals the downfailed_errstr resource or
				// external storage is unavailable (&& binds before ||). In every IOException case
				// both the .tmp and the final file are deleted, so an interrupted download leaves
				// neither behind.
				e.printStackTrace();
				if (e.getMessage() != null
						&& e.getMessage().equals(context.getString(R.string.downfailed_errstr))
						|| !StorageUtil.isExternalAvailable()) {
					// 在主线程提示下载失败
					mainHandler.post(new ToastRunnable(context));
				}
				tmpFile.delete();
				file.delete();
			} catch (Exception e) {
				// Other exceptions are only logged and leave any partly written .tmp in place.
				e.printStackTrace();
			} finally {
				// 关闭流
				try {
					// Closing in finally covers the paths where an exception interrupted the copy
					// before the streams were closed.
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Null when every attempt failed or the downloaded file did not decode.
		return bitmap;
	}

	/**
	 * 本地图片是否存在
	 * 
	 * @param context
	 * @param path
	 *            文件名
	 * @param type
	 *            1 缩略图,2 大图,3 原始图
	 * @return boolean
	 */
	public static boolean hasLocalFile(Context context, String path, int type) {
		String localdir = null;
		if (type == 1) {
			localdir = context.getString(R.string.download_thum_save_path);
		} else if (type == 2) {
			localdir = context.getString(R.string.download_large_save_path);
		} else if (type == 3) {
			localdir = context.getString(R.string.download_source_save_path);
		}

		File file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(localdir)).append(path).toString());
		
		// Only existence is checked; the loaders also need a size above 52 before decoding, so a
		// file reported here may still not load.
		return file.exists();
	}

	/**
	 * Decodes a local file scaled toward the grid item height and caches it under its own key.
	 * Unlike the other loaders it starts no download and calls no callback, returning null when
	 * the file is missing, too small or undecodable.
	 */
	public final Bitmap loadSampledBitmap(Context context, String path, int type) {

		Bitmap bitmap = null;
		String localdir = null;

		if (type == 1) {
			localdir = context.getString(R.string.download_thum_save_path);
		} else if (type == 2) {
			localdir = context.getString(R.string.download_large_save_path);
		} else if (type == 3) {
			localdir = context.getString(R.string.download_source_save_path);
		}

		// The "7," prefix keeps sampled decodes apart from full-size entries for the same path; the
		// type keeps those of one storage folder apart from another's.
		String name = new StringBuilder("7,").append(type).append(",").append(path).toString();
		// 检测缓存大小
		if (bitmapCache.size() > 4) {
			bitmapCache.clear();
		}

		// 如果缓存中有这个图片,返回它
		if (bitmapCache.containsKey(name)) {
			bitmap = (Bitmap) ((SoftReference) bitmapCache.get(name)).get();
			if (bitmap != null) {
				return bitmap;
			}
		}

		File file = null;

		if (type == 4) {
			// Type 4 bypasses the storage folders, as in loadLocalBitmap.
			file = ImageFileHelper.getImageFile(path);
		} else {
			file = StorageUtil.getStorageFile(context, new StringBuilder(String.valueOf(localdir)).append(path)
					.toString());
		}

		if (file.exists() && FileUtils.getFileSize(file.getPath()) > 52L) {
			BitmapFactory.Options opts;
			opts = new BitmapFactory.Options();
			// The bounds-only decode fills outHeight without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), opts);
			if (opts.outHeight == ImageUtils.getGridItemHeight()) {
				// An image already at grid height is decoded unchanged.
				bitmap = BitmapFactory.decodeFile(file.getPath());
			} else {
				// Integer division: a 960-pixel-high image with a grid height of 318 gives 3,
				// which the decoder rounds down to the power of two 2; a source shorter than the
				// grid height gives 0, which decodes at full size.
				opts.inSampleSize = opts.outHeight / ImageUtils.getGridItemHeight();
				opts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
			}

			// 加入缓存
			if (bitmap != null) {
				// Stored under the "7,type,path" key, so a full-size entry for the same file is
				// not replaced.
				bitmapCache.put(name, new SoftReference(bitmap));
			}
		}

		return bitmap;
	}
}
