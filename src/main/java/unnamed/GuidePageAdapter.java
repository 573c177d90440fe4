/*
 * Serves the guide's pager the page views the guide keeps: the page at a position is added to the
 * container when the pager asks for it and removed when the pager drops it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.launcherex.view.Guide;

/**
 * The guide's pages, the views Guide made in onCreate.
 */
public final class GuidePageAdapter extends PagerAdapter {

    final Guide guide;

    public GuidePageAdapter(Guide guide) {
        this.guide = guide;
    }

    @Override
    public final int getCount() {
        return Guide.getPages(guide).size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, so a view matches only itself.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = (View) Guide.getPages(guide).get(position);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
