/*
 * Exercises the theme runtime against a theme package installed from a stub APK before each test.
 * It covers ThemeDispatcher's refresh and wallpaper, ThemeLoader's fallback to the app's own
 * default theme, the icons each theme type returns, and the states ThemeManager gives online list
 * items. The chosen theme is driven through ThemePreferences, and the dispatcher and manager are
 * read back after each change. Online tests start the stub server and poll the main looper until
 * the manager's loading flag drops.
 */
package unnamed;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;

import com.baidu.launcherin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import stubs.StubServer;
import stubs.ThemePackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme runtime (dispatcher, loader) and the rules of the online list's item states.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRuntimeTest extends TestSupport {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Installs the package that the tests below address as org.example.theme.forest.
        ThemePackages.install(app, new File("stubs/data/themes/1002.apk"));
    }

    @Test
    public void dispatcherLoadsTheChosenThemeAndSetsItsWallpaper() {
        ThemeDispatcher dispatcher = ThemeDispatcher.getInstance(app);
        // No theme is chosen yet, so refreshing changes nothing and returns false.
        assertFalse(dispatcher.refreshTheme());

        ThemePreferences.getInstance(app).setThemeUniqueName("org.example.theme.forest");
        // refreshTheme returns true on the call that switches to a new name; the repeat finds the
        // same name and returns false.
        assertTrue(dispatcher.refreshTheme());
        assertFalse(dispatcher.refreshTheme());
        assertTrue(dispatcher.getWallpaperId() != 0);
        dispatcher.setWallpaperFromTheme();
        // Robolectric's wallpaper shadow keeps the bitmap set for the system flag; its pixel at
        // (1, 1) must carry the theme wallpaper's colour.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF1B5E20, wallpaper.getPixel(1, 1));

        // back to the app's own theme: changed once, then unchanged
        ThemePreferences.getInstance(app).setThemeUniqueName(ThemeFinder.defaultThemeName(app));
        assertTrue(dispatcher.refreshTheme());
        assertFalse(dispatcher.refreshTheme());
    }

    @Test
    public void loaderFallsBackToTheDefaultTheme() {
        // The default theme's unique name is the app's own package followed by #default.
        String own = app.getPackageName() + "#default";
        // Null, an empty name, an unknown entry in the app's own package and an absent package all
        // fall back to the default.
        assertEquals(own, ThemeLoader.getTheme(app, null).getUniqueName());
        assertEquals(own, ThemeLoader.getTheme(app, "").getUniqueName());
        assertEquals(own, ThemeLoader.getTheme(app, app.getPackageName() + "#gone").getUniqueName());
        assertEquals(own, ThemeLoader.getTheme(app, "org.example.missing").getUniqueName());
        PackageInfo plain = new PackageInfo();
        plain.packageName = "org.example.plain";
        plain.applicationInfo = new ApplicationInfo();
        plain.applicationInfo.packageName = plain.packageName;
        // A package that is installed but carries no theme content still falls back to the
        // default.
        shadowOf(app.getPackageManager()).installPackage(plain);
        assertEquals(own, ThemeLoader.getTheme(app, "org.example.plain").getUniqueName());

        BaseTheme forest = ThemeLoader.getTheme(app, "org.example.theme.forest");
        assertTrue(forest instanceof ThemeIconPack);
        assertEquals("org.example.theme.forest", forest.getUniqueName());
        assertTrue(ThemeLoader.isValidTheme(forest));
        // isValidTheme rechecks the package: after the package is deleted, the same theme object
        // turns invalid, while the default theme stays valid.
        shadowOf(app.getPackageManager()).deletePackage("org.example.theme.forest");
        assertFalse(ThemeLoader.isValidTheme(forest));
        assertTrue(ThemeLoader.isValidTheme(ThemeLoader.getDefaultTheme(app)));
    }

    @Test
    public void iconsKeepTheAppsOwnIconWhenTheThemeHasNoMasks() {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = "org.example.SomeActivity";
        info.applicationInfo = app.getApplicationInfo();
        // With no theme chosen, the dispatcher must return the app's own bitmap rather than a
        // system default; comparing the centre pixels checks that it is the same image.
        info.icon = R.drawable.icon;
        Drawable icon = ThemeDispatcher.getInstance(app).getActivityIcon(info);
        assertTrue("the system's default icon instead", icon instanceof BitmapDrawable);
        Bitmap own = ((BitmapDrawable) app.getResources().getDrawable(R.drawable.icon)).getBitmap();
        Bitmap shown = ((BitmapDrawable) icon).getBitmap();
        assertEquals(own.getPixel(own.getWidth() / 2, own.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Runs with Robolectric's native graphics, so the masking code draws on real bitmaps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maskedThemesKeepTheAppsOwnIconWhenItIsNoBitmap() {
        String masks = ThemePackages.install(app, new File("stubs/data/themes/masks.apk"));
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = "org.example.SomeActivity";
        info.applicationInfo = app.getApplicationInfo();
        // shortcut_selector is a state list rather than a bitmap. Both the masked theme and an
        // icon pack built from the same package must still return a StateListDrawable, not a
        // masked copy.
        info.icon = R.drawable.shortcut_selector;
        BaseTheme dx = ThemeLoader.getTheme(app, masks);
        // A package that has masks loads as a DxIconTheme.
        assertTrue(dx instanceof DxIconTheme);
        assertTrue(dx.getActivityIcon(info) instanceof StateListDrawable);
        BaseTheme pack = new ThemeIconPack(app, masks, ThemeDispatcher.getThemeResources(app.getPackageManager(), masks));
        assertTrue(pack.getActivityIcon(info) instanceof StateListDrawable);
    }

    @Test
    public void onlineItemStatesFollowInstallsDownloadsAndTheThemeInUse() throws Exception {
        StubServer.start();
        final ThemeManager manager = ThemeManager.getInstance();
        // Resets the shared manager before it is given the installed packages and the theme in
        // use.
        manager.reset();
        ArrayList installed = new ArrayList();
        installed.add(new InstalledPackage("org.example.theme.forest", "Forest"));
        installed.add(new InstalledPackage("org.example.theme.zephyr", "Zephyr"));
        // Two themes are installed, and zephyr is passed as the one in use.
        manager.setInstalled(installed, "org.example.theme.zephyr");
        // An existing file named 1003.apk in the APK folder marks that theme as downloaded, which
        // is state 5 below.
        new File(ApiHosts.apkDir + "1003.apk").createNewFile();
        Handler handler = new Handler(Looper.getMainLooper());
        // loadThemes(true) loads the first page and loadThemes(false) the next. Each load is
        // awaited through the loading flag before the next starts, and the two pages give the
        // stub's 30 items.
        manager.loadThemes(true, handler);
        waitFor(() -> !manager.loading);
        manager.loadThemes(false, handler);
        waitFor(() -> !manager.loading);
        assertEquals(30, manager.onlineThemes.items.size());
        // The states seen here are 0 not installed, 1 installed, 2 in use and 5 downloaded. Item 1
        // is forest and item 28 is zephyr.
        assertEquals(1, manager.onlineThemes.getItem(1).getState());
        assertEquals(5, manager.onlineThemes.getItem(2).getState());
        assertEquals(2, manager.onlineThemes.getItem(28).getState());
        assertEquals(0, manager.onlineThemes.getItem(4).getState());

        // using another theme moves "in use" and leaves the previous one installed
        ThemePreferences.getInstance(app).setThemeUniqueName("org.example.theme.forest");
        // The manager follows the preference without a reload: forest rises to 2, and zephyr drops
        // back to 1.
        assertEquals(2, manager.onlineThemes.getItem(1).getState());
        assertEquals(1, manager.onlineThemes.getItem(28).getState());
        assertEquals(0, manager.onlineThemes.getItem(4).getState());
    }

    @Test
    public void installedThemesAreMarkedWhileTheApkFolderIsMissing() throws Exception {
        StubServer.start();
        final ThemeManager manager = ThemeManager.getInstance();
        ArrayList installed = new ArrayList();
        installed.add(new InstalledPackage("org.example.theme.forest", "Forest"));
        manager.setInstalled(installed, "org.example.theme.zephyr");
        // With the APK folder deleted, installed packages must still be marked as installed after
        // loading.
        assertTrue(new File(ApiHosts.apkDir).delete());
        manager.loadThemes(true, new Handler(Looper.getMainLooper()));
        waitFor(() -> !manager.loading);
        assertEquals(1, manager.onlineThemes.getItem(1).getState());
    }
}
