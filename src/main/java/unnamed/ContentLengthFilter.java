package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.baidu.launcherex.app.FeedbackActivity;
import com.baidu.launcherin.R;

public final class ContentLengthFilter
    implements InputFilter
{

    public ContentLengthFilter(FeedbackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        try
        {
            // Counts GB18030 bytes of the current text less the replaced range plus the insertion,
            // with a cap of 1000; ASCII is 1 byte, common Chinese characters are 2. Returning ""
            // rejects the insertion, and an encoding error rejects it too.
            if((dest.subSequence(0, dstart) + "" + dest.subSequence(dend, dest.length())).getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 1000)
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
