package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.theme.ThemeOnline;

/**
 * Loads the next page (12 themes) when the grid is scrolled to within 3 items of its end, unless
 * the list has ended or a load is running or has failed.
 */
public final class OnlineScrollListener implements AbsListView.OnScrollListener {
    final ThemeOnline online;

    public OnlineScrollListener(ThemeOnline online) {
        this.online = online;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 3
                && !ThemeManager.getInstance().reachedEnd && !online.isLoading) {
            online.isLoading = true;
            online.getFooter().setVisibility(View.VISIBLE);
            ThemeManager.getInstance().loadThemes(false, online.handler);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
