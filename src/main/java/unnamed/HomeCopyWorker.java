/*
 * Copies the favorites rows of the chosen home app into this launcher's favorites provider,
 * working on the copy thread. It reads every source row ordered by screen and drops rows it cannot
 * place. It gives items, folders and their containers fresh ids, and remaps source screens onto
 * screens after this launcher's last non-empty one (or from screen 0 when silent). Rows are
 * gathered first and inserted only after the scan, and CopyFinisher is then posted with the count
 * of extra screens needed. The controller's copyStatus records whether there was no room or the
 * copy stopped at the screen limit.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import com.android.launcher.CellLayout;
import com.android.launcher.Workspace;
import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeCopyWorker
    implements Runnable
{
    private final boolean silent; 
    private final int position;
    final HomeCopyController owner;

    HomeCopyWorker(HomeCopyController owner, int position, boolean silent)
    {
        this.owner = owner;
        this.position = position;
        this.silent = silent;
    }

    public final void run()
    {
        // 重新向数据库读取数据
        List contentValueslist = new ArrayList();
        ContentResolver contentresolver = owner.context.getContentResolver();
        Cursor cursor = null;
        int columnCount=0,position_old=-1,position_new=0;
        int movecurrent = -1000,rowCount=0;
        int addscreen=0; // 需要新增的屏数
        Map keyarray = new HashMap();        
        String workspace_sql;
        
        
        workspace_sql=null;
        boolean exist=false;
		// A workspace_id column is probed only for this one fixed source address. If that query
		// returns rows, the column is added as index 15 and used below to skip rows.
		if(((LauncherItem)owner.entries.get(position)).iconUri.toString().equals("content://com.htc.launcher.settings/favorites"))
		{
			cursor = contentresolver.query(((LauncherItem)owner.entries.get(position)).iconUri, new String[] {
	                "workspace_id"
	            }, null, null, null);
			if(cursor != null && cursor.getCount()>0)
			{
				exist=true;
				workspace_sql="workspace_id";
			}
		}
		else
		{
			exist=false;
		}
		
		String searchsql[];
		if(exist)
		{
			searchsql=new String[]{
            "_id", "title", "intent", "container", "screen", "cellX", "cellY", "spanX", "spanY", "itemType",
            "appWidgetId", "iconType", "iconPackage", "iconResource", "icon",workspace_sql
        };
		}
		else
		{
			searchsql=new String[]{
            "_id", "title", "intent", "container", "screen", "cellX", "cellY", "spanX", "spanY", "itemType",
            "appWidgetId", "iconType", "iconPackage", "iconResource", "icon"
        };
		}
       
        // Rows come sorted by screen, so the remapping below sees screens in rising order. Columns
        // are read by index and must match searchsql's order.
        cursor = contentresolver.query(((LauncherItem)owner.entries.get(position)).iconUri, searchsql, null, null, "screen ASC");//执行查询
        try
        {
            PackageManager packagemanager = owner.context.getPackageManager();
            rowCount=ScreenMetrics.getRowCount(owner.context);            
            columnCount=ScreenMetrics.getColumnCount(owner.context);      
            // One cell flag per target screen, row and column; the first copied item in a cell
            // claims it.
            boolean occupied[][][] = new boolean[Workspace.MAX_SCREENS][rowCount][columnCount];      
        	int scount = owner.workspace.getChildCount();
            HostActivity.provider.reloadMaxId();//从数据库重新获取Maxid,用于新加项目
            int startscreen;
            int blankscreen=0;
            if(!silent)
//在默认桌面已有元素后加新元素
            {
        		//记录末尾连续空白屏的起始位置
                for(int k = scount - 1; k >= 0; k--){
            		// Scanning back from the last screen, emptyStartIndex moves down over each
            		// empty screen and stops at the first non-empty one. With screens 3 and 4 of 5
            		// empty, it ends at 3.
            		if( ((CellLayout)owner.workspace.getChildAt(k)).isEmptyScreen())
            		{
            			owner.emptyStartIndex=k;
            		}
            		else{
                		break;
            		}
                }
                if(owner.emptyStartIndex==-1){
                	startscreen=owner.workspace.getChildCount();//从第几屏后拷贝
                }
                else{
                	startscreen=owner.emptyStartIndex;//从第几屏后拷贝
                }
                // scount now counts only the kept screens, so targets at or after startscreen are
                // counted as screens to add below.
                scount=startscreen;
            }
            else{			
            	owner.emptyStartIndex=-1;
            	startscreen=0;
            }

            // With no free screen left, the status becomes 2 and the loop below never runs.
            if(startscreen>=Workspace.MAX_SCREENS)
            {
            	owner.copyStatus=2;
            }

            // If this query returned null, moveToNext throws and the outer catch ends the scan
            // with nothing gathered.
            while(cursor.moveToNext() && owner.copyStatus!=2) //遍历所有应用
            {
              try{
                String intentUri = cursor.getString(2);
                try{
	                // Shortcuts whose intent no longer resolves to an installed activity, or
	                // cannot be parsed, are dropped.
	                if(intentUri != null && intentUri.length() > 0 && packagemanager.resolveActivity(Intent.parseUri(intentUri, 0), 0) == null)
	                {
	                    Log.d("delete uninstall app", intentUri);
	            			continue;
	                }
                }
                catch(Exception e){
                	continue;
                }                
                try{
	                // When the extra column is present, rows whose workspace_id is above 0 are
	                // skipped; if the read fails, the row is kept.
	                if (exist && cursor.getInt(15)>0){
	                	continue;
	                }
                }
                catch(Exception e){}

                ContentValues contentvalues = new ContentValues();
                if(cursor.getString(1) != null && (!cursor.getString(1).equals("")))
                {
                    contentvalues.put("title", cursor.getString(1));
                } else
                {
                    contentvalues.put("title", owner.context.getString(R.string.folder));
                }
                contentvalues.put("intent", cursor.getString(2));
                contentvalues.put("container", Integer.valueOf(cursor.getInt(3)));
                contentvalues.put("cellX", Integer.valueOf(cursor.getInt(5)));
                contentvalues.put("cellY", Integer.valueOf(cursor.getInt(6)));
                contentvalues.put("spanX", Integer.valueOf(cursor.getInt(7)));
                contentvalues.put("spanY", Integer.valueOf(cursor.getInt(8)));
                int itemtype = cursor.getInt(9);
                // itemType 3 is stored as 2, the type treated as a folder below.
                if(itemtype == 3)
                {
                    itemtype = 2;
                }
                contentvalues.put("itemType", Integer.valueOf(itemtype));
                contentvalues.put("appWidgetId", Integer.valueOf(cursor.getInt(10)));
                contentvalues.put("iconType", Integer.valueOf(cursor.getInt(11)));
                contentvalues.put("iconPackage", cursor.getString(12));
                contentvalues.put("iconResource", cursor.getString(13));
                contentvalues.put("icon", cursor.getBlob(14));
                // Rows with negative cells, container -101, or a type other than 0, 1 or 2 are
                // dropped after their values are built.
                if(cursor.getInt(5) < 0 || cursor.getInt(6) < 0 || cursor.getInt(3) == -101 ||
                    itemtype != 0 && itemtype != 1 && itemtype != 2)
                {
                    continue;
                }
                
				if(cursor.getInt(5)>=columnCount || cursor.getInt(6)>=rowCount){
					continue;
				}
                if(cursor.getInt(3) > 0)
                {
                    long containerId;
                    // keyarray maps each source id to one new id, so every child of a source
                    // folder gets the same new container, whichever row is met first.
                    if(keyarray.containsKey(Integer.valueOf(cursor.getInt(3))))
                    {
                        containerId = ((Long)keyarray.get(Integer.valueOf(cursor.getInt(3)))).longValue();
                    } else
                    {
                        containerId = HostActivity.provider.generateNewId();
                        keyarray.put(Integer.valueOf(cursor.getInt(3)), Long.valueOf(containerId));
                    }
                    contentvalues.put("container", Long.valueOf(containerId));
                }
                
                if (itemtype != 2){
                	contentvalues.put("_id", Long.valueOf(HostActivity.provider.generateNewId()));
                }
                else
                {
                	// A folder is kept only if the source holds at least one row whose container
                	// is that folder's _id.
                	Cursor folderCursor = contentresolver.query(((LauncherItem)owner.entries.get(position)).iconUri, searchsql, (new StringBuilder()).append("container=").append(cursor.getInt(0)).toString(), null, "screen ASC");
                	if (folderCursor != null && folderCursor.getCount() > 0){
                		//文件夹中有记录
                	}else{
                		//文件夹中没记录
                		if (folderCursor != null){
                			folderCursor.close();
                		}
                		continue;
                	}
                	folderCursor.close();
                	long subId=0;
                	//更新id
                    if(keyarray.containsKey(cursor.getInt(0)))
                    {
                    	// If a child row was met first, the folder reuses the id that child
                    	// already took as its container.
                    	subId = ((Long)keyarray.get(Integer.valueOf(cursor.getInt(0)))).longValue();
                    	contentvalues.put("_id", Long.valueOf(subId));
                    }
                    else
                    {
                    	subId = HostActivity.provider.generateNewId();
	                    keyarray.put(Integer.valueOf(cursor.getInt(0)),subId);
	                    contentvalues.put("_id", Long.valueOf(subId));
                    }
                }
                
                if(cursor.getInt(3) > 0)
                {
                	// Items inside folders skip screen mapping and the cell check, and are stored
                	// at screen 0.
                	contentvalues.put("screen", Integer.valueOf(0));//文件夹里面的item,放在一屏
                	contentValueslist.add(contentvalues);
                	continue;
                }
                
                position_new=cursor.getInt(4);
                if(position_old==-1)
                {
                	position_old=position_new;
                }

                if(position_new-position_old>1)
                {
                	// Gaps between source screens are counted so that empty source screens are not
                	// copied. Screens 2, 2, 5 with startscreen 3 give blankscreen 0, 0, 2 and
                	// targets 3, 3, 4.
                	blankscreen+=(position_new-position_old-1);
                }
                if(movecurrent == -1000)
                {
                	movecurrent = position_new;
                }
                position_old=position_new;
                position_new+=(startscreen-movecurrent-blankscreen);

                if(silent){
                	// In a silent copy every target screen above 0 moves up by one, so source
                	// screens 0 and 1 become 0 and 2.
                	if(position_new>0){
                		position_new+=1;
                	}
                }

                // Reaching the screen limit stops the scan with status 1; rows gathered so far are
                // still inserted.
                if(position_new >= Workspace.MAX_SCREENS){
                	owner.copyStatus=1;
                    break;
                }

                contentvalues.put("screen", Integer.valueOf(position_new));//update to real screen;
                // Counts the screens the workspace lacks for this target. With scount 3 and target
                // 4, addscreen grows by 2 and scount becomes 5.
                int movescreen=position_new-scount+1;
                int incount=0;
                while(incount<movescreen){
                	addscreen++;
                	scount++;
                	incount++;
                }

				try{
					// A later row at a cell already claimed on the same screen is dropped. Only
					// the top-left cell is checked and marked, not the rest of the span.
					if(!occupied[position_new][cursor.getInt(6)][cursor.getInt(5)])
						{
							contentValueslist.add(contentvalues);
							occupied[position_new][cursor.getInt(6)][cursor.getInt(5)] = true;
						}
				}catch(Exception e){
                	continue;
                }
              }catch(Exception e){
                continue;
              }
            }

			try{			
		        if(cursor!=null && cursor.getCount() > 0 && !silent) {
		        	// Before inserting, a non-silent copy deletes this launcher's rows on screens
		        	// from startscreen on, except rows with container -101. It does this only when
		        	// the source query returned rows.
		        	contentresolver.delete(FavoritesProvider.CONTENT_URI, (new StringBuilder()).append("screen>=").append(startscreen).append(" and container<>-101").toString(), null);
		        }
			}catch(Exception e){
            }
        }
        catch(Exception exception){
			}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
        // A failed insert skips only that row. A folder's items go only with the folder's own row.
        List folderIds = new ArrayList();
        // Folder ids are collected from the gathered rows, so children can be checked against the
        // folders actually kept.
        for(int i = 0; i < contentValueslist.size(); i++)
        {
            if(((ContentValues)contentValueslist.get(i)).getAsInteger("itemType") == 2)
                folderIds.add(((ContentValues)contentValueslist.get(i)).getAsLong("_id"));
        }
        if(contentValueslist.size() > 0) {
            for(int i = 0; i < contentValueslist.size(); i++)
            {
            	try{
            		ContentValues values = (ContentValues)contentValueslist.get(i);
            		// Rows whose container is not among the kept folders are skipped, so the
            		// children of a dropped folder row are not inserted.
            		if(values.getAsLong("container") > 0 && !folderIds.contains(values.getAsLong("container")))
            			continue;
            		contentresolver.insert(FavoritesProvider.CONTENT_URI, values);
            	}catch(Exception e){
				}
            }
        }
        // Posted to the copy thread's handler with the count of screens to append; this happens
        // even when nothing was inserted.
        owner.handler.post(new CopyFinisher(this,addscreen, silent));
    }
}
