/*
 * Closes the feedback screen when the view is clicked, by calling finish on the activity passed to
 * the constructor.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.app.FeedbackActivity;

public final class CloseFeedbackListener implements View.OnClickListener
{

    public CloseFeedbackListener(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final FeedbackActivity activity;
}
