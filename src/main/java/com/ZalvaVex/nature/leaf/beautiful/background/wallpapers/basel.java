/*
 * Shows a full-screen black wait screen with a centred loading message. After the delay passed in
 * the "cylinders" extra, it finishes with RESULT_OK and an empty "result" extra. The delay is read
 * once in onCreate and handed to a single CountDownTimer, whose onFinish ends the screen.
 * bullock.showAdAfter starts this screen for a result, and that result, forwarded back to bullock,
 * is what shows the ad.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class basel extends Activity {

    /**
     * Kept from onCreate, and null when the activity was started without extras.
     */
    Bundle extras;
    long delay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if(extras==null){
            // Without extras the delay is 0, and a CountDownTimer started with 0 runs onFinish as
            // soon as start is called.
            delay=0;
        }else {
            delay = extras.getLong("cylinders");
        }
        // The no-title feature has to be requested before setContentView, which runs further down
        // in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rl = new RelativeLayout(this);
        TextView resultTextView = new TextView(this);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(params1);
        resultTextView.setText("Please wait, ad is loading...");
        resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        resultTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        rl.addView(resultTextView, params);
        setContentView(rl);

        // The interval equals the whole delay, so only onFinish matters. For example, a delay of
        // 1500 closes the screen about 1.5 s after start.
        new CountDownTimer(delay, delay) {

            public void onTick(long millisUntilFinished) {
            }

            // RESULT_OK is the only result this screen returns, and request code 789 with
            // RESULT_OK is what makes bullock.onActivityResult show the ad.
            public void onFinish() {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", "");
                setResult(Activity.RESULT_OK,resultIntent);
                finish();
            }
        }.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
