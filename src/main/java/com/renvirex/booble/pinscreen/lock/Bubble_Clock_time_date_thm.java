/*
 * Lets the user choose one of nine date-and-time themes and shows ads around that choice. onCreate
 * sets up the ad SDKs, a banner, the shared preferences editor and the click listener for nine
 * image buttons. A tap stores the theme number, requests an interstitial, shows an ad and closes
 * the screen. The banner is built only after the ad container has been laid out, so its adaptive
 * width can come from the container.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Bubble_Clock_time_date_thm extends AppCompatActivity implements View.OnClickListener{
    SharedPreferences prefs;
    /**
     * Opened once in onCreate on the "SettingPreference" file and reused by every click, so clicks
     * depend on onCreate having run first.
     */
    SharedPreferences.Editor editor;
    ImageView button1, button2, button3, button4, button5, button6, button7, button8, button9;

    private AdView adView;
    private FrameLayout adContainerView;


    @Override
    public void onClick(View view) {
        // Each button id maps to a theme number from 1 to 9, stored under "datetime". Apart from
        // that number, the cases differ only in whether a toast is shown.
        switch(view.getId()) {

            case R.id.colortheme_1:
                editor.putInt("datetime", 1);
                // commit writes synchronously, so the value is stored before finish closes the
                // activity and another screen reads it.
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                // The ad calls run before finish, while this activity can still be passed to them
                // as their context.
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();

                break;

            case R.id.colortheme_2:
                editor.putInt("datetime", 2);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();
                break;

            case R.id.colortheme_3:
                editor.putInt("datetime", 3);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();
                break;

            case R.id.colortheme_4:
                editor.putInt("datetime", 4);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();
                break;

            case R.id.colortheme_5:
                editor.putInt("datetime", 5);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();
                break;

            case R.id.colortheme_6:
                editor.putInt("datetime", 6);
                editor.commit();
                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();

                break;

            // Themes 7 to 9 save and close the same way but show no confirmation toast.
            case R.id.colortheme_7:
                editor.putInt("datetime", 7);
                editor.commit();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();
                break;

            case R.id.colortheme_8:
                editor.putInt("datetime", 8);
                editor.commit();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();

                break;

            case R.id.colortheme_9:
                editor.putInt("datetime", 9);
                editor.commit();
                Pin_Lock_AdMob.loadInterstitialAd(this);
                Pin_Lock_MyAd.show(this);
                finish();

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.time_theme);

        // The initialization callback is empty, and the banner and interstitial setup below do not
        // wait for it.
        MobileAds.initialize(this, initializationStatus -> { });
        Pin_Lock_AdMob.init(this);
        Pin_Lock_AdMob.loadInterstitialAd(this);
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the first layout pass, when the container has a
        // real width for getAdSize.
        adContainerView.post(this::loadBanner);
        prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        editor = prefs.edit();


        button1 = findViewById(R.id.colortheme_1);
        button2 = findViewById(R.id.colortheme_2);
        button3 = findViewById(R.id.colortheme_3);
        button4 = findViewById(R.id.colortheme_4);
        button5 = findViewById(R.id.colortheme_5);
        button6 = findViewById(R.id.colortheme_6);
        button7 = findViewById(R.id.colortheme_7);
        button8 = findViewById(R.id.colortheme_8);
        button9 = findViewById(R.id.colortheme_9);

        Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT).show();
        // All nine buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);

    }
    /**
     * Replaces any previous banner in the container with a new AdView, sizes it to the container
     * and loads one ad request.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of zero means the container has not been laid out yet, so the full screen width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
