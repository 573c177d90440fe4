package unnamed;

/**
 * A screen's size in pixels; ScreenUtil scales it in place.
 */
public final class ScreenSize {
    public int width;
    public int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
