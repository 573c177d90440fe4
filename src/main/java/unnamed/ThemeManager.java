/*
 * Process-wide singleton that holds the online and local theme lists plus the paging and
 * install-state bookkeeping shared by the theme screens. loadThemes hands a LoadThemesTask to a
 * one-thread executor, which appends pages to onlineThemes and updates loadedCount, lastLoadCount
 * and reachedEnd. The loading flag keeps a second request from being queued while one runs.
 * Install states are marked only after setInstalled has supplied the installed packages and
 * current package; refreshInstallStates and updateSelection then recompute item states from them
 * and from the apks found in the download directory.
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThemeManager {
    
    public static int connectTimeout = 5000;
    public static int readTimeout = 30000;
    
    private static ThemeManager inst = new ThemeManager();
    
    private ThemeManager() {
    }
    
    public static ThemeManager getInstance() {
        // Recreates the instance after release() has cleared it, with fresh lists and a new
        // executor.
        if(null == inst) {
            inst = new ThemeManager();
        }
        return inst;
    }
    
    
    public static boolean hasInstance() {
        return inst != null;
    }
    
    /**
     * Clears both lists, stops the worker thread once its load is done, then drops the singleton,
     * so the next getInstance() starts empty.
     */
    public void release() {
        onlineThemes.items.clear();
        localThemes.items.clear();   
        executor.shutdown();
        inst = null;
    }
    
    /**
     * Returns paging to a first-load state: loadedCount 0 makes the next fetch start at the
     * beginning, and -1 means no selected item. The loading flag and the local list are left as
     * they are.
     */
    public void reset() {
        onlineThemes.items.clear();
        loadedCount = 0;
        reachedEnd = false;
        lastLoadCount = 0;
        pageSize = 24;
        selectedIndex = -1;
        if (null == localApkPaths) {
            localApkPaths = new ArrayList();
        } else {
            localApkPaths.clear();
        }
    }

    /**
     * A single thread runs loads one at a time, in submission order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    
    public ThemeList onlineThemes = new ThemeList();
    public ThemeList localThemes = new ThemeList();
    
    private List localApkPaths = new ArrayList();
    
    /**
     * Elements are InstalledPackage objects. While this is null, as before setInstalled is called,
     * no install states are marked.
     */
    public ArrayList installedPackages;
    
    String currentPackage;
    /**
     * Number of online items appended so far, used as the offset of the next fetch.
     */
    int loadedCount = 0;
    /**
     * Index in onlineThemes of the item in state 2, or -1 if there is none.
     */
    int selectedIndex = -1;
    public boolean reachedEnd = false;
    /**
     * Set by loadThemes and cleared by LoadThemesTask when it finishes, whether or not it
     * succeeded.
     */
    boolean loading = false;
    /**
     * Size of the last fetched page, or -1 after a failed fetch.
     */
    int lastLoadCount = 0;
    int pageSize = 24;

    /**
     * The first page asks for 24 themes and later pages for 12. A call made while a load is
     * running is dropped, not queued, so its handler gets no message.
     */
    public void loadThemes(boolean isFirstLoad, Handler handler) {
        
        if (!loading) {
            loading = true;
            if (isFirstLoad) {
                pageSize = 24;
            } else {
                pageSize = 12;
            }
            executor.execute(new LoadThemesTask(this, handler));
        }
    }
    
    /**
     * Same marking as LoadThemesTask but over the whole online list, with a fresh directory scan.
     * An item that matches nothing keeps its previous state.
     */
    public void refreshInstallStates() {
        try {
            if (null == onlineThemes || null == installedPackages) {
                return;
            }
            boolean installed = false;
            for (int i = 0; i < onlineThemes.items.size(); i++) {
                installed = false;
                if (currentPackage.equals(onlineThemes.getItem(i).getPackageName())) {
                    selectedIndex = i;
                    onlineThemes.getItem(i).setState(2);
                    installed = true;
                } else {
                    for (int j = 0; j < installedPackages.size(); ++j) {
                        if (((InstalledPackage) installedPackages.get(j)).packageName
                                .equals(onlineThemes.getItem(i).getPackageName())) {
                            installed = true;
                            onlineThemes.getItem(i).setState(1);
                            break;
                        }
                    }
                }
                if (!installed) {
                    if (isApkAvailable(onlineThemes.getItem(i).getThemeId(),
                            true)) {
                        onlineThemes.getItem(i).setState(5);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * With refresh false, the directory is scanned only if no paths are cached; with true, it is
     * rescanned on every call. The full path is compared, so theme 123 is found only as apkDir +
     * "123.apk".
     */
    boolean isApkAvailable(String themeId, boolean refresh) {
        if (!refresh) {
            if (null == localApkPaths || localApkPaths.size() <= 0) {
                this.scanApkDirectory(ApiHosts.apkDir, ".apk");
            }
        } else {
            this.scanApkDirectory(ApiHosts.apkDir, ".apk");
        }
        if (null != localApkPaths && localApkPaths.size() > 0) {
            for (int i = 0; i < localApkPaths.size(); ++i) {
                if (((String) localApkPaths.get(i)).equals(
                        ApiHosts.apkDir + themeId + ".apk")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public void setInstalled(ArrayList packages, String current) {
        installedPackages = packages;
        currentPackage = current;
    }

    /**
     * Moves state 2 to the item whose package is now current. The old selected item falls back to
     * 1 if installed, otherwise 0, and the last match wins if several items share the package.
     * Example: with selectedIndex 3 and the new package at 7, item 3 becomes 1 or 0, item 7
     * becomes 2, and selectedIndex becomes 7.
     */
    public void updateSelection(String currentSelectedPackage) {
        this.currentPackage = currentSelectedPackage;

        if (null != onlineThemes) {
            int matchIndex = -1;
            for (int i = 0; i < onlineThemes.items.size(); ++i) {
                if (currentPackage.equals(onlineThemes.getItem(i)
                        .getPackageName())) {
                    matchIndex = i;
                }
            }

            if (selectedIndex != matchIndex) {
                if (selectedIndex != -1) {
                    int lastStatus = 0;
                    ThemeItem themeItem = onlineThemes
                            .getItem(selectedIndex);
                    String lastPackageName = onlineThemes.getItem(selectedIndex)
                            .getPackageName();
                    if (currentPackage.equals(lastPackageName)) {
                        lastStatus = 2;
                    } else {
                        for (int i = 0; i < installedPackages.size(); ++i) {
                            if (((InstalledPackage) installedPackages.get(i)).packageName
                                    .equals(lastPackageName)) {
                                lastStatus = 1;
                                break;
                            }
                        }
                    }

                    themeItem.setState(lastStatus);
                }

                if (matchIndex != -1) {
                    onlineThemes.getItem(matchIndex).setState(2);
                }

                selectedIndex = matchIndex;
            }
        }
    }
    
    /**
     * Replaces the cached paths with every file in the directory whose path ends with fileType.
     * listFiles returns null for a missing directory, which leaves the cache empty.
     */
    private void scanApkDirectory(String path, String fileType) {
        if (null == localApkPaths) {
            localApkPaths = new ArrayList();
        }
        localApkPaths.clear();
        File file = new File(path);
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File entry = files[i];
            if (entry.isFile()) {
                String filePath = entry.getPath();
                String fileEnd = filePath.substring(filePath.length()
                        - fileType.length());
                if (fileEnd.equals(fileType)) {
                    localApkPaths.add(entry.getPath());
                }
            }
        }
    }
    
    /**
     * Returns the apk name for the first online item with that package, such as "123.apk", or null
     * if none matches.
     */
    public String getApkFileName(String packagename) {
        for (int i = 0; i < onlineThemes.items.size(); ++i) {
            if (packagename
                    .equals(onlineThemes.getItem(i).getPackageName())) {
                return onlineThemes.getItem(i).getThemeId() + ".apk";
            }
        }
        return null;
    }
}
