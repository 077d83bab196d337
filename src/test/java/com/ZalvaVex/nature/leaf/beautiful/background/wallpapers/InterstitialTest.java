/*
 * Tests gallery interstitials. The adapter's getView counts thumbnails, and each sentences-th one
 * shows the loaded ad, either at once or after basel returns, depending on the first number of the
 * "cameroon" delays. It also tests the static bullock loader and basel's timed finish. adsShown
 * and dailyKey are package-visible so that BillingTest uses the same ad count and daily key.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** Job 6: interstitials while browsing the gallery, and the rules of bullock and basel. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.candidates), 0);
    /**
     * This is the same interval a launch writes to "sentences", so the tests count thumbnails in
     * the app's own steps.
     */
    private final long sentences = Long.parseLong(app.getString(R.string.liverpool));

    /** Launches the gallery with "planted" set, so that its next resume loads an interstitial. */
    private ActivityController<header> galleryWithAd(String delays) {
        ActivityController<header> controller = Robolectric.buildActivity(header.class).setup();
        // The settings are written after setup, and the pause and resume that follow make header
        // read them and load the ad.
        prefs.edit().putLong("planted", 3).putLong("buffer", 0).putString("cameroon", delays).apply();
        controller.pause().resume();
        // viewCount is reset so the thumbnails drawn during launch do not count toward the first
        // ad.
        controller.get().viewCount = 0;
        // What the launch's random roll may have shown already is not counted.
        shadowOf(controller.get()).clearNextStartedActivities();
        // Clears the log so adsShown counts only ads shown after this point.
        ShadowLog.clear();
        return controller;
    }

    /** Asks the adapter for thumbnails as the Gallery does while the user browses. */
    private void showThumbnails(header activity, long count) {
        Gallery gallery = activity.findViewById(R.id.carbon);
        for (int i = 0; i < count; i++) {
            // i % count wraps positions, so any number of views can be asked for. A null
            // convertView makes the adapter build each view anew.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
    }

    static int adsShown() {
        // Each show writes one line under this tag, so the line count is the number of ads shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    static String dailyKey(long millis) {
        // The day is formatted with Locale.US, so the key is "marathon" plus eight digits whatever
        // the device locale.
        return "marathon" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }

    @Test
    public void everySentencesThThumbnailShowsTheLoadedAdAtOnce() {
        header activity = galleryWithAd("0,0").get();
        // One short of the interval shows nothing; the next thumbnail shows the ad and sets buffer
        // to 1.
        showThumbnails(activity, sentences - 1);
        assertEquals(0, adsShown());
        showThumbnails(activity, 1);
        assertEquals(1, adsShown());
        assertEquals(1, prefs.getLong("buffer", 0));

        // Without the delay setting the ad shows at once too.
        showThumbnails(galleryWithAd(null).get(), sentences);
        assertEquals(1, adsShown());
    }

    @Test
    public void withADelayTheAdWaitsForBaselToReturn() {
        // The gallery uses the first delay number, 1500. The billing popup uses the second, as in
        // "0,1500".
        header activity = galleryWithAd("1500,0").get();
        showThumbnails(activity, sentences);
        assertEquals(0, adsShown());

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Instead of showing the ad, the gallery starts basel with request code 789 and the 1500
        // ms delay.
        assertEquals(789, started.requestCode);
        assertEquals(1500, started.intent.getLongExtra("cylinders", 0));
        basel wait = Robolectric.buildActivity(basel.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // basel's own result is fed back to the gallery, whose result handler then shows the ad.
        shadowOf(activity).receiveResult(started.intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        assertEquals(1, adsShown());
    }

    @Test
    public void noGalleryAdOnceTheStoreButtonWasPressed() {
        ActivityController<header> gallery = galleryWithAd("0,0");
        billing popup = Robolectric.buildActivity(billing.class).setup().get();
        popup.findViewById(R.id.avoiding).performClick();
        // The store press sets insect, and the resume makes the gallery read it, so no ad follows.
        gallery.pause().resume();
        showThumbnails(gallery.get(), sentences);
        assertEquals(0, adsShown());
    }

    @Test
    public void onlyTodaysCountOfFiveStopsAds() {
        SharedPreferences daily = app.getSharedPreferences("jaipal", 0);
        // Yesterday's key is one day (86 400 000 ms) earlier, so its count of 5 does not stop
        // today's ad.
        daily.edit().putLong(dailyKey(System.currentTimeMillis() - 86_400_000L), 5).apply();
        ActivityController<header> gallery = galleryWithAd("0,0");
        showThumbnails(gallery.get(), sentences);
        assertEquals(1, adsShown());

        daily.edit().putLong(dailyKey(System.currentTimeMillis()), 5).apply();
        // With today's count at 5 the resume loads nothing, and the count stays at the earlier 1.
        gallery.pause().resume();
        showThumbnails(gallery.get(), sentences);
        assertEquals(1, adsShown());
    }

    @Test
    public void bullockLoadsOnlyTheNamedNetwork() {
        Activity activity = Robolectric.buildActivity(dragon.class).setup().get();
        // The network name is matched without regard to case: "Facebook" gives the lower-case log
        // text, and "AdMob" loads too.
        bullock.setNetwork("Facebook");
        bullock.loadAd("placement", activity);
        assertTrue(bullock.isAdLoaded());
        bullock.showAdAfter(0);
        assertEquals("showing facebook placement placement", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        // Showing uses up the loaded ad.
        assertFalse(bullock.isAdLoaded());

        bullock.setNetwork("AdMob");
        bullock.loadAd("unit", activity);
        assertTrue(bullock.isAdLoaded());
        // resetRequests drops the loaded ad.
        bullock.resetRequests();
        assertFalse(bullock.isAdLoaded());

        bullock.setNetwork("another");
        bullock.loadAd("unit", activity);
        // An unknown network name loads nothing.
        assertFalse(bullock.isAdLoaded());
    }

    @Test
    public void baselWaitsItsDelayThenReturnsOk() {
        Intent intent = new Intent(app, basel.class).putExtra("cylinders", 1500L);
        basel wait = Robolectric.buildActivity(basel.class, intent).setup().get();
        // After 1400 ms basel is still open; 100 ms more reaches the 1500 ms delay, and it
        // finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());

        // Without the cylinders extra basel finishes at once.
        assertTrue(Robolectric.buildActivity(basel.class).setup().get().isFinishing());
    }
}
