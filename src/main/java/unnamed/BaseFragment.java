/*
 * Base for fragments shown inside MainActivity. It keeps the host activity, its arguments and its
 * view through the lifecycle callbacks, and shows the title bar on every resume. Setting backLabel
 * to a non-null value opts a fragment into back handling: onResume then installs a back button,
 * and handleKeyDown routes the BACK key. Both paths end in goBack, which pops the back stack and
 * restores the main screen's tab bar, selected tab and title bar. Subclasses supply their layout
 * through getLayoutId.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.wallpaper.MainActivity;

/**
 * 之类应该把及其共有的属性写在这里
 */
public abstract class BaseFragment extends Fragment {
	public static boolean isActive = false;
	/**
	 * When non-null, the back button and the BACK key lead to goBack; goBack sets it back to null
	 * after a pop.
	 */
	protected String backLabel;
	/** The host activity, the fragment's own arguments and the view its onCreateView returned. */
	protected Activity activity;
	protected Bundle arguments;
	protected View rootView;
	protected View mainView;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		Logger.debug("BaseActivity", "onCreate");
		super.onCreate(savedInstanceState);
		// Final, so subclasses cannot override it; the arguments are read once here and are null
		// if none were set.
		this.arguments = getArguments();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.rootView = view;
		this.mainView = view;
	}

	@Override
	public void onResume() {
		Logger.debug("BaseActivity", "onResume");
		super.onResume();
		getMainActivity().getTitleBar().setVisibility(View.VISIBLE);

		if (this.backLabel != null) {
			getMainActivity().getTitleBar().setBackButton(new BackClickListener3(this));
		}
	}

	/**
	 * Returns true only for KEYCODE_BACK while backLabel is set, after goBack has run, so the
	 * caller can tell the key was consumed; every other key returns false.
	 */
	public boolean handleKeyDown(final int keyCode, final KeyEvent event) {
		boolean close = false;
		Logger.debug("BaseActivity", "onKeyDown");
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (this.backLabel != null) {
				this.goBack();
				close = true;
			}
			break;
		}
		return close;
	}

	/**
	 * 回退栈不为空时返回上一个Fragment
	 */
	protected final void goBack() {
		Logger.debug("BaseActivity", "goBack");
		// With an empty back stack nothing happens, so the bottom page ignores back requests.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			// Taken before the pop detaches this fragment: the page under the list gets the main
			// screen's tab bar, with its tab selected, and title bar back.
			final MainActivity main = getMainActivity();
			try {
				getActivity().onBackPressed();
				this.backLabel = null;
				main.setTabBarVisible(true);
				main.setTabFocus(TabState.getCurrentTab());
				main.resetTitleBar();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 抽象方法，子类覆盖这个方法
	 */
	public abstract int getLayoutId();

	public final boolean A() {
		return false;
	}

	protected final MainActivity getMainActivity() {
		return (MainActivity) ToastUtil.castTo(getActivity(), MainActivity.class);
	}

}
