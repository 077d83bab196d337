/*
 * Shows a screen of eight apps over a background image. Each app is a name label and an image that
 * opens that app's store listing. Each image's click listener passes a package-name string
 * resource to openStorePage, which tries the Play Store app first and the web listing otherwise.
 * An options menu adds a share item that sends this app's own store link as plain text. billing's
 * store button opens this screen when it does not pick the publisher page.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class dragon extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Has the public void (View) shape that a layout's android:onClick attribute can call. It just
     * closes the screen.
     */
    public void exits(View v){

                finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.jews);
        // Opens a preference file separate from the one billing uses.
        prefs=getSharedPreferences("hacked",MODE_PRIVATE);
        TextView appName1 = findViewById(R.id.ballroom);
        // Each row takes its label from one string resource and its package name from another, so
        // changing an app means changing both.
        appName1.setText(R.string.khajit);
        ImageView appImg1 = findViewById(R.id.booster);
        appImg1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // dragon.this is needed because inside the listener "this" is the anonymous
                // listener, which is not a Context.
                openStorePage(dragon.this, dragon.this.getString(R.string.mythology));
            }
        });
        TextView appName2 = findViewById(R.id.deserve);
        appName2.setText(R.string.yogisa);
        ImageView appImg2 = findViewById(R.id.disasters);
        appImg2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The second row opens the package named by R.string.produced.
                openStorePage(dragon.this, dragon.this.getString(R.string.produced));
            }
        });
        TextView appName3 = findViewById(R.id.cornell);
        appName3.setText(R.string.stephanie);
        ImageView appImg3 = findViewById(R.id.touched);
        appImg3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The third row opens the package named by R.string.worst.
                openStorePage(dragon.this, dragon.this.getString(R.string.worst));
            }
        });
        TextView appName4 = findViewById(R.id.disorder);
        appName4.setText(R.string.cramer);
        ImageView appImg4 = findViewById(R.id.investors);
        appImg4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fourth row opens the package named by R.string.coming.
                openStorePage(dragon.this, dragon.this.getString(R.string.coming));
            }
        });
        TextView appName5 = findViewById(R.id.animal);
        appName5.setText(R.string.lookout);
        ImageView appImg5 = findViewById(R.id.methods);
        appImg5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fifth row opens the package named by R.string.schema.
                openStorePage(dragon.this, dragon.this.getString(R.string.schema));
            }
        });
        TextView appName6 = findViewById(R.id.broccoli);
        appName6.setText(R.string.marianne);
        ImageView appImg6 = findViewById(R.id.richter);
        appImg6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The sixth row opens the package named by R.string.unread.
                openStorePage(dragon.this, dragon.this.getString(R.string.unread));
            }
        });

        TextView appName7 = findViewById(R.id.herb);
        appName7.setText(R.string.quinta);
        ImageView appImg7 = findViewById(R.id.ivoire);
        appImg7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The seventh row opens the package named by R.string.slug.
                openStorePage(dragon.this, dragon.this.getString(R.string.slug));
            }
        });

        TextView appName8 = findViewById(R.id.lipstick);
        appName8.setText(R.string.boxing);
        ImageView appImg8 = findViewById(R.id.estate);
        appImg8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The eighth row opens the package named by R.string.dreamcast.
                openStorePage(dragon.this, dragon.this.getString(R.string.dreamcast));
            }
        });
        RelativeLayout mainll=findViewById(R.id.mainLL);
        mainll.setBackgroundColor(Color.BLACK);
        // The full drawable is decoded into a bitmap each time this screen is created.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.deter);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
        // setBackgroundDrawable replaces the colour set two lines above with the decoded image.
        mainll.setBackgroundDrawable(bitmapDrawable);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();



        // Only the share item is handled here. Any other id goes to the default handling.
        if(id == R.id.action_share){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Sends this app's own listing link. Without a chooser, the system resolves the SEND
            // intent to a sharing app or asks the user to pick one.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Same behaviour as billing.openStorePage: it prefers the Play Store app and falls back to the
     * web page.
     */
    public static void openStorePage(Context context, String appPackageName){
        // The market: scheme targets store apps, and the https link further down serves devices
        // where the Play Store app is not found.
        Intent objIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        boolean targetedStoreAppFound=false;
        //Obtain a list of all activities that can open the market link
        List<ResolveInfo> availGoogleStoreAppsList=context.getPackageManager().queryIntentActivities(objIntent, 0 );
        //Cycle through them looking for the Play Store
        for (ResolveInfo objResolveInfo : availGoogleStoreAppsList) {
            // Matching on the Play Store's package skips other store apps that also resolve market
            // links.
            if(objResolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")){
                ComponentName activity=new ComponentName(objResolveInfo.activityInfo.applicationInfo.packageName, objResolveInfo.activityInfo.name);
                // NEW_TASK is required when the context passed in is not an Activity.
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
            // The fallback opens the web listing in whatever app handles https links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
