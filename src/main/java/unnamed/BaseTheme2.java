package unnamed;

import android.content.Context;

import java.lang.ref.SoftReference;

/**
 * The look the launcher's own dialogs are asked to take (the update offer, the home copy
 * dialogs). This one is the launcher's own and has no theme name; ThemeInfo names a theme.
 */
public class BaseTheme2 {
    private static SoftReference instance = null;
    public BaseTheme2(final Context context) {
    }

    public static BaseTheme2 getInstance(final Context context) {
        BaseTheme2 theme = instance == null ? null : (BaseTheme2) instance.get();
        if (theme == null) {
            theme = new BaseTheme2(context.getApplicationContext());
            instance = new SoftReference(theme);
        }
        return theme;
    }

    public String getThemeName() {
        return "";
    }
}
