/*
 * Input filter that caps a feedback field at 100 GB18030 bytes, measuring the text as it would be
 * after the edit. An over-long edit is rejected whole with a toast, and an encoding failure is
 * rejected silently.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.baidu.launcherex.app.FeedbackActivity;
import com.baidu.launcherin.R;

public final class ShortContentLengthFilter
    implements InputFilter
{

    public ShortContentLengthFilter(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        try
        {
            // With 98 bytes kept outside the replaced range, inserting "abc" (3 bytes) gives 101 >
            // 100 and is refused, while "ab" gives exactly 100 and is accepted; the whole source
            // is measured, not just its start to end slice.
            if((dest.subSequence(0, dstart) + "" + dest.subSequence(dend, dest.length())).getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 100)
            {
                ToastUtil.showToast(activity, R.string.settings_feedback_exceed_words);
                return "";
            }
        }
        catch(Exception exception)
        {
            return "";
        }
        return source;
    }

    final FeedbackActivity activity;
}
