/*
 * Shows downloaded wallpapers from the image database as a three-column grid on a ListView, with
 * an edit mode for selecting and deleting them. onResume either rebuilds rows and adapter from the
 * database or, if the fragment was left in edit mode, only restores the delete title bar. The
 * listener classes reach back into the package-private adapter, titleBar, db, editMode and
 * itemCount. A GestureDetector's onScroll moves the list by half the drag at either end, and on
 * release the list scrolls back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;
import com.baidu.wallpaper.ui.main.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagerFragment extends BaseFragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	private Button discoverButton;
	/**
	 * Filled from the default display in onCreateView, and its pixel height becomes the list
	 * height in onResume.
	 */
	DisplayMetrics displayMetrics;
	private GestureDetector gestureDetector = null;
	/**
	 * True when the gesture detector consumed the last touch event, and while it is true onScroll
	 * keeps the same drag start.
	 */
	private boolean overscrolling = false;
	private ListView gridView;
	ManagerAdapter adapter;
	TitleBar titleBar;
	/**
	 * Set together with the adapter's edit mode; the grid listener and handleKeyDown read it.
	 */
	boolean editMode;
	ArrayList items = null;
	/**
	 * GridRow objects from loadRows, three items each, which the adapter is built on; they are
	 * cleared and refilled in place.
	 */
	ArrayList rows;
	ImageFileService db = null;
	
	/**
	 * Static, so every instance shares it; getLayoutId reports 3000 while it is true and 3002
	 * otherwise.
	 */
	public static boolean resumed = false;
	
	/**
	 * dragStartY is the raw Y where an overscroll drag began, and dragDelta is the distance from
	 * it, halved when the list is scrolled.
	 */
	private int dragStartY, dragDelta = 0;
	/**
	 * The item count from the last loadRows, which the grid listener uses to ignore middle and
	 * right cells past the end.
	 */
	int itemCount = 0;
	private boolean needsReload = true;
	
	/**
	 * Filled in onCreateView; the delete dialog reads its title and labels here, so onCreateView
	 * must run before a delete click.
	 */
	public static String deleteManagerTitle, deleteButtonText, setButtonText,
			previewButtonText, shareText, deleteDialogTitle, confirmText,
			cancelText, deleteToast, setOkToast, setFailToast;
	Menu menu = null;
	LinearLayout footerView;
	boolean footerAdded = false;
	private TextView emptyText = null;
	private ImageView emptyPic = null;
	private View.OnClickListener gridClickListener = new GridClickListener(this);

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.downloadmanagerview, container,
				false);
		displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		titleBar = getMainActivity().getTitleBar();
		gestureDetector = new GestureDetector(this);
		resumed = true;

		footerView = (LinearLayout) inflater.inflate(
				R.layout.managepage_list_footer, null);
		footerView.setOnClickListener(new FooterClickListener(this));

		deleteManagerTitle = getString(R.string.app_manager_delete_title);
		deleteButtonText = getString(R.string.delete);
		setButtonText = getString(R.string.app_largepic_btn_title_set);
		previewButtonText = getString(R.string.app_largepic_btn_title_preview);
		shareText = getString(R.string.app_title_share);
		deleteDialogTitle = getString(R.string.delete);
		confirmText = getString(R.string.sure);
		cancelText = getString(R.string.cancel);
		deleteToast = getString(R.string.delclick);
		setOkToast = getString(R.string.setok);
		setFailToast = getString(R.string.setfail);

		return view;
	}

	/**
	 * Starts the large-picture activity for a grid index, e.g. row 2, right column gives 8, with
	 * the tag "Manager" and the current page id.
	 */
	void openLargePicture(int position) {
		final Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("id", "Manager");
		bundle.putInt("FROM_TRACE_ID", getLayoutId());
		final Intent intent = new Intent();
		intent.setClass(activity, LargePiclActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * -1 means no touch is in progress; it is set on down or the first move, and reset on up,
	 * cancel and fling.
	 */
	private float touchDownY = -1;
	private float lastTouchY = 0;

	// Packs the items three to a row (left, middle, right).
	private void loadRows(ArrayList list) {
		final int MODE = 3;
		GridRow row = null;

		// itemCount takes the whole list size while rows only grows, so rows must start empty:
		// onResume passes a new list and reloadAfterDelete clears it.
		itemCount = list.size();

		for (int index = 0; index < list.size(); index++) {
			// Index mod 3 picks the column, and a row starts at each multiple of 3, so cases 1 and
			// 2 always fill the row made by the case 0 before them.
			switch (index % MODE) {
			case 0:
				row = new GridRow();
				row.leftLargePath = ((DownloadItem) list.get(index)).thumPath;
				row.leftLargeUid = ((DownloadItem) list.get(index)).largeUid;
				row.leftThumPath = ((DownloadItem) list.get(index)).thumPath;
				row.leftThumUid = ((DownloadItem) list.get(index)).thumUid;
				row.leftSourcePath = ((DownloadItem) list.get(index)).sourcePath;
				row.leftSourceUid = ((DownloadItem) list.get(index)).sourceUid;
				// A row is added when it fills or when the list ends inside it, e.g. 5 items give
				// {0,1,2} and {3,4}.
				if (index == list.size() - 1) {
					rows.add(row);
				}
				break;
			case 1:
				row.middleLargePath = ((DownloadItem) list.get(index)).thumPath;
				row.middleLargeUid = ((DownloadItem) list.get(index)).largeUid;
				row.middleThumPath = ((DownloadItem) list.get(index)).thumPath;
				row.middleThumUid = ((DownloadItem) list.get(index)).thumUid;
				row.middleSourcePath = ((DownloadItem) list.get(index)).sourcePath;
				row.middleSourceUid = ((DownloadItem) list.get(index)).sourceUid;
				if (index == list.size() - 1) {
					rows.add(row);
				}
				break;
			case 2:
				row.rightLargePath = ((DownloadItem) list.get(index)).thumPath;
				row.rightLargeUid = ((DownloadItem) list.get(index)).largeUid;
				row.rightThumPath = ((DownloadItem) list.get(index)).thumPath;
				row.rightThumUid = ((DownloadItem) list.get(index)).thumUid;
				row.rightSourcePath = ((DownloadItem) list.get(index)).sourcePath;
				row.rightSourceUid = ((DownloadItem) list.get(index)).sourceUid;
				rows.add(row);
				break;

			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		
		getMainActivity().getTitleBar().setVisibility(View.GONE);
		getMainActivity().getManagerBar().setVisibility(View.VISIBLE);

		resumed = true;
		needsReload = true;

		// isActive is set by enterEditMode and cleared by exitEditMode. When it is false the list
		// is rebuilt from the database; when it is true the fragment returns straight to edit
		// mode.
		if (!isActive) {

			items = new ArrayList();

			db = new ImageFileService(activity);

			items = db.database.queryAll();

			rows = new ArrayList();

			loadRows(items);

			adapter = new ManagerAdapter(activity, rows);
			adapter.setEditMode(false);

			gridView = (ListView) mainView
					.findViewById(R.id.manager_grid);
			emptyText = (TextView) mainView.findViewById(R.id.NoDataText);
			emptyPic = (ImageView) mainView.findViewById(R.id.NoDataPic);
			discoverButton = (Button) mainView.findViewById(R.id.discover);
			if (!footerAdded) {
				gridView.addFooterView(footerView, null, true);
				footerAdded = true;
			}
			footerView.setVisibility(View.VISIBLE);

			// An empty database shows the placeholder text and picture, plus a discover button
			// that switches tabs.
			if (items.isEmpty()) {
				emptyText.setVisibility(View.VISIBLE);
				emptyPic.setVisibility(View.VISIBLE);
				discoverButton.setVisibility(View.VISIBLE);
				discoverButton.setOnClickListener(new DiscoverClickListener(
						this));
			} else {
				emptyText.setVisibility(View.GONE);
				emptyPic.setVisibility(View.GONE);
				discoverButton.setVisibility(View.GONE);
			}

			gridView.setAdapter(adapter);
			final ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = displayMetrics.heightPixels;
			gridView.setLayoutParams(params);

			titleBar.setTitle(getString(R.string.app_manager_title));

			titleBar.hideBelleButton();
			titleBar.setEditButtonVisible(true);
			titleBar.hideCancelButton();
			gridView.setLongClickable(true);
			gridView.setOnTouchListener(this);
			getMainActivity().setTabsEnabled(true);
			adapter.setClickListener(gridClickListener);
			if (items.size() == 0) {
				titleBar.getEditButton().setEnabled(false);
			} else {
				titleBar.getEditButton().setEnabled(true);
			}
			titleBar.setEditButton(new EditClickListener(this));
			titleBar.setCancleButton(new CancelClickListener(this));
			editMode = false;
			titleBar.setButtonEnabled(titleBar.getDeleteButton(), false);

		} else {
			// Edit mode lasted through the pause, so the adapter and its selection are kept and
			// only the title bar returns to its delete layout.
			titleBar.setEditButtonVisible(false);

			titleBar.setTitle(getString(R.string.app_manager_delete_title));

			titleBar.setDeleteButtonVisible(true);
			final int count = adapter.getSelectedCount();
			titleBar.setDeleteButton(new DeleteClickListener(this));
			if (count != 0) {
				titleBar.setDeleteButton(null);
			}
			editMode = true;
		}
	}

	/**
	 * Turns on selection. Delete stays disabled until the grid listener sees a selection, an event
	 * with page id 3002 is reported, a toast shows, and the tabs and footer are disabled.
	 */
	public final void enterEditMode() {
		titleBar.setButtonEnabled(titleBar.getDeleteButton(), false);
		EventReporter.report(new EventRecord(1701).setPageId(3002));

		Toast.makeText(activity, deleteToast, Toast.LENGTH_SHORT).show();

		resumed = false;
		needsReload = false;

		adapter.setEditMode(true);

		adapter.notifyDataSetChanged();

		titleBar.setEditButtonVisible(false);
		titleBar.hideCancelButton();
		titleBar.setIconButtonVisible(true);
		titleBar.setIconButtonOnClicker(new BackClickListener(this));

		titleBar.setDeleteButtonVisible(true);
		titleBar.setDeleteButton(new DeleteClickListener(this));
		getMainActivity().setTabsEnabled(false);

		editMode = true;
		isActive = true;
		footerView.setVisibility(View.GONE);
	}

	// Rebuilds the item list and rows from the adapter's remaining data.
	void reloadAfterDelete() {
		// getData gives one HashMap per remaining item with six path and uid keys; a missing key
		// makes toString throw.
		ArrayList dataList = adapter.getData();
		final int size = dataList.size();
		ArrayList itemList = new ArrayList();

		for (int i = 0; i < size; i++) {
			DownloadItem item = new DownloadItem();
			item.largePath = ((HashMap) dataList.get(i)).get("largePath").toString();
			item.largeUid = ((HashMap) dataList.get(i)).get("largeUid").toString();
			item.thumPath = ((HashMap) dataList.get(i)).get("thumPath").toString();
			item.thumUid = ((HashMap) dataList.get(i)).get("thumUid").toString();
			item.sourcePath = ((HashMap) dataList.get(i)).get("sourcePath").toString();
			item.sourceUid = ((HashMap) dataList.get(i)).get("sourceUid").toString();
			itemList.add(item);

		}
		rows.clear();
		items.clear();
		for (int i = 0; i < itemList.size(); i++) {
			items.add((DownloadItem) itemList.get(i));
		}
		loadRows(itemList);
		adapter.notifyDataSetChanged();
		// Deleting the last item ends edit mode, which also shows the empty placeholder.
		if (itemList.size() == 0) {
			exitEditMode();
		}
	}

	/**
	 * Undoes enterEditMode: it clears the selection, restores the edit button, tabs and footer,
	 * and resets resumed and isActive so the next onResume rebuilds from the database.
	 */
	public final void exitEditMode() {
		resumed = true;
		needsReload = true;
		titleBar.setIconButtonVisible(false);
		adapter.clearSelection();
		if (items.size() == 0) {
			titleBar.getEditButton().setEnabled(false);
			emptyText.setVisibility(View.VISIBLE);
			emptyPic.setVisibility(View.VISIBLE);
		} else {
			titleBar.getEditButton().setEnabled(true);
			emptyText.setVisibility(View.GONE);
			emptyPic.setVisibility(View.GONE);
		}
		titleBar.setEditButton(new EditClickListener(this));
		adapter.setEditMode(false);
		adapter.notifyDataSetChanged();
		titleBar.hideCancelButton();
		titleBar.setDeleteButtonVisible(false);
		titleBar.setEditButtonVisible(true);
		titleBar.setTitle("Manager");
		getMainActivity().setTabsEnabled(true);
		editMode = false;
		isActive = false;
		titleBar.setTitle(getString(R.string.app_manager_title));
		footerView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPause() {
		// Resets the title bar and closes the database that onResume opened. isActive stays set,
		// so onResume returns to edit mode.
		resumed = false;
		getMainActivity().resetTitleBar();
		titleBar.setEditButtonVisible(false);
		titleBar.hideCancelButton();
		titleBar.setDeleteButtonVisible(false);
		db.database.close();
		getMainActivity().setTabsEnabled(true);
		super.onPause();
		
	}

	@Override
	public final void onStop() {
		resumed = false;
		getMainActivity().resetTitleBar();
		titleBar.setEditButtonVisible(false);
		titleBar.hideCancelButton();
		titleBar.setDeleteButtonVisible(false);
		super.onStop();
	}

	@Override
	public final boolean handleKeyDown(final int keyCode,
			final KeyEvent event) {
		// Back is consumed only in edit mode, where it leaves that mode; returning false lets the
		// caller handle the key.
		if (editMode && keyCode == KeyEvent.KEYCODE_BACK) {
			exitEditMode();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final int getLayoutId() {
		// Returns 3000 while resumed outside edit mode, and 3002 during edit mode and after a
		// pause or stop; the large-picture extras carry this id.
		if (resumed) {
			return 3000;
		} else {
			return 3002;
		}

	}

	@Override
	public boolean onDown(MotionEvent event) {
		touchDownY = event.getY();
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX,
			float velocityY) {
		touchDownY = -1;
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX,
			float distanceY) {
		// Turns a drag past either end into an offset of half the drag distance. The local
		// itemCount hides the field and, through getCount, includes the footer.
		final int firstVisibleItem = gridView.getFirstVisiblePosition();
		final int lastVisibleItem = gridView.getLastVisiblePosition();
		final int itemCount = gridView.getCount();
		boolean canceled = false;
		if (overscrolling
				&& (firstVisibleItem != 0 && lastVisibleItem != itemCount - 1)) {
			gridView.scrollTo(0, 0);
			canceled = true;

		} else {
			final View topView = gridView.getChildAt(0);
			// Latched on the first scroll event of a drag and kept while overscrolling stays true.
			if (!overscrolling) {
				dragStartY = (int) current.getRawY();
			}

			// Top end: the first row is flush with the top and the finger moves down, or an
			// overscroll is already going. E.g. a drag from raw Y 500 to 600 gives dragDelta -100
			// and scrollTo(0, -50).
			if ((topView != null)
					&& (overscrolling || (firstVisibleItem == 0
							&& topView.getTop() == 0 && distanceY < 0))) {

				dragDelta = dragStartY - (int) current.getRawY();
				gridView.scrollTo(0, dragDelta / 2);
				canceled = true;
			} else if (lastVisibleItem == itemCount - 1 && distanceY > 0) {
				
				dragDelta = dragStartY - (int) current.getRawY();
				gridView.scrollTo(0, dragDelta / 2);
				canceled = true;
			}
		}
		return canceled;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (needsReload && !editMode) {
			needsReload = false;
		}

		int action = event.getAction();

		final int firstVisibleItem = gridView.getFirstVisiblePosition();
		final int lastVisibleItem = gridView.getLastVisiblePosition();
		final int itemCount = gridView.getCount();

		// On release, a list resting at either end snaps back to offset 0.
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			touchDownY = -1;
			overscrolling = false;
			if (firstVisibleItem == 0 || lastVisibleItem == itemCount - 1) {
				gridView.scrollTo(0, 0);
			}
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (touchDownY == -1) {
				touchDownY = event.getY();
			}

			lastTouchY = event.getY();

		}
		// The detector's result is returned, so while onScroll applies an offset the list does not
		// get the event for its own scrolling.
		if (gestureDetector.onTouchEvent(event)) {
			overscrolling = true;
		} else {
			overscrolling = false;
		}

		return overscrolling;
	}
}
