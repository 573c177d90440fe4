/*
 * Closes the about screen it was built for by finishing that activity on any click.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.AboutActivity;

public final class CloseAboutClickListener implements
		android.view.View.OnClickListener {

	final com.baidu.launcherex.app.AboutActivity activity;

	public CloseAboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
