package unnamed;

/**
 * Ringer modes of the switch widget, in the order its sound button steps through them.
 */
public enum SoundMode {
    RINGER_ONLY, VIBRATE_ONLY, SILENCE
}
