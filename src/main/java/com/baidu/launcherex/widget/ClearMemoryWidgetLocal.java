/*
 * Shows used memory as a percentage, both as text and as a ClipDrawable fill, and animates a clear
 * run. bindViews measures the percentage, picks one of three images by threshold and sets the clip
 * level to percent × 100, but only while no run is active. startClear arms a run: it resets the
 * stage and the pass flags, records the starting percentage as the target, and schedules
 * WidgetRefreshTask on a Timer with a 1 ms period. advance is the step method: it posts
 * ClearMemoryLevelTask, enters stage 1 when the clip level reaches 0, re-measures memory at
 * display percent 21, and finishes once the display catches up. The static accessors let the task
 * classes read and change this state.
 */
package com.baidu.launcherex.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;

import unnamed.BaseWidgetLayout;
import unnamed.ClearMemoryLevelTask;
import unnamed.ClearMemoryResultTask;
import unnamed.WidgetRefreshTask;

public class ClearMemoryWidgetLocal extends BaseWidgetLayout {
    private ClipDrawable clipDrawable;
    private ImageView progressView;
    private TextView progressText;
    private Context context;
    /**
     * -1 means idle or still emptying; 1 is set once the clip level has reached zero.
     */
    private int stage = -1;
    /**
     * This is the percentage when the run started; the re-measured value is clamped to it, so the
     * freed amount cannot go negative.
     */
    private int targetPercent = -1; // 目标
    /**
     * Megabytes freed: the percentage points dropped times the megabytes in one percent of total
     * memory.
     */
    private int freedPercent = 0; // 释放的内存
    private int currentPercent = -1;
    private int displayPercent = -1;
    /**
     * A ClipDrawable level spans 0 to 10000, so a percentage is multiplied by 100 to get the
     * level.
     */
    private int levelScale = 100; // 数值跨度
    /**
     * Together with the +15 in advance, this sets the re-measure point at a display percent of 21.
     */
    private final int firstLevel = 6;
    /**
     * Below 61 the min image is used, from 61 to 90 the mid image, and from 91 up the full image.
     */
    private final int minThreshold = 61; // 切换为低内存图片的阈值
    private final int midThreshold = 91; // 切换为中等内存图片的阈值
    private boolean running = false;
    private Handler handler = new Handler();
    /**
     * These are reset at startClear, the first two again on entering stage 1, and they are set
     * only through the static setters.
     */
    private boolean firstPassDone = false;
    private boolean secondPassDone = false;
    private boolean thirdPassDone = false;
    private Timer timer;

    /**
     * The static accessors below give the task classes access to private state.
     */
    public static ImageView getProgressView(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.progressView;
    }

    public static TextView getProgressText(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.progressText;
    }

    public static void setClipDrawable(ClearMemoryWidgetLocal clearMemoryWidgetLocal, ClipDrawable clipDrawable) {
        clearMemoryWidgetLocal.clipDrawable = clipDrawable;
    }

    public static ClipDrawable getClipDrawable(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.clipDrawable;
    }

    public static int getStage(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.stage;
    }

    public static int getFreedPercent(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.freedPercent;
    }

    public static int getCurrentPercent(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.currentPercent;
    }

    public static void setDisplayPercent(ClearMemoryWidgetLocal clearMemoryWidgetLocal, int displayPercent) {
        clearMemoryWidgetLocal.displayPercent = displayPercent;
    }

    public static int getDisplayPercent(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.displayPercent;
    }

    public static int getLevelScale(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.levelScale;
    }

    public static void stopRunning(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        clearMemoryWidgetLocal.running = false;
    }

    public static Context getWidgetContext(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.context;
    }

    public static boolean isFirstPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.firstPassDone;
    }

    public static void setFirstPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        clearMemoryWidgetLocal.firstPassDone = true;
    }

    public static boolean isSecondPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.secondPassDone;
    }

    public static void setSecondPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        clearMemoryWidgetLocal.secondPassDone = true;
    }

    public static boolean isThirdPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        return clearMemoryWidgetLocal.thirdPassDone;
    }

    public static void setThirdPassDone(ClearMemoryWidgetLocal clearMemoryWidgetLocal) {
        clearMemoryWidgetLocal.thirdPassDone = true;
    }

    public ClearMemoryWidgetLocal(Context context) {
        super(context);
        this.context = context;
    }

    public ClearMemoryWidgetLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected final void initViews() {
        bindClickBroadcast(R.id.widget_clear_memory, "com.baidu.widget.clear_memory_click");
    }

    @Override
    protected final void bindViews() {
        // Any failure during binding is swallowed, so the widget keeps its previous display.
        try {
            // While a run is active, a rebind would overwrite the animated level, so it is
            // skipped.
            if (!running) {
                findViews();
                currentPercent = getUsedMemoryPercent(getContext());
                setTextById(R.id.widget_clear_progress_text, currentPercent + "%");
                if (currentPercent < minThreshold) {
                    progressView.setImageResource(R.drawable.clear_clip_bitmap_min);
                } else if (currentPercent < midThreshold) {
                    progressView.setImageResource(R.drawable.clear_clip_bitmap_mid);
                } else {
                    progressView.setImageResource(R.drawable.clear_clip_bitmap_full);
                }
                clipDrawable = (ClipDrawable) progressView.getDrawable();
                // For example, 45% gives level 4500.
                clipDrawable.setLevel(currentPercent * levelScale);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    protected final void startClear() {
        if (!running) {
            running = true;
            stage = -1;
            firstPassDone = false;
            secondPassDone = false;
            thirdPassDone = false;
            if (context == null) {
                context = getContext();
            }
            if (handler == null) {
                handler = new Handler();
            }
            findViews();
            // A value of -1 means bindViews never got a reading, so the percentage is recovered
            // from the drawable level; for example, level 7300 gives 73.
            if (currentPercent == -1) {
                currentPercent = clipDrawable.getLevel() / levelScale;
            }
            // Display and target both start from the current reading.
            displayPercent = targetPercent = currentPercent;
            timer = new Timer();
            // The first run comes with no delay and then every 1 ms, on the Timer's own background
            // thread.
            timer.schedule(new WidgetRefreshTask(this), 0, 1);
        }
    }

    private void findViews() {
        progressView = (ImageView) findViewById(R.id.widget_clear_progress);
        // The background is applied again each time the views are looked up.
        progressView.setBackgroundResource(R.drawable.taskmanager_background);
        progressText = (TextView) findViewById(R.id.widget_clear_progress_text);
        clipDrawable = (ClipDrawable) progressView.getDrawable();
    }

    public final void advance() {
        if (running) {
            // View changes go through the handler, which is bound to the looper of the thread that
            // created this widget.
            handler.post(new ClearMemoryLevelTask(this));
            // An empty clip starts stage 1; the third pass flag is deliberately left as it is.
            if (clipDrawable.getLevel() <= 0) {
                stage = 1;
                // 重置重新检查的flag
                firstPassDone = false;
                secondPassDone = false;

            } else if (stage == 1 && displayPercent == firstLevel + 15) {
                if (context == null) {
                    context = getContext();
                }
                // This branch runs when stage is 1 and the display percent equals 21: memory is
                // re-measured after the kill, and the freed amount is computed.
                currentPercent = getUsedMemoryPercent(context);
                if (currentPercent > targetPercent) {
                    currentPercent = targetPercent;
                }
                // For example, with a total of 2,048,000 kB, 2,048,000/1024/100 = 20 MB per point,
                // and a drop from 70 to 60 gives 200. The integer division truncates first.
                freedPercent = (int) ((targetPercent - currentPercent) * (getTotalMemory() / 1024L / 100L));
            } else if (stage == 1 && displayPercent >= currentPercent) {
                // The display has climbed back to the new reading, so the timer stops and the
                // result is posted. running stays true here and is cleared only through
                // stopRunning.
                stage = -1;
                timer.cancel();
                handler.post(new ClearMemoryResultTask(this));

                Log.i("currentPercent 2------------------------------->", currentPercent + "");
            }
        }
    }

    public static int getUsedMemoryPercent(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getMemoryInfo(memoryInfo);
        // availMem is in bytes, so it is converted to kB, and 10000 kB is added before scaling
        // against the total in kB. For example, 1,024,000,000 bytes free of 2,000,000 kB gives
        // (1,000,000 + 10,000) × 100 / 2,000,000 = 50, so the result is 50%.
        int percent = (int) (100L - (memoryInfo.availMem / 1024L + 10000L) * 100L
                / getTotalMemory());
        return percent;
    }

    public static long getTotalMemory() {

        String firstLine = null;

        /* /proc/meminfo读出的内核信息进行解释 */
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            // Only the first line is read; in /proc/meminfo it is the MemTotal entry, given in kB.
            firstLine = reader.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The number is taken from between the colon and the first 'k' of "kB". If the read
        // failed, firstLine is null and this line throws to the caller.
        return Integer.parseInt(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
    }
}
