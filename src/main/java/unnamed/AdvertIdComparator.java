/*
 * Orders advert items by numeric id, highest first, for the sort in AdvertManager.filterAdverts.
 */
package unnamed;

import java.util.Comparator;

final class AdvertIdComparator implements Comparator
{
    final AdvertManager manager;

    public final int compare(Object left, Object right)
    {
        AdvertItem first = (AdvertItem)left;
        AdvertItem second = (AdvertItem)right;
        // Example: ids "3" and "7" give 7 - 3 = 4, so "7" sorts first; a non-numeric id makes
        // parseInt throw.
        return Integer.parseInt(second.id) - Integer.parseInt(first.id); 
    }

    AdvertIdComparator(AdvertManager manager)
    {
        this.manager = manager;
    }
}
