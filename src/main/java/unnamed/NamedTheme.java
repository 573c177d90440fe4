package unnamed;

import android.content.Context;

/**
 * Co-existed theme (uses the application's own package name) based on ThemeIconPack.
 */
public final class NamedTheme extends ThemeIconPack {

    private final String themeId;

    protected NamedTheme(final Context context, final String uniqueName) {
        // uniqueName must be non-empty. For "#blue", the pack receives "blue" and the id is the
        // package name followed by "#blue".
        super(context, context.getPackageName(), context.getResources(), uniqueName.substring(1));
        this.themeId = this.getPackageName() + uniqueName;
    }

    @Override
    protected final String getUniqueName() {
        return this.themeId;
    }
}
