package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.launcherex.view.Guide;

/**
 * A fling towards the next page while the last page shows leaves the guide for the launcher.
 */
public final class GuideGestureListener extends GestureDetector.SimpleOnGestureListener {

    final Guide guide;

    public GuideGestureListener(Guide guide) {
        this.guide = guide;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && Guide.getCurrentPage(guide) == Guide.getPages(guide).size() - 1
                && e1.getX() - e2.getX() > 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            guide.enterLauncher();
            return true;
        }
        return false;
    }
}
