package stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the feedback service (/launcherserver/feedback.php): keeps each posted feedback
 * (the form fields appname, content, contact) in the order received and answers
 * {"retcode":"0"}; a post without content is refused with {"retcode":"1"}.
 */
public final class SettingsEndpoints {
    /** The feedback posts stored, oldest first. */
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private SettingsEndpoints() {
    }

    static void register() {
        StubServer.route("/launcherserver/feedback.php", (exchange, query) -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> form = StubServer.query(new String(body, StandardCharsets.UTF_8));
            String content = form.get("content");
            if (content == null || content.trim().isEmpty()) {
                StubServer.sendText(exchange, "{\"retcode\":\"1\"}");
                return;
            }
            feedback.add(form);
            StubServer.sendText(exchange, "{\"retcode\":\"0\"}");
        });
    }
}
