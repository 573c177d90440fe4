package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The launcher's own two-button dialog: a plain window without the system title, whose content
 * DialogBuilder sets from a layout.
 */
public final class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
