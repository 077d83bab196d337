// Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks; an
// empty class lets the shadow load, so that setting a wallpaper runs under the host.
package android.app.wallpaper;

public final class WallpaperDescription {
}
