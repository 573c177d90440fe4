/*
 * Handler that finishes the refresh activity when a message carries the one what code it checks;
 * every other message goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.launcherex.app.RefreshActivity;

public final class RefreshHandler extends Handler
{

    public RefreshHandler(RefreshActivity refreshactivity)
    {
        activity = refreshactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Only message.what is compared; the message's arguments and object are ignored.
        if(4395605 == message.what)
            activity.finish();
        else
            super.handleMessage(message);
    }

    final RefreshActivity activity;
}
