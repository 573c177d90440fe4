/*
 * On each page change, sets the focused drawable on the dot at the new position and the plain one
 * on every other dot, then records that position in the guide, where GuideGestureListener reads it
 * to tell when the last page shows.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.baidu.launcherex.view.Guide;
import com.baidu.launcherin.R;

/**
 * Moves the focused dot to the page shown and tells the guide which page that is.
 */
public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final Guide guide;

    public GuidePageChangeListener(Guide guide) {
        this.guide = guide;
    }

    @Override
    public final void onPageSelected(int position) {
        ImageView[] indicators = Guide.getIndicators(guide);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == position ? R.drawable.page_indicator_focused
                    : R.drawable.page_indicator);
        }
        Guide.setCurrentPage(guide, position);
    }

    /**
     * Only the settled page matters, so scroll progress and state changes are ignored.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
