package unnamed;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.service.OneKeySetWallPaperService;

/**
 * 无法获取壁纸
 * 
 *
 */
public final class ShowNoWallpaperToastTask implements Runnable {

	final OneKeySetWallPaperService service;

	public ShowNoWallpaperToastTask(OneKeySetWallPaperService oneKeySetWallPaperService) {
		service = oneKeySetWallPaperService;
	}

	@Override
	public final void run() {
		
		// Posted to the main thread, whose looper shows the toast.
		ToastUtil.showToast(service, R.string.no_wallpaper_toast);
	}

}
