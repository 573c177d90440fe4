/*
 * Image-loader callback that shows a preview bitmap once it arrives, leaving the view unchanged
 * when loading produced no bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class PreviewImageCallback implements ImageCallback2 {
    final ThemeDetailAdapter adapter;

    PreviewImageCallback(ThemeDetailAdapter themeDetailAdapter) {
        adapter = themeDetailAdapter;
    }
    
    @Override
    public void onImageLoaded(Bitmap bitmap, ImageView img) {
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
    }
}
