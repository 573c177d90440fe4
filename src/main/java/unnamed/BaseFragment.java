package unnamed;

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
	protected String backLabel;

	@Override
	public final void a(final Bundle savedInstanceState) {
		Logger.d("BaseActivity", "onCreate");
		super.a(savedInstanceState);
	}

	@Override
	public void q() {
		Logger.d("BaseActivity", "onResume");
		super.q();
		// The title bar is shown on every resume. The back button is wired only while backLabel is
		// set.
		getMainActivity().getTitleBar().setVisibility(View.VISIBLE);

		if (this.backLabel != null) {
			getMainActivity().getTitleBar().setBackButton(new BackClickListener3(this));
		}
	}

	/**
	 * Returns true only for the back key while backLabel is set. Every other key returns false.
	 */
	public boolean handleKeyDown(final int keyCode, final KeyEvent event) {
		boolean close = false;
		Logger.d("BaseActivity", "onKeyDown");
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
		Logger.d("BaseActivity", "goBack");
		if (this.s.c() > 0) {
			try {
				// backLabel is cleared only after onBackPressed returns. An exception leaves it
				// set.
				this.t.onBackPressed();
				this.backLabel = null;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 抽象方法，子类覆盖这个方法
	 */
	public abstract int getLayoutId();

	@Override
	public final boolean A() {
		return false;
	}

	protected final MainActivity getMainActivity() {
		return (MainActivity) ToastUtil.castTo(this.t, MainActivity.class);
	}

}
