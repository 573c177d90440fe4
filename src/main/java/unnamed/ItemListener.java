package unnamed;

/**
 * Receives the events a BaseLinearLayout sends: first is the view, second the value.
 */
public interface ItemListener {
    void onEvent(ObjectPair pair);
}
