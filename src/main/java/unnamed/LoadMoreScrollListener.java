package unnamed;

/**
 * Called on each GridListView draw. It passes the visible range to the adapter and starts
 * load-more near the end, except for search results (source 2), which leave it to the footer's
 * click.
 */
final class LoadMoreScrollListener implements DrawListener {

        LoadMoreScrollListener(RecommendFragment recommendF) {
            this.fragment = recommendF;
        }

        @Override
        public final void onPageScrolled() {
            if (fragment.listView != null) {
                int fVisible = fragment.listView.getFirstVisiblePosition();
                int lVisible = fragment.listView.getLastVisiblePosition();
                int total = fragment.listView.getCount();
                if (fragment.adapter != null) {
                    fragment.adapter.setVisibleRange(fVisible, lVisible, total);
                }

                // 滑动到最后自动加载更多
                if ((lVisible - fVisible) * 3 + lVisible > total && fragment.getLoader(fragment.dataSource) != null && !fragment.getLoader(fragment.dataSource).isDone()) {
                    if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                        if (2 == fragment.dataSource) { // 搜索结果不提供加载更多，需要用户点击后用默认浏览器打开搜索页面
                        } else {
                            // Saved so handler case 3 can return to the first new row.
                            fragment.lastAddedLines = fragment.totalRows;
                            fragment.loadMoreFlag = 1;
                            fragment.getLoader(fragment.dataSource).request(false, fragment.sourceType, null, 0, fragment.uiHandler, fragment.loadMoreFlag);
                        }
                    }
                }
            }
        }

        private final RecommendFragment fragment;
    }
