package unnamed;

/**
 * The tab of the wallpaper main screen that has the focus (0 home, 1 discover, 2 downloaded);
 * MainActivity.setTabFocus writes it.
 */
public final class TabState {
    public static int currentTab = 0;

    private TabState() {
    }

    public static int getCurrentTab() {
        return currentTab;
    }
}
