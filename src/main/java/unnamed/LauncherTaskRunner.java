package unnamed;

import com.baidu.launcherex.app.BaiduLauncher;

/**
 * Shows the controller's copy chooser on whatever thread runs this Runnable.
 */
public final class LauncherTaskRunner implements Runnable {

    final BaiduLauncher launcher;
    private final HomeCopyController task;

    public LauncherTaskRunner(BaiduLauncher launcher, HomeCopyController task) {
        this.launcher = launcher;
        this.task = task;
    }

    @Override
    public final void run() {
        task.showCopyChooser();
    }
}
