/*
 * Single background loader. Callers add requests to a FIFO queue guarded by the queue's own
 * monitor. A LoadWorker thread takes them one at a time, decodes them and calls their listeners on
 * its own thread. The queue can also be pruned by item or drained whole, which PageCache does when
 * pages are released or the visible range changes.
 */
package unnamed;

import java.util.ArrayList;

public final class ImageLoader2 {
    final ArrayList queue = new ArrayList();
    Thread thread;
    boolean stopped;

    public ImageLoader2() {
        startThread();
    }

    public final void enqueue(ImageItem request, BitmapListener listener, int page) {
        if (thread == null) {
            startThread();
        }
        synchronized (queue) {
            LoadRequest2 req = new LoadRequest2(request, listener, page);
            queue.add(req);
            // Wakes the worker if it is waiting on an empty queue.
            queue.notifyAll();
        }
    }

    public final boolean removeQueued(ImageItem request) {
        synchronized (queue) {
            int index = -1;
            for (int i = 0; i < queue.size(); i++) {
                // Matches by reference and removes only the first match; false means the worker
                // already took the request or it was never queued.
                if (((LoadRequest2) queue.get(i)).request == request) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                queue.remove(index);
                return true;
            }
            return false;
        }
    }

    public final int[] takeQueuedPages() {
        synchronized (queue) {
            int count = queue.size();
            int[] pages = new int[count];
            for (int i = 0; i < count; i++) {
                pages[i] = ((LoadRequest2) queue.get(i)).page;
            }
            // Drains the queue, so none of these requests will load; the caller must undo its own
            // bookkeeping for the returned values.
            queue.clear();
            return pages;
        }
    }

    private void startThread() {
        // The guard keeps one worker per loader.
        if (thread != null) return;
        stopped = false;
        thread = new Thread(new LoadWorker(this, (byte) 0));
        thread.setName("image-loader");
        thread.start();
    }
}
