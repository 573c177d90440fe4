/*
 * Click handler for one entry in the copy chooser; it holds that entry's index into the
 * controller's entries. On a first start it logs an event and copies at once. Otherwise it logs a
 * different event and shows a themed OK/Cancel dialog, whose OK button starts the same non-silent
 * copy through CopyConfirmListener.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherin.R;

final class CopyItemClickListener
    implements android.view.View.OnClickListener
{
    private final int position;
    final HomeCopyController owner;

    CopyItemClickListener(HomeCopyController owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(View view)
    {
        BaseTheme2 basetheme;
        AlertDialogBuilder alertdialogbuilder;
        
		if(owner.firstStart)
		{
			TraceLogger.logEvent(owner.context, "23", "TRACE_LABEL_USE_MOVE_ON_FIRST_START");
			owner.startCopy(position, false);//直接复制，不弹出确定操作框
			return;
		}
		
		TraceLogger.logEvent(owner.context, "24", "TRACE_LABEL_USE_MOVE_ON_BAIDU_SETTINGS");
        basetheme = BaseTheme2.getInstance(owner.context);
        alertdialogbuilder = new AlertDialogBuilder(new DialogContext(owner.context), owner.context, basetheme);
        alertdialogbuilder.title =owner.context.getString(R.string.copy_home_alert_title);
        alertdialogbuilder.message = owner.context.getString(R.string.copy_home_alert);
        // The listener gets this object so the confirm handler can reach the controller as
        // owner.owner and copy the same index.
        alertdialogbuilder.setPositiveButton(owner.context.getResources().getString(android.R.string.ok), new CopyConfirmListener(this,position));
        alertdialogbuilder.setNegativeButton(owner.context.getString(R.string.cancel), new CopyCancelListener(this));
        alertdialogbuilder.create().show();
        return;
    }
}
