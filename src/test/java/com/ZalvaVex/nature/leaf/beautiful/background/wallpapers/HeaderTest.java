/*
 * Tests header, the gallery screen. It covers the thumbnails and preview, setting, downloading and
 * sharing a wallpaper, and the ad settings each launch writes to the preferences and to a Firebase
 * node. AsyncTasks run on the calling thread, and launch() drains the main looper, so decoded
 * images and copied files exist when a click returns. Where header opens billing, the helpers
 * follow that intent and read the popup's message. Firebase values are read with a single-value
 * listener, and the looper is drained before the result is used.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Jobs 1 to 5: the gallery, setting, downloading and sharing a wallpaper, and the ad settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.candidates), 0);
    /**
     * The node is "VC" plus the preferences file name, so each app build reads and seeds its own
     * node.
     */
    private final DatabaseReference node =
            FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.candidates));

    @Before
    public void decodeOnTheCallingThread() {
        // Every AsyncTask runs inline, so decoding and copying finish before the click or
        // selection that started them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private header launch() {
        header activity = Robolectric.buildActivity(header.class).setup().get();
        // Drains work posted during launch, such as the first preview and the database callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The launch's random roll may have let an interstitial start basel already.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private int wallpaperId(int position) {
        // Maps a gallery position to its drawable through the name at that index in
        // R.array.nikhilesh.
        return res.getIdentifier(res.getStringArray(R.array.nikhilesh)[position], "drawable", app.getPackageName());
    }

    private Bitmap wallpaper(int position) {
        // Decodes the same resource the app shows; under NATIVE graphics, sameAs then compares
        // real pixels.
        return BitmapFactory.decodeResource(res, wallpaperId(position));
    }

    /** Follows the intent that opened billing and gives the message it shows. */
    private String popupMessage(header activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(billing.class.getName(), next.getComponent().getClassName());
        // Building billing from the very intent header sent passes along the extras it set,
        // including the message.
        billing popup = Robolectric.buildActivity(billing.class, next).setup().get();
        return ((TextView) popup.findViewById(R.id.gallon)).getText().toString();
    }

    private void installPlayServices() {
        // Installing a package with this name is how the tests make Play services look present,
        // which the database test relies on.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    private RemoteConfig storedConfig() {
        // The one-element array lets the anonymous listener hand the value back. It stays null if
        // the node is empty or the read is cancelled, because the callback only runs once the
        // looper is drained.
        RemoteConfig[] read = new RemoteConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(RemoteConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    @Test
    public void galleryShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        header activity = launch();
        Gallery gallery = activity.findViewById(R.id.carbon);
        ImageView preview = activity.findViewById(R.id.jugnu);
        // There is one thumbnail for each entry of R.array.ghana.
        assertEquals(res.getStringArray(R.array.ghana).length, gallery.getAdapter().getCount());
        assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
        assertTrue(wallpaper(0).sameAs(((BitmapDrawable) preview.getDrawable()).getBitmap()));

        gallery.setSelection(2);
        // Drains the looper so the selection callback runs and updates the preview.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wallpaper(2).sameAs(((BitmapDrawable) preview.getDrawable()).getBitmap()));
    }

    @Test
    public void setButtonSetsTheDeviceWallpaperAndOpensThePopup() {
        header activity = launch();
        activity.findViewById(R.id.upside).performClick();

        // Robolectric's WallpaperManager shadow keeps a bitmap per flag; FLAG_SYSTEM is the
        // home-screen wallpaper.
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper(0).sameAs(set));
        assertEquals("Your wallpaper is set successfully.", popupMessage(activity));
        // One set raises severity and forty to 1. BillingTest relies on these counters to choose
        // the popup's layout.
        assertEquals(1, prefs.getLong("severity", 0));
        assertEquals(1, prefs.getLong("forty", 0));
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaper() throws IOException {
        header activity = launch();
        // The first click only requests storage permission, so nothing is copied yet.
        activity.findViewById(R.id.mediawiki).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "LeafWallpaper_leaf_green.jpg");
        assertFalse(file.exists());

        // Robolectric's fake media store refuses the _data column, as scoped storage does; with
        // no provider for "media" the resolver records the insert as it was sent.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // Granting the permission alone does nothing; the copy starts when
        // onRequestPermissionsResult is called.
        shadowOf(app).grantPermissions(asked);
        // A copy that fails stores no message and opens no popup.
        assertTrue(file.mkdirs());
        shadowOf(activity).clearNextStartedActivities();
        // Request code 101 with PERMISSION_GRANTED is the callback the download waits for.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(file.delete());
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The byte-for-byte match with the raw resource shows the file is copied as stored, not
        // decoded and re-encoded.
        assertArrayEquals(res.openRawResource(wallpaperId(0)).readAllBytes(), Files.readAllBytes(file.toPath()));
        ShadowContentResolver.InsertStatement insert =
                shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The media insert carries the file's absolute path in the DATA column.
        assertEquals(file.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/LeafWallpaper_leaf_green.jpg", popupMessage(activity));
        // One download raises philips and youth to 1.
        assertEquals(1, prefs.getLong("philips", 0));
        assertEquals(1, prefs.getLong("youth", 0));
    }

    @Test
    public void shareOffersAPngOfTheWallpaperThroughTheFileProvider() throws IOException {
        // The permission is granted first, so the share click goes straight to the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        header activity = launch();
        activity.findViewById(R.id.jaldev).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The content URI's authority is the package name; its path images/image.png maps to
        // cacheDir/images/image.png.
        assertEquals(Uri.parse("content://" + app.getPackageName() + "/images/image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] png = Files.readAllBytes(new File(app.getCacheDir(), "images/image.png").toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap shared = BitmapFactory.decodeByteArray(png, 0, png.length, options);
        // outMimeType shows the bytes really are PNG, not just named .png.
        assertEquals("image/png", options.outMimeType);
        assertTrue(wallpaper(0).sameAs(shared));
    }

    @Test
    public void eachLaunchWritesTheLocalAdSettingsAndResetsTheCounters() {
        // Non-zero counters before the launch show that the launch writes them back as 0.
        prefs.edit().putLong("buffer", 4).putLong("collectors", 2).putLong("severity", 3).apply();
        launch();
        assertEquals(app.getString(R.string.infiniti), prefs.getString("ceiling", null));
        assertEquals(app.getString(R.string.malone), prefs.getString("bowls", null));
        // sentences is the number of thumbnails between gallery ads, parsed from
        // R.string.liverpool.
        assertEquals(Long.parseLong(app.getString(R.string.liverpool)), prefs.getLong("sentences", 0));
        assertEquals(app.getString(R.string.assembled), prefs.getString("cameroon", null));
        assertEquals(0, prefs.getLong("buffer", -1) + prefs.getLong("collectors", -1) + prefs.getLong("severity", -1));
        // Without Play services this launch shows the toast "stories".
        assertEquals("stories", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withPlayServicesTheDatabaseNodeIsSeededOrReplacesTheLocalSettings() {
        installPlayServices();
        // With the node cleared, the launch seeds it from the local settings, so its ad unit
        // equals R.string.malone.
        node.setValue(null);
        launch();
        assertEquals(app.getString(R.string.malone), storedConfig().getShit());

        // The seeded config is read back, changed and stored. The next launch copies variety to
        // ceiling, connie to sentences and celebrex to planted.
        RemoteConfig remote = storedConfig();
        remote.setVariety("facebook");
        remote.setConnie(7);
        remote.setCelebrex(4);
        remote.setLehigh(100);
        node.setValue(remote);
        launch();
        assertEquals("facebook", prefs.getString("ceiling", null));
        assertEquals(7, prefs.getLong("sentences", 0));
        assertEquals(4, prefs.getLong("planted", 0));

        // Every roll (1 to 100) lies above a lehigh of 0, so planted and uber are cleared.
        remote.setLehigh(0);
        // Storing lehigh 0 sets up the roll case described above.
        node.setValue(remote);
        launch();
        assertEquals(0, prefs.getLong("planted", -1) + prefs.getLong("uber", -1));
        // In this case the launch shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A node without an ad unit leaves none, and no ad loads.
        remote.setShit(null);
        node.setValue(remote);
        launch();
        // A null ad unit in the node removes bowls from the preferences rather than keeping the
        // old value.
        assertNull(prefs.getString("bowls", null));
    }
}
