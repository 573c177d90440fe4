package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

/**
 * Builds the theme that a unique name stands for: "<own package>#<name>" is one of the app's own
 * themes (NamedTheme); a package name is an installed theme package, read as the kind of theme
 * whose files it holds. Anything else gives the default theme, so a theme is always returned.
 */
final class ThemeLoader {

    private ThemeLoader() {
    }

    static BaseTheme getDefaultTheme(final Context context) {
        return new NamedTheme(context, ThemeFinder.DEFAULT_THEME);
    }

    /**
     * Never null: an unknown own theme, a package that is not installed or holds no theme give the
     * default theme.
     */
    static BaseTheme getTheme(final Context context, final String uniqueName) {
        BaseTheme theme = null;
        if (ToastUtil.isNotEmpty(uniqueName)) {
            if (uniqueName.indexOf('#') < 0) {
                theme = loadInstalledTheme(context, uniqueName);
            }
        }
        return theme == null ? getDefaultTheme(context) : theme;
    }

    /**
     * The theme held by an installed package, or null when the package is missing or is no
     * theme: dx_theme_icon_mask makes a DxIconTheme, the asset appfilter.xml an XmlIconTheme and
     * the asset appicons.xml a ThemeIconPack.
     */
    static BaseTheme loadInstalledTheme(final Context context, final String packageName) {
        final Resources res = ThemeDispatcher.getThemeResources(context.getPackageManager(), packageName);
        if (res == null) {
            return null;
        }
        if (res.getIdentifier("dx_theme_icon_mask", "drawable", packageName) != 0) {
            return new DxIconTheme(context, packageName, res);
        }
        if (hasAsset(res, "appfilter.xml")) {
            return new XmlIconTheme(context, packageName, res);
        }
        if (hasAsset(res, "appicons.xml")) {
            return new ThemeIconPack(context, packageName, res);
        }
        return null;
    }

    /**
     * True while the theme can still be drawn: it is the app's own or its package is installed.
     */
    static boolean isValidTheme(final BaseTheme theme) {
        return theme != null && (theme.context.getPackageName().equals(theme.getPackageName())
                || ThemeDispatcher.getThemeResources(theme.context.getPackageManager(),
                        theme.getPackageName()) != null);
    }

    private static boolean hasAsset(final Resources res, final String name) {
        try {
            final InputStream is = res.getAssets().open(name);
            is.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
