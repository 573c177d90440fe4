package unnamed;

import android.os.Looper;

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
		
		// A background thread needs its own Looper to show a toast; loop() then blocks this thread
		// until the looper quits.
		Looper.prepare();
		ToastUtil.showToast(service, R.string.no_wallpaper_toast);
		Looper.loop();
	}

}
