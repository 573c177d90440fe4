/*
 * Keeps the feedback title bar's confirm button enabled exactly when the edited text has
 * non-whitespace content, rechecking after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.launcherex.app.FeedbackActivity;

public final class ConfirmButtonWatcher
    implements TextWatcher
{

    public ConfirmButtonWatcher(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The button is only touched when its state must change: with the button disabled, " a "
        // enables it; with it enabled, "   " trims to empty and disables it.
        if(!FeedbackActivity.getTitleBar(activity).isConfirmButtonEnabled())
        {
            if(!editable.toString().trim().equals(""))
                FeedbackActivity.getTitleBar(activity).setConfirmButtonEnabled(true);
        } else
        if(editable.toString().trim().equals(""))
            FeedbackActivity.getTitleBar(activity).setConfirmButtonEnabled(false);
    }

    /**
     * The other two callbacks do nothing, since only the final text decides the state.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final FeedbackActivity activity;
}
