/*
 * Orders cover items ascending by their order field, which parseAdverts sets to the JSON seq minus
 * one.
 */
package unnamed;

import java.util.Comparator;

final class CoverOrderComparator implements Comparator {
	final AdvertManager2 manager;
	CoverOrderComparator(AdvertManager2 parent) {
		this.manager = parent;
	}
	
	@Override
	public final int compare(Object lhs, Object rhs) {
		CategoryItem first = (CategoryItem)lhs;
		CategoryItem second = (CategoryItem)rhs;
		
		return first.order - second.order;
	}

}
