/*
 * Picture source mode of the viewer; the listeners compare against mRecommand and mManager to
 * choose their behaviour.
 */
package unnamed;

public enum ListMode {
    mRecommand, mManager
}
