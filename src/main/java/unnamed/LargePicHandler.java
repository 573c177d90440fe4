/*
 * Handler for the large-picture activity that switches on msg.what. Code 0 shows the
 * first-download success note when isSuccessNoteShown returns true, stores true under
 * ISFIRSTSHOWSUCCESSNOTE, and hides the download notify and failed texts. Code 4, which
 * AutoHideTask sends, hides the bar, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.launcherin.R;
import com.baidu.wallpaper.ui.home.LargePiclActivity;

public final class LargePicHandler extends Handler {

    final LargePiclActivity activity;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates it.
     */
    public LargePicHandler(LargePiclActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                if (LargePiclActivity.isSuccessNoteShown(activity)) {
                    LargePiclActivity.getNoticeToast(activity).setText(
                            activity.getResources().getString(R.string.firstsuccessdonwnnote));
                    LargePiclActivity.getNoticeToast(activity).show();
                    SettingsStore.getInstance()
                            .putString("ISFIRSTSHOWSUCCESSNOTE", "true");
                }
                // Both texts are hidden whether or not the note was shown.
                LargePiclActivity.getDownloadNotifyText(activity).setVisibility(View.GONE);
                LargePiclActivity.getDownloadFailedText(activity).setVisibility(View.GONE);
                break;
            }
            case 4: {
                activity.setBarShown(false);
                break;
            }
            default:
                break;
        }
    }
}
