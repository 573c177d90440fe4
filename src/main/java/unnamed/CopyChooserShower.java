/*
 * Runnable that has the given home copy controller show its copy chooser when run; the launcher is
 * kept alongside but run does not touch it.
 */
package unnamed;

import com.baidu.launcherex.app.BaiduLauncher;

public final class CopyChooserShower implements Runnable {

    final BaiduLauncher launcher;
    private final HomeCopyController copyController;

    public CopyChooserShower(BaiduLauncher launcher, HomeCopyController copyController) {
        this.launcher = launcher;
        this.copyController = copyController;
    }

    @Override
    public final void run() {
        copyController.showCopyChooser();
    }
}
