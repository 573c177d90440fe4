package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.launcher.UserFolder;

import java.util.ArrayList;

/**
 * The apps of a user folder over the folder's own contents list, each as its icon above its
 * title.
 */
public final class UserFolderAdapter extends ArrayAdapter<AppItem> {

    final UserFolder folder;

    public UserFolderAdapter(UserFolder folder, Context context, ArrayList<AppItem> contents) {
        super(context, 0, contents);
        this.folder = folder;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return ApplicationsAdapter.bindItem(getItem(position), convertView, parent);
    }
}
