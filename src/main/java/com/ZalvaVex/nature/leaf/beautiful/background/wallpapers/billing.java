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

/**
 * Popup whose image, visible buttons and ad loading depend on counters and strings read from the
 * preferences file named by R.string.candidates.
 */
public class billing extends Activity {

    public  Activity c;
    SharedPreferences intro;
    SharedPreferences.Editor defective;
    String clip,necessary;
    RemoteConfig state;
    long gaelic,towards,season,electro,dhtml,equations,herself,mineral,workers,print,freebsd,fidaa,waahid;
    Button mixtures;
    Button tenth;
    private InterstitialAd eager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts onResume calls for this instance. The first resume is the initial showing, so a
        // later one means the user came back from a page this popup opened.
        gaelic =0;
        state=new RemoteConfig();
        intro=this.getSharedPreferences(getString(R.string.candidates),MODE_PRIVATE);
        state.variety=intro.getString("ceiling","");
        state.shit=intro.getString("bowls","");
        state.lehigh=intro.getLong("critically",0);
        state.celebrex=intro.getLong("planted",0);
        state.connie=intro.getLong("sentences",0);
        state.neonatal=intro.getLong("uber",0);
        state.cannabis=intro.getLong("located",0);
        state.david=intro.getString("sachit","");
        state.lavitra=intro.getString("rigorous","");
        state.sour=intro.getString("arnav",null);
        freebsd=intro.getLong("buffer",0);
        fidaa=intro.getLong("collectors",0);
        season=intro.getLong("afternoon",0);
        print=intro.getLong("liability",0);
        workers =intro.getLong("severity",0);
        dhtml=intro.getLong("philips",0);
        electro=intro.getLong("forty",0);
        towards=intro.getLong("youth",0);
        equations=intro.getLong("angola",0);
        herself=intro.getLong("insect",0);
        mineral=intro.getLong("wolfgang",0);
        setContentView(R.layout.popup);
        tenth = (Button) findViewById(R.id.avoiding);
        mixtures = (Button) findViewById(R.id.fonts);
        View.OnClickListener oclBtnOk2 = new lv1class2(this);
        tenth.setOnClickListener(oclBtnOk2);
        mixtures.setOnClickListener(new lv1class3(this));
        ImageView img=(ImageView) findViewById(R.id.rate_5star_img);
        Button ext=(Button) findViewById(R.id.upagupta);
        ext.setVisibility(View.GONE);
        ext.setOnClickListener(new lv1class4(this));

        // The store layout applies only while "buffer" and "collectors" are both 0, the store
        // button was never pressed ("insect" below 1), and the single-button layout was shown
        // fewer than 3 times ("wolfgang").
        if(freebsd+fidaa ==0 && herself <1 &&  mineral <3) {
            img.setImageResource(R.drawable.either);
            // Switches to a single centred button and shows the close button. Each switch adds 1
            // to "wolfgang" on disk and in memory, so the limit of 3 counts this showing at once.
            if(((state.celebrex==0 || state.shit.equals(""))&& (workers >state.cannabis) && (state.david.equals("RATE"))) || ((electro+towards >10) && (workers +dhtml >1))) {
                Button mixtures = (Button) findViewById(R.id.fonts);
                mixtures.setVisibility(View.GONE);
                Button tenth = (Button) findViewById(R.id.avoiding);
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) tenth.getLayoutParams();
                // Passing 0 removes the right alignment. Passing -1 (RelativeLayout.TRUE) turns
                // centring on.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                tenth.setLayoutParams(layoutParams);
                ext.setVisibility(View.VISIBLE);
                defective = intro.edit();
                defective.putLong("wolfgang", intro.getLong("wolfgang",0) + 1);
                defective.apply();
                mineral = mineral + 1;
            }
        }
        else{
            img.setImageResource(R.drawable.matte);
        }
        TextView tv= (TextView) findViewById(R.id.gallon);
        tv.setText(intro.getString("thomas",null));
        // Ad loading needs a non-empty ad unit id in "bowls" and a non-zero "uber". It also needs
        // one of: the AD mode with "severity" above "located", a positive "planted", or the
        // single-button layout having been shown.
        if(!state.shit.equals("") && state.neonatal!=0 && (((state.celebrex==0 && (workers >state.cannabis) && (state.david.equals("AD")))) || state.celebrex>0 || mineral>0)){
            // setNetwork must run before loadAd, because loadAd switches on the network name that
            // setNetwork stores.
            bullock.setNetwork(state.variety);
            bullock.loadAd(state.shit,this);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the Facebook interstitial if one exists. Nothing is done for admob.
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
        gaelic = gaelic + 1;
        // With no ad delay, the second resume closes the popup. Once a delay is set, the wait
        // screen adds one more resume, so the third resume closes it.
        if(waahid==0){
            if (gaelic > 1)
                finish();
        }
        else{
            if (gaelic > 2)
            finish();
        }
    }

    /**
     * Opens the store page for a package. It prefers the Play Store app and falls back to the web
     * page when the Play Store does not handle market links.
     */
    public static void group(Context context, String appPackageName){
        Intent objIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        boolean targetedStoreAppFound=false;
        //Obtain a list of all activities that can open the market link
        List<ResolveInfo> availGoogleStoreAppsList=context.getPackageManager().queryIntentActivities(objIntent, 0 );
        //Cycle through them looking for the Play Store
        for (ResolveInfo objResolveInfo : availGoogleStoreAppsList) {
            // Matching on the package name keeps another store app from handling the link first.
            if(objResolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")){
                ComponentName activity=new ComponentName(objResolveInfo.activityInfo.applicationInfo.packageName, objResolveInfo.activityInfo.name);
                // NEW_TASK lets this start even when the context is not an activity.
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
            // With no app able to open the web link either, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Click handler for the first popup button.
     */
    class lv1class2 implements View.OnClickListener {
        final billing host;

        lv1class2 (billing k){ host=k; }
        @Override
        public void onClick(View v) {

            // Uses the same test as onCreate, but with in-memory counters, so the "wolfgang"
            // increment made there already counts.
            if(host.freebsd +host.fidaa ==0 &&  host.herself <1 && host.mineral <3) {

                try {
                    group(host,host.getPackageName());
                    host.defective = host.intro.edit();
                    // Recording the press ends the store layout for good, since "insect" must stay
                    // below 1.
                    host.defective.putLong("insect", host.intro.getLong("insect", 0) + 1);
                    host.defective.apply();
                    host.herself = host.herself + 1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    finish();
                }

            }else {


                    // Opens the developer page when "rigorous" is "publisher", or when it is
                    // "both" and "severity" plus "philips" is even. For example, 3 + 1 = 4 is
                    // even, so the developer page opens. Otherwise dragon opens.
                    if ((((host.workers +host.dhtml )% 2 == 0) && (host.state.lavitra.toLowerCase().equals("both"))) || (host.state.lavitra.toLowerCase().equals("publisher"))) {


                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + host.intro.getString("arnav", null)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            host.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            host.finish();
                        }
                    } else {
                        Intent inte = new Intent(host, dragon.class);
                        host.startActivity(inte);
                    }
            }
            // The popup always closes after this click, whichever path ran.
            finish();
        }
    }

    /**
     * Click handler for the ad button.
     */
    class lv1class3 implements View.OnClickListener {
        final billing dynamite;

        lv1class3 (billing j){ dynamite = j; }

        @Override
        public void onClick(View view) {
            // "uber" caps total ad-button uses against "collectors". For example, uber 3 with
            // collectors 3 just closes the popup. Today's count from todaysAdClicks must also be
            // below 5, and the store button must never have been pressed.
            if(dynamite.intro.getLong("uber", 0) > dynamite.intro.getLong("collectors", 0) && ((((dynamite.state.celebrex==0 && (dynamite.workers >dynamite.state.cannabis) && (dynamite.state.david.equals("AD")))) || dynamite.intro.getLong("planted",0)>0 || dynamite.mineral>0) && bullock.todaysAdClicks(dynamite)<5 && dynamite.intro.getLong("insect",0)<1)) {
                // Closes without an ad unless the interstitial has already finished loading.
                if(bullock.isAdLoaded() && bullock.todaysAdClicks(dynamite)<5) {
                    dynamite.defective = intro.edit();
                    // Both counters go up on the click, before any ad is shown.
                    dynamite.defective.putLong("collectors", dynamite.intro.getLong("collectors", 0) + 1);
                    dynamite.defective.putLong("liability", dynamite.intro.getLong("liability", 0) + 1);
                    dynamite.defective.apply();
                    dynamite.fidaa = dynamite.fidaa + 1;
                    dynamite.print = dynamite.print + 1;
                    // "cameroon" is comma-separated, and its second field is the delay in ms. For
                    // example, "a,1500" gives 1500. Without the setting the delay is 0.
                    String cone = dynamite.intro.getString("cameroon", "0,0");
                    String[] cttwo = cone.split(",");
                    // A non-zero value here also lets onResume allow one extra return, the one
                    // from the wait screen.
                    waahid = Long.parseLong(cttwo[1]);
                    bullock.showAdAfter(waahid);
                }
                else{
                    dynamite.finish();
                }

            }
            else{
                dynamite.finish();
            }
        }
    }

    /**
     * Close button handler. It is shown only in the single-button layout.
     */
    class lv1class4 implements View.OnClickListener{
        final billing dynamite;

        lv1class4(billing j){ dynamite=j; }

        @Override
        public void onClick(View view) {
            dynamite.finish();
        }
    }
}
