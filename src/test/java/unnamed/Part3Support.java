package unnamed;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home-copy, advert, ping and update tests share: waiting for background work, and
 * forgetting the preference singletons of an earlier test's application.
 */
public final class Part3Support {
    private Part3Support() {
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper while background work that should change nothing has its chance. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Each test has a fresh application; the singletons must not keep the last one's preferences. */
    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {DateCallback.class, ThemePreferences.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
