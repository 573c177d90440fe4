package unnamed;

import java.util.Comparator;

final class AdvertIdComparator implements Comparator
{
    final AdvertManager manager;

    public final int compare(Object arg0, Object arg1)
    {
        AdvertItem st = (AdvertItem)arg0;
        AdvertItem nd = (AdvertItem)arg1;
        // Orders by numeric id, highest first. A non-numeric id throws NumberFormatException.
        return Integer.parseInt(nd.id) - Integer.parseInt(st.id); 
    }

    AdvertIdComparator(AdvertManager m)
    {
        manager = m;
    }
}
