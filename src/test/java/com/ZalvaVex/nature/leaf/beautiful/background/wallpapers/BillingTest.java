/*
 * Tests the billing popup that follows a set or download. Each test writes its settings into the
 * preferences file the app reads, changes a few keys, builds a fresh popup through Robolectric and
 * then checks three things: the views shown, the intent a button starts, and the counters the
 * popup writes back. Ads are counted with InterstitialTest.adsShown, which counts log lines of the
 * ad class, and the daily limit uses InterstitialTest.dailyKey. The two test classes therefore
 * share those helpers.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import static com.ZalvaVex.nature.leaf.beautiful.background.wallpapers.InterstitialTest.adsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: the popup after a wallpaper is set or downloaded. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same file the app reads. Its name comes from R.string.candidates, so the tests
     * and the app agree on it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.candidates), 0);
    /**
     * This page is expected when nothing resolves a market: link. Once the test below registers an
     * activity for that link, the popup opens market: instead.
     */
    private final Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());

    @Before
    public void settingsAsTheGalleryLeavesThem() {
        // The values mirror a gallery launch. Ad network "admob", unit "unit" and delays "0,1500"
        // are set, and the second delay number is what the ad button passes on (1500). With
        // "sachit" "AD" the ad button shows, and "thomas" is the message the popup displays.
        prefs.edit().putString("ceiling", "admob").putString("bowls", "unit").putLong("uber", 2)
                .putLong("located", 1).putString("sachit", "AD").putString("rigorous", "publisher")
                .putString("arnav", "example-developer").putString("cameroon", "0,1500")
                .putString("thomas", "Your wallpaper is set successfully.").apply();
    }

    /**
     * setup() runs create, start and resume, so the popup has read its settings before the test
     * looks at it.
     */
    private billing open() {
        return Robolectric.buildActivity(billing.class).setup().get();
    }

    /**
     * Returns the drawable resource the star image was inflated from. The tests expect
     * R.drawable.either on the store layout and R.drawable.matte once it has passed.
     */
    private int image(billing popup) {
        return shadowOf(((ImageView) popup.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Because isFinishing is asserted here, every caller also checks that the first button closes
     * the popup. getNextStartedActivity consumes the intent it returns.
     */
    private Intent firstButtonOpens() {
        billing popup = open();
        popup.findViewById(R.id.avoiding).performClick();
        assertTrue(popup.isFinishing());
        return shadowOf(popup).getNextStartedActivity();
    }

    @Test
    public void storeButtonOpensThisAppsStorePageAndIsRecorded() {
        billing popup = open();
        assertEquals("Your wallpaper is set successfully.", ((TextView) popup.findViewById(R.id.gallon)).getText().toString());
        assertEquals(R.drawable.either, image(popup));
        popup.findViewById(R.id.avoiding).performClick();
        assertEquals(storePage, shadowOf(popup).getNextStartedActivity().getData());
        // The press is stored as insect = 1. The next test shows that this value changes both the
        // image and where the first button leads.
        assertEquals(1, prefs.getLong("insect", 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void storePageOpensInThePlayStoreAppWhenInstalled() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Uri market = Uri.parse("market://details?id=" + app.getPackageName());
        // Registering an activity for the market: VIEW intent makes the popup use the Play Store
        // app rather than the https page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);

        Intent opened = firstButtonOpens();
        assertEquals(market, opened.getData());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
    }

    @Test
    public void pastTheStoreLayoutTheFirstButtonOpensTheDeveloperPageOrMoreApps() {
        // insect = 1 marks the store button as already pressed. From then on the popup shows
        // matte, and with rigorous "publisher" the first button opens the developer page.
        prefs.edit().putLong("insect", 1).apply();
        assertEquals(R.drawable.matte, image(open()));
        Uri developerPage = Uri.parse("https://play.google.com/store/apps/developer?id=example-developer");
        assertEquals(developerPage, firstButtonOpens().getData());

        // These are worked cases for the first button. rigorous "Both" with philips 1 still opens
        // the developer page; setting philips to 0 turns it to dragon; rigorous "neither" also
        // gives dragon.
        prefs.edit().putString("rigorous", "Both").putLong("severity", 1).putLong("philips", 1).apply();
        assertEquals(developerPage, firstButtonOpens().getData());
        prefs.edit().putLong("philips", 0).apply();
        assertEquals(dragon.class.getName(), firstButtonOpens().getComponent().getClassName());
        prefs.edit().putString("rigorous", "neither").apply();
        assertEquals(dragon.class.getName(), firstButtonOpens().getComponent().getClassName());
    }

    @Test
    public void singleButtonLayoutCentresTheFirstButtonAndShowsClose() {
        billing plain = open();
        // In the "AD" layout the ad button (fonts) is visible and the close button (upagupta) is
        // gone.
        assertEquals(View.VISIBLE, plain.findViewById(R.id.fonts).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.upagupta).getVisibility());

        // sachit "RATE" with severity 2 switches to the single-button layout.
        prefs.edit().putString("sachit", "RATE").putLong("severity", 2).apply();
        billing single = open();
        assertEquals(View.GONE, single.findViewById(R.id.fonts).getVisibility());
        // In this layout the first button's right alignment is cleared to 0 and CENTER_IN_PARENT
        // is set, so the button sits in the middle.
        int[] rules = ((RelativeLayout.LayoutParams) single.findViewById(R.id.avoiding).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // wolfgang counts the showings of the single-button layout, here going from 0 to 1.
        assertEquals(1, prefs.getLong("wolfgang", 0));
        single.findViewById(R.id.upagupta).performClick();
        assertTrue(single.isFinishing());

        // Many sets and downloads switch it too, up to the third showing; then the store layout ends.
        prefs.edit().putString("sachit", "AD").putLong("forty", 11).putLong("wolfgang", 2).apply();
        // forty 11 switches the layout even with sachit "AD". With wolfgang at 2 this open is the
        // third showing, so close is still visible; the open after it is past the third, so close
        // is gone and the image is matte.
        assertEquals(View.VISIBLE, open().findViewById(R.id.upagupta).getVisibility());
        billing after = open();
        assertEquals(View.GONE, after.findViewById(R.id.upagupta).getVisibility());
        assertEquals(R.drawable.matte, image(after));
    }

    @Test
    public void adButtonShowsAnAdAfterTheSecondDelayThenThePopupCloses() {
        // planted is the setting InterstitialTest uses to let an interstitial load.
        prefs.edit().putLong("planted", 3).apply();
        ActivityController<billing> controller = Robolectric.buildActivity(billing.class).setup();
        billing popup = controller.get();
        popup.findViewById(R.id.fonts).performClick();
        // The ad button starts basel for a result, with cylinders 1500 taken from "0,1500". It
        // also sets collectors and liability to 1, but no ad is shown yet.
        ShadowActivity.IntentForResult wait = shadowOf(popup).getNextStartedActivityForResult();
        assertEquals(1500, wait.intent.getLongExtra("cylinders", 0));
        assertEquals(1, prefs.getLong("collectors", 0));
        assertEquals(1, prefs.getLong("liability", 0));
        assertEquals(0, adsShown());

        // The result is delivered between pause and resume, as when basel returns. The ad shows on
        // that resume and the popup stays open.
        controller.pause();
        shadowOf(popup).receiveResult(wait.intent, billing.RESULT_OK, null);
        controller.resume();
        assertEquals(1, adsShown());
        assertFalse(popup.isFinishing());
        // The next return to the popup closes it, as in popupClosesWhenTheUserComesBack.
        controller.pause().resume();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void adButtonClosesThePopupOutsideItsLimits() {
        // Each step sets one condition under which the ad button only closes the popup: collectors
        // 2, a ceiling other than "admob", insect 1, or today's daily count of 5. Each following
        // step undoes the previous condition, so only one holds at a time.
        prefs.edit().putLong("planted", 3).putLong("collectors", 2).apply();
        assertAdButtonCloses();
        prefs.edit().putLong("collectors", 0).putString("ceiling", "another").apply();
        assertAdButtonCloses();
        prefs.edit().putString("ceiling", "admob").putLong("insect", 1).apply();
        assertAdButtonCloses();
        prefs.edit().putLong("insect", 0).apply();
        app.getSharedPreferences("jaipal", 0).edit()
                .putLong(InterstitialTest.dailyKey(System.currentTimeMillis()), 5).apply();
        assertAdButtonCloses();
    }

    private void assertAdButtonCloses() {
        billing popup = open();
        popup.findViewById(R.id.fonts).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(0, adsShown());
    }

    @Test
    public void settingsThatTheRemoteConfigLeftOutCrashNothing() {
        // A remote node without a field removes that setting.
        prefs.edit().remove("bowls").remove("sachit").putLong("severity", 2).apply();
        // With no ad unit the ad button closes without an ad.
        assertAdButtonCloses();
        prefs.edit().remove("rigorous").putLong("insect", 1).apply();
        // With rigorous missing and the store button pressed, the first button falls through to
        // dragon.
        assertEquals(dragon.class.getName(), firstButtonOpens().getComponent().getClassName());
        prefs.edit().putString("bowls", "unit").remove("ceiling").putLong("planted", 3).putLong("insect", 0).apply();
        // With ceiling missing there is no network, so again no ad.
        assertAdButtonCloses();
        // Without a delay the ad shows at once.
        prefs.edit().putString("ceiling", "admob").remove("cameroon").apply();
        // With cameroon missing no basel is started, so the ad is counted right after the click.
        open().findViewById(R.id.fonts).performClick();
        assertEquals(1, adsShown());
    }

    @Test
    public void popupClosesWhenTheUserComesBack() {
        ActivityController<billing> controller = Robolectric.buildActivity(billing.class).setup();
        assertFalse(controller.get().isFinishing());
        // Pausing and resuming stands for the user leaving and returning; that alone finishes the
        // popup.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
