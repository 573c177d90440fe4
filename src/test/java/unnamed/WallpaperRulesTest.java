/*
 * Checks the wallpaper data layer directly, without screens. This covers the list request and its
 * parsed page, ImageDataManager paging and the handler messages it posts, and the session time it
 * sends. It also covers how a newer request discards an overtaken fetch, the cover and banner
 * parser, the stored-list database, the queued bitmap loader and the Wi-Fi prefetch. Before each
 * test the stub server is started and its request log cleared, so the assertions can read the
 * recorded paths. recorder() turns handler messages into a list the tests poll.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the wallpaper jobs rest on: the list request, paging to the end, the cover/banner feed,
 * the stored lists and the Wi-Fi prefetch.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRulesTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.requests.clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void listRequestCarriesItsParametersAndParsesThePage() throws Exception {
        // The static network setting is sent as netenv=wifi.
        WallpaperHttpClient.netEnv = "wifi";
        ImageListResponse page = WallpaperHttpClient.fetchWallpaperList(18, 0, 1, "20260101120000", "latest");
        // The most recent request the stub recorded.
        String request = StubServer.requests.get(StubServer.requests.size() - 1);
        // The width value depends on the screen, so only the part before it is matched exactly.
        assertTrue(request, request.startsWith("/wallpaper/app?tag=1&reqtype=latest&channelid=1&startid=18&width="));
        assertTrue(request, request.contains("&reqno=18&netenv=wifi&sesstime=20260101120000&appname=wallpaper&color=0&func=get"));
        // Category 1 holds 20 wallpapers: 2 after offset 18, none remaining.
        assertEquals(2, page.getImages().size());
        assertEquals(0, page.getRemaining());
        ImageItem item = (ImageItem) page.getImages().get(0);
        // Items carry the stub's picture URL, with the wallpaper name as the description.
        assertTrue(item.url.endsWith("/wallpaper/pic/p1.png"));
        assertEquals("wp37", item.description);

        // Any other type sends an empty tag; an empty page is the bare "0".
        ImageListResponse none = WallpaperHttpClient.fetchWallpaperList(40, 0, 7, "x", "recommend");
        assertTrue(StubServer.requests.get(StubServer.requests.size() - 1).startsWith("/wallpaper/app?tag=&reqtype=recommend"));
        assertEquals(0, none.getImages().size());
        assertEquals(0, none.getRemaining());
    }

    /** A main-looper handler that keeps the what of each message it gets. */
    private static Handler recorder(final List<Integer> messages) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only msg.what is kept; the order of the list is the order of arrival.
                messages.add(msg.what);
            }
        };
    }

    @Test
    public void pagingEndsWhenTheServerHasNoneRemaining() throws Exception {
        final List<Integer> messages = new ArrayList<Integer>();
        Handler handler = recorder(messages);
        ImageDataManager manager = ImageDataManager.getInstance(1);
        // A new list for category 1; its first page arrives as one message.
        manager.request(true, 0, "", 1, handler, 0);
        waitFor(() -> messages.size() == 1);
        assertEquals(18, manager.getList().size());
        // The server still reports wallpapers remaining, so the list is not done.
        assertFalse(manager.isDone());

        // Load-more appends the second page, and the handler gets message 2.
        manager.request(false, 0, null, 0, handler, 1);
        waitFor(() -> messages.size() == 2);
        assertEquals(Integer.valueOf(2), messages.get(1));
        // Category 1 holds 20 wallpapers, so 18 + 2 fills it.
        assertEquals(20, manager.getList().size());
        assertTrue(manager.isDone());
        // The last of the 20, at index 19, is wp39.
        assertEquals("wp39", ((ImageItem) manager.getList().get(19)).description);

        // Once done, a further load-more only closes the popup (4) and asks the server nothing.
        int before = StubServer.requests.size();
        manager.request(false, 0, null, 0, handler, 1);
        waitFor(() -> messages.size() == 3);
        assertEquals(Integer.valueOf(4), messages.get(2));
        assertEquals(before, StubServer.requests.size());
    }

    @Test
    public void newListSendsItsTimeOnTheTwentyFourHourClock() throws Exception {
        // In a zone where it is now half past three in the afternoon.
        TimeZone zone = TimeZone.getDefault();
        // One day in milliseconds, 86400000.
        long day = 24 * 3600000L;
        // Chooses an offset so that local time is 15:30 (930 minutes); floorMod keeps it in [0,
        // day). For example, at 10:00 UTC it gives 5 h 30 min.
        long offset = Math.floorMod(930 * 60000L - System.currentTimeMillis(), day);
        // Offsets of half a day or more are moved down by a day, keeping the zone within ±12 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset < day / 2 ? offset : offset - day), "PM"));
        try {
            SettingsStore.getInstance().putLong(SettingsStore.TIMEGAP_KEY, 0);
            ImageDataManager manager = ImageDataManager.getInstance(1);
            manager.request(true, 0, "", 1, new Handler(Looper.getMainLooper()), 0);
            waitFor(() -> manager.getList().size() == 18);
            // HH is the 24-hour field, so half past three in the afternoon has to appear as 15,
            // not 03.
            String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date(System.currentTimeMillis()));
            String request = StubServer.requests.get(StubServer.requests.size() - 1);
            assertTrue(request, request.contains("&sesstime=" + hour));
        } finally {
            // Restores the default zone so later tests are not affected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void newRequestDropsThePageOfAFetchItOvertook() throws Exception {
        final List<Integer> messages = new ArrayList<Integer>();
        Handler handler = recorder(messages);
        ImageDataManager manager = ImageDataManager.getInstance(1);
        manager.request(true, 0, "", 1, handler, 0);
        waitFor(() -> messages.size() == 1);

        // The next page's answer is held back until a new request has reset the list.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch reset = new CountDownLatch(1);
        ((HttpServer) System.getProperties().get("stubs.server")).createContext("/held/app", exchange -> {
            asked.countDown();
            try {
                reset.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            exchange.getResponseHeaders().set("Location", exchange.getRequestURI().toString().replace("/held/", "/wallpaper/"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        String serverUrl = ImageFileHelper.serverUrl;
        // Only the load-more request below goes through the held path.
        ImageFileHelper.serverUrl = serverUrl.replace("/wallpaper", "/held");
        manager.request(false, 0, null, 0, handler, 1);
        // Blocks until the load-more has reached the server and is in flight.
        asked.await(10, TimeUnit.SECONDS);
        // The base URL is restored, so the new list request goes straight to the stub.
        ImageFileHelper.serverUrl = serverUrl;
        manager.request(true, 0, "", 1, handler, 0);
        // The old page is released only after the new request has reset the list.
        reset.countDown();

        // The new list holds its own first page, not the old second one.
        waitFor(() -> messages.size() == 3);
        // 18 items, not 20, shows that the held second page was dropped instead of being appended.
        assertEquals(18, manager.getList().size());
        assertFalse(manager.isDone());
    }

    @Test
    public void coversSortBySeqAndPromotionBannersNeedTheAsset() throws Exception {
        // Clears the singleton, so the parse starts from an empty manager.
        AdvertManager2.instanceRef = null;
        AdvertManager2 manager = AdvertManager2.getInstance();
        JSONObject feed = new JSONObject("{\"data\":["
                + "{\"iscover\":1,\"seq\":2,\"tagname\":\"Cars\",\"tagno\":12,\"ishot\":1,\"objurl\":\"/c12.png\"},"
                + "{\"iscover\":1,\"seq\":1,\"tagname\":\"Art\",\"tagno\":9,\"ishot\":0,\"objurl\":\"/c9.png\"},"
                + "{\"isbanner\":1,\"seq\":1,\"objurl\":\"/b1.png\",\"tourl\":\"/p1.png\",\"width\":480,\"height\":800,\"ispopularization\":0},"
                + "{\"isbanner\":1,\"seq\":2,\"objurl\":\"/promo.png\",\"tourl\":\"http://x.example/\",\"ispopularization\":1}]}");
        manager.parseAdverts(feed.toString(), RuntimeEnvironment.getApplication());

        // Covers are ordered by seq, so Art (seq 1) comes first even though it is listed second.
        CategoryItem first = (CategoryItem) manager.getCovers().get(0);
        assertEquals("Art", first.title);
        assertEquals(9, first.typeId);
        assertEquals("/c9.png", first.imageUrl);
        assertFalse(first.hot);
        assertTrue(((CategoryItem) manager.getCovers().get(1)).hot);
        // The promotion banner (ispopularization 1) is left out, so only the plain banner counts.
        assertEquals(1, manager.bannerCount);
        BannerAd banner = (BannerAd) manager.getBanners().get(0);
        assertEquals("/b1.png", banner.imageUrl);
        assertEquals("/p1.png", banner.linkUrl);
        assertFalse(banner.popular);
    }

    @Test
    public void storedListsRoundTripByTypeAndPosition() {
        ImageDatabase database = new ImageDatabase(RuntimeEnvironment.getApplication());
        // Sets up the tables before the inserts.
        database.initialize();
        ArrayList items = new ArrayList();
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            item.url = "http://h/p" + i + ".png";
            item.title = "http://h/set/" + i;
            item.description = "k" + i;
            item.index = 480;
            // Each item gets its own count, so the read-back shows which row came back.
            item.count = 800 + i;
            items.add(item);
        }
        // The same three items are stored under type 1 from position 10, and under type 2 from
        // position 0.
        assertTrue(database.insert(1, 10, items));
        assertTrue(database.insert(2, 0, items));

        // Reading type 1 from position 11, with a limit of 50, returns positions 11 and 12: 2
        // items, the first being item 1.
        ArrayList read = database.query(1, 11, 50);
        assertEquals(2, read.size());
        ImageItem second = (ImageItem) read.get(0);
        assertEquals("http://h/p1.png", second.url);
        assertEquals("http://h/set/1", second.title);
        assertEquals("k1", second.description);
        assertEquals(480, second.index);
        assertEquals(801, second.count);

        // Deleting type 1 leaves type 2's rows untouched.
        assertTrue(database.delete(1));
        assertEquals(0, database.query(1, 0, 50).size());
        assertEquals(3, database.query(2, 0, 50).size());
        database.close();
    }

    @Test
    public void queuedLoadHandsItsBitmapToTheCallback() throws Exception {
        ImageLoaderQueue loader = new ImageLoaderQueue();
        LoadRequest request = new LoadRequest();
        request.item = new ImageItem();
        request.item.url = "http://127.0.0.1:" + StubServer.PORT + "/wallpaper/pic/p1.png";
        request.item.description = "wp01";
        Bitmap[] loaded = new Bitmap[1];
        request.callback = bitmap -> loaded[0] = bitmap;
        // The add and notifyAll happen under the queue's lock, which wakes the loader thread
        // waiting on it.
        synchronized (loader.queue) {
            loader.queue.add(request);
            loader.queue.notifyAll();
        }
        // Passes once the callback has received a non-null bitmap.
        waitFor(() -> loaded[0] != null);
    }

    @Test
    public void prefetchOnWifiKeepsPicturesForUseWithoutTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Reports a connected Wi-Fi network, so the prefetch runs.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);

        WallpaperPrefetcher.getInstance().prefetch(new int[] {3});
        // Prefetching category 3 has to keep both wp03 and wp02 in storage.
        waitFor(() -> StorageUtil.getWallpaperFile("wp03").exists() && StorageUtil.getWallpaperFile("wp02").exists());
        // The prefetch asks for 36 wallpapers at once.
        assertTrue(StubServer.requests.toString().contains("reqno=36"));

        // With the server stopped, loadBitmap can only succeed from the prefetched file.
        StubServer.stop();
        ImageItem item = new ImageItem();
        item.url = "http://127.0.0.1:" + StubServer.PORT + "/wallpaper/pic/p3.png";
        item.description = "wp03";
        assertNotNull(ImageFileHelper.loadBitmap(item));
    }
}
