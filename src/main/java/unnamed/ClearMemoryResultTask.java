/*
 * Final step of a memory clean. It sets the text and clip level to the current percent and shows a
 * toast with the freed amount. It then marks the widget as no longer running.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.launcherex.widget.ClearMemoryWidgetLocal;
import com.baidu.launcherex.widget.ClearMemoryWidgetProvider;
import com.baidu.launcherin.R;

/**
 * 
 * 显示清理完成后，清理的容量文字提示框.负责文字效果的设置
 *
 */
public final class ClearMemoryResultTask implements Runnable {
	final ClearMemoryWidgetLocal widget;
	
	public ClearMemoryResultTask(ClearMemoryWidgetLocal widget) {
		this.widget = widget;
	}
	
	public void run() {
		ClearMemoryWidgetLocal.getProgressText(widget).setText(ClearMemoryWidgetLocal.getCurrentPercent(widget) + "%");
		// Level is percent × scale, the inverse of the division in ClearMemoryLevelTask.
		ClearMemoryWidgetLocal.getClipDrawable(widget).setLevel(ClearMemoryWidgetLocal.getCurrentPercent(widget) * ClearMemoryWidgetLocal.getLevelScale(widget));
		String text;
        // A freed amount of 0 gets its own message; otherwise the amount fills the clear_size
        // format.
        if (ClearMemoryWidgetLocal.getFreedPercent(widget) == 0) {
        	text = ClearMemoryWidgetLocal.getWidgetContext(widget).getResources().getString(R.string.clear_0);
        } else {
        	text = ClearMemoryWidgetLocal.getWidgetContext(widget).getResources().getString(R.string.clear_size, ClearMemoryWidgetLocal.getFreedPercent(widget));
        }
		// One static toast is reused, so a new result replaces the text instead of stacking
		// toasts.
		if (ClearMemoryWidgetProvider.toast == null) {
        	ClearMemoryWidgetProvider.toast = Toast.makeText(ClearMemoryWidgetLocal.getWidgetContext(widget), text, Toast.LENGTH_SHORT);
        } else {
        	ClearMemoryWidgetProvider.toast.setText(text);
        }
        ClearMemoryWidgetProvider.toast.show();
        ClearMemoryWidgetLocal.stopRunning(widget);
	}

}
