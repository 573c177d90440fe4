package unnamed;

import android.content.Context;

import com.baidu.launcherin.R;

import org.json.JSONObject;

/**
 * What the update server says of an item: its latest version. The server answers
 * {"version":N,"versionName":"x.y","size":bytes} and serves the apk at the same URL with
 * apkName.
 */
public final class UpdateState {
    static final String updateUrl = ApiHosts.baseUrl + "/launcherserver/update.php";
    final UpdatableItem item;
    final int version;
    final String versionName;
    final long size;

    private UpdateState(UpdatableItem item, JSONObject json) {
        this.item = item;
        this.version = json.optInt("version");
        this.versionName = json.optString("versionName");
        this.size = json.optLong("size");
    }

    /**
     * On restart: asks the server in the background and offers a newer build in a dialog.
     */
    public static void check(Context context, UpdatableItem item, BaseTheme2 theme) {
        new UpdateCheckTask(context, null, item, theme, (byte) 0).execute();
    }

    /**
     * Blocking: asks the server about the item. Throws when it cannot be reached.
     */
    static UpdateState query(UpdatableItem item) throws Exception {
        return new UpdateState(item, NetworkUtil.fetchJson(updateUrl + "?key=" + item.getPackageKey()
                + "&version=" + BuildInfo.versionCode));
    }

    /** The download URL of the item's apk. */
    final String apkUrl() {
        return updateUrl + "?key=" + this.item.getPackageKey() + "&apkName=" + this.item.getApkName();
    }

    public final boolean isNewer() {
        return this.version > BuildInfo.versionCode;
    }

    /**
     * The offer: version and size of the new build; "update now" downloads it.
     */
    final void offer(Context context, BaseTheme2 theme) {
        AlertDialogBuilder builder = new AlertDialogBuilder(new DialogContext(context), context, theme);
        builder.title = context.getString(R.string.settings_update_dialogTitle);
        builder.message = context.getString(R.string.settings_update_newVersion_apk_version, this.versionName) + "\n"
                + (this.size > 0 ? context.getString(R.string.settings_update_newVersion_apk_size, this.size / 1024 + " KB")
                        : context.getString(R.string.settings_update_newVersion_apk_size_default));
        builder.setPositiveButton(context.getString(R.string.settings_update_newVersion_leftButton),
                new UpdateDownloadTask(context, this));
        builder.setNegativeButton(context.getString(R.string.settings_update_newVersion_rightButton), null);
        builder.create().show();
    }
}
