/*
 * Keeps one softly referenced ThemeInfo whose theme name lives in a static string shared by all
 * callers.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.SoftReference;

/**
 * 记录创建使用中的主题信息
 */

public final class ThemeInfo extends BaseTheme2 {
    public static String themeName = "";
    public static SoftReference instance = null;

    public static ThemeInfo getInstance(final Context context, String packageKey) {
        ThemeInfo _instance = instance == null ? null : (ThemeInfo)instance.get();
        if (_instance == null) {
            _instance = new ThemeInfo(context);
            instance = new SoftReference(_instance);

            // Set only when an instance is created, so later calls with another packageKey keep
            // the old name until the reference is cleared.
            themeName = packageKey;
        }

        return _instance;
    }

    private ThemeInfo(final Context context) {
        super(context);
    }

    @Override
    public final String getThemeName() {
        return themeName;
    }
}
