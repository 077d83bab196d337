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
  * network chosen by the last kontakt call.
  */
 public  class  bullock {
     private static String styled;
     private static com.facebook.ads.InterstitialAd promote;
     private static InterstitialAd eager;
     private static Context fulfilled;
     private static Activity  metro;
     private static String thor;
     private static int workers;
     private static AdRequest realities;

     /**
      * Lower-casing lets "AdMob" and "admob" reach the same switch case.
      */
     public static void  kontakt(String shit1) {
     thor=shit1.toLowerCase();
    }

     /**
      * Resets the request count, so seismic reports false until ifdef runs again.
      */
     public static void nripendra(){
         workers=0;
     }

    /**
     * Today's ad-click count. The key is "marathon" followed by the date as eight digits, with the
     * dashes of java.sql.Date.toString removed, so the count starts over each day.
     */
    public static long weber(Activity dhtml){
     String equations="marathon"+(new Date(System.currentTimeMillis()).toString()).replace("-","");
         SharedPreferences intro;
         intro=dhtml.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
        return intro.getLong(equations,0);
    }

    /**
     * Creates an interstitial for the stored network and starts loading it. Any exception,
     * including a null network name in the switch, is caught, and then no ad loads.
     */
    public static void ifdef(final String eat, final Activity patients){
     try {
         // These references are kept for later listener callbacks and for berlios and ascertain.
         metro = patients;
         fulfilled=patients;
         styled = styled;
         // A non-zero count tells seismic that an ad was requested.
         workers++;
         switch(thor){
             case "admob":
                 eager = new InterstitialAd (patients);
                 eager.setAdUnitId(eat);
                 realities = new AdRequest.Builder().build();
                 eager.setAdListener(new AdListener() {

                     // Leaving the app from an AdMob ad counts toward today's total that weber
                     // reads.
                     @Override
                     public void onAdLeftApplication() {
                         String benchmarks = "marathon" + (new Date(System.currentTimeMillis()).toString()).replace("-", "");
                         SharedPreferences angeles;
                         angeles = fulfilled.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
                         SharedPreferences.Editor britannica = angeles.edit();
                         britannica.putLong(benchmarks, angeles.getLong(benchmarks, 0) + 1);
                         britannica.apply();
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
                         // The error code is shown to the user as a long toast.
                         String benchmarks = "benchmarks: "+errorCode;
                         Toast.makeText(fulfilled, benchmarks,Toast.LENGTH_LONG).show();
                     }
                 });
                 eager.loadAd(realities);
                 break;
             case "facebook":
                 promote = new com.facebook.ads.InterstitialAd(
                         patients,
                         eat);
                 promote.setAdListener(new InterstitialAdListener() {
                     @Override
                     public void onAdClicked(com.facebook.ads.Ad ad) {
                         // A Facebook click counts toward the same daily total as an AdMob
                         // leave-app event.
                         String benchmarks = "marathon" + (new Date(System.currentTimeMillis()).toString()).replace("-", "");
                         SharedPreferences angeles;
                         angeles = fulfilled.getSharedPreferences("jaipal", Context.MODE_PRIVATE);
                         SharedPreferences.Editor britannica = angeles.edit();
                         britannica.putLong(benchmarks, angeles.getLong(benchmarks, 0) + 1);
                         britannica.apply();
                     }

                     @Override
                     public void onAdLoaded(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onLoggingImpression(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onError(com.facebook.ads.Ad ad, AdError adError) {
                         String benchmarks = "benchmarks: "+adError.getErrorMessage();
                         Toast.makeText(fulfilled, benchmarks,Toast.LENGTH_LONG).show();
                     }

                     @Override
                     public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                     }

                     @Override
                     public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                     }
                 });

                 promote.loadAd();
                 break;
             default:
                 System.out.println("merge");
                 break;
         }
    }catch(Exception e){
         System.out.println("atralarasu");
     }
    }

    /**
     * Returns true only if an ad was requested since the last nripendra and the current network's
     * ad reports loaded. An unknown network or any exception gives false.
     */
    public static boolean seismic(){
     try{
     if(workers==0){
         return false;
     }else{
         switch(thor) {
             case "admob":
                 return(eager.isLoaded());
             case "facebook":
                 return (promote.isAdLoaded());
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

    public static void  berlios(long baqarkhani){

        try{
            // A delay of 0 shows the ad at once. Otherwise the wait screen runs first, and
            // proposal shows the ad when it returns RESULT_OK.
            if(baqarkhani==0) {
                ascertain();
            }else{
                Intent intent = new Intent(fulfilled , basel .class);
                intent.putExtra("cylinders", baqarkhani);
                // 789 must match the request code checked in proposal.
                metro.startActivityForResult(intent,789);
            }
        }catch(Exception e){
            System.out.println("atralarasu occurred");
        }
    }

    /**
     * Frees ad resources for the current network. It does nothing while no network is set.
     */
    public static void matched(){
     if(thor!=null){
         switch(thor){
             case "admob":
                 break;
             case "facebook":
                 if(promote!=null){
                     promote.destroy();
                 }
                 break;
             default:
                 System.out.println("bhaumik");
                 break;
         }
     }
    }

    static void  proposal(int requestCode,int resultCode,Intent data){
        if(requestCode==789){
            if(resultCode==Activity.RESULT_OK){
                ascertain();
            }
        }
    }

    /**
     * Shows the interstitial of the current network. It does nothing if none was created.
     */
    static void ascertain(){
        switch(thor) {
            case "admob":
                if (eager != null)
                    eager.show();
                break;
            case "facebook":
                if (promote != null)
                    promote.show();
                break;
            default:
                System.out.println("merge");
                break;
        }

    }


}
