/*
 * Runnable that asks ThemeDispatcher, built with the preferences' context, to run
 * setWallpaperFromTheme.
 */
package unnamed;

final class ThemeWallpaperTask implements Runnable {

    final ThemePreferences owner;

    ThemeWallpaperTask(ThemePreferences owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeDispatcher.getInstance(owner.context).setWallpaperFromTheme();
    }
}
