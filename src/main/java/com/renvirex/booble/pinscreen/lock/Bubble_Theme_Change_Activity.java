package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Menu leading to either the background picker or the clock theme picker. Each choice shows an
 * interstitial and requests the next one.
 */
public class Bubble_Theme_Change_Activity extends AppCompatActivity implements View.OnClickListener {

	private Button screenlock_theme, timedate_theme;
	private AdView adView;
	private FrameLayout adContainerView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_theme);

		MobileAds.initialize(this, initializationStatus -> {
		});
		Pin_Lock_AdMob.init(this);
		Pin_Lock_AdMob.loadInterstitialAd(this);
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView = findViewById(R.id.ad_view_container);
		adContainerView.post(this::loadBanner);

		screenlock_theme = findViewById(R.id.wallpapers_theme);
		timedate_theme = findViewById(R.id.timedate_theme);
		screenlock_theme.setOnClickListener(this);
		timedate_theme.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wallpapers_theme:
				// This activity is not finished, so Back from the picker returns here. The ad is
				// shown after the new screen is started.
				startActivity(new Intent(this, Bubble_Wallpaper_Theme_Activity.class));
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				break;
			case R.id.timedate_theme:
				startActivity(new Intent(this, Bubble_Clock_time_date_thm.class));
				Pin_Lock_MyAd.show(this);
				Pin_Lock_AdMob.loadInterstitialAd(this);
				break;
			default:
				break;
			}

	}

	/**
	 * Removing old views first keeps the container to a single banner even if this runs again.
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

	/**
	 * Converts the container width from px to dp for the adaptive banner. For example, 720 px at
	 * density 2.0 gives 360 dp. A width of 0 falls back to the full display width.
	 */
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

		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
