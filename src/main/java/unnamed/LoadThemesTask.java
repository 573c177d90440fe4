/*
 * Runs on ThemeManager's single worker thread to fetch the next page of online themes, starting at
 * loadedCount and asking for pageSize items. Each fetched item is marked 2 if it is the current
 * theme, 1 if installed, or 5 if its apk is already in the download directory. The page is then
 * appended to the shared online list under a lock on that list. Finally it clears the manager's
 * loading flag and sends message 1 on success or 2 on failure to the handler given to loadThemes.
 */
package unnamed;

import android.os.Handler;

final class LoadThemesTask implements Runnable {
    private final Handler handler;

    LoadThemesTask(ThemeManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    private final ThemeManager manager;
    @Override
    public void run() {
        // Created here if missing, because the list is locked and appended to below.
        if (null == manager.onlineThemes) {
            manager.onlineThemes = new ThemeList();
        }
        ThemeList tempThemeList = null;
        try {
            tempThemeList = ThemeUrls.fetchList(manager.loadedCount, manager.pageSize);
            if(tempThemeList != null) {
                try {
                    if (null != manager.installedPackages) {
                        boolean installed;
                        for (int i = 0; i < tempThemeList.items.size(); ++i) {
                            installed = false;
                            if (manager.currentPackage.equals(tempThemeList.getItem(i)
                                            .getPackageName())) {
                                installed = true;
                                // This is an index into the full online list, not into this page.
                                // loadedCount is the number already appended, so with 24 loaded,
                                // the page's third item (i = 2) becomes 26.
                                manager.selectedIndex = manager.loadedCount + i;
                                tempThemeList.getItem(i).setState(2);
                            } else {
                                for (int j = 0; j < manager.installedPackages.size(); ++j) {
                                    if (((InstalledPackage) manager.installedPackages.get(j)).packageName
                                            .equals(tempThemeList.getItem(i)
                                                            .getPackageName())) {
                                        installed = true;
                                        tempThemeList.getItem(i).setState(1);
                                        break;
                                    }
                                }
                            }
    
                            if (!installed) {
                                // Passing false lets the manager reuse its last directory scan
                                // instead of rescanning for each item; it scans only when its path
                                // list is empty.
                                if (manager.isApkAvailable(
                                        tempThemeList.getItem(i).getThemeId(), false)) {
                                    tempThemeList.getItem(i).setState(5);
                                }
                            }
                        }
                    }
                } catch  (Exception e) {
                    e.printStackTrace();
                    
                }
            }
           
           
        } catch (Exception e) {
            e.printStackTrace();
         }
        // A null list means the fetch failed. A short page, with fewer items than pageSize (such
        // as 10 of 12), marks the end of the online list.
        if (tempThemeList != null) {
            manager.lastLoadCount = tempThemeList.items.size();
            if (manager.lastLoadCount < manager.pageSize) {
                manager.reachedEnd = true;
            }
            synchronized (manager.onlineThemes) {
                ThemeList onlineThemes = manager.onlineThemes;
                for (int i = 0; i < tempThemeList.items.size(); ++i) {
                    onlineThemes.items.add(tempThemeList.getItem(i));
                }
                manager.loadedCount = manager.onlineThemes.items.size();
            }
        } else {
            // 0 means no theme, reached end;
            // -1 means loading failed
            manager.lastLoadCount = -1;
        }
        // Cleared before the message is sent, so a reaction to that message can start the next
        // load.
        manager.loading = false;
        if (manager.lastLoadCount == -1) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
