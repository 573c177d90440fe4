package unnamed;

import android.os.Handler;

/**
 * Fetches one page at offset loadedCount, marks states, appends the page to onlineThemes, then
 * reports to the handler.
 */
final class LoadThemesTask implements Runnable {
    private final Handler h;

    LoadThemesTask(ThemeManager themeList, Handler handler) {
        tl = themeList;
        h = handler;
    }

    private final ThemeManager tl;
    @Override
    public void run() {
        if (null == tl.onlineThemes) {
            tl.onlineThemes = new ThemeList();
        }
        ThemeList tempThemeList = null;
        try {
            // A null result counts as a failed load.
            tempThemeList = ThemeUrls.fetchList(tl.loadedCount, tl.pageSize);
            if(tempThemeList != null) {
                try {
                    // States are marked only once the installed list is known. The first apk check
                    // scans the directory, and later items reuse that scan because refresh is
                    // false.
                    if (null != tl.installedPackages) {
                        boolean installed;
                        for (int i = 0; i < tempThemeList.items.size(); ++i) {
                            installed = false;
                            if (tl.currentPackage.equals(tempThemeList.getItem(i)
                                            .getPackageName())) {
                                installed = true;
                                tl.selectedIndex = tl.loadedCount + i;
                                tempThemeList.getItem(i).setState(2);
                            } else {
                                for (int j = 0; j < tl.installedPackages.size(); ++j) {
                                    if (((InstalledPackage) tl.installedPackages.get(j)).packageName
                                            .equals(tempThemeList.getItem(i)
                                                            .getPackageName())) {
                                        installed = true;
                                        tempThemeList.getItem(i).setState(1);
                                        break;
                                    }
                                }
                            }
    
                            if (!installed) {
                                if (tl.isApkAvailable(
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
        // Fewer items than pageSize marks the end. For example, 10 items on a 12-item page sets
        // reachedEnd.
        if (tempThemeList != null) {
            tl.lastLoadCount = tempThemeList.items.size();
            if (tl.lastLoadCount < tl.pageSize) {
                tl.reachedEnd = true;
            }
            // Appends under the list's lock. loadedCount becomes the new total, which is the
            // offset of the next fetch.
            synchronized (tl.onlineThemes) {
                ThemeList n = tl.onlineThemes;
                for (int silently = 0; silently < tempThemeList.items.size(); ++silently) {
                    n.items.add(tempThemeList.getItem(silently));
                }
                tl.loadedCount = tl.onlineThemes.items.size();
            }
        } else {
            // 0 means no theme, reached end;
            // -1 means loading failed
            tl.lastLoadCount = -1;
        }
        // Cleared before messaging so the handler can start another load. Message 1 means loaded,
        // possibly 0 items. Message 2 means failed.
        tl.loading = false;
        if (tl.lastLoadCount == -1) {
            h.sendEmptyMessage(2);
        } else {
            h.sendEmptyMessage(1);
        }
    }
}
