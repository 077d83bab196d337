/*
 * Runs a popup that either asks the user to open the app's store page or offers to watch an ad. It
 * chooses the image and buttons from counters and remote settings kept in shared preferences.
 * onCreate copies those values into fields and a RemoteConfig, picks the layout, and may start
 * loading an interstitial through bullock. The button listeners read the same fields and
 * preferences, update counters and close the popup. The ad button hands off to
 * bullock.showAdAfter, whose wait screen reports back through onActivityResult. onResume closes
 * the popup on a later resume and allows one extra resume when an ad delay was set.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class billing extends Activity {

    public  Activity c;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String clip,necessary;
    RemoteConfig state;
    /**
     * Except resumeCount and adDelay, these are copies of preference counters read in onCreate.
     * The listeners raise both the preference and the field, so later checks in this instance
     * agree with what was saved.
     */
    long resumeCount,totalWallpapersDownloaded,season,totalWallpapersSet,wallpapersDownloaded,equations,storeButtonPresses,singleButtonShows,wallpapersSet,totalAdButtonUses,adsShown,adButtonUses,adDelay;
    Button adButton;
    Button storeButton;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each create, so the first onResume after creation brings it to 1.
        resumeCount =0;
        state=new RemoteConfig();
        // The popup's counters and settings come from a preference file whose name is a string
        // resource. The daily ad-click count lives separately, in bullock's own file.
        prefs=this.getSharedPreferences(getString(R.string.candidates),MODE_PRIVATE);
        state.variety=prefs.getString("ceiling","");
        state.shit=prefs.getString("bowls","");
        state.lehigh=prefs.getLong("critically",0);
        state.celebrex=prefs.getLong("planted",0);
        state.connie=prefs.getLong("sentences",0);
        state.neonatal=prefs.getLong("uber",0);
        state.cannabis=prefs.getLong("located",0);
        state.david=prefs.getString("sachit","");
        state.lavitra=prefs.getString("rigorous","");
        // Unlike the other string settings, this one defaults to null. It feeds the publisher page
        // link in StoreButtonListener.
        state.sour=prefs.getString("arnav",null);
        adsShown=prefs.getLong("buffer",0);
        adButtonUses=prefs.getLong("collectors",0);
        season=prefs.getLong("afternoon",0);
        totalAdButtonUses=prefs.getLong("liability",0);
        wallpapersSet =prefs.getLong("severity",0);
        wallpapersDownloaded=prefs.getLong("philips",0);
        totalWallpapersSet=prefs.getLong("forty",0);
        totalWallpapersDownloaded=prefs.getLong("youth",0);
        equations=prefs.getLong("angola",0);
        storeButtonPresses=prefs.getLong("insect",0);
        singleButtonShows=prefs.getLong("wolfgang",0);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.popup);
        storeButton = findViewById(R.id.avoiding);
        adButton = findViewById(R.id.fonts);
        storeButton.setOnClickListener(new StoreButtonListener(this));
        adButton.setOnClickListener(new AdButtonListener(this));
        ImageView img=findViewById(R.id.rate_5star_img);
        Button ext=findViewById(R.id.upagupta);
        // The close button stays hidden unless the single-button layout below is chosen.
        ext.setVisibility(View.GONE);
        ext.setOnClickListener(new CloseButtonListener(this));

        // Rate mode applies only while the ad counters sum to 0, the store button was never
        // pressed and the single-button layout was shown fewer than 3 times.
        if(adsShown+adButtonUses ==0 && storeButtonPresses <1 &&  singleButtonShows <3) {
            img.setImageResource(R.drawable.either);
            // The single-button layout is chosen when the remote flags ask for a rate prompt once
            // more wallpapers were set than state.cannabis. It is also chosen when lifetime sets
            // plus downloads exceed 10 and current sets plus downloads exceed 1. For example,
            // totals 8+4=12 and current 1+1=2 take the second branch.
            if(((state.celebrex==0 || state.shit.equals(""))&& (wallpapersSet >state.cannabis) && (state.david.equals("RATE"))) || ((totalWallpapersSet+totalWallpapersDownloaded >10) && (wallpapersSet +wallpapersDownloaded >1))) {
                adButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) storeButton.getLayoutParams();
                // Passing 0 removes the right alignment. Passing RelativeLayout.TRUE turns centring
                // on.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                storeButton.setLayoutParams(layoutParams);
                ext.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // Raising "wolfgang" on each showing limits this layout to 3 showings, through the
                // singleButtonShows < 3 test above.
                editor.putLong("wolfgang", prefs.getLong("wolfgang",0) + 1);
                editor.apply();
                // The field is raised too, so the ad-loading test below counts this showing.
                singleButtonShows = singleButtonShows + 1;
            }
        }
        else{
            // Outside rate mode the popup shows a different image and keeps both buttons.
            img.setImageResource(R.drawable.matte);
        }
        TextView tv= findViewById(R.id.gallon);
        // The message text comes from the "thomas" preference.
        tv.setText(prefs.getString("thomas",null));
        // An ad loads only with a non-empty ad unit id in state.shit and a non-zero
        // state.neonatal. On top of that, one of three must hold: the remote rules pick the AD
        // flow, state.celebrex is positive, or the single-button layout has already been shown.
        if(!state.shit.equals("") && state.neonatal!=0 && (((state.celebrex==0 && (wallpapersSet >state.cannabis) && (state.david.equals("AD")))) || state.celebrex>0 || singleButtonShows>0)){
            // setNetwork must run before loadAd, because loadAd switches on the network name that
            // setNetwork stores.
            bullock.setNetwork(state.variety);
            bullock.loadAd(state.shit,this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial, if one was made, when the popup goes away.
        bullock.destroyAd();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request code 789 belongs to the wait screen started by bullock.showAdAfter. RESULT_OK
        // from that screen shows the loaded interstitial.
        bullock.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Counts resumes in this instance, so that leaving for the store or an ad and coming back
        // can be detected.
        resumeCount = resumeCount + 1;
        // With no delay, the first resume is the popup's own start and the next follows a return
        // from the ad or store, which closes the popup. With a delay, the return from the wait
        // screen adds one more resume before closing.
        if(adDelay==0){
            if (resumeCount > 1)
                finish();
        }
        else{
            if (resumeCount > 2)
            finish();
        }
    }

    /**
     * Resolves the market link to find the Play Store app and opens the listing there. If no match
     * is found, it opens the web listing instead.
     */
    public static void openStorePage(Context context, String appPackageName){
        Intent objIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        boolean targetedStoreAppFound=false;
        //Obtain a list of all activities that can open the market link
        List<ResolveInfo> availGoogleStoreAppsList=context.getPackageManager().queryIntentActivities(objIntent, 0 );
        //Cycle through them looking for the Play Store
        for (ResolveInfo objResolveInfo : availGoogleStoreAppsList) {
            if(objResolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")){
                ComponentName activity=new ComponentName(objResolveInfo.activityInfo.applicationInfo.packageName, objResolveInfo.activityInfo.name);
                // NEW_TASK lets the store start from any Context, not only from an Activity.
                objIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                objIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                objIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                objIntent.setComponent(activity);
                context.startActivity(objIntent);
                //The Play Store was found and started
                targetedStoreAppFound=true;
                break;
            }
        }
        if(!targetedStoreAppFound){
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * popup is the billing instance that created this listener, so finish() and popup.finish()
     * close the same screen.
     */
    class StoreButtonListener implements View.OnClickListener {
        final billing popup;

        StoreButtonListener (billing k){ popup=k; }
        @Override
        public void onClick(View v) {

            // This is the same rate-mode test as in onCreate, run on the current fields. After one
            // store press, later popups take the other branch.
            if(popup.adsShown +popup.adButtonUses ==0 &&  popup.storeButtonPresses <1 && popup.singleButtonShows <3) {

                try {
                    openStorePage(popup,popup.getPackageName());
                    popup.editor = popup.prefs.edit();
                    popup.editor.putLong("insect", popup.prefs.getLong("insect", 0) + 1);
                    popup.editor.apply();
                    popup.storeButtonPresses = popup.storeButtonPresses + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    finish();
                }

            }else {


                    // Opens the publisher page when "rigorous" is "publisher", or when it is
                    // "both" and sets plus downloads is even. Otherwise it opens the app list
                    // screen. For example, "both" with 3+1=4 opens the publisher page, and with
                    // 3+2=5 opens dragon.
                    if ((((popup.wallpapersSet +popup.wallpapersDownloaded )% 2 == 0) && (popup.state.lavitra.toLowerCase().equals("both"))) || (popup.state.lavitra.toLowerCase().equals("publisher"))) {


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + popup.prefs.getString("arnav", null)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            popup.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            popup.finish();
                        }
                    } else {
                        Intent intent = new Intent(popup, dragon.class);
                        popup.startActivity(intent);
                    }
            }
            // Every branch ends by closing the popup.
            finish();
        }
    }

    class AdButtonListener implements View.OnClickListener {
        final billing popup;

        AdButtonListener (billing j){ popup = j; }

        @Override
        public void onClick(View view) {
            // "uber" caps total ad-button uses against "collectors". For example, uber 3 with
            // collectors 3 just closes the popup. Today's count from todaysAdClicks must also be
            // below 5, and the store button must never have been pressed.
            if(popup.prefs.getLong("uber", 0) > popup.prefs.getLong("collectors", 0) && ((((popup.state.celebrex==0 && (popup.wallpapersSet >popup.state.cannabis) && (popup.state.david.equals("AD")))) || popup.prefs.getLong("planted",0)>0 || popup.singleButtonShows>0) && bullock.todaysAdClicks(popup)<5 && popup.prefs.getLong("insect",0)<1)) {
                // Even after the checks above pass, the ad must have finished loading by the time
                // of the click.
                if(bullock.isAdLoaded() && bullock.todaysAdClicks(popup)<5) {
                    popup.editor = prefs.edit();
                    // "collectors" is the count checked against the "uber" cap above, and
                    // "liability" keeps a running total.
                    popup.editor.putLong("collectors", popup.prefs.getLong("collectors", 0) + 1);
                    popup.editor.putLong("liability", popup.prefs.getLong("liability", 0) + 1);
                    popup.editor.apply();
                    popup.adButtonUses = popup.adButtonUses + 1;
                    popup.totalAdButtonUses = popup.totalAdButtonUses + 1;
                    // "cameroon" is comma-separated, and its second field is the delay in ms. For
                    // example, "a,1500" gives 1500. Without the setting the delay is 0.
                    String delays = popup.prefs.getString("cameroon", "0,0");
                    String[] delayFields = delays.split(",");
                    // adDelay also decides how many resumes onResume allows before closing the
                    // popup.
                    adDelay = Long.parseLong(delayFields[1]);
                    bullock.showAdAfter(adDelay);
                }
                else{
                    // With no loaded ad there is nothing to show, so the popup just closes.
                    popup.finish();
                }

            }
            else{
                popup.finish();
            }
        }
    }

    class CloseButtonListener implements View.OnClickListener{
        final billing popup;

        CloseButtonListener(billing j){ popup=j; }

        @Override
        public void onClick(View view) {
            popup.finish();
        }
    }
}
