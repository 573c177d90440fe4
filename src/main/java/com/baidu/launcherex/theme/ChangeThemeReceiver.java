/*
 * Handles the "com.baidu.launcherex.changetheme" broadcast by storing its "theme_package_name"
 * extra as the current theme unique name in ThemePreferences; any other action is ignored.
 */
package com.baidu.launcherex.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ThemePreferences;

public class ChangeThemeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.baidu.launcherex.changetheme")) {

            // The broadcast must carry an extras bundle, because getExtras() is dereferenced
            // directly.
            String packageName = intent.getExtras().getString("theme_package_name");

            ThemePreferences preferences = ThemePreferences.getInstance(context);
            preferences.setThemeUniqueName(packageName);
        }
    }

}
