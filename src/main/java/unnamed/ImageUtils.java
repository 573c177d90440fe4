/*
 * Static helpers that size grid images from the display, build placeholder and background bitmaps,
 * locate storage folders and check Wi-Fi. Most values come from the display metrics or string
 * resources of AppHolder's base context. They are computed on the first call and kept in static
 * fields, where 0 or null marks "not yet computed", so afterwards they no longer follow display
 * changes. The grid sizes chain: item width feeds item height, which feeds the scaled item height,
 * and the two-column width feeds the large height. Background bitmaps are held by SoftReference
 * and rebuilt after collection.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

import java.lang.ref.SoftReference;

public final class ImageUtils {
	/**
	 * 网格项背景图的缓存
	 */
	private static SoftReference gridBackground = null;
	private static SoftReference largeGridBackground = null;
	/**
	 * Fixed at 1.5 rather than read from the display, so getDpWidth and getScaledDpHeight divide
	 * by 1.5 on every device.
	 */
	private static float density = 1.5f;
	private static int gridItemWidth = 0;
	private static int gridItemHeight = 0;
	private static int screenWidthCache = 0;
	private static int scaledItemHeight = 0;
	private static int thumbWidth = 0;
	private static int thumbHeight = 0;// 缩略图的大小
	private static int dpWidth = 0;
	private static int scaledDpHeight = 0;

	private static int ratioHeight = 0; // 根据屏幕宽度计算的高度 256:480

	private static int largeRatioHeight = 158;// 高宽比 158:237
	private static int largeRatioWidth = 237;
	private static int scaledLargeHeight = 0;
	private static int twoColumnWidth = 0;

	private static String savePath = null;
	private static String thumbSavePath = null;
	private static String homeDataSavePath = null;
	private static String largeSavePath = null;
	private static String sourceSavePath = null;
	private static String dataDirPath = null;

	/**
	 * 把drawable转换成bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The size comes from the drawable's intrinsic size; a drawable that reports none (-1)
		// makes createBitmap throw.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Any non-opaque drawable gets ARGB_8888 to keep alpha; an opaque one uses the smaller
		// RGB_565.
		Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * 获得占位符图片
	 * 
	 * @param type
	 *            0加载中 3网络不可用 其他为默认背景
	 * 
	 * @return Bitmap
	 */
	public static Bitmap getPlaceholderBitmap(Context context, int type) {
		// Type 0 picks the loading image, 3 the network-unavailable image, and any other value the
		// default background.
		Bitmap image = ImageUtils.drawableToBitmap(type == 0 ? context.getResources().getDrawable(
				R.drawable.image_view_image_loading) : (type == 3) ? context
				.getResources().getDrawable(R.drawable.large_image_net_unavlaliable) : context.getResources()
				.getDrawable(R.drawable.image_view_image_default_background));
		// 裁减图片
		try {

			float sw = LargePiclActivity.displayMetrics.widthPixels;
			// The crop target is screen width over half the screen height, halved in integers
			// first; a 1080x1920 screen gives 1080/960 = 1.125.
			float sh = LargePiclActivity.displayMetrics.heightPixels / 2;
			float ratio = sw / sh;
			float imageX = 0;
			float imageY = 0;
			float imageWidth = image.getWidth();
			float imageHeight = image.getHeight();
			float cropWidth = imageWidth;
			float cropHeight = imageHeight;

			// A 200x100 image has ratio 2 > 1.125, so cropWidth = 112.5 and imageX = 43.75, and
			// the casts crop 112x100 from x 43; an image narrower than the target is trimmed top
			// and bottom in the same way.
			if (imageWidth / imageHeight > ratio) {
				cropWidth = imageHeight * ratio;
				imageX = (imageWidth > cropWidth) ? (imageWidth - cropWidth) / 2 : 0;
			} else {
				cropHeight = imageWidth / ratio;
				imageY = (imageHeight > cropHeight) ? (imageHeight - cropHeight) / 2 : 0;
			}

			image = Bitmap.createBitmap(image, (int) imageX, (int) imageY,
					(int) (cropWidth > imageWidth ? imageWidth : cropWidth),
					(int) (cropHeight > imageHeight ? imageHeight : cropHeight), null, false);

		} catch (Exception e) {

		}
		// Any exception in the crop is swallowed and the uncropped bitmap is returned.
		return image;
	}

	/**
	 * 网格项的背景图
	 * 
	 * @return Bitmap
	 */
	public static Bitmap getGridBackground() {
		Bitmap bitmap = (gridBackground == null ? null : (Bitmap) gridBackground.get());
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(AppHolder.getInstance().getBaseContext().getResources(),
					R.drawable.grid_item_bg);
			// Scaled to the grid item size without filtering; the SoftReference lets the system
			// drop it, and the next call rebuilds it.
			bitmap = Bitmap.createScaledBitmap(bitmap, getGridItemWidth(), getGridItemHeight(), false);
			gridBackground = new SoftReference(bitmap);
		}
		return bitmap;
	}

	/**
	 * 根据屏幕宽度按256:480计算的高度
	 * 
	 * @return int
	 */
	public static int getRatioHeight() {
		// With width 1080 this gives 1080*256/480 = 576; multiplying before dividing keeps integer
		// precision.
		if (ratioHeight == 0) {
			ratioHeight = (AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels
					* 256 / 480);
		}
		return ratioHeight;
	}

	/**
	 * 二列布局大号网格项的高
	 * 
	 * @return int
	 */
	public static int getScaledLargeHeight() {
		if (scaledLargeHeight == 0) {
			// With width 1080, twoColumnWidth is 537 and this gives 537*158/237 = 358.
			scaledLargeHeight = getTwoColumnWidth() * largeRatioHeight / largeRatioWidth;
		}
		return scaledLargeHeight;
	}

	/**
	 * 两列的宽度
	 * 
	 * @return int
	 */
	public static int getTwoColumnWidth() {
		if (twoColumnWidth == 0) {
			// Half the width minus 3 pixels; a width of 1080 gives 537.
			twoColumnWidth = (AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels / 2 - 3);
		}
		return twoColumnWidth;
	}

	/**
	 * 大号的网格背景
	 * 
	 * @return Bitmap
	 */
	public static Bitmap getLargeGridBackground() {

		Bitmap bitmap = largeGridBackground == null ? null : (Bitmap) largeGridBackground.get();

		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(AppHolder.getInstance().getBaseContext().getResources(),
					R.drawable.grid_item_bg);
			// Same resource as getGridBackground, scaled instead to the two-column size and held
			// in its own reference.
			bitmap = Bitmap.createScaledBitmap(bitmap, getTwoColumnWidth(), getScaledLargeHeight(), false);
			largeGridBackground = new SoftReference(bitmap);
		}
		return bitmap;
	}

	/**
	 * 屏幕宽
	 * 
	 * @return int
	 */
	public static int getDisplayWidth() {
		// Read live on each call, unlike getScreenWidth, which keeps its first value.
		return AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 屏幕高
	 * 
	 * @return int
	 */
	public static int getDisplayHeight() {
		return AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 网格项的宽
	 * 
	 * @return int
	 */
	public static int getGridItemWidth() {
		if (gridItemWidth == 0) {

			// A third of the width minus 2; a width of 1080 gives 358.
			gridItemWidth = ((AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels / 3) - 2);
		}
		return gridItemWidth;
	}

	/**
	 * 网格项的高
	 * 
	 * @return int
	 */
	public static int getGridItemHeight() {
		if (gridItemHeight == 0) {
			// Item width times screen height over twice the screen width: on 1080x1920,
			// 358*1920/2160 = 318 after truncation.
			gridItemHeight = ImageUtils.getGridItemWidth() * ImageUtils.getDisplayHeight() / (ImageUtils.getDisplayWidth() * 2);
		}
		return gridItemHeight;
	}

	public static int getScreenWidth() {
		if (screenWidthCache == 0) {
			screenWidthCache = AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidthCache;
	}

	public static int getScaledItemHeight() {
		if (scaledItemHeight == 0) {
			// Scales the grid item to full screen width while keeping its aspect: 1080*318/358 =
			// 959 on 1080x1920.
			scaledItemHeight = getScreenWidth() * getGridItemHeight() / getGridItemWidth();
		}
		return scaledItemHeight;
	}

	public static int getWindowWidth() {
		return AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getWindowHeight() {
		return AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getThumbWidth() {
		if (thumbWidth == 0) {
			thumbWidth = 180;
		}
		return thumbWidth;
	}

	public static int getThumbHeight() {
		if (thumbHeight == 0) {
			thumbHeight = 320;
		}
		return thumbHeight;
	}

	public static int getDpWidth() {
		if (dpWidth == 0) {
			// With the fixed density, a width of 1080 gives 720.
			dpWidth = (int) (AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels / density);
		}
		return dpWidth;
	}

	public static int getScaledDpHeight() {
		if (scaledDpHeight == 0) {
			// Scales 1280 by width/720, then divides by the density; a width of 1080 gives
			// 1.5*1280/1.5 = 1280, and the float cast keeps the fraction of width/720.
			scaledDpHeight = (int) ((float) AppHolder.getInstance().getBaseContext().getResources().getDisplayMetrics().widthPixels
					/ 720 * 1280 / density);
		}
		return scaledDpHeight;
	}

	public static String getThumbSavePath() {
		if (thumbSavePath == null) {
			thumbSavePath = AppHolder.getInstance().getBaseContext().getString(R.string.download_thum_save_path);
		}
		return thumbSavePath;
	}

	public static String getHomeDataSavePath() {
		if (homeDataSavePath == null) {
			homeDataSavePath = AppHolder.getInstance().getBaseContext().getString(R.string.download_homedata_save_path);
		}
		return homeDataSavePath;
	}

	public static String getSavePath() {

		try {
			if (savePath == null) {
				// External storage is used when mounted, otherwise the app's data folder; an
				// exception or a null data folder leaves savePath null, so the next call tries
				// again.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					savePath = Environment.getExternalStorageDirectory() + "/example_wallpaper/";
				else
					savePath = getDataDirPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return savePath;
	}

	private static String getDataDirPath() {
		if (dataDirPath == null) {
			PackageManager packageManager = AppHolder.getInstance().getBaseContext().getPackageManager();
			try {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppHolder.getInstance()
						.getBaseContext().getPackageName(), 0);
				dataDirPath = applicationInfo.dataDir + "/";
			} catch (PackageManager.NameNotFoundException e) {
				// On NameNotFoundException dataDirPath stays null and is looked up again on the
				// next call.
				e.printStackTrace();
			}
		}
		return dataDirPath;
	}

	/**
	 * 
	 * 取得路径按"/"分割后的第三段
	 * 
	 * @param path
	 *            原始下载路径
	 * @return String
	 */
	public static String getPathSegment(String path) {
		String segment = "";
		try {
			String[] splits = path.split("/");
			segment = splits[2];
		} catch (Exception e) {

		}
		return segment;
	}

	public static boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) AppHolder.getInstance().getBaseContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		if (cm != null) {
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi counts only when its network info exists and is both connected and available;
			// a missing ConnectivityManager gives false.
			if ((wifiInfo != null) && (wifiInfo.isConnected()) && (wifiInfo.isAvailable())) {
				connected = true;
			}
		}
		return connected;
	}
}
