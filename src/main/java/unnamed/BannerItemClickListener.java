/*
 * Handles taps on the home page's banner gallery. The tapped position is reduced modulo the banner
 * count to pick a BannerAd from the fragment's banner manager. Popular banners open a web page:
 * their own trimmed link if it is non-blank, else a fixed fallback page. Other banners open
 * LargePiclActivity at that index and report an event labelled with the banner's image URL.
 * Nothing happens while the banner count is zero.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    BannerItemClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // This guard is needed because the modulo below would divide by zero before any banners
        // are loaded.
        if (this.fragment.bannerManager.bannerCount != 0) {
            // Any exception in this block, such as a failed cast or a missing list entry, is
            // caught and printed, so the tap is simply ignored.
            try {
                // Gallery positions can run past the list size, so they wrap: with 3 banners,
                // position 7 selects index 1.
                BannerAd banner = (BannerAd) this.fragment.bannerManager.getBanners().get(
                        position % this.fragment.bannerManager.bannerCount);
                if (banner.popular) {
                    if ((banner.linkUrl != null) && (!banner.linkUrl.trim().equals(""))) {
                        this.fragment.openWebPage(banner.linkUrl.trim());
                        return;
                    }

                    this.fragment.openWebPage("http://m.baidu.com/app");
                    return;
                }

                Bundle bundle = new Bundle();
                // The same wrapped index is passed on, so the large-picture screen opens at the
                // banner that was tapped.
                bundle.putInt("position", position % this.fragment.bannerManager.bannerCount);
                bundle.putInt("dataSource", 0x3);
                bundle.putString("id", "Banner");
                bundle.putInt("FROM_TRACE_ID", this.fragment.getLayoutId());
                BaseFragment current = (BaseFragment) this.fragment.getMainActivity().getCurrentFragment();
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), LargePiclActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
                EventRecord record = new EventRecord(0x4B2);
                record.label = banner.imageUrl;
                EventReporter.report(record.setFromTraceId(current.getLayoutId()));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
