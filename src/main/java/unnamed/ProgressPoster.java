package unnamed;

final class ProgressPoster
    implements Runnable
{

    final HomeCopyController owner;

    ProgressPoster(HomeCopyController h)
    {
        owner = h;
    }

    /**
     * Runs on the copy thread and hands dialog creation to taskRunner.
     */
    public final void run()
    {
        owner.taskRunner.post(new ProgressDialogShower(this));
    }
}
