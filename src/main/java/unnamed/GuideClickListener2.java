/*
 * Click listener that calls enterLauncher on its Guide for every click, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.baidu.launcherex.view.Guide;

public final class GuideClickListener2 implements View.OnClickListener {

    final Guide guide;

    public GuideClickListener2(Guide guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(final View view) {
        guide.enterLauncher();
    }
}
