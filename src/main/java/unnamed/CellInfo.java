package unnamed;

/**
 * A cell of the workspace: the screen, the cell and how many cells an item there spans. The menus
 * fill it in and hand it to the launcher's add methods, whose vacant-cell search writes cellX and
 * cellY back.
 */
public final class CellInfo {
    public int screen;
    public int cellX;
    public int cellY;
    /**
     * One by one unless set: the menus give only the screen and the cell.
     */
    public int spanX = 1;
    public int spanY = 1;
}
