/*
 * Runs on the copy thread after the worker has queued its inserts. It passes the counted extra
 * screens and the silent flag to the controller's taskRunner, where CopyResultRunnable updates the
 * workspace.
 */
package unnamed;

final class CopyFinisher
    implements Runnable
{

    final HomeCopyWorker owner;
    private final int addedScreens;
    private final boolean silent;

    CopyFinisher(HomeCopyWorker owner, int addedScreens, boolean silent)
    {
        this.owner = owner;
        this.addedScreens = addedScreens;
        this.silent = silent;
    }

    public final void run()
    {
        owner.owner.taskRunner.post(new CopyResultRunnable(this,addedScreens, silent));
    }
}
