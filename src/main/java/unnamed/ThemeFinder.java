package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the themes on the device: the app's own themes (NamedTheme, unique name
 * "<package>#<name>") first, then every installed package that ThemeLoader recognises as a theme.
 */
public final class ThemeFinder {

    /**
     * The app's own theme, drawn from its own drawables with this prefix (NamedTheme).
     */
    static final String DEFAULT_THEME = "#default";

    /**
     * The unique name of the default theme, stored when no theme has been chosen yet.
     */
    public static String defaultThemeName(final Context context) {
        return context.getPackageName() + DEFAULT_THEME;
    }

    /**
     * Fills the two lists in step: index i of packages names the theme at index i of themes. The
     * lists are appended to, not cleared.
     */
    public void findThemes(final Context context, final ArrayList packages, final ArrayList themes) {
        packages.add(new InstalledPackage(defaultThemeName(context),
                context.getString(R.string.pref_system_default_theme)));
        themes.add(ThemeLoader.getDefaultTheme(context));

        final PackageManager pm = context.getPackageManager();
        final List installed = pm.getInstalledPackages(0);
        for (int i = 0; i < installed.size(); i++) {
            final PackageInfo info = (PackageInfo) installed.get(i);
            if (context.getPackageName().equals(info.packageName)) {
                continue;
            }
            final BaseTheme theme = ThemeLoader.loadInstalledTheme(context, info.packageName);
            if (theme != null) {
                packages.add(new InstalledPackage(info.packageName,
                        String.valueOf(pm.getApplicationLabel(info.applicationInfo))));
                themes.add(theme);
            }
        }
    }

    /**
     * The themes on the device as unique name and title, for marking the online themes installed.
     */
    public ArrayList findThemes(final Context context) {
        final ArrayList packages = new ArrayList();
        findThemes(context, packages, new ArrayList());
        return packages;
    }
}
