package unnamed;

import java.util.Comparator;

final class CoverOrderComparator implements Comparator {
	final AdvertManager2 manager;
	CoverOrderComparator(AdvertManager2 parent) {
		this.manager = parent;
	}
	
	@Override
	public final int compare(Object cp1, Object cp2) {
		CategoryItem first = (CategoryItem)cp1;
		CategoryItem second = (CategoryItem)cp2;
		
		// Sorts covers in ascending order, using seq - 1 from the JSON.
		return first.order - second.order;
	}

}
