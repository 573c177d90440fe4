package com.android.launcher;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import unnamed.ShortcutAction;
import unnamed.ShortcutActionManager;

/**
 * Launcher-action shortcuts. Asked for a shortcut (CREATE_SHORTCUT) it lists the actions of
 * ShortcutActionManager and returns the picked one; started by such a shortcut (action
 * com.android.launcher.action.launcheraction) it hands the intent to the manager and closes.
 */
public final class CustomShirtcutActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if ("com.android.launcher.action.launcheraction".equals(intent.getAction())) {
            ShortcutActionManager.getInstance().dispatchIntent(intent);
            finish();
            return;
        }
        setListAdapter(ShortcutActionManager.getInstance().createAdapter());
    }

    /**
     * The result holds the shortcut's intent, title and icon, as CREATE_SHORTCUT answers.
     */
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ShortcutAction action = (ShortcutAction) getListAdapter().getItem(position);
        Intent data = new Intent();
        data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ShortcutActionManager.getInstance().createActionIntent(action));
        data.putExtra(Intent.EXTRA_SHORTCUT_NAME, action.getTitle());
        data.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(this, action.getIconRes()));
        setResult(RESULT_OK, data);
        finish();
    }
}
