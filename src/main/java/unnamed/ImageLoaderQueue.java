/*
 * Owns the request queue and, on construction, starts one named worker thread that serves the
 * queue through LoaderRunnable.
 */
package unnamed;

import java.util.ArrayList;

public final class ImageLoaderQueue {
	private Thread worker;
    final ArrayList queue = new ArrayList();
    boolean stopped;

    public ImageLoaderQueue() {
    	if (worker == null) {
    		stopped = false;
    		worker = new Thread(new LoaderRunnable(this));
    		worker.setName("image-loader");
    		worker.start();
    	}
    }
}
