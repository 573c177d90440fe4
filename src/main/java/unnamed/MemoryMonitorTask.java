package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.TimerTask;

/**
 * Runs every second while MemoryMonitor is started and sends the refresh broadcast of each widget
 * kind its flags name: enabled the clock's, paused the switches', visible the clear-memory bar's.
 */
final class MemoryMonitorTask extends TimerTask {
    final MemoryMonitor monitor;

    MemoryMonitorTask(MemoryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        Context context = this.monitor.context;
        if (this.monitor.enabled) {
            context.sendBroadcast(new Intent("com.baidu.widget.clock_update_time"));
        }
        if (this.monitor.paused) {
            context.sendBroadcast(new Intent("com.baidu.widget.brightness_changed"));
        }
        if (this.monitor.visible) {
            context.sendBroadcast(new Intent("com.baidu.widget.clear_memory_update"));
        }
    }
}
