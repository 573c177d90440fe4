package unnamed;

import com.baidu.launcherin.R;

/**
 * Attributes of an advert element in res/xml/local_advert_widget, at the indexes AdvertManager
 * reads: 0 id, 1 packageName, 2 name (@string), 3 note (@string), 4 url, 5 icon (@drawable).
 */
public final class AdvertStyleables {
    public static final int[] advert = R.styleable.Advert;

    private AdvertStyleables() {
    }
}
