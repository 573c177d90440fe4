package unnamed;

import android.view.View;

/**
 * A view an item can be dragged out of; it hears where the drag ended.
 */
public interface DragSource {

    /**
     * @param target the view the item was dropped on
     * @param success true when the target took the item
     */
    void onDropCompleted(View target, boolean success);
}
