package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Helpers for reading the app's own XML resources.
 */
public final class XmlUtil {
    private XmlUtil() {
    }

    /**
     * Moves the parser to the first start tag, which must be the given one.
     */
    public static void seekToTag(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        if (!parser.getName().equals(name)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected " + name);
        }
    }
}
