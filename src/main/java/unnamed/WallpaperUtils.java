/*
 * Wallpaper helpers. One sets the system wallpaper from an image file through
 * Context.setWallpaper. The other starts RotationService when ActivityManager does not list it
 * among the running services.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class WallpaperUtils {
    private static String TAG = "ExampleWallpaperManager";

    /**
     * 设置壁纸
     * 
     * @param fileName 壁纸文件路径
     * @return 成功与否
     */
    public static boolean setWallpaperFromFile(Context t, String fileName) {
        // The result is false on every failure path; each failure is logged, not thrown.
        boolean success = false;
        File f = new File(fileName);
        InputStream ins = null;
        try {
            ins = new FileInputStream(f);
            try {
                // setWallpaper reads the stream; a failure there closes the stream and returns
                // false.
                t.setWallpaper(ins);
            } catch (IOException e) {
                Logger.e(TAG, e.toString());
                ins.close();
                return success;
            }
            ins.close();
            success = true;
        } catch (IOException e1) {
            Logger.e(TAG, e1.toString());
        }
        return success;
    }

    /**
     * 服务未运行时启动壁纸服务
     */
    public static void startWallpaperService(Context t) {
        Intent intent = new Intent(t, RotationService.class);
        String serviceName = RotationService.class.getName();
        // Starting only when absent avoids sending a repeat start command to a running service.
        if (!isServiceRunning(t, serviceName)) {
            Logger.info(TAG, "startService");
            t.startService(intent);
        }
    }

    /**
     * 查看服务是否开启
     */
    private static boolean isServiceRunning(Context t, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) t.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the check is not cut short by a
        // limit.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() >= 0)) {
            return isRunning;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Compares full class names, so the match is exact.
            if (serviceList.get(i).service.getClassName().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
