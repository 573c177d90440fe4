/*
 * Builds the theme server's download, list and feedback URLs from ApiHosts.serverUrl, and performs
 * the list fetch and the feedback post; each request carries the language of the default locale.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题相关的Url信息
 */
public final class ThemeUrls extends NetworkUtil {

    /**
     * download theme url
     */
    private static final String downloadUrlPrefix =
            ApiHosts.serverUrl + "/launcherserver/downloadTheme.php?";

    /**
     * get theme list url
     */
    private static final String listUrlPrefix =
            ApiHosts.serverUrl + "/launcherserver/getlist.php";

    /**
     * feedback url
     */
    private static final String feedbackUrl =
            ApiHosts.serverUrl + "/launcherserver/feedback.php";

    /**
     * 网络主题下载url
     */
    public static String buildDownloadUrl(final String apkName) {
        String url = null;
        try {
            final StringBuilder builder = new StringBuilder(downloadUrlPrefix);
            // apkName is appended without URL encoding; for foo.apk the query ends
            // apkName=foo.apk&language= followed by the language code, such as en.
            builder.append("appname=pc&version=1.0.0&reqtype=get")
                    .append("&apkName=" + apkName)
                    .append("&language=" + Locale.getDefault().getLanguage());

            url = builder.toString();

        } catch (Exception e) {
        }
        // Null only if building the string throws.
        return url;
    }

    /**
     * 从网络获取主题列表
     */
    public static ThemeList fetchList(final int startNo, final int listNum)
            throws IOException, JSONException {
        final StringBuilder builder = new StringBuilder(listUrlPrefix);
        // startNo 0 and listNum 20 give
        // ?reqtype=list&appname=launcher&version=1.0.0&startno=0&listnum=20&language=en for an
        // English locale.
        builder.append("?reqtype=list&appname=launcher&version=1.0.0")
                .append("&startno=")
                .append(startNo)
                .append("&listnum=")
                .append(listNum)
                .append("&language=")
                .append(Locale.getDefault().getLanguage());

        final String url = builder.toString();

        // Network and parsing errors both propagate to the caller.
        return new ThemeList(fetchJson(url));
    }

    /**
     * 提交反馈: posts appname, content, contact and the language, form-encoded, and parses the
     * reply, {"retcode":"0"} when it is taken. Without a network it throws before trying.
     */
    public static JSONObject postFeedback(final Context context, final String appName,
            final String content, final String contact) throws IOException, JSONException {
        if (!isNetworkAvailable(context)) {
            throw new IOException("no network");
        }
        return new JSONObject(HttpHelper.post(feedbackUrl,
                "appname=" + URLEncoder.encode(appName, "UTF-8")
                + "&content=" + URLEncoder.encode(content, "UTF-8")
                + "&contact=" + URLEncoder.encode(contact, "UTF-8")
                + "&language=" + Locale.getDefault().getLanguage()));
    }

}
