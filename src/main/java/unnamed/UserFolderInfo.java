package unnamed;

import java.util.ArrayList;

/**
 * A folder the user fills with apps (itemType 2).
 */
public final class UserFolderInfo extends FolderInfo {
    public final ArrayList<AppItem> contents = new ArrayList<AppItem>();

    public UserFolderInfo() {
        itemType = ITEM_TYPE_USER_FOLDER;
    }
}
