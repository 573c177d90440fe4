package unnamed;

/**
 * Told by LargePicGallery when a key or fling pages it (21 left, 22 right).
 */
public interface GalleryScrollListener {
    void onPageAction(int keyCode);
}
