// Stand-in for the Facebook Audience Network interstitial (ad services are not rebuilt): loading
// completes at once, showing logs the placement and tells the listener, destroy releases the ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "showing facebook placement " + placementId);
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
