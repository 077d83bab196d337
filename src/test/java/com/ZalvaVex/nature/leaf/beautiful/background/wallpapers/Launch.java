/*
 * Starts the app on the host as a device with Play services would. It registers the Play services
 * package, asks the package manager for the launcher intent, builds that activity and lets posted
 * work run for about two seconds. It then prints which activity is showing and draws its window
 * into target/launch.png.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of starting the app, as a device with Google Play services would: resolves the
 * launcher activity through the package manager, starts it and writes target/launch.png.
 * Run with: mvn -B -ntp test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registering this package makes the app take its Play services path.
        shadowOf(app.getPackageManager()).installPackage(playServices);

        // The launcher comes from the merged manifest, not a fixed class, so the run follows
        // whatever the app declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            // Real sleeps give background work time to post results, and each idle then runs them.
            // Twenty rounds of 100 ms make about two seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Showing: " + activity.getClass().getSimpleName());

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view, which setup() has already
        // measured.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, so the run expects to start from the
        // project root with a target folder present.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launch.png");
    }
}
