/*
 * Drives the feedback screen under Robolectric and checks three things: what the stub server
 * records for a submission, how the two inputs cap their length by GB18030 byte count, and which
 * toast appears when there is no network or the server is down. Tests reach the screen's views
 * through static accessors on FeedbackActivity. They share the static StubServer and the
 * SettingsEndpoints.feedback list. Submission finishes asynchronously, so each test waits for the
 * progress bar to hide before it checks anything.
 */
package com.baidu.launcherex.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.launcherin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Map;

import stubs.SettingsEndpoints;
import stubs.StubServer;
import unnamed.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback: the post that the stub stores, the contact kept, the GB18030 length limits and the
 * failure messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends TestSupport {

    /**
     * Builds the activity and runs it through its setup lifecycle. Each call gives a new instance,
     * which lets the first test check that the contact is still filled in on a fresh screen.
     */
    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static Button submit(FeedbackActivity activity) {
        return FeedbackActivity.getTitleBar(activity).getConfirmButton();
    }

    @Test
    public void submitPostsFeedbackAndKeepsContact() throws Exception {
        // The stub must be listening before the click so that the post has somewhere to go.
        StubServer.start();
        FeedbackActivity activity = open();
        // Nine Chinese characters, 27 bytes: shown whole, only titles past 23 characters are cut.
        FeedbackActivity.getTitleBar(activity).setTitle("桌面主题十分好用的");
        assertEquals("桌面主题十分好用的", FeedbackActivity.getTitleBar(activity).getTitle());
        // Submit stays disabled while the feedback text is empty and is enabled once text is set.
        assertFalse(submit(activity).isEnabled());
        FeedbackActivity.getFeedbackInput(activity).setText("  桌面很好用 ");
        FeedbackActivity.getContactInput(activity).setText("qq 12345");
        assertTrue(submit(activity).isEnabled());
        // The size is taken first because the list is shared, so the new post is found by index
        // even if earlier tests left entries in it.
        int before = SettingsEndpoints.feedback.size();
        submit(activity).performClick();
        // The progress bar hiding marks the end of the request.
        waitFor(() -> !FeedbackActivity.getProgressBar(activity).isShown());
        assertEquals(before + 1, SettingsEndpoints.feedback.size());
        Map<String, String> posted = SettingsEndpoints.feedback.get(before);
        assertEquals("launcherin", posted.get("appname"));
        // The text was set with surrounding spaces and arrives trimmed.
        assertEquals("桌面很好用", posted.get("content"));
        assertEquals("qq 12345", posted.get("contact"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A second activity opens with the last contact already filled in.
        assertEquals("qq 12345", FeedbackActivity.getContactInput(open()).getText().toString());
    }

    /** The text takes at most 1000 GB18030 bytes, the contact 100; a refused insert toasts. */
    @Test
    public void lengthLimitsCountGb18030Bytes() {
        FeedbackActivity activity = open();
        // In GB18030 each of these Chinese characters takes 2 bytes and each ASCII character takes
        // 1, so 500 characters make exactly the 1000-byte cap.
        Charset gb = Charset.forName("GB18030");
        EditText text = FeedbackActivity.getFeedbackInput(activity);
        text.setText(repeat("中", 500));
        assertEquals(1000, text.getText().toString().getBytes(gb).length);
        // One more byte would make 1001, so the append is refused whole and the exceed toast
        // shows.
        text.append("a");
        assertEquals(repeat("中", 500), text.getText().toString());
        assertEquals(activity.getString(R.string.settings_feedback_exceed_words), ShadowToast.getTextOfLatestToast());
        // 998 ASCII bytes plus a supplementary character (4 bytes in GB18030) would make 1002. The
        // whole surrogate pair is refused, so the length stays 998 and no lone high surrogate is
        // kept.
        text.setText(repeat("a", 998));
        text.append("\uD840\uDC00");
        assertEquals(998, text.length());
        // This character takes 2 bytes, which brings the total to exactly 1000, and the cap
        // accepts it.
        text.append("é");
        assertEquals(1000, text.getText().toString().getBytes(gb).length);

        EditText contact = FeedbackActivity.getContactInput(activity);
        // 50 characters × 2 bytes is the 100-byte contact cap, so the "1" is refused.
        contact.setText(repeat("中", 50));
        contact.append("1");
        assertEquals(repeat("中", 50), contact.getText().toString());
        // Replacing a character counts the text without it.
        contact.getText().replace(49, 50, "1");
        // 49 × 2 + 1 = 99 bytes, under the cap.
        assertEquals(repeat("中", 49) + "1", contact.getText().toString());
        contact.setText(repeat("1", 99) + "2");
        // 100 ASCII bytes sit exactly at the cap and are kept whole.
        assertEquals(100, contact.length());
        // whitespace alone does not enable submit
        text.setText("   ");
        assertFalse(submit(activity).isEnabled());
    }

    /** No network, or a server that does not answer, gives the code's own messages. */
    @Test
    public void failuresGiveTheirMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FeedbackActivity activity = open();
        FeedbackActivity.getFeedbackInput(activity).setText("hello");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the real network can be restored after the no-network case.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the screen report a network error without trying the
        // request.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(activity).performClick();
        waitFor(() -> !FeedbackActivity.getProgressBar(activity).isShown());
        assertEquals(app.getString(R.string.settings_feedback_network_error), ShadowToast.getTextOfLatestToast());
        // A failure leaves the screen open.
        assertFalse(activity.isFinishing());

        // With the network back and the server stopped, the failure moves to the request itself.
        shadowOf(cm).setActiveNetworkInfo(network);
        StubServer.stop();
        try {
            submit(activity).performClick();
            waitFor(() -> !FeedbackActivity.getProgressBar(activity).isShown());
            assertEquals(app.getString(R.string.settings_feedback_submit_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is restarted even if an assertion fails, so later tests find it up.
            StubServer.start();
        }
    }

    /**
     * Concatenates n copies of s; n of 0 or less gives an empty string.
     */
    private static String repeat(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(s);
        }
        return b.toString();
    }
}
