package unnamed;

/**
 * Called by GridListView each time it draws.
 */
public interface DrawListener {
    void onPageScrolled();
}
