/*
 * Forwards each checked-state change of a compound button to the static
 * AppInfoMList.onCheckChanged, along with the list instance it was built for.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.launcher.catalogue.AppInfoMList;

public final class CheckChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final com.android.launcher.catalogue.AppInfoMList list;

	public CheckChangeListener(
			AppInfoMList infoMList) {
		list = infoMList;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean flag) {
		AppInfoMList.onCheckChanged(list, flag);
	}
}
