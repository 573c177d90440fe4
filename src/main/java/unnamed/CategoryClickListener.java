/*
 * Opens the discover tab for a category that came from the server. The clicked view's tag must be
 * the CategoryItem attached by HomeFragment.fillCategoriesFromPoster; its type id and title go
 * into the bundle together with fixed navigation flags. An event is reported only when the main
 * activity has a current fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CategoryClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryItem item = (CategoryItem) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", item.typeId);
        bundle.putString("title", item.title);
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
