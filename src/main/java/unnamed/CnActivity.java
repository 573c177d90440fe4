package unnamed;

import android.app.Activity;

/**
 * Plain screen opened from the options menu when the asset "debug" is present.
 */
public final class CnActivity extends Activity {
}
