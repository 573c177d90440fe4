package unnamed;

/**
 * Told by DLauncherScrollView about page changes; the view calls nothing on it.
 */
public interface PageListener {
}
