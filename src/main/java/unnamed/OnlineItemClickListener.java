/*
 * Tapping a theme in the online grid starts ThemeDetail for it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.theme.ThemeDetail;
import com.baidu.theme.ThemeOnline;

/**
 * Opens ThemeDetail at the tapped online theme, with "from" set to 0.
 */
public final class OnlineItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeOnline online;

    public OnlineItemClickListener(ThemeOnline online) {
        this.online = online;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The online screen is the Activity, so it serves as the Context for both the target class
        // and the start.
        intent.setClass(online, ThemeDetail.class);
        // Only the tapped position goes into the intent, not the theme itself, so the index has to
        // stay meaningful for the detail screen.
        intent.putExtra("position", position);
        intent.putExtra("from", 0);
        online.startActivity(intent);
    }
}
