package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the launcher's alert dialogs (home copy confirm and result, the update offer): the
 * callers set title and message, then the buttons, then call create().
 */
public final class AlertDialogBuilder {
    public String title;
    public String message;
    private final AlertDialog.Builder builder;

    /**
     * The dialog is built in dialogContext and so takes the system's dialog theme, whatever
     * theme the caller asks for.
     */
    public AlertDialogBuilder(DialogContext dialogContext, Context context, BaseTheme2 theme) {
        this.builder = new AlertDialog.Builder(dialogContext);
    }

    public final AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(text, listener);
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(text, listener);
        return this;
    }

    public final Dialog create() {
        return this.builder.setTitle(this.title).setMessage(this.message).create();
    }
}
