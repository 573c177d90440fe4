package unnamed;

/**
 * A folder on the workspace. Its items are the rows whose container is this folder's id.
 */
public class FolderInfo extends ItemInfo {
}
