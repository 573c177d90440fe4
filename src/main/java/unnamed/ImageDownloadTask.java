/*
 * Downloads the image of one entry in a shared item list into its wallpaper file, and does nothing
 * when the file already exists or Wi-Fi is off. Before any fetch, the target file must share a
 * canonical parent folder with the file built from only the last path component of the
 * description.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 下载壁纸到本地任务
 *
 */
final class ImageDownloadTask implements Runnable {
	private final ArrayList tasks;
	private final int index;

	ImageDownloadTask(ArrayList list, int idx) {
		tasks = list;
		index = idx;
	}

	@Override
	public final void run() {
		String description = ((ImageItem) tasks.get(index)).description;
		File file = StorageUtil.getWallpaperFile(description);
		if (!isInWallpaperFolder(description, file)) {
			return;
		}
		if (!file.exists() && ImageUtils.isWifiConnected()) {
			ImageFileHelper.saveToFile(ImageFileHelper.fetch(((ImageItem) tasks.get(index)).getUrl()), file);
		}
	}

	private static boolean isInWallpaperFolder(String name, File file) {
		// A null description passes the folder check.
		if (name == null) {
			return true;
		}
		try {
			File base = StorageUtil.getWallpaperFile(new File(name).getName())
					.getCanonicalFile().getParentFile();
			File parent = file.getCanonicalFile().getParentFile();
			return base == null ? parent == null : base.equals(parent);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
