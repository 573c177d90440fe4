package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.baidu.launcherex.app.AboutActivity;

/**
 * Help and about, and the settings' About entry (languages other than Chinese): opens the about
 * screen.
 */
public final class AboutClickListener implements Preference.OnPreferenceClickListener {

    final Activity activity;

    public AboutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
        return true;
    }
}
