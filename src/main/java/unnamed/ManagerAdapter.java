package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The downloads grid: one GridRow of three thumbnails per list item (layout griditems). A cell's
 * tag is its row; cells are counted left to right, row by row. In edit mode each picture shows
 * whether it is selected, and deleteSelected removes the selected ones.
 */
public final class ManagerAdapter extends AbstractListAdapter {
    private boolean editMode;
    private final HashSet<Integer> selected = new HashSet<Integer>();
    /** The cells left after the last deleteSelected, as getData hands them on. */
    private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    public ManagerAdapter(Context context, ArrayList<GridRow> rows) {
        super(context, rows);
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final int getSelectedCount() {
        return this.selected.size();
    }

    public final void toggleSelection(int index) {
        if (!this.selected.remove(index)) {
            this.selected.add(index);
        }
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        this.selected.clear();
    }

    /**
     * The remaining cells, each a map of largePath, largeUid, thumPath, thumUid, sourcePath and
     * sourceUid.
     */
    public final ArrayList getData() {
        return this.data;
    }

    /**
     * Deletes the selected pictures (record and files) and keeps the other cells for getData.
     */
    public final void deleteSelected(ImageFileService service) {
        this.data = new ArrayList<HashMap<String, String>>();
        int index = 0;
        for (Object o : this.items) {
            GridRow row = (GridRow) o;
            String[][] cells = {
                    {row.leftLargePath, row.leftLargeUid, row.leftThumPath, row.leftThumUid, row.leftSourcePath, row.leftSourceUid},
                    {row.middleLargePath, row.middleLargeUid, row.middleThumPath, row.middleThumUid, row.middleSourcePath, row.middleSourceUid},
                    {row.rightLargePath, row.rightLargeUid, row.rightThumPath, row.rightThumUid, row.rightSourcePath, row.rightSourceUid}};
            for (String[] cell : cells) {
                if (cell[1] == null) {
                    continue;
                }
                if (this.selected.contains(index)) {
                    service.database.deleteRecord(cell[1]);
                    ServerConfig.deleteFiles(this.context, cell[1]);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String[] keys = {"largePath", "largeUid", "thumPath", "thumUid", "sourcePath", "sourceUid"};
                    for (int i = 0; i < keys.length; i++) {
                        map.put(keys[i], cell[i] == null ? "" : cell[i]);
                    }
                    this.data.add(map);
                }
                index++;
            }
        }
        this.selected.clear();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.griditems, parent, false);
        GridRow row = (GridRow) this.items.get(position);
        bindCell(view, R.id.imgGridLeft, R.id.left_unchecked, row.leftLargeUid, position, position * 3);
        bindCell(view, R.id.imgGridMiddle, R.id.middle_unchecked, row.middleLargeUid, position, position * 3 + 1);
        bindCell(view, R.id.imgGridRight, R.id.right_unchecked, row.rightLargeUid, position, position * 3 + 2);
        return view;
    }

    /**
     * A cell shows the downloaded picture, shrunk to the grid, or nothing when the row ends before
     * it.
     */
    private void bindCell(View view, int imageId, int markId, String name, int row, int index) {
        ImageView image = (ImageView) view.findViewById(imageId);
        ImageView mark = (ImageView) view.findViewById(markId);
        image.setTag(Integer.valueOf(row));
        image.setOnClickListener(this.clickListener);
        if (name == null) {
            image.setImageBitmap(null);
            image.setVisibility(View.INVISIBLE);
            mark.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        image.setImageBitmap(ImageLoader3.getInstance().loadSampledBitmap(this.context, name, 2));
        mark.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        mark.setImageResource(this.selected.contains(index) ? R.drawable.grid_item_checked : R.drawable.grid_item_unchecked);
    }
}
