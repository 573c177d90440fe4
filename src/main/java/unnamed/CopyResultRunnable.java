/*
 * Finishes a copy on taskRunner, reaching the controller through CopyFinisher and HomeCopyWorker.
 * It first removes the trailing empty screens the worker recorded, then appends as many screens as
 * the worker counted. After that it either reports the result in a dialog or, for a silent copy,
 * loads local adverts and closes the launcher's loading dialog. In both cases it marks the
 * launcher as copied and reloads the model so the inserted rows show up.
 */
package unnamed;

import com.baidu.launcherin.R;

final class CopyResultRunnable
    implements Runnable
{

    final CopyFinisher owner;
    private final int addedScreens;
    private final boolean silent;

    CopyResultRunnable(CopyFinisher owner, int addedScreens, boolean silent)
    {
        this.owner = owner;
        this.addedScreens = addedScreens;
        this.silent = silent;
    }

    public final void run()
    {        // 删除原先默认桌面的元素
    	if(owner.owner.owner.emptyStartIndex!=-1){
		    // Screens are removed from the last one down to emptyStartIndex, so the indices of
		    // screens still to be removed don't shift. With 5 screens and index 3, screens 4 and
		    // then 3 go, leaving 3.
		    for(int i = owner.owner.owner.workspace.getChildCount() - 1; i >= owner.owner.owner.emptyStartIndex; i--)
		    {
		    		owner.owner.owner.workspace.removeScreen(i);
		    }
        }
        
       
        for(int i = 0; i < addedScreens; i++){
        	// Each new screen is appended at the current end, so the child count grows by exactly
        	// addedScreens.
        	owner.owner.owner.workspace.addScreen(owner.owner.owner.workspace.getChildCount());
        }
       
        
        if(!silent)
        {
            if(owner.owner.owner.progressDialog != null)
            {
            	owner.owner.owner.progressDialog.dismiss();
            	owner.owner.owner.progressDialog = null;
            }
            String title="";
            String message="";
            // copyStatus 2 means there was no room to start, 0 means a full copy, and any other
            // value (1) means the copy stopped at the screen limit.
            if(owner.owner.owner.copyStatus == 2)
            {
                title = owner.owner.owner.context.getString(R.string.title_dialog_home_copy_fail);
                message = owner.owner.owner.context.getString(R.string.home_copy_no_space);
            }
            else
            {        
	            if(owner.owner.owner.copyStatus == 0)
	            {
	                title = owner.owner.owner.context.getString(R.string.title_dialog_home_copy);
	                message = owner.owner.owner.context.getString(R.string.home_copy_ok);
	            }
	            else
	            {
	                title = owner.owner.owner.context.getString(R.string.title_dialog_home_copy);
	                message = owner.owner.owner.context.getString(R.string.home_copy_not_all);
	            }
            }

            BaseTheme2 basetheme = BaseTheme2.getInstance(owner.owner.owner.context);
            AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(new DialogContext(owner.owner.owner.context), owner.owner.owner.context, basetheme);
            alertdialogbuilder.title =title;//标题
            alertdialogbuilder.message =message;
            alertdialogbuilder.setPositiveButton(owner.owner.owner.context.getResources().getString(android.R.string.ok), new CopyResultOkListener(this));
            alertdialogbuilder.create().show();
        }
        else
        {
        	new AdvertManager(owner.owner.owner.launcher).loadLocalAdverts();
        	if(owner.owner.owner.launcher.loadingDialog!=null)
        	{
        		owner.owner.owner.launcher.loadingDialog.dismiss();
        		owner.owner.owner.launcher.loadingDialog=null;
        	}
        }
        owner.owner.owner.launcher.homeCopied=true;
        HostActivity.model.reload(false, owner.owner.owner.launcher, false, false);
    }
}
