package unnamed;

import android.os.Message;

import com.baidu.wallpaper.ui.main.YoukuGallery;

import java.util.TimerTask;

public final class GalleryTimerTask extends TimerTask {
	    final YoukuGallery gallery;

	    public GalleryTimerTask(final YoukuGallery gallery) {
	        this.gallery = gallery;
	    }

	    @Override
	    public final void run() {
	        // Runs on the Timer thread. The message moves the advance onto the gallery handler's
	        // thread.
	        final Message msg = Message.obtain(); // Creates an new Message instance
	        msg.what = 1; // Sets the Message
	        this.gallery.handler.sendMessage(msg); // Sends the Message
	    }
}
