package android.app.wallpaper;

/**
 * Stands in for the SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names in its
 * method signatures; android-all 15 (sdk 35) lacks it, so WallpaperManager could not load. Never
 * built by the app, which runs at sdk 35.
 */
public final class WallpaperDescription {
}
