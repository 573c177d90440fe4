/*
 * A folder opened from the workspace that holds apps and shortcuts and acts as a drag target and
 * source. bind wraps the folder's contents list in a UserFolderAdapter. A drop appends the item to
 * that adapter and records the move in LauncherModel. A successful drag out removes dragItem from
 * the same adapter.
 */
package com.android.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.baidu.launcherin.R;

import unnamed.AppItem;
import unnamed.DragSource;
import unnamed.DropTarget;
import unnamed.Folder;
import unnamed.FolderInfo;
import unnamed.ItemInfo;
import unnamed.LauncherModel;
import unnamed.UserFolderAdapter;
import unnamed.UserFolderInfo;

public class UserFolder extends Folder implements DropTarget {

    public UserFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public static UserFolder inflate(Context context) {
        // The cast only works if the root of the user_folder layout is a UserFolder. A null parent
        // means no parent layout params are applied.
        return (UserFolder) LayoutInflater.from(context).inflate(R.layout.user_folder, null);
    }

    @Override
    public final boolean acceptDrop(Object dragInfo) {
    	ItemInfo info = (ItemInfo) dragInfo;
        // Accepts only apps and shortcuts, and nothing this folder already holds.
        return (info.itemType == ItemInfo.ITEM_TYPE_APPLICATION || info.itemType == ItemInfo.ITEM_TYPE_SHORTCUT) && info.container != folderInfo.id;
    }

    @Override
    public final void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, Object dragInfo) {
        // dragInfo is cast to AppItem, so any item that acceptDrop lets through must be an
        // AppItem.
        AppItem item = (AppItem) dragInfo;
        ListAdapter adapter = content.getAdapter();
        ArrayAdapter <AppItem> arrayAdapter = (ArrayAdapter <AppItem>) adapter;
        // The item is added to the list first, then the database move records this folder's id as
        // its new container.
        arrayAdapter.add((AppItem) dragInfo);
        LauncherModel.moveItemInDatabase(launcher, item, folderInfo.id, 0, 0, 0);
    }

    @Override
    public final void onDragOver(Object dragInfo) {

    }

    @Override
    protected final void bind(FolderInfo info) {
        super.bind(info);
        UserFolderInfo userFolderInfo = (UserFolderInfo) info;
        // The adapter wraps userFolderInfo.contents, so drops and removals change what this folder
        // shows.
        setContentAdapter(new UserFolderAdapter(this, getContext(), userFolderInfo.contents));
    }

    @Override
    public final void onDragExit() {
    }

    @Override
    protected final void onOpen() {
        super.onOpen();
        // Focus is requested after the base open so the opened folder receives key events.
        requestFocus();
    }

    @Override
    public final void onDropCompleted(View view, boolean success) {
        // On a failed drop the item stays in the list, so nothing is lost when a drag is
        // cancelled.
        if (success) {
           ArrayAdapter<AppItem> arrayAdapter = (ArrayAdapter<AppItem>) this.content.getAdapter();
           arrayAdapter.remove(dragItem);
        }
    }
}
