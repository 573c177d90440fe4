package unnamed;

import android.content.DialogInterface;

/**
 * Deletes a screen and its items once the user has confirmed.
 */
final class DeleteScreenListener implements DialogInterface.OnClickListener {
    final ScreenEditAdapter adapter;
    private final int position;

    DeleteScreenListener(ScreenEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.adapter.launcher.deleteScreen(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
