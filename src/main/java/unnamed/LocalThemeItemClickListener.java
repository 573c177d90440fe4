/*
 * Opens the detail screen for a tapped local theme, passing the tapped list position as "position"
 * and 1 as "from". Any failure to start the activity is ignored, leaving the list as it was.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.theme.ThemeDetail;
import com.baidu.theme.ThemeLocal;

public final class LocalThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeLocal local;
    
    public LocalThemeItemClickListener(ThemeLocal local) {
        this.local = local;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setClass(local, ThemeDetail.class);
            intent.putExtra("position", position);
            intent.putExtra("from", 1);
            local.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
