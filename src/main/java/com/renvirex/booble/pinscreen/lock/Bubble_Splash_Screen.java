/*
 * Shows the splash layout and starts ad setup. After a delay posted on a Handler, it hands off to
 * Bubble_Main_activity; the pending post is removed when the activity is destroyed.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

/**
 * Shows the splash layout for 5000 ms, then opens Bubble_Main_activity and closes itself. Closing
 * it earlier cancels that.
 */
public class Bubble_Splash_Screen extends AppCompatActivity {
    /**
     * Created on the main thread, so it uses that thread's looper and the delayed Runnable runs on
     * the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, initializationStatus -> {
        });
        Pin_Lock_AdMob.init(this);
        Pin_Lock_AdMob.loadInterstitialAd(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bubble_Splash_Screen.this.startActivity(new Intent(Bubble_Splash_Screen.this, Bubble_Main_activity.class));
                Bubble_Splash_Screen.this.finish();
                Pin_Lock_MyAd.show(Bubble_Splash_Screen.this);
                Pin_Lock_AdMob.loadInterstitialAd(Bubble_Splash_Screen.this);
            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message pending on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
