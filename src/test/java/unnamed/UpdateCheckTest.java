/*
 * Runs the update check end to end against the stub server from two entry points: a direct
 * UpdateState.check call, and the settings screen's update preference. The first test waits for
 * the offer dialog and checks that the newer version is named and recorded. It then presses the
 * positive button and compares the file the installer intent points at, byte for byte, with the
 * stub's APK. The second test waits for the settings screen's own check to finish before it clicks
 * the entry.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.TextView;

import com.android.launcher.MyLauncherSettings;
import com.baidu.launcherin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubs.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check, on the launcher's restart and from the settings' update entry: the server's
 * newer build is offered, downloaded to ApiHosts.apkDir and handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends TestSupport {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class and not stopped here, so both tests share one server.
        StubServer.start();
    }

    @Test
    public void restartCheckOffersNewerBuildAndDownloadsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateState.check(activity, new AppItemInfo(activity), BaseTheme2.getInstance(activity));
        // The check answers asynchronously, so the test polls until the latest dialog is an
        // AlertDialog that is also showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) offer.findViewById(android.R.id.message)).getText().toString();
        // The dialog text is passed as the failure message, so a mismatch shows what was offered.
        assertTrue(message, message.contains("1.1"));
        // Besides the dialog, the check has to leave DateCallback reporting that an update was
        // found.
        assertTrue(DateCallback.getInstance(activity).isUpdated());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download only starts after the click, so the test polls until an activity has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(ApiHosts.apkDir, "BaiduLauncherIn.apk"), apk);
        // A byte comparison with the stub's copy shows the whole file was written before the
        // installer got it.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/launcher/update/BaiduLauncherIn.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void settingsUpdateEntryOffersTheBuildItsCheckFound() throws Exception {
        MyLauncherSettings settings = Robolectric.buildActivity(MyLauncherSettings.class).setup().get();
        // The settings' own check marks the entry and keeps what it found.
        waitFor(() -> MyLauncherSettings.getUpdateState(settings) != null);
        Preference update = settings.findPreference("baidu_update");
        // The new-version widget layout is how the entry shows that the check found a build.
        assertEquals(R.layout.preferences_widget_new_version, update.getWidgetLayoutResource());
        // The listener is called directly, and the dialog is read immediately afterwards with no
        // wait, so the click has to show it synchronously.
        update.getOnPreferenceClickListener().onPreferenceClick(update);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(settings.getString(R.string.settings_update_newVersion_leftButton),
                offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
