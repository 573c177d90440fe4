/*
 * Single shared instance that, once started, runs a MemoryMonitorTask every second on a
 * java.util.Timer, using the launcher as its context. stop cancels and drops both the timer and
 * the task, so a later start builds fresh ones; a cancelled Timer cannot be scheduled again.
 */
package unnamed;

import android.content.Context;

import com.baidu.launcherex.app.LauncherApp;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public final class MemoryMonitor {
    public boolean enabled = false;

    public boolean paused = false;
    
    public boolean visible = false;

    boolean firstRun = true;
    
    int lastLevel = 0;
    
    int lastPercent = 0;
    
    private Timer timer = null;
    private TimerTask timerTask = null;

    Date lastStopDate;
    Date lastStartDate;
    public boolean started = false;

    Context context = null;
    BrightnessMode primaryHelper = null;
    BrightnessMode secondaryHelper = null;
    private static MemoryMonitor instance;
    private MemoryMonitor() {
    } 
    public final static MemoryMonitor getInstance() {
        if (instance == null) {
            instance = new MemoryMonitor();
        }
        return instance;
    }

    public final void start()
    {
        // The context is kept once set; without a launcher, start returns and schedules nothing.
        if (context == null && LauncherApp.getInstance().getLauncher() != null) {
            context = LauncherApp.getInstance().getLauncher();
        }
        if (context == null) return;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new MemoryMonitorTask(this);
        }
        // 每秒执行一次
        if (timer != null && timerTask != null && !started) {
            started = true;
            timer.schedule(timerTask, 0, 1000);
        }
    }

    public final void stop() {
        started = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
