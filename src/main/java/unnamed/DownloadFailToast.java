/*
 * Runnable that shows a short toast with the download-failed string; ImageLoader posts it to its
 * main handler after a failed download.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.baidu.launcherin.R;

final class DownloadFailToast implements Runnable {
	private final Context context;

	DownloadFailToast(final Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void run() {
		Toast.makeText(this.context,
				this.context.getString(R.string.donwfiled_showinfor),
				Toast.LENGTH_SHORT).show();
	}
}
