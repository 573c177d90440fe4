/*
 * Opens the large picture screen for a tapped grid cell. The list row index and the column that
 * RecommendFragment.onTouch worked out from the touch x together give the item index. A click is
 * dropped if no column was found, if it comes within clickInterval of the last accepted click, or
 * if the index is past the loaded items. The fragment's arguments bundle carries the index and
 * source as intent extras, and a click event is reported with the layout id of the activity's
 * current fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.wallpaper.ui.home.LargePiclActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {

        ItemClickListener(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onItemClick(AdapterView parent, View view, int row, long id) {
            if (fragment.touchColumn < 0) {
                return; // invalid touch action
            }

            long nowTime = System.currentTimeMillis();
            if (nowTime - fragment.lastClickTime >= fragment.clickInterval) {
                // The time is stamped before the bounds check, so a rejected tap still starts a
                // new interval.
                fragment.lastClickTime = nowTime;

                // Each list row holds COLUMNS items, so row r and column c map to r * COLUMNS + c;
                // a partly filled last row can give an index past the end.
                int position = row * ImageGridAdapter.COLUMNS + fragment.touchColumn;
                if (position >= fragment.items.size()) {
                    return; // invalid position, need handle column
                }

                String url = ImageFileHelper.resolveUrl(((ImageItem) fragment.items.get(position)).getUrl());

                Logger.debug(RecommendFragment.LT, "clicked: url:" + url + "\n picName:" + ((ImageItem) fragment.items.get(position)).description);

                Bundle b = fragment.getArguments();
                // This writes into the fragment's own arguments, so the keys persist; onResume
                // later reads position and removes it.
                b.putInt("position", position);
                b.putInt("dataSource", fragment.dataSource);
                b.putString("id", RecommendFragment.LT);
                b.putInt("FROM_TRACE_ID", fragment.getLayoutId());
                BaseFragment currentFragment = (BaseFragment) fragment.getMainActivity().getCurrentFragment();

                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), LargePiclActivity.class);
                intent.putExtras(b);
                fragment.startActivity(intent);

                EventRecord e = new EventRecord(1202);
                e.url = url;
                
                EventReporter.report(e.setLayoutId(currentFragment.getLayoutId()));
            }
        }

        private final RecommendFragment fragment;
    }
