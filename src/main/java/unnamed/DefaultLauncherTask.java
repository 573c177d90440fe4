package unnamed;

/**
 * Posted by ThemePreferences after a new theme unique name is generated.
 */
final class DefaultLauncherTask implements Runnable {

    final ThemePreferences owner;

    DefaultLauncherTask(ThemePreferences owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeDispatcher.getInstance(owner.context).setWallpaperFromTheme();
    }
}
