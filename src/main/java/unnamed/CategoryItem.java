package unnamed;

/**
 * One category tile of the home page, filled from a cover of the advert feed (tagname, tagno,
 * ishot, objurl, seq - 1).
 */
public final class CategoryItem {
    public String title;
    public int typeId;
    public boolean hot;
    public String imageUrl;
    public int order;
    /** Set while the tile keeps its image, so it is not loaded again. */
    public boolean skipLoad;
}
