package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the app's screens. It sets no content and requests no window feature itself, so
 * a subclass may still call requestWindowFeature after super.onCreate and before its own
 * setContentView.
 */
public class BaseActivity extends FragmentActivity {
    /** The fragments of a screen with tabs (the wallpaper main screen) and its TabManager. */
    public final FragmentHost fragmentHost = new FragmentHost(this);
}
