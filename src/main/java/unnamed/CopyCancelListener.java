/*
 * Cancel button handler for the copy confirmation dialog. It only dismisses the dialog, so no copy
 * starts and the kept owner goes unused.
 */
package unnamed;

import android.content.DialogInterface;

final class CopyCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final CopyItemClickListener owner;

    CopyCancelListener(CopyItemClickListener copyitemclicklistener)
    {
        owner = copyitemclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
