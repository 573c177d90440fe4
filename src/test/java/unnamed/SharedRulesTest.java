/*
 * Checks three small rules that other code builds on: the first-run flag that DateCallback keeps
 * per installed build, the null handling of ToastUtil's string helpers, and NetworkUtil.fetchJson
 * against the stub server. TestSupport clears the singletons before each test, so DateCallback
 * starts on a fresh application.
 */
package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The shared rules the report pings, the update check and the server calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest extends TestSupport {

    @Test
    public void firstRunHoldsOncePerInstallAndAgainAfterAnUpgrade() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DateCallback dates = DateCallback.getInstance(app);
        // A fresh application has no stored build, so the stored setting reads 0.
        assertEquals(0, dates.readStoredSetting());
        assertTrue(dates.isFirstRun());
        // The first call records the running build, so asking again in the same build is no longer
        // a first run.
        assertFalse(dates.isFirstRun());
        // Storing versionCode - 1 under build_state makes the stored build older than the running
        // one. That counts as a first run again, and the current versionCode is written back.
        app.getSharedPreferences("build_state", Context.MODE_PRIVATE).edit().putInt("build", BuildInfo.versionCode - 1).commit();
        assertTrue(dates.isFirstRun());
        assertEquals(BuildInfo.versionCode, dates.readStoredSetting());
    }

    @Test
    public void stringHelpersTreatNullAsEmptyAndFalse() {
        assertTrue(ToastUtil.isEmpty(null));
        assertTrue(ToastUtil.isEmpty(""));
        assertTrue(ToastUtil.isNotEmpty(" "));
        assertEquals(Boolean.FALSE, ToastUtil.parseBoolean(null));
        assertEquals(Boolean.TRUE, ToastUtil.parseBoolean("TRUE"));
    }

    @Test
    public void fetchJsonReadsTheStubAndFailsOnAMissingPage() throws Exception {
        StubServer.start();
        // The stub answers getlist.php with a JSON object that has a data member. A page the stub
        // does not serve must surface as an IOException rather than as an empty result.
        assertTrue(NetworkUtil.fetchJson(ApiHosts.serverUrl + "/launcherserver/getlist.php?startno=0&listnum=2").has("data"));
        try {
            NetworkUtil.fetchJson(ApiHosts.serverUrl + "/launcherserver/none.php");
            fail();
        } catch (java.io.IOException expected) {
        }
    }
}
