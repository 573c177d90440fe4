package unnamed;

import android.content.Context;

/**
 * The downloads records: database is the one DAO that the viewer, the downloads grid, the one-key
 * change and the auto-rotate read and write.
 */
public final class ImageFileService {
    public final DownloadDatabase database;

    public ImageFileService(Context context) {
        this.database = new DownloadDatabase(context);
    }
}
