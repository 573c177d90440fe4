package unnamed;

/**
 * Runs on the copy thread and passes the number of screens to add on to taskRunner.
 */
final class CopyFinisher
    implements Runnable
{

    final HomeCopyWorker owner;
    private final int position;
    private final boolean silent;

    CopyFinisher(HomeCopyWorker copyworker, int i, boolean flag)
    {
        owner = copyworker;
        position = i;
        silent = flag;
    }

    public final void run()
    {
        owner.owner.taskRunner.post(new CopyResultRunnable(this,position, silent));
    }
}
