/*
 * Toggles the check box of one app row, keeps the adapter's shared selection list in step, and
 * enables the activity's footer while at least one row is selected.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.baidu.launcherex.app.AllAppListActivity;
import com.baidu.launcherin.R;

final class AppCheckListener implements View.OnClickListener
{

    AppCheckListener(AppListAdapter applistadapter, View view, Integer integer)
    {
        adapter = applistadapter;
        itemView = view;
        position = integer;
    }

    @Override
    public final void onClick(View view)
    {
        CheckBox checkbox = (CheckBox)itemView.findViewById(R.id.all_application_check);
        checkbox.setChecked(!checkbox.isChecked());
        // After the toggle, a new check at or past maxSelected is undone with a toast, so this
        // path never grows selectedItems beyond that limit.
        if(checkbox.isChecked())
        {
            if(adapter.selectedItems.size() >= adapter.maxSelected)
            {
                ToastUtil.showToast(adapter.context, R.string.all_applications_list_toast_noplace);
                checkbox.setChecked(false);
            } else
            {
                adapter.selectedItems.add(position);
                // The footer changes only on the 0 to 1 and 1 to 0 transitions.
                if(adapter.selectedItems.size() == 1)
                    ((AllAppListActivity)adapter.context).setFooterEnabled(true);
            }
        } else
        {
            // position is an Integer, so remove(Object) drops the matching value, not the element
            // at that index.
            adapter.selectedItems.remove(position);
            if(adapter.selectedItems.size() == 0)
                ((AllAppListActivity)adapter.context).setFooterEnabled(false);
        }
    }

    final AppListAdapter adapter;
    private final Integer position;
    private final View itemView;
}
