/*
 * Worker loop for ImageLoaderQueue. It takes requests first-in first-out under the queue lock,
 * loads each bitmap outside the lock and passes it to the request's callback on this worker
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;

final class LoaderRunnable implements Runnable {
    
	final ImageLoaderQueue loader;

    LoaderRunnable(ImageLoaderQueue loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        while (true) {
            LoadRequest request;
            synchronized (loader.queue) {
                // Checked under the lock, so a stop is seen before the next request is taken.
                if (loader.stopped) {
                	break;
                }
                if (loader.queue.isEmpty()) {
                	try {
                		// Producers must notify on queue after adding a request. After a wake-up
                		// or an interrupt, the loop checks stop and emptiness again.
                		loader.queue.wait();
                	} catch (InterruptedException e) {;}
                	
                	continue;
                } 
                request = (LoadRequest) loader.queue.remove(0);
            }

            ImageItem imgitem = request.item;
            BitmapListener callback = request.callback;
            
            // Loading happens outside the lock, so new requests can be queued while a bitmap is
            // being fetched.
            Bitmap bitmap = ServerConfig.loadImage(imgitem, request.position);
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }
    }

}
