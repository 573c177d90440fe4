package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Package and list helpers.
 */
public final class AdapterUtil {

    private AdapterUtil() {
    }

    /**
     * True when the HOME intent resolves to this package, that is, this app is the home screen the
     * system starts without asking. With no default chosen the intent resolves to the system's
     * chooser, and the answer is false.
     */
    public static boolean isDefaultLauncher(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Works for a ListView and a GridView alike.
     */
    public static void setAdapter(final AbsListView view, final ListAdapter adapter) {
        view.setAdapter(adapter);
    }
}
