package unnamed;

import java.security.MessageDigest;

/**
 * Turns a URL into the key that names its files on the device: the MD5 of the URL in hex.
 */
public final class UrlKeyUtil {
    private UrlKeyUtil() {
    }

    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return key.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(url).hashCode());
        }
    }
}
