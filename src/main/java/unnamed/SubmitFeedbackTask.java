/*
 * Sends feedback off the UI thread. onPreExecute shows the progress bar and the submitting text
 * and makes both input fields unclickable; doInBackground returns the activity's submitFeedback
 * result; onPostExecute restores the fields, hides the progress, then reports. On failure it shows
 * a network error toast when no network is available and a general failure toast otherwise; on
 * success it shows the activity's dialog, which saves the contact and finishes when cancelled.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.baidu.launcherex.app.FeedbackActivity;
import com.baidu.launcherin.R;

public final class SubmitFeedbackTask extends AsyncTask
{

    private SubmitFeedbackTask(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }


    /**
     * The byte parameter only tells this package-visible constructor apart from the private one;
     * its value is not read.
     */
    SubmitFeedbackTask(FeedbackActivity feedbackactivity, byte byte0)
    {
        this(feedbackactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Runs on a worker thread; AsyncTask hands the returned value to onPostExecute on the UI
        // thread.
        return activity.submitFeedback();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // The cast requires a SubmitResult or null; null matches neither branch below, so only the
        // fields and the progress views are reset.
        SubmitResult submitresult = (SubmitResult)obj;
        super.onPostExecute(submitresult);
        // Any exception from these UI calls ends the method with no message.
        try
        {
            FeedbackActivity.getFeedbackInput(activity).setClickable(true);
            FeedbackActivity.getContactInput(activity).setClickable(true);
            FeedbackActivity.getProgressBar(activity).setVisibility(View.GONE);
            FeedbackActivity.getSubmittingText(activity).setVisibility(View.GONE);
            if(submitresult == SubmitResult.Fail)
            {
                // The network is checked only after a failure, to pick which message to show.
                if(!ThemeUrls.isNetworkAvailable(activity))
                {
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.settings_feedback_network_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity.getBaseContext(), activity.getText(R.string.settings_feedback_submit_fail).toString(), Toast.LENGTH_SHORT).show();
            } else
            if(submitresult == SubmitResult.Success)
            {
                // The builder belongs to the activity, so this sets up that shared builder;
                // cancelling the shown dialog runs SaveContactCancelListener, which stores the
                // contact and finishes the activity.
                FeedbackActivity.getDialogBuilder(activity).setTitle(R.string.settings_feedback_submit_success_title).setMessage(R.string.settings_feedback_submit_success).setPositiveButton(R.string.settings_feedback_submit, FeedbackActivity.getDialogClickListener(activity)).setOnCancelListener(new SaveContactCancelListener(this));
                FeedbackActivity.getDialogBuilder(activity).show();
                TraceLogger.logEvent(activity, "9", "TRACE_LABEL_FEEDBACK_OK");
                return;
            }
          } catch (Exception exception) { return; }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        FeedbackActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        FeedbackActivity.getSubmittingText(activity).setVisibility(View.VISIBLE);
        FeedbackActivity.getFeedbackInput(activity).setClickable(false);
        FeedbackActivity.getContactInput(activity).setClickable(false);
    }

    final FeedbackActivity activity;
}
