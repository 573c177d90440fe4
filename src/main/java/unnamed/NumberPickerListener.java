package unnamed;

/**
 * The number picker that the increment and decrement buttons step.
 */
public interface NumberPickerListener {

    void increment();

    void decrement();
}
