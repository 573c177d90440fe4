package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.baidu.launcherex.app.BaiduLauncher;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for background work that posts back to the main looper,
 * forgetting, before each test, the singletons that keep an earlier test's application, apps to
 * install, and a started launcher.
 */
public class TestSupport {
    /** The launcher a test started with startLauncher; paused after the test. */
    protected ActivityController<BaiduLauncher> controller;
    protected BaiduLauncher launcher;

    /**
     * Runs the main looper, its clock going on, until the condition holds (at most about ten
     * seconds).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Runs the main looper for about a second while background work has its chance. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs a package with one launcher activity, which the package manager resolves both by
     * MAIN/LAUNCHER and by its component.
     */
    public static void installApp(String pkg, String activity, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = activity;
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.exported = true;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = info.applicationInfo;
        pi.activities = new ActivityInfo[] {info};
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(manager).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = info;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(manager).addResolveInfoForIntent(main, ri);
        shadowOf(manager).addResolveInfoForIntent(new Intent(main).setComponent(new ComponentName(pkg, activity)), ri);
    }

    /** Each test has a fresh application; no singleton may keep the last one's. */
    @Before
    public void resetSingletons() {
        for (Class<?> type : new Class<?>[] {DateCallback.class, ThemePreferences.class, ThemeDispatcher.class,
                AppCatalog.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        if (ThemeManager.hasInstance()) {
            ThemeManager.getInstance().release();
        }
        // The memory monitor is a process-wide singleton: let it take this test's launcher.
        MemoryMonitor.getInstance().stop();
        MemoryMonitor.getInstance().context = null;
        HostActivity.model = null;
        AdvertManager2.instanceRef = null;
    }

    /** Starts the launcher and lets its loader bind the home screen. */
    protected void startLauncher() throws InterruptedException {
        this.controller = Robolectric.buildActivity(BaiduLauncher.class).setup();
        this.launcher = this.controller.get();
        settle();
    }

    @After
    public void pauseLauncher() throws InterruptedException {
        if (this.controller != null) {
            this.controller.pause();
        }
        finishBackgroundWork();
    }

    /**
     * Lets the app's threads, its pools' too, finish their work (at most about five seconds) and
     * runs what they post, so that none of it reaches the next test's application.
     */
    protected void finishBackgroundWork() throws InterruptedException {
        for (int i = 0; i < 100 && busyThread() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Thread busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // A thread that waits with no end (an idle loader, a looper) has nothing left to do.
            if (entry.getKey() == Thread.currentThread() || entry.getKey().getState() == Thread.State.WAITING) {
                continue;
            }
            for (StackTraceElement frame : entry.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith("unnamed.") || type.startsWith("com.baidu.") || type.startsWith("com.android.launcher")) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
