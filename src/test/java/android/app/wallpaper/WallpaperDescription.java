package android.app.wallpaper;

/**
 * Host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its
 * method signatures, which android-all of SDK 35 lacks; without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
