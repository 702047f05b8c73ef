/*
 * Presents nine theme images. Tapping one saves its number, 1 to 9, as bgtheme in the
 * SettingPreference file, then shows a toast, calls the ad helpers and closes the screen.
 * Bubble_Setpincode reads that value to choose its background, so tapping theme 4 later shows
 * bubble_pin_bg_4 there. The banner at the bottom is loaded after layout, in the same way as on
 * the PIN screen.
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

/**
 * Implements OnClickListener itself, so all nine theme views share one onClick that dispatches by
 * id.
 */
public class Bubble_Wallpaper_Theme_Activity extends AppCompatActivity implements View.OnClickListener {

	SharedPreferences prefs;
	private AdView adView;
	private FrameLayout adContainerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_theme);

		MobileAds.initialize(this, initializationStatus -> {
		});
		Pin_Lock_AdMob.init(this);
		Pin_Lock_AdMob.loadInterstitialAd(this);
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView = findViewById(R.id.ad_view_container);
		adContainerView.post(this::loadBanner);

		// prefs and editor open the same SettingPreference file, and every tap reuses this one
		// editor.
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		editor = getSharedPreferences("SettingPreference", MODE_PRIVATE).edit();
		// The number in each themeN id is the value that onClick stores for that view.
		button1 = findViewById(R.id.theme1);
		button2 = findViewById(R.id.theme2);
		button3 = findViewById(R.id.theme3);
		button4 = findViewById(R.id.theme4);
		button5 = findViewById(R.id.theme5);
		button6 = findViewById(R.id.theme6);
		button7 = findViewById(R.id.theme7);
		button8 = findViewById(R.id.theme8);
		button9 = findViewById(R.id.theme9);

		// This toast appears on every creation of the screen, including when a configuration
		// change recreates the activity.
		Toast.makeText(this,"Tap to select Theme",Toast.LENGTH_SHORT).show();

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
	 * These fields are class members even though they are declared after onCreate, so onCreate can
	 * assign them.
	 */
	ImageView button1,button2,button3,button4,button5,button6,button7,button8,button9;SharedPreferences.Editor editor;
	@Override
	public void onClick(View view) {
		// Ids other than the nine themes match no case and leave the setting unchanged.
		switch (view.getId()) {
			// Every case repeats the same steps and differs only in the stored number. A new theme
			// needs a case here and a matching branch in Bubble_Setpincode, which maps unknown
			// values to bubble_pin_bg_1.
			case R.id.theme1:
				editor.putInt("bgtheme", 1);
				// commit writes synchronously, so the new value is stored before finish closes the
				// screen and before the PIN screen next reads it.
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;
			case R.id.theme2:
				editor.putInt("bgtheme", 2);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;
			case R.id.theme3:
				editor.putInt("bgtheme", 3);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme4:
				editor.putInt("bgtheme", 4);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme5:
				editor.putInt("bgtheme", 5);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme6:
				editor.putInt("bgtheme", 6);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme7:
				editor.putInt("bgtheme", 7);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme8:
				editor.putInt("bgtheme", 8);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;

			case R.id.theme9:
				editor.putInt("bgtheme", 9);
				editor.commit();
				Toast.makeText(getApplicationContext(), "Theme Selected" ,Toast.LENGTH_SHORT).show();
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				finish();
				return;
		}
	}

	/**
	 * Same banner setup as Bubble_Setpincode: a fresh AdView replaces the container's contents and
	 * gets its size before loadAd.
	 */
	private void loadBanner() {
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		// If the ad hasn't been laid out, default to the full screen width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = adContainerView.getWidth();
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}

		// Converts the width from pixels to dp and truncates it; for example, 720 pixels at
		// density 2.0 gives 360.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
