package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherin.R;

/**
 * Asks the update server about an item in the background. Mode 0 is quiet: from the launcher
 * it offers a newer build, from the settings it only marks the update entry. Mode 1 is the
 * user's own check from the settings: a spinner while it asks, then the offer or a toast.
 */
public final class UpdateCheckTask extends AsyncTask<Object, Object, UpdateState> {
    private final Context context;
    private final MyLauncherSettings settings;
    private final UpdatableItem item;
    private final BaseTheme2 theme;
    private final byte mode;
    private ProgressDialog progress;

    public UpdateCheckTask(MyLauncherSettings settings, byte mode) {
        this(settings, settings, new AppItemInfo(settings), BaseTheme2.getInstance(settings), mode);
    }

    UpdateCheckTask(Context context, MyLauncherSettings settings, UpdatableItem item, BaseTheme2 theme, byte mode) {
        this.context = context;
        this.settings = settings;
        this.item = item;
        this.theme = theme;
        this.mode = mode;
    }

    @Override
    protected final void onPreExecute() {
        if (this.mode == 1) {
            this.progress = ProgressDialog.show(this.context, null,
                    this.context.getString(R.string.settings_update_loading_message), true, false);
        }
    }

    @Override
    protected final UpdateState doInBackground(Object... params) {
        try {
            return UpdateState.query(this.item);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(UpdateState state) {
        if (this.progress != null) {
            this.progress.dismiss();
        }
        if (state == null) {
            if (this.mode == 1) {
                ToastUtil.showToast(this.context, R.string.settings_update_loading_toast_error_network);
            }
            return;
        }
        if (this.settings != null) {
            MyLauncherSettings.setUpdateState(this.settings, state);
        }
        DateCallback.getInstance(this.context).setLatestBuild(state.version);
        if (!state.isNewer()) {
            if (this.mode == 1) {
                ToastUtil.showToast(this.context, R.string.settings_update_loading_toast_newest);
            }
        } else if (this.settings == null || this.mode == 1) {
            state.offer(this.context, this.theme);
        } else {
            this.settings.findPreference("baidu_update").setWidgetLayoutResource(R.layout.preferences_widget_new_version);
        }
    }
}
