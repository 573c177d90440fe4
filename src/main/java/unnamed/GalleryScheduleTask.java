/*
 * Timer task that, on each run on the Timer's thread, sends message code 1 to the gallery's
 * handler, so the advance happens on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.baidu.wallpaper.ui.main.YoukuGallery;

import java.util.TimerTask;

public final class GalleryScheduleTask extends TimerTask {
	    final YoukuGallery gallery;

	    public GalleryScheduleTask(final YoukuGallery gallery) {
	        this.gallery = gallery;
	    }

	    @Override
	    public final void run() {
	        // Message.obtain reuses a pooled message instead of allocating one.
	        final Message msg = Message.obtain(); 
	        msg.what = 1; 
	        this.gallery.handler.sendMessage(msg); 
	    }
}
