/*
 * Orders ResolveInfo entries by their labels, compared with the default locale's Collator rather
 * than by raw character codes.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders launcher activities by their label, as the user's language sorts them.
 */
public final class AppNameComparator implements Comparator<ResolveInfo> {
    private final PackageManager manager;
    private final Collator collator = Collator.getInstance();

    public AppNameComparator(PackageManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(ResolveInfo a, ResolveInfo b) {
        // Both labels are loaded again on every comparison; nothing is cached between calls.
        return this.collator.compare(a.loadLabel(this.manager).toString(), b.loadLabel(this.manager).toString());
    }
}
