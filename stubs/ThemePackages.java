package stubs;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the theme packages on a phone and for the system's package installer: install()
 * registers an apk's package with the package manager, makes its resources and assets readable
 * through getResourcesForApplication, and sends ACTION_PACKAGE_ADDED, as installing it would.
 * The stand-in themes (icon packs named org.example.theme.*) are built from stubs/themes/NAME with
 * aapt package -M AndroidManifest.xml -S res -A assets -I framework-res.apk -F data/themes/ID.apk;
 * masks (icon masks and layers, no assets), which no list offers, is data/themes/masks.apk.
 */
public final class ThemePackages {
    /** The theme package the start finds installed (Forest, theme id 1002). */
    static final String INSTALLED = "themes/1002.apk";

    private ThemePackages() {
    }

    static void install(Application application) {
        install(application, StubServer.data(INSTALLED));
    }

    /**
     * Installs the apk and returns its package name.
     */
    public static String install(Application application, File apk) {
        try {
            PackageInfo info = application.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            info.applicationInfo.sourceDir = apk.getAbsolutePath();
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
            ShadowPackageManager.resources.put(info.packageName, new Resources(assets,
                    application.getResources().getDisplayMetrics(), application.getResources().getConfiguration()));
            shadowOf(application.getPackageManager()).installPackage(info);
            application.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
            return info.packageName;
        } catch (Exception e) {
            throw new IllegalStateException("cannot install " + apk, e);
        }
    }
}
