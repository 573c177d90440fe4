/*
 * When the success dialog is cancelled, saves the current contact field text under "user_contact"
 * in the activity's contact preferences and then finishes the feedback activity, which it reaches
 * through the task that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.launcherex.app.FeedbackActivity;

final class SaveContactCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    SaveContactCancelListener(SubmitFeedbackTask submitfeedbacktask)
    {
        task = submitfeedbacktask;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        android.content.SharedPreferences.Editor editor = FeedbackActivity.getContactPrefs(task.activity).edit();
        editor.putString("user_contact", FeedbackActivity.getContactInput(task.activity).getText().toString());
        // commit writes synchronously, so the value is stored before finish closes the activity.
        editor.commit();
        task.activity.finish();
    }

    final SubmitFeedbackTask task;
}
