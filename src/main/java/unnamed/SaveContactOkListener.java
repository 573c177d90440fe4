/*
 * On a dialog button click, saves the contact field text under "user_contact" in the activity's
 * contact preferences and finishes the feedback activity; the button index is not read, so any
 * button does the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.launcherex.app.FeedbackActivity;

public final class SaveContactOkListener
    implements android.content.DialogInterface.OnClickListener
{

    public SaveContactOkListener(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        android.content.SharedPreferences.Editor editor = FeedbackActivity.getContactPrefs(activity).edit();
        editor.putString("user_contact", FeedbackActivity.getContactInput(activity).getText().toString());
        // The boolean returned by commit is not checked; the activity finishes either way.
        editor.commit();
        activity.finish();
    }

    final FeedbackActivity activity;
}
