/*
 * Builds and runs the wallpaper home page: a banner gallery with indicator dots above a grid of
 * category rows, two tiles wide. onCreateView wires the gallery to its adapter and listeners, and
 * fills the grid with fourteen default categories while the shared AdvertManager2 has no covers.
 * requestBanners sends message 1001 to HomeHandler, which starts the advert load and later
 * rebuilds the grid from the covers. onResume either uses loaded data, requests it, or registers
 * NetworkChangeReceiver to retry when connectivity changes. Cover images load one at a time on a
 * single-thread executor and are posted back through the fragment's handler.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.main.WebViews;
import com.baidu.wallpaper.ui.main.YoukuGallery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeFragment extends BaseFragment {
    private View.OnClickListener categoryClickListener;
    /**
     * Set once the grid has been built from covers, so later calls to fillCategoriesFromPoster do
     * nothing. onCreateView resets it because a new view starts with an empty container.
     */
    private boolean categoryLoaded;
    private LinearLayout categoryContainer;
    private LinearLayout pointContainer;
    private YoukuGallery posterGallery;
    /**
     * Fourteen titles in grid order, two per row: default row r uses indexes 2(r-1) and 2(r-1)+1.
     */
    int[] categoryNameRes;
    private NetworkChangeReceiver networkReceiver;
    BannerAdapter bannerAdapter;
    AdvertManager2 bannerManager;
    /**
     * The dot count used while no banners are loaded. It is static, so once onCreateView lowers it
     * to 4 it stays 4 for every later instance in the process.
     */
    public static int defaultPointCount;
    ImageLoaderQueue bannerStore;
    /**
     * One dot per banner; BannerPageSelectedListener indexes it by gallery position modulo the
     * count.
     */
    ImageView[] pointViews;
    private ExecutorService loaderExecutor;
    /**
     * Receives message 1001 for banner requests, along with the ImageSetTask runnables that place
     * cover images.
     */
    Handler handler;

    static {
        defaultPointCount = 5;
    }

    public HomeFragment() {
        super();
        this.categoryClickListener = new CategoryClickListener(this);
        this.categoryLoaded = false;
        this.categoryNameRes = new int[]{R.string.beauty, R.string.creative, R.string.cartoon, R.string.love, R.string.landscape, R.string.animation, R.string.star, R.string.plant, R.string.art, R.string.animal,
                R.string.colorful, R.string.car, R.string.sport, R.string.military};
        this.bannerStore = null;
        this.loaderExecutor = null;
        this.handler = new HomeHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_activity, container, false);
        // A single thread runs the category image loads one at a time, in the order they were
        // submitted. The previous view's executor finishes its queued loads and then ends.
        if (this.loaderExecutor != null) {
            this.loaderExecutor.shutdown();
        }
        this.loaderExecutor = Executors.newSingleThreadExecutor();
        // The manager is a shared instance, so banners and covers already loaded for an earlier
        // view are reused here.
        this.bannerManager = AdvertManager2.getInstance();
        this.bannerStore = new ImageLoaderQueue();
        this.posterGallery = (YoukuGallery) root.findViewById(R.id.poster);
        this.bannerAdapter = new BannerAdapter(this.activity, this.posterGallery);
        this.posterGallery.setAdapter(this.bannerAdapter);
        this.categoryContainer = (LinearLayout) root.findViewById(R.id.classfi_view);
        this.categoryLoaded = false;
        this.networkReceiver = new NetworkChangeReceiver(this);
        // When isAdvShowAbsent is true, one fewer placeholder dot is drawn.
        if (AdvertManager2.isAdvShowAbsent(this.activity)) {
            HomeFragment.defaultPointCount = 4;
        }

        // With 3 loaded banners, three dots are created; with none, defaultPointCount dots are
        // created (5, or 4 after the check above).
        int pointCount = this.bannerManager.bannerCount != 0
                ? this.bannerManager.bannerCount : HomeFragment.defaultPointCount;
        this.pointViews = new ImageView[pointCount];
        this.pointContainer = (LinearLayout) root.findViewById(R.id.point_container);
        int i;
        for (i = 0; i < pointCount; ++i) {
            this.pointViews[i] = new ImageView(this.activity);
            this.pointViews[i].setBackgroundResource(R.drawable.point_normal);
            // Each dot gets 10px of margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            this.pointViews[i].setLayoutParams(params);
            this.pointContainer.addView(this.pointViews[i]);
        }

        // The first dot starts out selected to match setSelection(0) below.
        try {
            if (this.pointViews[0] != null) {
                this.pointViews[0].setBackgroundResource(R.drawable.point_selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.posterGallery.setOnItemSelectedListener(new BannerPageSelectedListener(this));
        this.posterGallery.setOnItemClickListener(new BannerItemClickListener(this));
        if (this.bannerAdapter != null) {
            this.bannerAdapter.setBanners(this.bannerManager.getBanners());
            // Resetting the selection to 0 keeps the gallery and the first dot in agreement.
            this.posterGallery.setSelection(0);
            this.bannerAdapter.notifyDataSetChanged();
        }

        // With no covers yet, default tiles are shown and adverts are requested; HomeHandler
        // rebuilds the grid once the covers are loaded.
        if (this.bannerManager.getCovers().size() == 0) {
            this.fillDefaultCategories();
            this.requestBanners();
        } else {
            this.fillCategoriesFromPoster();
        }

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.bannerAdapter != null) {
            // Stops the auto-scroll that onResume starts.
            this.posterGallery.stopAutoScroll();
        }

        // The receiver is registered only in onResume when offline. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, which is logged at debug level and
        // ignored.
        try {
            this.activity.unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            Logger.debug(HomeFragment.class.getSimpleName(), "Receiver not registered");
        }
    }

    /**
     * Returns the trace id used for event reporting. On tab 0 it is 1000 when the first image list
     * has entries and 1001 when that list is empty; on any other tab it is 2500.
     */
    @Override
    public final int getLayoutId() {
        return TabState.getCurrentTab() == 0
                ? ImageDataManager.getInstance(0).getList().size() != 0 ? 1000 : 1001 : 2500;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getMainActivity().getBackButton().setVisibility(View.GONE);
        this.getMainActivity().getTitleLogo().setVisibility(View.VISIBLE);
        // Three cases: data is loaded, so the grid is built; the device is online, so a request is
        // sent; the device is offline, so the fragment waits for a connectivity broadcast, whose
        // receiver calls requestBanners.
        if (this.bannerManager.isLoaded()) {
            this.fillCategoriesFromPoster();
        } else if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.requestBanners();
        } else {
            try {
                this.activity.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.bannerAdapter != null) {
            // Auto-scroll runs only while resumed; onDestroyView stops it.
            this.posterGallery.startAutoScroll();
        }
    }

    /**
     * Opens WebViews with the URL under the "url" extra. A failure to start the activity is caught
     * and ignored without logging.
     */
    public final void openWebPage(String url) {
        try {
            Intent intent = new Intent();
            intent.setClass(this.activity, WebViews.class);
            intent.putExtra("url", url);
            this.startActivity(intent);
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Builds seven rows from the fourteen bundled titles, each tile using the shared placeholder
     * grid bitmap. Only the first row shows a hot mark, and only on its left tile. The click
     * listeners carry the row number, starting at 1, so each tile maps to its category type.
     */
    private void fillDefaultCategories() {
        this.categoryContainer.removeAllViews();
        int i;
        for (i = 0; i < 7; ++i) {
            int row = i + 1;
            LinearLayout line = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.classfi_line, null);
            ImageView leftImage = (ImageView) line.findViewById(R.id.image_left);
            ImageView rightImage = (ImageView) line.findViewById(R.id.image_right);
            ImageView hotView = (ImageView) line.findViewById(R.id.hot1);
            if (hotView != null && row == 1) {
                hotView.setVisibility(View.VISIBLE);
            }

            TextView leftText = (TextView) line.findViewById(R.id.des1);
            if (leftText != null) {
                leftText.setText(this.categoryNameRes[(row - 1) * 2]);
            }

            TextView rightText = (TextView) line.findViewById(R.id.des2);
            if (rightText != null) {
                rightText.setText(this.categoryNameRes[(row - 1) * 2 + 1]);
            }

            if (leftImage != null) {
                leftImage.setImageBitmap(ImageUtils.getLargeGridBackground());
            }

            if (rightImage != null) {
                rightImage.setImageBitmap(ImageUtils.getLargeGridBackground());
            }

            FrameLayout leftFrame = (FrameLayout) line.findViewById(R.id.left);
            if (leftFrame != null) {
                leftFrame.setOnClickListener(new CategoryLeftClickListener(this, row));
            }

            FrameLayout rightFrame = (FrameLayout) line.findViewById(R.id.right);
            if (rightFrame != null) {
                rightFrame.setOnClickListener(new CategoryRightClickListener(this, row));
            }

            this.categoryContainer.addView(line);
        }
    }

    /**
     * Builds one row per pair of covers. Images load asynchronously through loadCategoryImage, hot
     * marks and titles come from each CategoryItem, and the shared click listener reads the item
     * from the tile's tag. categoryLoaded makes this run at most once per view.
     */
    final void fillCategoriesFromPoster() {
        int i;
        if (!this.categoryLoaded) {
            this.categoryContainer.removeAllViews();
            // Integer division drops an odd last cover: 7 covers give 3 rows, and the seventh
            // cover is not shown.
            for (i = 0; i < this.bannerManager.getCovers().size() / 2; ++i) {
                int row = i + 1;
                LinearLayout line = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.classfi_line, null);
                CategoryItem leftItem = (CategoryItem) this.bannerManager.getCovers().get((row - 1) * 2);
                CategoryItem rightItem = (CategoryItem) this.bannerManager.getCovers().get((row - 1) * 2 + 1);
                ImageView leftImage = (ImageView) line.findViewById(R.id.image_left);
                ImageView rightImage = (ImageView) line.findViewById(R.id.image_right);
                this.loadCategoryImage(leftImage, leftItem);
                this.loadCategoryImage(rightImage, rightItem);
                ImageView hotView = (ImageView) line.findViewById(R.id.hot1);
                if (hotView != null && leftItem.hot) {
                    hotView.setVisibility(View.VISIBLE);
                }

                hotView = (ImageView) line.findViewById(R.id.hot2);
                if (hotView != null && rightItem.hot) {
                    hotView.setVisibility(View.VISIBLE);
                }

                TextView text = (TextView) line.findViewById(R.id.des1);
                if (text != null) {
                    text.setText(leftItem.title);
                }

                text = (TextView) line.findViewById(R.id.des2);
                if (text != null) {
                    text.setText(rightItem.title);
                }

                FrameLayout leftFrame = (FrameLayout) line.findViewById(R.id.left);
                if (leftFrame != null) {
                    leftFrame.setOnClickListener(this.categoryClickListener);
                    leftFrame.setTag(leftItem);
                }

                FrameLayout rightFrame = (FrameLayout) line.findViewById(R.id.right);
                if (rightFrame != null) {
                    rightFrame.setOnClickListener(this.categoryClickListener);
                    rightFrame.setTag(rightItem);
                }

                this.categoryContainer.addView(line);
            }

            // At most the first six cover type ids go to WallpaperPrefetcher: 9 covers send six
            // ids, and 4 covers send all four.
            int prefetchCount = this.bannerManager.getCovers().size() > 6 ? 6 : this.bannerManager.getCovers().size();
            int[] typeIds = new int[prefetchCount];
            for (i = 0; i < prefetchCount; ++i) {
                typeIds[i] = ((CategoryItem) this.bannerManager.getCovers().get(i)).typeId;
            }

            WallpaperPrefetcher.getInstance().prefetch(typeIds);
            // Set at the end, so a repeat call from HomeHandler or onResume neither rebuilds the
            // grid nor queues the image loads again.
            this.categoryLoaded = true;
        }
    }

    /**
     * Any pending 1001 is removed before a new one is sent, so repeated calls leave at most one
     * request queued; offline, the method does nothing.
     */
    final void requestBanners() {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.handler.removeMessages(1001);
            this.handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Shows the placeholder, then queues the load on the single-thread executor; ImageLoadCallback
     * posts the result back through the handler. Nothing happens if the view or item is null or
     * item.skipLoad is set.
     */
    private void loadCategoryImage(ImageView view, CategoryItem item) {
        if (view != null && (item != null) && (!item.skipLoad)) {
            view.setImageBitmap(ImageUtils.getLargeGridBackground());
            this.loaderExecutor.execute(new ImageLoadTask(this, item.imageUrl, new ImageLoadCallback(this, item, view)));
        }
    }
}
