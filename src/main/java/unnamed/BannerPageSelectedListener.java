/*
 * Moves the banner indicator dot when the gallery selection changes. The dot at the position
 * modulo the count is set to selected, and its two neighbours, wrapping around the ends, are reset
 * to normal. While no banners are loaded, the count falls back to HomeFragment.defaultPointCount.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.launcherin.R;

final class BannerPageSelectedListener implements AdapterView.OnItemSelectedListener {
    final HomeFragment fragment;

    BannerPageSelectedListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int count = this.fragment.bannerManager.bannerCount == 0 ? HomeFragment.defaultPointCount : this.fragment.bannerManager.bannerCount;
        try {
            // With count 5 and position 10, dot 0 is selected and dots 4 and 1 are cleared; with
            // position 14, dot 4 is selected and dots 3 and 0 are cleared.
            this.fragment.pointViews[position % count == 0 ? count - 1 : position % count - 1].setBackgroundResource(
                    R.drawable.point_normal);
            this.fragment.pointViews[position % count].setBackgroundResource(R.drawable.point_selected);
            this.fragment.pointViews[position % count == count - 1 ? 0 : position % count + 1].setBackgroundResource(
                    R.drawable.point_normal);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
