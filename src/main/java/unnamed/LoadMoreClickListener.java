/*
 * Handles the footer's load-more button. Taps closer together than four click intervals (2000 ms
 * with the default 500) are ignored. While the current source's loader is not done, it saves the
 * current row count, shows the loading popup, hides the footer and requests the next page with
 * uiHandler as the receiver. When the loader is done and the source is search results (2), it
 * opens the search-more URL with the encoded title appended in a viewer activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.baidu.launcherin.R;

final class LoadMoreClickListener implements View.OnClickListener {

        LoadMoreClickListener(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onClick(View v) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - fragment.lastClickTime < fragment.clickInterval * 4L) {
                return;
            }

            fragment.lastClickTime = nowTime;
            if (fragment.getLoader(fragment.dataSource) != null && !fragment.getLoader(fragment.dataSource).isDone()) {
                // RecommendHandler passes this row count to setSelection when message 3 arrives.
                fragment.lastAddedLines = fragment.totalRows;
                View layout = fragment.activity.getWindow().getDecorView();
                // popup window
                fragment.loadMoreFlag = 1;
                if (!fragment.getLoader(fragment.dataSource).isDone()) {
                    fragment.loadingPopup.showAtLocation(layout, Gravity.NO_GRAVITY, 0, 650);
                }
                // end of popup window
                fragment.footerView.setVisibility(android.view.View.GONE);
                fragment.getLoader(fragment.dataSource).request(false, fragment.sourceType, null, 0, fragment.uiHandler, fragment.loadMoreFlag);

                EventReporter.report(new EventRecord(1205));
            } else { // 全文搜索更多
                if (2 == fragment.dataSource) { // 搜索结果不提供加载更多，需要用户点击后用默认浏览器打开搜索页面
                    String url = fragment.getResources().getString(R.string.app_search_more_url);
                    url += Uri.encode(fragment.title);
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(it);
                }
            }
        }

        private final RecommendFragment fragment;
    }
