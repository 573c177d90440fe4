/*
 * On the submit click, stores the trimmed feedback and contact texts on the activity, clears focus
 * from both fields, starts a background SubmitFeedbackTask and logs a trace event.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.FeedbackActivity;

public final class SubmitFeedbackListener implements View.OnClickListener
{

    public SubmitFeedbackListener(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Trimming means leading and trailing spaces are never stored.
        FeedbackActivity.setFeedbackContent(activity, FeedbackActivity.getFeedbackInput(activity).getText().toString().trim());
        FeedbackActivity.setContactInfo(activity, FeedbackActivity.getContactInput(activity).getText().toString().trim());
        FeedbackActivity.getFeedbackInput(activity).clearFocus();
        FeedbackActivity.getContactInput(activity).clearFocus();
        (new SubmitFeedbackTask(activity, (byte)0)).execute(new String[0]);
        // The event is logged as soon as the task is started, before any result is known.
        TraceLogger.logEvent(activity, "8", "TRACE_LABEL_CLICK_FEEDBACK_BUTTON");
    }

    final FeedbackActivity activity;
}
