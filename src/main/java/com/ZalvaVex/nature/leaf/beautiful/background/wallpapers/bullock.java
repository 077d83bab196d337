/*
 * Loads, tracks and shows one interstitial from either AdMob or Facebook Audience Network, keeping
 * every piece of state in static fields shared by the calling activities. The expected order is
 * setNetwork, then loadAd with the host activity, then isAdLoaded and showAdAfter. showAdAfter
 * either shows the ad at once or starts the basel wait screen, whose result comes back through the
 * host's onActivityResult into this class. Ad clicks, or leaving the app from an AdMob ad, are
 * counted per day in the "jaipal" preference file, and todaysAdClicks reads that count. destroyAd
 * frees the Facebook ad when the host closes.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.sql.Date;

 /**
  * Static ad state shared across activities. It keeps one interstitial per network, with the
  * network chosen by the last setNetwork call.
  */
 public  class  bullock {
     private static com.facebook.ads.InterstitialAd facebookAd;
     private static InterstitialAd admobAd;
     private static Context context;
     private static Activity  hostActivity;
     private static String network;
     /**
      * Only ever compared with 0. It is never decremented, only reset.
      */
     private static int adRequests;
     private static AdRequest request;

     public static void  setNetwork(String name) {
     // Lower-casing lets names such as "AdMob" match the lower-case switch cases. A null name
     // throws NullPointerException here.
     network=name.toLowerCase();
    }

     /**
      * Resets the request count, so isAdLoaded reports false until loadAd runs again.
      */
     public static void resetRequests(){
         adRequests=0;
     }

    public static long todaysAdClicks(Activity activity){
     // java.sql.Date.toString gives yyyy-mm-dd, so removing the hyphens leaves an eight-digit day
     // stamp. A new day means a new key, whose count starts at 0.
     String key="marathon"+(new Date(System.currentTimeMillis()).toString()).replace("-","");
         SharedPreferences prefs;
         prefs=activity.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }

    public static void loadAd(final String adUnitId, final Activity activity){
     try {
         // These references are kept for later listener callbacks and for showAdAfter and showAd.
         hostActivity = activity;
         context=activity;
         // A non-zero count tells isAdLoaded that an ad was requested.
         adRequests++;
         // Switching on a null network throws, and the catch below swallows it, so nothing loads
         // and no listener is set.
         switch(network){
             case "admob":
                 admobAd = new InterstitialAd (activity);
                 admobAd.setAdUnitId(adUnitId);
                 request = new AdRequest.Builder().build();
                 admobAd.setAdListener(new AdListener() {

                     // Leaving the app from an AdMob ad counts toward today's total that
                     // todaysAdClicks reads.
                     @Override
                     public void onAdLeftApplication() {
                         // This key must be built exactly as in todaysAdClicks, or the counts
                         // would be written under a key that is never read.
                         String key = "marathon" + (new Date(System.currentTimeMillis()).toString()).replace("-", "");
                         SharedPreferences prefs;
                         prefs = context.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
                         SharedPreferences.Editor editor = prefs.edit();
                         editor.putLong(key, prefs.getLong(key, 0) + 1);
                         editor.apply();
                     }

                     @Override
                     public void onAdClosed() {
                     }

                     @Override
                     public void onAdOpened() {
                     }

                     @Override
                     public void onAdLoaded() {
                     }

                     @Override
                     public void onAdFailedToLoad(int errorCode) {
                         // Shows the AdMob error code to the user as a long toast.
                         String message = "benchmarks: "+errorCode;
                         Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                     }
                 });
                 admobAd.loadAd(request);
                 break;
             case "facebook":
                 facebookAd = new com.facebook.ads.InterstitialAd(
                         activity,
                         adUnitId);
                 facebookAd.setAdListener(new InterstitialAdListener() {
                     @Override
                     public void onAdClicked(com.facebook.ads.Ad ad) {
                         // For Facebook, a click on the ad raises today's count. For AdMob,
                         // leaving the app does.
                         String key = "marathon" + (new Date(System.currentTimeMillis()).toString()).replace("-", "");
                         SharedPreferences prefs;
                         prefs = context.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
                         SharedPreferences.Editor editor = prefs.edit();
                         editor.putLong(key, prefs.getLong(key, 0) + 1);
                         editor.apply();
                     }

                     @Override
                     public void onAdLoaded(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onLoggingImpression(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onError(com.facebook.ads.Ad ad, AdError adError) {
                         String message = "benchmarks: "+adError.getErrorMessage();
                         Toast.makeText(context, message,Toast.LENGTH_LONG).show();
                     }

                     @Override
                     public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                     }
                 });

                 facebookAd.loadAd();
                 break;
             // For an unknown network adRequests has still been raised, but isAdLoaded reaches its
             // default case and returns false.
             default:
                 System.out.println("merge");
                 break;
         }
    }catch(Exception e){
         System.out.println("atralarasu");
     }
    }

    /**
     * Returns true only if an ad was requested since the last resetRequests and the current
     * network's ad reports loaded. An unknown network or any exception gives false.
     */
    public static boolean isAdLoaded(){
     try{
     if(adRequests==0){
         return false;
     }else{
         switch(network) {
             case "admob":
                 // If loadAd never created this ad object, the call throws and the catch below
                 // returns false.
                 return(admobAd.isLoaded());
             case "facebook":
                 return (facebookAd.isAdLoaded());
             default:
                 System.out.println("merge");
                 break;
         }
     }
         return false;
     }catch(Exception e){
         System.out.println("atralarasu");
         return false;
     }
    }

    public static void  showAdAfter(long delay){

        try{
            // A delay of 0 shows the ad at once. Otherwise the wait screen runs first, and
            // onActivityResult shows the ad when it returns RESULT_OK.
            if(delay==0) {
                // Shows the ad at once over the current host activity.
                showAd();
            }else{
                // The wait screen gets the delay in the "cylinders" extra, which basel reads as
                // its timer length.
                Intent intent = new Intent(context , basel .class);
                intent.putExtra("cylinders", delay);
                // 789 must match the request code checked in onActivityResult.
                hostActivity.startActivityForResult(intent,789);
            }
        }catch(Exception e){
            // Failures, such as a host never set by loadAd, are only printed, so no ad or wait
            // screen appears.
            System.out.println("atralarasu occurred");
        }
    }

    public static void destroyAd(){
     // network stays null until setNetwork runs, and switching on null would throw.
     if(network!=null){
         switch(network){
             case "admob":
                 break;
             case "facebook":
                 if(facebookAd!=null){
                     facebookAd.destroy();
                 }
                 break;
             default:
                 System.out.println("bhaumik");
                 break;
         }
     }
    }

    /**
     * Hosts forward their onActivityResult here. Backing out of the wait screen returns
     * RESULT_CANCELED, so no ad is shown.
     */
    static void  onActivityResult(int requestCode,int resultCode,Intent data){
        if(requestCode==789){
            if(resultCode==Activity.RESULT_OK){
                showAd();
            }
        }
    }

    /**
     * Shows the ad object of the current network and skips it when it was never created.
     */
    static void showAd(){
        switch(network) {
            case "admob":
                if (admobAd != null)
                    admobAd.show();
                break;
            case "facebook":
                if (facebookAd != null)
                    facebookAd.show();
                break;
            default:
                System.out.println("merge");
                break;
        }

    }


}
