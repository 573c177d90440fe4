package unnamed;

import android.content.Intent;

/**
 * Interface that describe a shortcut action
 *
 */
public interface ShortcutAction {

	public void applyExtras(Intent intent);

	/**
	 * Returns true only when the intent targets this action and the action was performed.
	 */
	public boolean tryHandle(Intent intent);

	public String getTitle();

	public int getIconRes();
}
