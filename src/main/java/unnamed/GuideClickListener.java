/*
 * Opens the Guide activity from the help-and-about settings screen when its preference is clicked,
 * using an explicit intent built on that settings activity.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.android.launcher.MyLauncherHelpAndAboutSettings;
import com.baidu.launcherex.view.Guide;

/**
 * Help and about: opens the guide.
 */
public final class GuideClickListener implements Preference.OnPreferenceClickListener {

    final MyLauncherHelpAndAboutSettings activity;

    public GuideClickListener(MyLauncherHelpAndAboutSettings activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, Guide.class));
        // True tells the preference the click was handled.
        return true;
    }
}
