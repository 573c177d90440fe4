/*
 * Opens the discover tab for the left tile of a default category row;
 * HomeFragment.fillDefaultCategories uses it before server covers exist. The type is 2*page-1, and
 * the title comes from categoryNameRes at index 2*(page-1), so page 3 gives type 5 and the fifth
 * name.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

final class CategoryLeftClickListener implements View.OnClickListener {
    /**
     * The row number starts at 1; page 1 maps to type 1 and the first title.
     */
    private final int page;
    final HomeFragment fragment;

    CategoryLeftClickListener(HomeFragment fragment, int page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", (this.page - 1) * 2 + 1);
        bundle.putString("title", this.fragment.getResources().getString(fragment.categoryNameRes[(this.page - 1) * 2]));
        bundle.putInt("dataSource", 1);
        bundle.putBoolean("notRetrived", true);
        bundle.putBoolean("needBack", true);
        bundle.putBoolean("needBackButton", true);
        bundle.putBoolean("resetColor", true);
        BaseFragment current = (BaseFragment) this.fragment.getMainActivity().getCurrentFragment();
        if (current != null) {
            EventReporter.report(new EventRecord(0x4B1).setFromTraceId(current.getLayoutId()));
        }

        this.fragment.getMainActivity().showDiscoverTab(bundle);
    }
}
