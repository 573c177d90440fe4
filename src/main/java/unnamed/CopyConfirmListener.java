/*
 * Confirm button handler for the copy dialog. It starts a non-silent copy of the home entry at the
 * stored position through the controller, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CopyConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    private final int position;
    final CopyItemClickListener owner;

    CopyConfirmListener(CopyItemClickListener owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.startCopy(position, false);
        dialoginterface.dismiss();
    }
}
