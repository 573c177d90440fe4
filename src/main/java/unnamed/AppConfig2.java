package unnamed;

/**
 * The tab of the wallpaper main screen that has the focus (0 home, 1 discover, 2 downloaded);
 * MainActivity.setTabFocus writes it.
 */
public final class AppConfig2 {
    public static int currentTab = 0;

    private AppConfig2() {
    }

    public static int getCurrentTab() {
        return currentTab;
    }
}
