// Stand-in for the Facebook Audience Network error (see InterstitialAd); the stand-in never
// fails to load, so nothing creates one.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
