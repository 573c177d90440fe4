/*
 * A lazily created singleton that builds the shortcut actions offered to the user and routes
 * shortcut intents back to them. setLauncher must be called before any other use, because titles,
 * resources, intents and handling all go through that activity. The action list is rebuilt on
 * every adapter creation and every dispatch. It starts with preset binding actions from two
 * parallel resource arrays and ends with one catalog action per group.
 */
package unnamed;

import android.content.Intent;
import android.widget.ListAdapter;

import com.android.launcher.CustomShirtcutActivity;
import com.baidu.launcherin.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 桌面捷径动作管理器
 *
 */
public final class ShortcutActionManager {

	private static ShortcutActionManager instance = null;

	HostActivity launcher;

	public synchronized static ShortcutActionManager getInstance() {
		if (instance == null) {
			instance = new ShortcutActionManager();
		}
		return instance;
	}

	private ShortcutActionManager() {

	}

	/**
	 * 设置管理器操作的Launcher
	 * @param launcher
	 */
	public void setLauncher(HostActivity launcher) {
		this.launcher = launcher;
	}

	/**
	 * 构造一个ShortcutAction的列表
	 * @return
	 */
	private List buildActionList() {
		final List shortcutList = new ArrayList();
		String[] bindingEntries = this.launcher.getResources().getStringArray(R.array.menu_binding_entries);
		String[] bindingValues = this.launcher.getResources().getStringArray(R.array.menu_binding_values);

		// The entry and value arrays are read at the same index, so the entries array must be at
		// least as long as the values array. A non-numeric value throws NumberFormatException.
		for (int i=0;i<bindingValues.length;i++){
			final int bindingValue = Integer.parseInt(bindingValues[i]);
			final String title = bindingEntries[i];
			//去除不需要的入口
			if (bindingValue != 0 && bindingValue != 9 && bindingValue != 2 && bindingValue!= 7) {
				shortcutList.add(new BindingShortcutAction(this, bindingValue, title));
			}
		}

		List<CatalogGroup> list = AppCatalog.getInstance().getGroups();
		for (CatalogGroup group: list) {
			shortcutList.add(new CatalogShortcutAction(this, group));
		}

		return shortcutList;
	}

	/**
	 * 创建启动捷径Activity的Intent，并应用ShortcutAction里的Extras到Intent上去
	 * @param action
	 * @return
	 */
	public Intent createActionIntent(ShortcutAction action) {
		Intent intent = new Intent("com.android.launcher.action.launcheraction");
		intent.setClass(this.launcher, CustomShirtcutActivity.class);
		action.applyExtras(intent);
		return intent;
	}

	/**
	 * 处理ShortcutAction发出的Intent
	 * 
	 * @param intent
	 */
	public void dispatchIntent(Intent intent) {
		// The first action whose tryHandle returns true consumes the intent. If no action matches,
		// nothing happens.
		Iterator iterator = buildActionList().iterator();
		while (iterator.hasNext()) {
			ShortcutAction action = (ShortcutAction) iterator.next();
			if (action.tryHandle(intent)) {
				break;
			}
		}
	}

	/**
	 * 构造一个Adapter，以显示给用户
	 * @return
	 */
	public ListAdapter createAdapter() {
		List list = buildActionList();
		return new ShortcutActionAdapter(this, list);
	}
}
