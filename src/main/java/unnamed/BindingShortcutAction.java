/*
 * A preset shortcut tied to one binding value. It writes the value into an intent extra. When an
 * incoming intent carries the same value, it asks the activity to perform that binding action. The
 * title is supplied by the caller.
 */
package unnamed;

import android.content.Intent;

import com.baidu.launcherin.R;

/**
 * 用来描述预置的桌面捷径选择
 *
 */
final class BindingShortcutAction implements ShortcutAction {
	final ShortcutActionManager owner;
	private final int bindingValue;
	private final String title;
	public BindingShortcutAction(ShortcutActionManager owner, int bindingValue, String title) {
		this.owner = owner;
		this.bindingValue = bindingValue;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void applyExtras(Intent intent) {
		intent.putExtra("DefaultLauncherAction.EXTRA_BINDINGVALUE", this.bindingValue);
	}

	public boolean tryHandle(Intent intent) {
		if (intent.hasExtra("DefaultLauncherAction.EXTRA_BINDINGVALUE")) {
			// The extra's presence is checked first, so the default 0 is never compared when the
			// extra is missing.
			if (intent.getIntExtra("DefaultLauncherAction.EXTRA_BINDINGVALUE", 0) == this.bindingValue) {
				owner.launcher.performBindingAction(this.bindingValue, 0);
				return true;
			}
		}
		return false;
	}

	public int getIconRes() {
		int ret = R.drawable.icon;
		// Any value without a case here keeps the default app icon.
		switch (bindingValue) {
		case 1:
			ret = R.drawable.movetodefault_button;
			break;
		case 3:
			ret = R.drawable.showpreviews_button;
			break;
		case 4:
			ret = R.drawable.all_apps_button;
			break;
		case 5:
			ret = R.drawable.showhidestatusbar_button;
			break;
		case 6:
			ret = R.drawable.openclosenotifications_button;
			break;
		case 8:
			ret = R.drawable.openclosedockbar_button;
			break;
		}
		return ret;
	}


}
