package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.launcherex.app.BaiduLauncher;

public final class DismissOnKeyListener implements View.OnKeyListener {

	final BaiduLauncher launcher;
	private final ItemPopup dialog;

	public DismissOnKeyListener(BaiduLauncher baidulauncher, ItemPopup dlg) {
		launcher = baidulauncher;
		dialog = dlg;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Dismisses on the first non-repeated MENU ACTION_DOWN event, or on any HOME event.
		// Returns false so the key still reaches other handlers.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			dialog.dismiss();
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			dialog.dismiss();
		}
		return false;
	}
}
