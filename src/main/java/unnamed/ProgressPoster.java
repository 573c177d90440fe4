/*
 * Runs on the copy thread and only hands ProgressDialogShower to the controller's taskRunner.
 */
package unnamed;

final class ProgressPoster
    implements Runnable
{

    final HomeCopyController owner;

    ProgressPoster(HomeCopyController owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.taskRunner.post(new ProgressDialogShower(this));
    }
}
