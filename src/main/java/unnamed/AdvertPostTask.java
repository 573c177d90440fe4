/*
 * Worker-thread step that hands the filtered adverts to the manager's poster as an
 * AdvertPlaceTask.
 */
package unnamed;

import java.util.ArrayList;

final class AdvertPostTask implements Runnable {
    final AdvertLoadTask loadTask;
    private final ArrayList adverts;

    AdvertPostTask(AdvertLoadTask loadTask, ArrayList adverts) {
        this.loadTask = loadTask;
        this.adverts = adverts;
    }

    public final void run() {
        loadTask.manager.uiHelper.post(new AdvertPlaceTask(this, adverts));
    }
}
