package unnamed;

import android.view.View;

import com.baidu.wallpaper.ui.home.BelleSelectBar;

/**
 * One button of the select bar; reports its index to the bar's listener.
 */
public final class ButtonClickListener implements View.OnClickListener {
    final BelleSelectBar bar;
    private final int index;

    public ButtonClickListener(BelleSelectBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BelleSelectBar.dispatch(this.bar, Integer.valueOf(this.index));
    }
}
