/*
 * Worker loop for ImageLoader2: it takes the oldest request under the queue lock, waiting while
 * the queue is empty, then decodes outside the lock.
 */
package unnamed;

import android.graphics.Bitmap;

final class LoadWorker implements Runnable {
    final ImageLoader2 loader;

    private LoadWorker(ImageLoader2 loader) {
        this.loader = loader;
    }

    LoadWorker(ImageLoader2 loader, byte ignored) {
        this(loader);
    }

    @Override
    public final void run() {
        while (true) {
            LoadRequest2 req;
            synchronized (loader.queue) {
                if (loader.stopped) break;
                if (loader.queue.isEmpty()) {
                    try {
                        loader.queue.wait();
                    } catch (InterruptedException ignored) {
                    }
                    // After a wake-up or an interrupt, the loop rechecks stopped and the queue
                    // before taking anything.
                    continue;
                }
                req = (LoadRequest2) loader.queue.remove(0);
            }
            ImageItem entry = req.request;
            // Decoding outside the lock lets enqueue and removeQueued proceed in the meantime.
            Bitmap bitmap = ImageFileHelper.loadBitmap(entry);
            if (req.listener != null) {
                // Called on this worker thread, not the UI thread.
                req.listener.onBitmapLoaded(bitmap);
            }
        }
    }
}
