/*
 * Drives the home-screen copy. It lists other installed home apps that expose a favorites
 * provider, shows them in a popup grid, and runs the chosen copy on its own HandlerThread.
 * queryHomeApps fills entries, and each chooser item keeps its index into that list, so entries
 * must not change between showing the chooser and the copy. startCopy hands the work to
 * HomeCopyWorker on the copy thread. The worker and the result runnable read and write the shared
 * emptyStartIndex, copyStatus and progressDialog fields here.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.launcher.Workspace;
import com.baidu.launcherex.app.BaiduLauncher;
import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.List;

public final class HomeCopyController {
	public Workspace workspace;
	private View anchorView; 
	Context context;
	MainThreadPoster taskRunner;
	public BaiduLauncher launcher;
	public List entries;
	boolean firstStart;
	ProgressDialog progressDialog;
	private final HandlerThread copyThread;//only use one thread to copy
	final Handler handler; // runs work on the copy thread
	int copyStatus; // flags: 0 the normal, 1 not all-copy, 2 no room space
	/**
	 * Index of the first trailing empty screen found by a non-silent copy. It is -1 when there is
	 * none or the copy is silent; the result runnable removes screens from this index on.
	 */
	int emptyStartIndex=-1;

	public HomeCopyController(BaiduLauncher launcher, View view, boolean firstStart) {
		this.firstStart = true;
		progressDialog = null;
		taskRunner = new MainThreadPoster();
		copyThread = new HandlerThread("launcher-copy");
		emptyStartIndex=-1;
		context = launcher;
		workspace = launcher.workspace;
		anchorView = view;
		this.firstStart = firstStart;//如果是第一次桌面复制，则复制操作前有提醒用户，直接复制，不弹出选择的对话框
		copyThread.start();
		// start() must come first, because getLooper() returns null for a thread that has not
		// started.
		handler = new Handler(copyThread.getLooper());
		this.launcher = launcher;
		copyStatus = 0;
	}

	public final void showCopyChooser()
    {
		List list;//应用列表
		// Passing false keeps every home app that has a favorites provider, whether it is a system
		// app or not.
		queryHomeApps(false);//收集桌面信息用
		list = entries;
		if (list != null && entries.size() > 0)
		{		
			try
			{
				AppGridLayout glayout = new AppGridLayout(context, R.layout.custom_context_menu_for_list, R.layout.custom_context_menu_for_list_item);
				glayout.addLayoutRule(RelativeLayout.CENTER_HORIZONTAL);
				glayout.addLayoutRule(RelativeLayout.CENTER_VERTICAL);
				glayout.setHeader(context.getText(R.string.select_copy_home).toString());
				glayout.showContent();
				// Item i gets a listener holding i, which later indexes entries to pick the
				// source.
				for(int i = 0; i < entries.size(); i++)
		        {
		            glayout.addItemWithDrawable(((LauncherItem)entries.get(i)).title, ((LauncherItem)entries.get(i)).icon, new CopyItemClickListener(this,i));
		        }

		        glayout.setupAdapter();
		        ItemPopup popwin = new ItemPopup(glayout);//弹出的popwindows
		        popwin.setFocusable(true);
		        popwin.setOutsideTouchable(false);
		        // With outside touch off and touch dismissal disabled, touches outside the popup
		        // don't close it.
		        popwin.disableTouchDismiss();
		        popwin.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		        popwin.setAnimationStyle(android.R.style.Animation_Toast);
		        popwin.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
				return;
			}
			catch(Exception e)
	        {
				// Any failure while building the popup is swallowed, leaving no popup and no
				// toast.
				return;
	        }
		}
		
		// On a first start an empty list shows no toast.
		if(!firstStart)
			Toast.makeText(context, context.getString(R.string.no_copy_home), Toast.LENGTH_SHORT).show();//提示无获取桌面信息
		
		return;
    }
	
	public final void queryHomeApps(boolean systemOnly)
    {
        // entries is replaced, not appended to, so indices held by earlier chooser items now refer
        // to the new list.
        entries = new ArrayList();
        Intent homeintent = new Intent("android.intent.action.MAIN", null);
        homeintent.addCategory("android.intent.category.HOME");
        PackageManager packagemanager = context.getPackageManager();
        List reslist = packagemanager.queryIntentActivities(homeintent, 0);
        for(int i = 0; i < reslist.size(); i++)
        {
        	TraceLogger.logEvent(context, "33", ((ResolveInfo)reslist.get(i)).loadLabel(packagemanager).toString());
            // The launcher's own package is skipped, so it never offers to copy from itself.
            if(!((ResolveInfo)reslist.get(i)).activityInfo.packageName.equals(context.getPackageName()))
            {
            	Cursor cursor = null;
            	Cursor cursor1 = null;
            	boolean hasFavorites = false;
            	try
            	{
            		// A home app counts as a source only if its <package>.settings/favorites
            		// provider answers with at least one column.
            		Uri uri = Uri.parse((new StringBuilder()).append("content://").append(((ResolveInfo)reslist.get(i)).activityInfo.packageName).append(".settings/favorites").toString());
                	cursor = context.getContentResolver().query(uri, null, null, null, null);
                	if(cursor != null && cursor.getColumnCount() > 0)
                	{
                		hasFavorites=true;
                	}
                	else if(((ResolveInfo)reslist.get(i)).activityInfo.packageName.equals("com.android.launcher"))
                	{
                		// For com.android.launcher the launcher2 authority is tried as a fallback.
                		// uri is reassigned, so an entry found here keeps that address as its
                		// iconUri.
                		uri = Uri.parse((new StringBuilder()).append("content://").append(((ResolveInfo)reslist.get(i)).activityInfo.packageName).append("2.settings/favorites").toString());
                		cursor1 = context.getContentResolver().query(uri, null, null, null, null);
                		if(cursor1 != null && cursor1.getColumnCount() > 0)
                		{
                			hasFavorites=true;
                		}
                	}
                	// When systemOnly is true, only system apps are kept.
                	if(hasFavorites && (!systemOnly || (((ResolveInfo)reslist.get(i)).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0))
                	{
                		LauncherItem info = new LauncherItem(this);
                		info.title = ((ResolveInfo)reslist.get(i)).activityInfo.applicationInfo.loadLabel(packagemanager).toString();
                		if(info.title.equals(context.getString(R.string.launcher_name)))
                		{
                			info.title = context.getString(R.string.launcher_system);
                		}
                		info.icon = ((ResolveInfo)reslist.get(i)).loadIcon(packagemanager);
                		// iconUri holds the favorites address the worker later queries, not an
                		// icon.
                		info.iconUri = uri;
                    	entries.add(info);  
                	}
            	}
            	catch(Exception e)
            	{
            		// A failing provider query only drops that app; the loop goes on with the next
            		// one.
            		TraceLogger.logEvent(context, "26", e.toString());
            		e.printStackTrace();
            	}finally{
                	if(cursor!=null)
                	{
                		cursor.close();
                	}
                	if(cursor1!=null)
                	{
                		cursor1.close();
                	}
            	}
            }
        }
    }
	
	//执行复制
	public final void startCopy(int index, boolean silent)
    {
        // A silent copy has no progress dialog, copying starts at screen 0, and there
        // is no result dialog. The reset keeps a previous copy's empty-screen index from being
        // reused.
        emptyStartIndex=-1;
    	// The progress request is queued on the copy thread ahead of the worker, so it runs first
    	// there when the worker is posted too.
    	if(!silent)
            handler.post(new ProgressPoster(this));//复制前显示进度框
        Runnable runnable = new HomeCopyWorker(this,index,silent);
        // On the copy thread the worker runs at once; from any other thread it is queued there, so
        // copying never runs on the caller's thread.
        if(copyThread.getThreadId() == Process.myTid())
        {
            runnable.run();
        } else
        {
            handler.post(runnable);
        }
    }
}
