/*
 * OK button handler for the copy result dialog. It only dismisses the dialog, because the
 * workspace and model are updated before the dialog is shown.
 */
package unnamed;

import android.content.DialogInterface;

final class CopyResultOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final CopyResultRunnable owner;

    CopyResultOkListener(CopyResultRunnable copyresultrunnable)
    {
        owner = copyresultrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
