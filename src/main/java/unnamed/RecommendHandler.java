/*
 * Handler that the fragment passes to every loader request; it turns loader messages into screen
 * changes and reaches into the fragment's package fields. Messages 0 and 7 end a fresh load by
 * hiding the progress bar and rebuilding the list through updateFooter, and 0 also hides the error
 * view. Message 2 appends a page through updateLoadMoreState. The remaining codes close the popup
 * and show toasts, the no-more footer or error views.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.launcherin.R;

final class RecommendHandler extends Handler {

        RecommendHandler(RecommendFragment recommendF) {
            super();
            this.fragment = recommendF;
        }

        @Override
        public final void handleMessage(final Message message) {

            switch (message.what) {
                case 1: // 加载出错
                    fragment.progressBar.setVisibility(View.GONE);
                    // With no network a toast replaces the error view; with network the color-page
                    // error view and its retry button appear.
                    if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                        Toast.makeText(fragment.getActivity(),
                                fragment.getResources().getString(R.string.app_network_loadfailed),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.showErrorView(true, ERROR_COLOR_PAGE);
                    break;

                case 2: // 加载更多完毕
                {
                    // Closes the popup that LoadMoreClickListener showed before its request.
                    if (fragment.loadingPopup != null) {
                        fragment.loadingPopup.dismiss();
                    }
                    fragment.updateLoadMoreState();
                    Logger.debug(RecommendFragment.LT,
                            String.format("MSG_LOADMORE_FINISHED  mLastAddedLines:%3d", fragment.lastAddedLines));
                }
                    break;
                case 3: // 加载更多
                    if (fragment.loadingPopup != null) {
                        fragment.loadingPopup.dismiss();
                    }
                    // Moves to the row count saved before the request, the first row past the old
                    // ones.
                    fragment.listView.setSelection(fragment.lastAddedLines);
                    // If the loader is still not done, the footer is hidden, and the network error
                    // view appears when nothing was ever loaded, plus a toast if the network is
                    // down. If it is done, the footer shows the no-more text.
                    if (!fragment.getLoader(fragment.dataSource).isDone()) {
                        fragment.footerView.setVisibility(View.GONE);
                        if (fragment.items.size() == 0) { // 如果第一次就连接失败，则显示重试页面
                            fragment.showErrorView(true, ERROR_NET_ACCESS);
                        }

                        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                            Toast.makeText(fragment.getActivity(),
                                    fragment.getResources().getString(R.string.loadf),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Button btn = ((Button) fragment.getView().findViewById(R.id.buttonLoadmore));
                        btn.setText(fragment.getString(R.string.nomore));
                        fragment.footerView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 0: // 重置加载完毕
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.updateFooter();
                    fragment.showErrorView(false, ERROR_COLOR_PAGE);
                    break;

                // Same footer result as the done branch of message 3, but without moving the
                // selection.
                case MSG_CLOSE_POPUP_WINDOW: // 关闭弹出窗口
                    if (fragment.loadingPopup != null) {
                        fragment.loadingPopup.dismiss();
                    }
                    ((Button) fragment.getView().findViewById(R.id.buttonLoadmore)).setText(fragment.getString(R.string.nomore));
                    fragment.footerView.setVisibility(View.VISIBLE);
                    break;

                case 9: // 没有兼容的数据
                    if (fragment.loadingPopup != null) {
                        fragment.loadingPopup.dismiss();
                    }
                    if (fragment.progressBar != null) {
                        fragment.progressBar.setVisibility(View.GONE);
                    }
                    // The retry button wired by this view reloads for this mode.
                    fragment.showErrorView(true, ERROR_NO_COMPATIABLE_DATA);

                    break;
                case 7: // 界面刷新
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.updateFooter();
                    break;

                case 8: // 网络错误
                    fragment.progressBar.setVisibility(View.GONE);

                    // An empty list or no network gets the full error view; with items shown, a
                    // toast says no more or load failed, depending on whether the loader is done.
                    if (!NetworkUtil.isNetworkAvailable(fragment.getActivity()) || fragment.items.size() == 0) {
                        fragment.showErrorView(true, ERROR_NET_ACCESS);
                    } else if (fragment.getLoader(fragment.dataSource).isDone()) {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.nomore),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getActivity(),
                                fragment.getResources().getString(R.string.app_network_loadfailed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        static final int MSG_CLOSE_POPUP_WINDOW = 4;

        private final RecommendFragment fragment;

		/**
		 * Same values as RecommendFragment's modes; RetryClickListener3 compares against these
		 * copies.
		 */
		final static int ERROR_NET_ACCESS = 1;
		final static int ERROR_COLOR_PAGE = 2;
		final static int ERROR_NO_COMPATIABLE_DATA = 3;
		
    }
