/*
 * Stands in for Robolectric's missing host class: Robolectric 4.18.1's wallpaper shadow names this
 * Android 16 class, which SDK 35 lacks, so without it every WallpaperManager use fails.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
