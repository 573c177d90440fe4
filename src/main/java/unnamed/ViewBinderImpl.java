/*
 * Binder that SimpleAdapter calls before its default binding for each mapped view of an
 * AppGridLayout item. In a grid, an Integer value is read as the item's index, turned into row and
 * column using the layout's counts, and used to show or hide the four edge views; Drawables are
 * set on ImageViews. Returning false leaves the view to SimpleAdapter's default binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.baidu.launcherin.R;

final class ViewBinderImpl implements SimpleAdapter.ViewBinder {

    final AppGridLayout owner;

    ViewBinderImpl(AppGridLayout owner) {
        this.owner = owner;
    }

    /**
     * 当描述一个Item所有View都加入数据后，这边做控制View中的子元素的隐藏状态。
     * @param view 需要赋值的View（Item对应的每一个子元素View，可以理解成按钮）
     * @param data 要绑定在View上的数据对象
     * @param textRepresentation 数据的字符串表示
     */
    @Override
    public final boolean setViewValue(View view, Object data,
                                      String textRepresentation) {
        // True tells SimpleAdapter the view was bound here; the flag does not track visibility.
        boolean isVisible = true;
        // Icon resource ids are Integers too; their view id falls to default below, so
        // SimpleAdapter sets the image from the resource.
        if (data instanceof Integer && owner.listView instanceof GridView) {
            final int position = (Integer)data;
            int column = position % owner.columnCount;
            // With 5 items, 3 columns and 2 rows: index 4 is row 1, column 1; index 2 is row 0,
            // column 2.
            int row = position / owner.columnCount;

            switch (view.getId()) {
                case R.id.ccm_item_top_left:

                    // hidden in the first row or the first column
                    if (row == 0 || column == 0) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ccm_item_top_right:

                    // hidden in the first row or the last column
                    if (row == 0 || column == owner.columnCount - 1) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ccm_item_right_top:

                    // hidden in the last column or the first row
                    if (column == owner.columnCount - 1 || row == 0) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ccm_item_right_bottom:

                    // hidden in the last column or the last row
                    if (column == owner.columnCount - 1
                            || row == owner.rowCount - 1) {
                        // Index 4 (row 1, the last row) hides this view, and so does index 3 (row
                        // 1, column 0).
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    isVisible = false;
            }

        } else if (view instanceof ImageView && data instanceof Drawable) {
            ImageView iv = (ImageView)view;
            iv.setImageDrawable((Drawable)data);
        } else {
            // Text values, and index values outside a grid, take SimpleAdapter's default binding.
            isVisible = false;
        }

        return isVisible;
    }
}
