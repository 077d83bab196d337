/*
 * Shows a gallery of bundled wallpaper thumbnails with a full-size preview and buttons to set,
 * save to Downloads or share the selected image, and counts those actions in shared preferences.
 * onCreate seeds the ad settings in preferences from string resources. The Firebase callback
 * replaces them when the database node exists and writes the defaults to it when it does not. Each
 * gallery selection starts a WallpaperLoader that decodes the full image off the main thread and
 * swaps it into the preview. ImageAdapter.getView counts thumbnail views and calls maybeShowAd
 * every "sentences" views, and onResume clears the once-per-resume ad flag and asks bullock to
 * load an ad again.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class header extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;
    private ImageView previewView;
    private Bitmap previewBitmap;
    private WallpaperLoader loader;
    /**
     * Drawable ids resolved from the two name arrays by initLists. A gallery position indexes both
     * lists, so the arrays need the same order, and a name with no matching drawable is dropped,
     * which shifts every later position.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;

    SharedPreferences prefs;
    /**
     * 1 means save and 2 means share; onRequestPermissionsResult reads it to resume the action
     * that asked for storage access.
     */
    int pendingPermissionAction;
    FirebaseDatabase database;
    SharedPreferences.Editor editor;
    /**
     * Set after one ad attempt. While it is true, maybeShowAd does nothing and onItemSelected
     * starts no preview decode; onResume clears it.
     */
    boolean adShown;
    String rejectMessage;
    String wallpaperName;
    boolean resumed;
    RemoteConfig config;
    /**
     * Counts getView calls since the last ad check and returns to 0 when it reaches "sentences".
     */
    int viewCount=0;
    /**
     * Drawn once per onCreate and reused by the Firebase callback, so the local and the remote
     * settings are gated by the same roll.
     */
    long randomRoll;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is set, because getCount reads thumbnailIds.
        initLists();


        setContentView(R.layout.raghav);
        PackageInfo pInfo = null;
        int versionCode=0;
        try {
            pInfo =getPackageManager().getPackageInfo(getPackageName(), 0);

             versionCode = pInfo.versionCode;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Gallery g = findViewById(R.id.carbon);
        g.setAdapter(new ImageAdapter(this));
        g.setOnItemSelectedListener(this);
        // Selection callbacks are not sent during a fling, so a preview decode starts only once
        // the gallery settles.
        g.setCallbackDuringFling(false);

        findViewById(R.id.upside).setOnClickListener(this);
        findViewById(R.id.mediawiki).setOnClickListener(this);
        findViewById(R.id.jaldev).setOnClickListener(this);
        previewView = findViewById(R.id.jugnu);

        viewCount=0;
        gallery = g;

        prefs = getSharedPreferences(getString(R.string.candidates), Context.MODE_PRIVATE);
         // Defaults come from string resources; the five numeric ones go through Long.parseLong,
         // so a non-numeric resource throws here.
         config = new RemoteConfig();
        config.setVariety(getString(R.string.infiniti));
        config.setShit(getString(R.string.malone));
        config.setLehigh(Long.parseLong(getString(R.string.derivative)));
        config.setCelebrex(Long.parseLong(getString(R.string.gomez)));
        config.setConnie(Long.parseLong(getString(R.string.liverpool)));
        config.setNeonatal(Long.parseLong(getString(R.string.sonoma)));
        config.setCannabis(Long.parseLong(getString(R.string.forma)));
        config.setDavid(getString(R.string.figures));
        config.setLavitra(getString(R.string.pathetic));
        config.setSour(getString(R.string.inventions));
        config.setInability(getString(R.string.assembled));
        editor = prefs.edit();
                    // "buffer", "collectors", "severity", "philips" and "wolfgang" restart at 0 on
                    // every launch, which makes the ad cap and the set and download counts apply
                    // per launch.
                    editor.putLong("tiffany", prefs.getLong("angola", 0) + 1);
                    editor.putLong("buffer", 0);
                    editor.putLong("collectors", 0);
                    editor.putLong("severity", 0);
                    editor.putLong("philips", 0);
                    editor.putLong("wolfgang", 0);
                    editor.putString("ceiling", config.getVariety());
                    editor.putString("bowls", config.getShit());
                    editor.putLong("critically", config.getLehigh());
                    editor.putLong("planted", config.getCelebrex());
                    editor.putLong("sentences", config.getConnie());
                    editor.putLong("uber", config.getNeonatal());
                    editor.putLong("located", config.getCannabis());
                    editor.putString("sachit", config.getDavid());
                    editor.putString("rigorous", config.getLavitra());
                    editor.putString("arnav", config.getSour());
                    editor.putString("cameroon", config.getInability());

                    bullock.resetRequests();
                    Random random = new Random();
                     // nextInt(100) gives 0 to 99, so the roll runs from 1 to 100. With lehigh 40,
                     // a roll of 41 or more zeroes "planted", and no ad loads unless "collectors"
                     // is nonzero.
                     randomRoll = random.nextInt(100) + 1;

                    if (randomRoll > config.getLehigh()) {

                        editor.putLong("planted", 0);


                    }

                    // apply writes to disk later but updates the in-memory preferences at once, so
                    // the reads just below see these values.
                    editor.apply();
                    // An ad is loaded only while bullock reports fewer than 5 ad clicks today and
                    // the string passed to loadAd is nonempty.
                    if (bullock.todaysAdClicks(header.this) < 5 && !prefs.getString("bowls", null).equals("")) {
                        if (prefs.getLong("planted", 0) != 0 || prefs.getLong("collectors", 0) != 0) {
                            bullock.setNetwork(prefs.getString("ceiling", null));
                            bullock.loadAd(prefs.getString("bowls", null), header.this);
                        }

                    }

        // Any exception during the Firebase setup is caught and reported with a toast, and the
        // resource defaults stay in effect.
        try {


            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                // The node name is "VC" followed by the same candidates string that names the
                // preferences file.
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.candidates));
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        Log.e("ContentValues", "configuration is fetched");

                        // Maps the node onto RemoteConfig; null means the node does not exist yet.
                        RemoteConfig config = dataSnapshot.getValue(RemoteConfig.class);
                        if (config != null) {
                            long planted = config.getCelebrex();
                            editor = prefs.edit();
                            // Repeats the writes in onCreate, except that only "buffer" and
                            // "collectors" are reset and a high roll zeroes both "planted" and
                            // "uber".
                            editor.putLong("angola", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("buffer", 0);
                            editor.putLong("collectors", 0);
                            editor.putString("ceiling", config.getVariety());
                            editor.putString("bowls", config.getShit());
                            editor.putLong("critically", config.getLehigh());
                            editor.putLong("planted", config.getCelebrex());
                            editor.putLong("sentences", config.getConnie());
                            editor.putLong("uber", config.getNeonatal() );
                            editor.putLong("located", config.getCannabis());
                            editor.putString("sachit", config.getDavid());
                            editor.putString("rigorous", config.getLavitra());
                            editor.putString("arnav", config.getSour());
                            editor.putString("cameroon", config.getInability());
                            if (randomRoll >config.getLehigh()) {

                                editor.putLong("planted", 0);
                                editor.putLong("uber", 0);
                            }

                            editor.apply();
                            if (bullock.todaysAdClicks(header.this) < 5 && !prefs.getString("bowls", "").equals("")) {
                                // Unlike onCreate and onResume, a nonzero "collectors" does not
                                // trigger a load here; it was set to 0 just above in any case.
                                if (prefs.getLong("planted", 0) != 0 ) {
                                    bullock.setNetwork(prefs.getString("ceiling", ""));
                                    bullock.loadAd(prefs.getString("bowls", null), header.this);
                                }

                            }
                        } else {
                            DatabaseReference policyRef = database.getReference("VC" + getString(R.string.candidates));
                            // header.this.config is needed because the local config in this
                            // callback is null. It holds the resource defaults, which are written
                            // as the node for later launches.
                            policyRef.setValue(header.this.config);


                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                        // A failed read only shows a toast, and the defaults written in onCreate
                        // stay in effect.
                        Toast.makeText(header.this, "jalendu", Toast.LENGTH_LONG).show();

                    }
                });
            } else {
                Toast.makeText(header.this, "stories", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e)
        {
            Toast.makeText(header.this, "pole", Toast.LENGTH_LONG).show();
        }


    }

    private void requestStoragePermission() {
        // Request code 101 is not checked on return; pendingPermissionAction decides what runs
        // after a grant.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Called from WallpaperLoader.onPostExecute, which runs on the main thread.
     */
    static void setLoader(header a, WallpaperLoader loader) {
        a.loader = loader;
    }

    static void setPreviewBitmap(header a, Bitmap b) {
        a.previewBitmap = b;
    }

    /**
     * Streams the raw full-size drawable to setWallpaper, then records success and opens billing.
     * An IOException is only logged, so no counter changes and billing does not open.
     */
    private void setWallpaperAt(int which) {
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(which))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("gone System", "theo to set wallpaper: " + e);
        }
    }

    /**
     * Ads are gated by "buffer" (shown so far) below "planted", or a nonzero "collectors". adShown
     * limits this to one attempt per resume. The text in "cameroon" before its first comma must
     * parse as a long, e.g. "5,10" gives 5; without the setting it is 0.
     */
    private void maybeShowAd() {
        if (prefs.getLong("buffer", 0) < prefs.getLong("planted", 0) || prefs.getLong("collectors", 0) != 0) {


            // Any value of 1 or more in "insect" blocks the ad at this point.
            if (prefs.getLong("insect", 0) < 1) {
                if (bullock.isAdLoaded()) {
                    if (bullock.todaysAdClicks(header.this) < 5) {
                        if (!adShown) {

                            bullock.showAdAfter(Long.parseLong(prefs.getString("cameroon", "0,0").split(",")[0]));
                            editor = prefs.edit();
                            editor.putLong("buffer", prefs.getLong("buffer", 0) + 1);

                            editor.putLong("essentials", prefs.getLong("afternoon", 0) + 1);
                            editor.apply();
                            adShown = true;
                        }

                    }
                }
            }
        }
    }

    /**
     * Resolves each name to a drawable id in the given package. Names with no drawable (id 0) are
     * dropped, so the lists hold only valid ids but can be shorter than their arrays.
     */
    private void loadResourceLists(Resources res, String packageName, int wallpapersId, int thumbnailsId) {
        String[] names;
        names = res.getStringArray(wallpapersId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        names = res.getStringArray(thumbnailsId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initLists() {
        // N is only the initial capacity; the lists grow past 24 if the arrays are longer.
        final int N = 24;
        thumbnailIds = new ArrayList<Integer>(N);
        wallpaperIds = new ArrayList<Integer>(N);

        // nikhilesh holds the full-size names and ghana the thumbnail names.
        // saveWallpaperToDownloads reads nikhilesh again by position to build the file name.
        loadResourceLists(getResources(), getApplication().getPackageName(),
                R.array.nikhilesh,
                R.array.ghana);
    }

    /**
     * Stores the message under "thomas" and increments "severity", which onCreate resets, and
     * "forty", which it does not. Billing is started only after both are applied.
     */
    public void onWallpaperSet() {

        editor = prefs.edit();
        editor.putString("thomas", "Your wallpaper is set successfully.");
        editor.putLong("severity", prefs.getLong("severity", 0) + 1);
        editor.putLong("forty", prefs.getLong("forty", 0) + 1);
        editor.apply();

        startActivity(new Intent(this, billing.class));


    }

    public void onWallpaperDownloaded() {

        editor = prefs.edit();
        // The path in this message is built the same way as in saveWallpaperToDownloads, so the
        // two must change together.
        editor.putString("thomas", "Your wallpaper is downloaded as Download/"+getString(R.string.discover)+"_" + wallpaperName + ".jpg");
        editor.putLong("philips", prefs.getLong("philips", 0) + 1);
        editor.putLong("youth", prefs.getLong("youth", 0) + 1);
        editor.apply();

        startActivity(new Intent(this, billing.class));

    }

    @Override
    public void onClick(View v) {
        // From API 23 (M) on, save and share first check storage permission at runtime. Below that
        // level it is granted at install, so the action runs directly.
        switch (v.getId()) {
            case R.id.upside:
                setWallpaperAt(gallery.getSelectedItemPosition());


                break;

            case R.id.mediawiki:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {

                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                            onWallpaperDownloaded();
                        }
                    } else {
                        // Remembers the save so that onRequestPermissionsResult can run it once
                        // access is granted.
                        pendingPermissionAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }
                break;
            case R.id.jaldev:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingPermissionAction = 2;
                        requestStoragePermission();
                    }

                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Re-encodes the full drawable as a PNG in cache/images and shares it through a FileProvider
     * content URI, so the receiving app can read it without storage permission.
     */
    private void shareWallpaper(int position) {
        InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap b = BitmapFactory.decodeStream(wallpaper);


        FileOutputStream out = null;

        try {
            wallpaper.close();
            File tmpDir = new File(getCacheDir(), "images");
            tmpDir.mkdirs();

            // The fixed file name means each share overwrites the previous image.
            out = new FileOutputStream(tmpDir + "/image.png");
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File cacheDirectory;
        Uri contentUri = null;
        cacheDirectory = new File(getCacheDir(), "images");
        File image = new File(cacheDirectory, "image.png");
        // The authority must match the FileProvider declared in the manifest, and the cache path
        // must be configured for it, or getUriForFile throws IllegalArgumentException.
        contentUri = FileProvider.getUriForFile(this, "com.ZalvaVex.nature.leaf.beautiful.background.wallpapers", image);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

    @Override
    protected void onDestroy() {
        bullock.destroyAd();
        super.onDestroy();
        // Cancels an unfinished preview decode so that it does not deliver a bitmap after the
        // views are gone.
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A running decode is cancelled first, including its BitmapFactory call, so only the
        // latest selection reaches the preview.
        if (loader != null && loader.getStatus() != WallpaperLoader.Status.FINISHED) {
            loader.cancel();
        }

        // Once an ad has been attempted during this resume, selections start no new decode until
        // the next onResume.
        if (!adShown) {

            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = false;

        // Clearing the flag allows one more ad attempt per resume; the load conditions below are
        // the same as those in onCreate.
        adShown = false;

        if (bullock.todaysAdClicks(header.this) < 5 && !prefs.getString("bowls", "").equals("")) {
            if (prefs.getLong("planted", 0) != 0 || prefs.getLong("collectors", 0) != 0) {
                bullock.setNetwork(prefs.getString("ceiling", ""));
                bullock.loadAd(prefs.getString("bowls", null), this);
            }

        }


    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the request array.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction == 1) {

                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }

            }
            if (pendingPermissionAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to bullock.onActivityResult; super is not called.
        bullock.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes Download/<discover>_<name>.jpg, replacing an existing file of that name. The name
     * comes from the same array position as the wallpaper id. Returns false if the copy fails.
     */
    private boolean saveWallpaperToDownloads(int position) {
        // The position indexes the raw name array, not the filtered id list, and the name is kept
        // in wallpaperName for the download message.
        wallpaperName = getResources().getStringArray(R.array.nikhilesh)[position];
        String fullPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String pathString = fullPath + "/" + getString(R.string.discover);
        pathString += "_" + wallpaperName + ".jpg";
        File file = new File(pathString);

        int resId = getResources().getIdentifier(wallpaperName, "drawable", getPackageName());

        InputStream ins = getResources().openRawResource(resId);

        try {
            copyStream(ins, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;


    }

    /**
     * Creates the parent folders and the file, then copies in 1 KB chunks until read returns 0 or
     * -1, closing both streams even on failure. The file is added to MediaStore only after a
     * successful copy, because an exception skips registerImage.
     */
    public void copyStream(InputStream in, File dst) throws IOException {

        dst.getParentFile().mkdirs();

        dst.createNewFile();

        FileOutputStream pFile = new FileOutputStream(dst, false);

        try {
            byte[] buffer = new byte[1024];
            int nRead = 0;
            while ((nRead = in.read(buffer)) > 0) {
                pFile.write(buffer, 0, nRead);
            }
        } finally {
            in.close();
            pFile.close();
        }

        registerImage(dst);
    }

    /**
     * Inserts a MediaStore row that points at the absolute path, with JPEG type and the current
     * time as DATE_TAKEN, so gallery apps can list the saved file.
     */
    private void registerImage(File dst) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.DATA, dst.getAbsolutePath());
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        localContentValues.put(MediaStore.Images.Media.DATE_TAKEN,
                System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                localContentValues);
    }

    /**
     * Returns true if the folder exists or was created, and false only when mkdirs fails.
     */
    public static boolean ensureDirectory(String dir) {
        File directory = new File(dir);
        if (!directory.exists()) {
            // Need to create the directory.

            if (!directory.mkdirs()) {
                Log.e("sect :: ", "tubing creating Image folder");
                return false;
            }
        }

        return true;
    }

    /**
     * Decodes one full-size wallpaper off the main thread as ARGB_8888 without dithering. The
     * Options object is also the handle that cancels the decode.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        header activity;

        WallpaperLoader(header a) {
            activity = a;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel() {
            // requestCancelDecode stops a decode already running inside BitmapFactory and sets
            // options.mCancel, which onPostExecute checks.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.wallpaperIds.get(params[0]),
                        options);

            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A cancelled result is recycled instead of shown, so a stale decode never replaces a
            // newer preview.
            if (!isCancelled() && !options.mCancel) {

                if (activity.previewBitmap != null) {
                    // Frees the old preview's pixel memory before the new bitmap is recorded as
                    // previewBitmap.
                    activity.previewBitmap.recycle();
                }
                final ImageView view = activity.previewView;

                view.setImageBitmap(b);
                header.setPreviewBitmap(activity, b);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the loader tells onItemSelected and onDestroy that nothing is left to
                // cancel.
                header.setLoader(activity, null);

            } else {
                b.recycle();
            }
        }
    }

    /**
     * Gives the gallery one ImageView per thumbnail id and reuses convertView when one is
     * supplied.
     */
    private class ImageAdapter extends BaseAdapter {
        header activity;


        ImageAdapter(header a) {
            activity = a;
            inflater = a.getLayoutInflater();
        }

        public int getCount() {
            // Positions run over thumbnailIds, while clicks and previews use the same position to
            // index wallpaperIds.
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Every "sentences" thumbnails shown, give the ad a chance to appear
            viewCount++;

            // With "sentences" 3, maybeShowAd runs on the 3rd, 6th and 9th call. With 0, the
            // counter is already 1 at the first check, so it never fires.
            if (activity.viewCount== prefs.getLong("sentences", 0)){
                activity.maybeShowAd();
                activity.viewCount=0;

            }


                ImageView image;

                if (convertView == null) {
                    image = (ImageView) inflater.inflate(
                            R.layout.screaming, parent, false);

                } else {
                    image = (ImageView) convertView;
                }

                int thumbRes = activity.thumbnailIds.get(position);
                image.setImageResource(thumbRes);
                Drawable thumbDrawable = image.getDrawable();
                if (thumbDrawable != null) {
                    thumbDrawable.setDither(true);
                } else {
                    Log.e("gone System", String.format("benchmarks decoding thumbnail resId=%d for wallpaper #%d",
                            thumbRes, position));
                }
                return image;
            }


        private LayoutInflater inflater;
    }

    /**
     * onCreate touches Firebase only when this reports SUCCESS.
     */
    public boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS;
    }

}
