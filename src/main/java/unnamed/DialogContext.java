package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * The context the launcher's alert dialogs are built in: the caller's, with the system's
 * dialog theme.
 */
public final class DialogContext extends ContextThemeWrapper {
    public DialogContext(Context context) {
        super(context, android.R.style.Theme_Dialog);
    }
}
