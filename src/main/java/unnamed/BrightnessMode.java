package unnamed;

/**
 * Brightness steps of the switch widget, in the order its brightness button steps through them.
 */
public enum BrightnessMode {
    AUTO, MIN, HALF, MAX
}
