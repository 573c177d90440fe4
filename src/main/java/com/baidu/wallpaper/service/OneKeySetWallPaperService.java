/*
 * Each intent moves a one-key wallpaper rotation forward by one entry. applyWallpaper builds a
 * list of theme wallpapers, followed by the downloaded items from the image database. It takes the
 * entry at the saved position modulo the list size, sets it as the system wallpaper and stores the
 * next position in shared preferences under "index". IntentService runs onHandleIntent on its
 * worker thread, and any exception raised there is only printed. onCreate reads the saved position
 * before any intent is handled.
 */
package com.baidu.wallpaper.service;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.NamedTheme;
import unnamed.BaseTheme;
import unnamed.ThemeFinder;
import unnamed.InstalledPackage;
import unnamed.DownloadItem;
import unnamed.ShowNoWallpaperToastTask;
import unnamed.ToastUtil;
import unnamed.ImageFileService;
import unnamed.WallpaperUtils;
import unnamed.ServerConfig;

/**
 * 一键换壁纸服务，依次切换所有壁纸
 */
public class OneKeySetWallPaperService extends IntentService {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private ArrayList wallpaperList = null;   // 全部壁纸
	private String prefsName = "oneKey_set_wallpaper";   // 存储信息文件名
	private String indexKey = "index";   // 当前壁纸位置key
	
	int currentIndex = 0;   // 当前壁纸默认值

	public OneKeySetWallPaperService() {
		super("OneKeySetWallPaperService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try {
			applyWallpaper();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		prefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
		// With no saved value, the rotation starts at position 1, not 0.
		currentIndex = prefs.getInt(indexKey, 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	private void applyWallpaper() {
		final ImageFileService imageFileService = new ImageFileService(OneKeySetWallPaperService.this);
		if (wallpaperList == null) {
			wallpaperList = new ArrayList();
		}

		ArrayList<DownloadItem> data = imageFileService.database.queryAll();
		ThemeFinder finder = new ThemeFinder();
		ArrayList<BaseTheme> themes = new ArrayList<BaseTheme>();
		ArrayList<InstalledPackage> packages = new ArrayList<InstalledPackage>();
		finder.findThemes(this, packages, themes);
		String firstTheme = null;  // 用于记录第一个主题
		int index = -1;
		// index must line up with packages filled by generate. Until a NamedTheme sets
		// firstTheme, every theme is added. After that, themes from that package are skipped.
		for (BaseTheme theme : themes) {
			// index is raised before the wallpaper id check, so it stays aligned with packages
			// even for skipped themes.
			index++;
			if (theme.getWallpaperId() == 0) {  // 壁纸id为0，跳过
				continue;
			}
			
			DownloadItem item = new DownloadItem();
			item.theme = theme;

			if (firstTheme == null) {
				wallpaperList.add(item);
				if (theme instanceof NamedTheme) {
					firstTheme = packages.get(index).packageName;  // 记录第一个主题的包名
				}
			} else {

				if (!packages.get(index).packageName.equals(firstTheme)) {  // 跳过与第一个主题同包的壁纸
					wallpaperList.add(item);
				}
			}
		}

		for (DownloadItem item : data) {  // 先加载主题,再加载下载的壁纸
			wallpaperList.add(item);
		}
		
		imageFileService.database.close();

		// Needs at least two entries; otherwise only the toast task runs, on the main thread.
		if (wallpaperList.size() > 1) {  // 壁纸总数目要比1大
			
			DownloadItem downloadItem = null;
			
			if (wallpaperList != null && wallpaperList.size() > 0) {
				// Example: with 5 entries and a saved position of 7, entry 7 % 5 = 2 is applied.
				downloadItem = (DownloadItem) wallpaperList.get(currentIndex % wallpaperList.size());
			}
			// A file entry always advances, so a missing file is passed over next time. A theme
			// entry always advances. An entry with neither advances and recurses.
			if (downloadItem.largeUid != null) {
				File wallFile = ServerConfig.findFile(OneKeySetWallPaperService.this, downloadItem.largeUid);
				if (wallFile != null && wallFile.exists()) {
					WallpaperUtils.setWallpaperFromFile(getBaseContext(), wallFile.getPath());
				}
				currentIndex++;
			} else if (downloadItem.theme != null) {
				// The wallpaper id is a raw resource of the theme's own resources. The stream is
				// closed whether or not setStream succeeds, and a failed set still moves the
				// position forward.
				InputStream imgStream = downloadItem.theme.getResources().openRawResource(downloadItem.theme.getWallpaperId());
				if (imgStream != null) {
					final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
					try {
						wallpaperManager.setStream(imgStream);
					} catch (IOException e1) {
						
					}
					try {
						imgStream.close();
					} catch (IOException e1) {
					}
				}
				
				currentIndex++;
			} else {
				if (currentIndex>=wallpaperList.size()) {
					currentIndex = 0;
				} else {
					currentIndex++;
				}
				// 跳过非壁纸项,递归调用
				applyWallpaper();
			}
			
			// Example: with 5 entries, applying entry 4 moves the position to 5, which wraps to 0
			// before it is saved.
			if (currentIndex>=wallpaperList.size()) {
				currentIndex=0;
			}
			
			// commit writes the position before the method returns, so a later onCreate reads it.
			editor.putInt(indexKey, currentIndex);   // 缓存当前壁纸位置到文件，方便下次加载
			editor.commit();
			
		} else {
			ToastUtil.post(new ShowNoWallpaperToastTask(this));
		}

	}
}
