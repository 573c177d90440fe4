/*
 * Builds wallpaper list request URLs from screen size, device model, locale and static session
 * settings, sends them as HTTP GET requests with fixed timeouts, and parses each reply into a
 * JSONObject wrapped in an ImageListResponse. Both list methods build and log a URL, then call
 * requestJson, which opens the connection through openConnection and reads the whole body.
 * fetchServerTime uses the same read loop but parses the body as a long. The public static fields
 * act as shared settings that callers may change before a request.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http Client to get wallpaper data
 * 
 * Provides common APIs for http
 * 
 */
public final class WallpaperHttpClient {

	private static String logTag = "HTTPWallPaperClient";

	/** connect timeout, in milliseconds */
	public static int connectTimeout = 5000;

	/** read timeout, in milliseconds */
	public static int readTimeout = 30000;

	private static String connectionLogTag = "HTTPClient";

	public static String uuid = null;

	/** Model, release and app version, set by MainActivity.onCreate. */
	public static String clientInfo = "";

	private static boolean enabled = true;

	private static String buildId = "1597b";

	private static String deviceProduct = "htc";

	private static String domainSuffix = ".wallpaper.example";

	public static DisplayMetrics displayMetrics = new DisplayMetrics();

	public static String netEnv;

	private static String osVersionTag;

	static {
		netEnv = "";
		// Turns the release string into a tag, so "4.0.3" becomes "a_4_0_3".
		osVersionTag = "a_" + Build.VERSION.RELEASE.replace(".", "_");
		// Replaces the initial default with the device's product name when the class loads.
		deviceProduct = Build.PRODUCT;
	}

	public static String defaultParam = "";

	public static String helpUrl = "http://www.wallpaper.example/help.xml";

	public static String timeUrl = AppConfig.baseUrl + "/time.php";

	public static String aboutUrl = "http://www.wallpaper.example/about.xml";

	public static String wallpaperXmlUrl = "http://image.wallpaper.example/i?ct=201326592&cl=2&lm=-1&tn=wallpaperxml&istype=2";
	
	public static String appListUrl =  AppConfig.baseUrl + "/app?tag=ALL&startid=0&sesstime=20120903214853&reqno=40&netenv=wifi&devtype=5.100000&ie=utf-8&reqtype=latest&appname=belle&uuid=4B9709E1-3FC8-455F-9A96-873D137116A2";

	/**
	 * Opens a GET connection with the configured timeouts.
	 */
	private static URLConnection openConnection(String url) throws IOException {
		Logger.debug(connectionLogTag, "getHttpConnection");
		URL address = new URL(url);
		// The cast holds only for http or https addresses; any other scheme fails here.
		HttpURLConnection conn = (HttpURLConnection) address.openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setAllowUserInteraction(false);
		// Redirects are followed automatically, but HttpURLConnection does not follow one that
		// switches protocol.
		conn.setInstanceFollowRedirects(true);
		conn.setRequestMethod("GET");
		Logger.debug(connectionLogTag, "connection OK");
		return conn;

	}

	public static int retryCount = 3;

	public static ImageListResponse fetchWallpaperList(final int start,
			final int color, final int tag, final String session,
			final String reqType) throws IOException, JSONException {

		String tagPic = "";
		String reqTypePic = reqType;

		// A null, blank or "latest" type sends the tag number and becomes "latest"; any other type
		// sends an empty tag.
		if (reqTypePic == null || reqTypePic.trim().equals("")
				|| reqTypePic.equals("latest")) {
			tagPic = "" + tag;
			reqTypePic = "latest";
		}
		
		// Width is doubled, so a 480-pixel window sends width=960, and spaces are stripped from
		// the model name; 18 items are asked for, starting at start.
		String url = ImageFileHelper.serverUrl + 
				"/app?tag="+tagPic+"&reqtype="
				+reqTypePic+"&channelid="+ImageFileHelper.channelId
				+"&startid="+start+"&width="+ImageUtils.getWindowWidth()*2
				+"&height="+ImageUtils.getWindowHeight()
				+"&reqno=18&netenv="+netEnv+"&sesstime="
				+session+"&appname=wallpaper&color="+color
				+"&func=get&devtype="+android.os.Build.MODEL.replace(" ", "")
				+"&ie=utf-8&uuid="+uuid+"&language="+Locale.getDefault().getLanguage();
		Logger.info(logTag, "url: " + url);
		return new ImageListResponse(requestJson(url));
	}

	private static JSONObject requestJson(final String url) throws IOException,
			JSONException {
		URLConnection connection = openConnection(url);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		String json = null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int l = 0;

		try {
			// read returns -1 at end of stream, which ends the loop; the finally block closes the
			// stream even if a read fails.
			while ((l = inputStream.read(bytes)) >= 0) {
				baos.write(bytes, 0, l);
			}
		} finally {
			inputStream.close();
		}
		// Decodes with the platform default charset.
		String jsonPart = new String(baos.toByteArray());

		// The server answers a bare "0" when there is no data
		if (jsonPart.equals("0")) {
			// The substitute uses single quotes, which org.json parses leniently, so callers get a
			// retcode of 0 and an empty detail instead of a parse error.
			jsonPart = "{ 'retcode' : '0', 'detail' : '' }";
		}
		json = jsonPart;
		return new JSONObject(json);
	}
	
	public static Long fetchServerTime() throws IOException{
		URLConnection connection = openConnection(timeUrl);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
		int l = 0;

		try {
			while ((l = inputStream.read(bytes)) >= 0) {
				baos.write(bytes, 0, l);
			}
		} finally {
			inputStream.close();
		}
		String jsonPart = new String(baos.toByteArray());
		
		// Any whitespace or non-digit text in the body makes parseLong throw
		// NumberFormatException.
		return Long.parseLong(jsonPart);		
	}

	public static ImageListResponse fetchWallpaperPage(final int start,
			final String session, final String reqType) throws IOException,
			JSONException {
		int windowWidth = ImageUtils.getWindowWidth();
		int windowHeight = ImageUtils.getWindowHeight();

		String tagPic = "";
		String reqTypePic = reqType;

		if (reqTypePic == null || reqTypePic.trim().equals("")
				|| reqTypePic.equals("latest")) {
			// Unlike fetchWallpaperList, start fills the tag here; the URL always asks for startid
			// 0, 36 items and color 0.
			tagPic = "" + start;
			reqTypePic = "latest";
		}

		String url = ImageFileHelper.serverUrl
				+ "/app?tag="
				+ tagPic
				+ "&reqtype="
				+ reqTypePic
				+ "&channelid="
				+ ImageFileHelper.channelId
				+ "&startid=0"
				+ "&width="
				+ windowWidth * 2
				+ "&height="
				+ windowHeight
				+ "&reqno=36&netenv="
				+ netEnv
				+ "&sesstime="
				+ session
				+ "&appname=wallpaper"
				+ "&color=0"
				+ "&func=get&devtype="
				+ android.os.Build.MODEL.replace(" ", "") + "&ie=utf-8&uuid="
				+ uuid + "&language=" + Locale.getDefault().getLanguage();
		Logger.info(logTag, "url: " + url);
		return new ImageListResponse(requestJson(url));

	}

}
