package unnamed;

/**
 * One row of the downloads grid: the folders and names of its left, middle and right pictures.
 * The middle and right cells of the last row may be empty (null).
 */
public final class GridRow {
    public String leftLargePath, leftLargeUid, leftThumPath, leftThumUid, leftSourcePath, leftSourceUid;
    public String middleLargePath, middleLargeUid, middleThumPath, middleThumUid, middleSourcePath, middleSourceUid;
    public String rightLargePath, rightLargeUid, rightThumPath, rightThumUid, rightSourcePath, rightSourceUid;
}
