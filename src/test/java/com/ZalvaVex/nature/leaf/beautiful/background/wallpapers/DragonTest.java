/*
 * Tests dragon, the more-apps screen. Each tile is a label view plus a clickable view that opens a
 * Play Store details page, and the package for that page comes from a string resource. The share
 * menu item sends this app's link, and the second child of mainLL finishes the activity.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the more-apps list. */
@RunWith(RobolectricTestRunner.class)
public class DragonTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own fully set-up activity.
     */
    private final dragon list = Robolectric.buildActivity(dragon.class).setup().get();

    @Test
    public void eachLabelledTileOpensItsPackagesStorePage() {
        // Each row holds four ids: the label view, its expected string, the view to click, and the
        // string naming the package whose page should open.
        int[][] tiles = {
                {R.id.ballroom, R.string.khajit, R.id.booster, R.string.mythology},
                {R.id.deserve, R.string.yogisa, R.id.disasters, R.string.produced},
                {R.id.cornell, R.string.stephanie, R.id.touched, R.string.worst},
                {R.id.disorder, R.string.cramer, R.id.investors, R.string.coming},
                {R.id.animal, R.string.lookout, R.id.methods, R.string.schema},
                {R.id.broccoli, R.string.marianne, R.id.richter, R.string.unread},
                {R.id.herb, R.string.quinta, R.id.ivoire, R.string.slug},
                {R.id.lipstick, R.string.boxing, R.id.estate, R.string.dreamcast},
        };
        for (int[] tile : tiles) {
            assertEquals(list.getString(tile[1]), ((TextView) list.findViewById(tile[0])).getText().toString());
            list.findViewById(tile[2]).performClick();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + list.getString(tile[3])),
                    shadowOf(list).getNextStartedActivity().getData());
        }
    }

    @Test
    public void shareSendsThisAppsStoreLinkAndCloseFinishes() {
        shadowOf(list).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link uses http, while the tiles open https pages.
        assertEquals("http://play.google.com/store/apps/details?id=" + list.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) list.findViewById(R.id.mainLL)).getChildAt(1).performClick();
        // The click on mainLL's second child ends the screen.
        assertTrue(list.isFinishing());
    }
}
