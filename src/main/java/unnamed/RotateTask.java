/*
 * Timer job that sets the next stored wallpaper file as the device wallpaper. It picks the item at
 * the service's currentIndex and advances and wraps the index. When it sets a wallpaper, it
 * records the item's uid in the config file that RotationService.readCurrentIndex reads at start,
 * so rotation resumes after the last wallpaper that was set.
 */
package unnamed;

import com.baidu.launcherin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.TimerTask;

final class RotateTask extends TimerTask {

    final RotationService service;

    RotateTask(RotationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        DownloadItem item = null;
        ArrayList items = service.items;
        if (items != null && items.size() > 0) {
            // The modulo keeps the index in range if the item list was reloaded with fewer
            // entries.
            item = (DownloadItem)items.get(service.currentIndex % items.size()); 
        }
        if (item == null) {
            return;
        }
        File file = ServerConfig.getLargeFile(item.largeUid);
        // A missing file skips the rotation but advances too, so the next tick tries the item
        // after it.
        service.currentIndex++;
        if (service.currentIndex >= items.size()) {
            service.currentIndex = 0;
        }
        // A missing file changes neither the wallpaper nor the saved uid.
        if (file.exists()) {
            WallpaperUtils.setWallpaperFromFile(
                    service.getBaseContext(), file.getPath());
            
            service.wallpaperPath = item.largeUid;
            file = StorageUtil.getStorageFile(service, service.getResources().getString(R.string.autoset_config_path));
            StorageUtil.writeFile(service.wallpaperPath, file);
        }
    }
}
