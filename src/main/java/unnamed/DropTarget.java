package unnamed;

/**
 * A view an item can be dropped on.
 */
public interface DropTarget {

    /**
     * Whether the dragged item may be dropped here.
     */
    boolean acceptDrop(Object dragInfo);

    /**
     * Takes the dropped item; x and y are the drop point, the offsets where the item was held.
     */
    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo);

    void onDragOver(Object dragInfo);

    void onDragExit();
}
