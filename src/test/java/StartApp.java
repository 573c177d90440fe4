import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;

import stubs.Host;
import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one entry point as a phone would: mvn -q test -Dtest=StartApp -Dscreen=home|themes.
 * It starts the stub server, sends the entry's intent (resolved from the manifest), starts the
 * current tab's activity of a TabActivity (which Robolectric does not), lets the main looper and
 * the background work settle, writes target/screens/SCREEN.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "home");
        StubServer.start();
        Host.install(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory("themes".equals(screen)
                ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_HOME).setPackage("com.baidu.launcherin");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        settle();
        save(activity, screen);
        // a tab's activity may itself be a TabActivity (the theme store's local/online tabs)
        for (String name = screen + "-tab"; activity instanceof TabActivity; name += "-tab") {
            // Robolectric's TabActivity.getTabHost() hands out a TabHost of its own: take the one
            // the activity's layout holds
            ShadowTabHost tabs = shadowOf((TabHost) activity.findViewById(android.R.id.tabhost));
            Intent tabIntent = shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent();
            Activity tab = Robolectric.buildActivity(Class.forName(tabIntent.getComponent().getClassName()).asSubclass(Activity.class), tabIntent).setup().get();
            settle();
            save(tab, name);
            activity = tab;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog]");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** Runs the main looper while background threads finish, about three seconds. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + activity.getClass().getName() + "] " + file);
        print(root);
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
