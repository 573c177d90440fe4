package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.launcherin.R;

/**
 * Reads and switches the system settings that the switch widget shows: Wi-Fi, mobile data, the
 * GPS provider, the screen brightness and the ringer mode.
 */
public final class SystemToggles {
    /**
     * Manual brightness levels (0-255) that MIN, HALF and MAX set.
     */
    private static final int MIN_BRIGHTNESS = 20;
    private static final int HALF_BRIGHTNESS = 128;
    private static final int MAX_BRIGHTNESS = 255;

    private SystemToggles() {
    }

    /**
     * One of WifiManager.WIFI_STATE_*.
     */
    public static int getWifiState(Context context) {
        return wifiManager(context).getWifiState();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        wifiManager(context).setWifiEnabled(enabled);
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Switches the GPS provider setting and toasts the new state. Where the system does not let
     * an app write the setting (it ignores the call or refuses it), the toast says so and the
     * location settings open instead.
     */
    public static void setGpsEnabled(Context context, boolean enabled) {
        try {
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
                    LocationManager.GPS_PROVIDER, enabled);
        } catch (SecurityException e) {
            // Falls through to the settings screen below.
        }
        if (isGpsEnabled(context) == enabled) {
            ToastUtil.showToast(context, enabled ? R.string.widget_switch_gps_open
                    : R.string.widget_switch_gps_close);
        } else {
            ToastUtil.showToast(context, R.string.widget_switch_gps_toast);
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isDataEnabled(Context context) {
        return telephonyManager(context).isDataEnabled();
    }

    public static void setDataEnabled(Context context, boolean enabled) {
        try {
            telephonyManager(context).setDataEnabled(enabled);
        } catch (SecurityException e) {
            // Left as it was; DataStateSyncThread redraws the real state.
        }
    }

    private static TelephonyManager telephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The ringer mode as a SoundMode: normal is RINGER_ONLY.
     */
    public static SoundMode getSoundMode(Context context) {
        switch (audioManager(context).getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return SoundMode.SILENCE;
            case AudioManager.RINGER_MODE_VIBRATE:
                return SoundMode.VIBRATE_ONLY;
            default:
                return SoundMode.RINGER_ONLY;
        }
    }

    public static void setSoundMode(Context context, SoundMode mode) {
        int ringerMode = AudioManager.RINGER_MODE_NORMAL;
        if (mode == SoundMode.SILENCE) {
            ringerMode = AudioManager.RINGER_MODE_SILENT;
        } else if (mode == SoundMode.VIBRATE_ONLY) {
            ringerMode = AudioManager.RINGER_MODE_VIBRATE;
        }
        audioManager(context).setRingerMode(ringerMode);
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * AUTO when the system adjusts the brightness, else the step nearest to the manual level.
     * Never null.
     */
    public static BrightnessMode getBrightnessMode(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return BrightnessMode.AUTO;
        }
        int level = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                HALF_BRIGHTNESS);
        if (level < (MIN_BRIGHTNESS + HALF_BRIGHTNESS) / 2) {
            return BrightnessMode.MIN;
        }
        if (level < (HALF_BRIGHTNESS + MAX_BRIGHTNESS) / 2) {
            return BrightnessMode.HALF;
        }
        return BrightnessMode.MAX;
    }

    public static void setBrightnessMode(Context context, BrightnessMode mode) {
        ContentResolver resolver = context.getContentResolver();
        if (mode == BrightnessMode.AUTO) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            return;
        }
        int level = MAX_BRIGHTNESS;
        if (mode == BrightnessMode.MIN) {
            level = MIN_BRIGHTNESS;
        } else if (mode == BrightnessMode.HALF) {
            level = HALF_BRIGHTNESS;
        }
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
    }
}
