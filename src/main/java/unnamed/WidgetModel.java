package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own widgets placed on the workspace. The widget providers find theirs here to
 * redraw them when a broadcast changes what they show.
 */
public final class WidgetModel {
    private final ArrayList<BaseWidgetLayout> placed = new ArrayList<BaseWidgetLayout>();

    public final synchronized void add(BaseWidgetLayout widget) {
        this.placed.add(widget);
    }

    public final synchronized void clear() {
        this.placed.clear();
    }

    /**
     * The placed widgets of that class, or null when there is none.
     */
    public final synchronized List<BaseWidgetLayout> findWidgets(Class<?> widgetClass) {
        ArrayList<BaseWidgetLayout> found = new ArrayList<BaseWidgetLayout>();
        for (BaseWidgetLayout widget : this.placed) {
            if (widgetClass.isInstance(widget)) {
                found.add(widget);
            }
        }
        return found.isEmpty() ? null : found;
    }
}
