package unnamed;

import java.io.File;

/**
 * File helpers of ImageLoader3.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The size in bytes of the file at filePath, 0 when it does not exist.
     */
    public static long getFileSize(String filePath) {
        return new File(filePath).length();
    }
}
