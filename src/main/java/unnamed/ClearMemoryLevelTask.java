/*
 * Advances the memory-clean progress display by one step. Each run raises the ClipDrawable level
 * by stage × 5 and gets the shown percent by integer division by the level scale. It updates the
 * text while that percent has not passed the current percent. When the shown percent equals 61, 91
 * or 6, it swaps the progress image once per pass, using flags kept on the widget, and carries the
 * level over to the new drawable.
 */
package unnamed;

import android.graphics.drawable.ClipDrawable;

import com.baidu.launcherex.widget.ClearMemoryWidgetLocal;
import com.baidu.launcherin.R;

/**
 * 使自定义桌面插件的一键清理的显示更新
 *
 */
public final class ClearMemoryLevelTask implements Runnable {
	final ClearMemoryWidgetLocal widget;
	
	public ClearMemoryLevelTask(ClearMemoryWidgetLocal widget) {this.widget = widget;}
    public final void run() {
    	if (ClearMemoryWidgetLocal.getProgressView(widget) != null && ClearMemoryWidgetLocal.getClipDrawable(widget) != null) {
        	final ClipDrawable cd = ClearMemoryWidgetLocal.getClipDrawable(widget);
	    	final int currentLevel = cd.getLevel();
	    	// Stage 2 adds 10 per run; with a scale of 100, level 6150 shows 61%.
	    	final int newLevel = currentLevel + ClearMemoryWidgetLocal.getStage(widget) * 5;
        	cd.setLevel(newLevel);
			ClearMemoryWidgetLocal.setDisplayPercent(widget, cd.getLevel() / ClearMemoryWidgetLocal.getLevelScale(widget));
			if (ClearMemoryWidgetLocal.getDisplayPercent(widget) <= ClearMemoryWidgetLocal.getCurrentPercent(widget)) {
				ClearMemoryWidgetLocal.getProgressText(widget).setText(ClearMemoryWidgetLocal.getDisplayPercent(widget) + "%");
			}

        	// Keyed to exact percents, so a swap fires only on a run whose truncated percent
        	// equals 61, 91 or 6.
        	if (ClearMemoryWidgetLocal.getDisplayPercent(widget) == 61) {
        		if (!ClearMemoryWidgetLocal.isFirstPassDone(widget)) {
    				ClearMemoryWidgetLocal.setFirstPassDone(widget);
    				// The old drawable's level is saved before the image changes, then set on the
    				// new ClipDrawable so progress does not reset.
    				final int level = cd.getLevel();
        			// Stage 1 moves to the mid image at 61 and the full image at 91; other stages
        			// use min and then mid.
        			if (ClearMemoryWidgetLocal.getStage(widget) == 1) {
        				ClearMemoryWidgetLocal.getProgressView(widget).setImageResource(R.drawable.clear_clip_bitmap_mid);
        			} else {
        				ClearMemoryWidgetLocal.getProgressView(widget).setImageResource(R.drawable.clear_clip_bitmap_min);
        			}
    				// setImageResource creates a new drawable, so the stored ClipDrawable is
    				// refreshed; the cast expects the resource to be a clip drawable.
    				ClearMemoryWidgetLocal.setClipDrawable(widget, (ClipDrawable)ClearMemoryWidgetLocal.getProgressView(widget).getDrawable());
    				ClearMemoryWidgetLocal.getClipDrawable(widget).setLevel(level);
        		}
        	} else if (ClearMemoryWidgetLocal.getDisplayPercent(widget) == 91) {
        		if (!ClearMemoryWidgetLocal.isSecondPassDone(widget)) {
    				ClearMemoryWidgetLocal.setSecondPassDone(widget);
    				final int level = cd.getLevel();
    				if (ClearMemoryWidgetLocal.getStage(widget) == 1) {
    					ClearMemoryWidgetLocal.getProgressView(widget).setImageResource(R.drawable.clear_clip_bitmap_full);
    				} else {
    					ClearMemoryWidgetLocal.getProgressView(widget).setImageResource(R.drawable.clear_clip_bitmap_mid);
    				}
    				ClearMemoryWidgetLocal.setClipDrawable(widget, (ClipDrawable)ClearMemoryWidgetLocal.getProgressView(widget).getDrawable());
    				ClearMemoryWidgetLocal.getClipDrawable(widget).setLevel(level);
        		}
        	} else if (ClearMemoryWidgetLocal.getDisplayPercent(widget) == 6) {
        		if (!ClearMemoryWidgetLocal.isThirdPassDone(widget)) {
    				ClearMemoryWidgetLocal.setThirdPassDone(widget);
    				final int level = cd.getLevel();
    				ClearMemoryWidgetLocal.getProgressView(widget).setImageResource(R.drawable.clear_clip_bitmap_min);
    				ClearMemoryWidgetLocal.setClipDrawable(widget, (ClipDrawable)ClearMemoryWidgetLocal.getProgressView(widget).getDrawable());
    				ClearMemoryWidgetLocal.getClipDrawable(widget).setLevel(level);
        		}
        	}
    	}
    }
}
