/*
 * Android service that runs wallpaper rotation on a timer. onCreate loads the stored download
 * items, restores the index after the last wallpaper set, reads the period and schedules a
 * RotateTask with it. onStart with op 1 reloads the items, and onDestroy cancels the timer. A
 * config that is missing, not enabled or not parseable gives a period of 0, and then nothing is
 * scheduled.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.baidu.launcherin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rotates the wallpapers stored in ImageFileService on a fixed interval read from the config file.
 */
public class RotationService extends Service {

	Timer timer; 
	TimerTask rotateTask;

	private final String logTag = "WallpaperRotateService";

	public final int mode = 1;
	/**
	 * Read and advanced by RotateTask on the timer thread.
	 */
	int currentIndex = 0;
	String wallpaperPath = "";
	/**
	 * Replaced by loadItems, including from onStart while the timer may be running.
	 */
	ArrayList items = null;
	@Override
	public void onCreate() {
		Logger.debug(logTag, "onCreate");
		timer = new Timer();
		rotateTask = new RotateTask(this);

		loadItems();
		currentIndex = readCurrentIndex();
		
		String config = "";
		try{
            String configPath = getResources().getString(R.string.more_config_path);
            config = StorageUtil.readFile(new File(StorageUtil.getAppDir(this) + configPath), 0);
		}catch(Exception e){
		    Logger.debug(logTag, e.toString());
		}
		// The fallback value starts with "0", so no rotation is scheduled.
		if(config.equals("")){
		    config = "0_30_0_30";
		}
		// Fields are split on "_". The first must be "1" to enable rotation. The second is either
		// "x", with hours and minutes in the third and fourth fields, or a number ending in a unit
		// suffix that matches a string resource.
		String[] params = config.split("_");
		int time = 0;
		try{
    		if (params.length > 0 && params[0].equals("1")) {
    		    if(params.length > 1){
    		        if(params[1].equals("x")&&params.length > 3){
    		            // For example, "1_x_2_30" gives 2 × 3,600,000 + 30 × 60,000 = 9,000,000
    		            // ms.
    		            time =  3600*1000*Integer.parseInt(params[2]) + 60*1000*Integer.parseInt(params[3]);
    		        }else if(params[1].endsWith(getString(R.string.minues))){
    		            // Drops the last two characters before parsing, so a two-character unit is
    		            // expected; 1.5 with that unit gives 90,000 ms.
    		            time = (int)(Float.parseFloat(params[1].substring(0,params[1].length()-2)) * 60 * 1000);
    		        }else if(params[1].endsWith(getString(R.string.hour))){
    		            time = (int)(Float.parseFloat(params[1].substring(0,params[1].length()-2)) * 60 * 1000 * 60);
    		        }else if(params[1].endsWith(getString(R.string.second))){
                        // The seconds unit drops only one trailing character.
                        time = (int)(Float.parseFloat(params[1].substring(0,params[1].length()-1)) * 1000);
                    }
    		    }
    		}
		}catch(NumberFormatException e){
		    Logger.debug(logTag, e.toString());
		    time = 0;
		}
		Logger.debug(logTag, "time = " + String.valueOf(time));
		if(time != 0){
	        // The first rotation comes after one full period, not at once.
	        timer.schedule(rotateTask, time, time);
		}
	}
	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		timer.cancel();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Logger.debug(logTag, "onStart");
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
			    // Bundle.getInt returns 0 when "op" is absent, so nothing happens.
			    int type = data.getInt("op");
				switch (type) {
				case 1:
					loadItems();
					break;
				default:
					break;
				}
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private void loadItems() {
        ImageFileService dbh = new ImageFileService(this);
        items = dbh.database.queryAll();
        dbh.database.close();
    }

    /**
     * Returns the position after the saved uid. An unknown uid counts as position 0 and gives 1,
     * and a failed read gives 0; RotateTask wraps any value that is too large.
     */
    private int readCurrentIndex() {
        String configPath = getResources().getString(R.string.autoset_config_path);
        File configFile = new File(StorageUtil.getAppDir(this) + configPath);
        int result = 0;
        try {
            String name = StorageUtil.readFile(configFile, 0);
            result = findItemIndex(name) + 1;
        } catch (Exception e) {
            Logger.e(logTag, e.toString());
        }

        return result;
    }

    /**
     * Returns the first match, or 0 when no item has that uid.
     */
    private int findItemIndex(String name) {
        int index = 0;
        DownloadItem item;
        for (int i = 0; i < items.size(); i++) {
            item = (DownloadItem)items.get(i);
            if (item.largeUid.equals(name)) {
                index = i;
                break;
            }
        }
        
        return index;
    }
	
}
