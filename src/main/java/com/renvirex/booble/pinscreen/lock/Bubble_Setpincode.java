/*
 * Runs the PIN-creation screen. A keypad fills four digit slots, and each slot's digit is also
 * kept in a matching num field. OK moves through two stages tracked by confirming: first it
 * captures the entry, then it checks a second entry against it. Cancel erases the last filled
 * slot. The screen background comes from the bgtheme setting that Bubble_Wallpaper_Theme_Activity
 * writes, and an adaptive banner is sized and loaded after layout.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Two-step PIN setup. The first OK stores the four digits in firstPin, and the second OK compares
 * a new entry against it. On a match the PIN is saved as "confirmpassword" and Bubble_Default_code
 * opens.
 */
public class Bubble_Setpincode extends AppCompatActivity implements View.OnClickListener {
	RelativeLayout backGround;
	TextView passwordTitle;
	private Button ps_1,ps_2,ps_3,ps_4;
	/**
	 * Digits of the current entry, one per slot. setPassword writes each one together with its
	 * slot, and OK concatenates them in slot order.
	 */
	String num1 = "", num2 = "", num3 = "", num4 = "";
	public static final String Phone = "phoneKey";
	/**
	 * False while the first entry is being taken. The first accepted OK sets it to true, and
	 * nothing in this class sets it back to false.
	 */
	private boolean confirming = false;
	String firstPin,confirmPin;
/**
 * sharedPreferences is the store that receives the PIN and lastpinactivity. prefs is the separate
 * SettingPreference file, which is read here only for bgtheme.
 */
private SharedPreferences sharedPreferences;SharedPreferences.Editor editor;private SharedPreferences prefs;	
	private AdView adView;
	private FrameLayout adContainerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.create_code);

		MobileAds.initialize(this, initializationStatus -> {
		});
		Pin_Lock_AdMob.init(this);
		Pin_Lock_AdMob.loadInterstitialAd(this);
		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView = findViewById(R.id.ad_view_container);
		adContainerView.post(this::loadBanner);
backGround=findViewById(R.id.imgBackground );
sharedPreferences=getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, MODE_PRIVATE);
prefs=getSharedPreferences("SettingPreference", MODE_PRIVATE);
  // bgtheme defaults to 1 when unset and picks one of nine backgrounds. For example, 7 selects
  // bubble_pin_bg_7, while 0 or 12 fall through to the else branch and get bubble_pin_bg_1.
  if(prefs.getInt("bgtheme", 1)==1){
	  backGround.setBackgroundResource(R.drawable.bubble_pin_bg_1);
  }
else if(prefs.getInt("bgtheme", 1)==2){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_2);
}
else if(prefs.getInt("bgtheme", 1)==3){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_3);
}
else if(prefs.getInt("bgtheme", 1)==4){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_4);
}
else if(prefs.getInt("bgtheme", 1)==5){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_5);
}
else if(prefs.getInt("bgtheme", 1)==6){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_6);
}
else if(prefs.getInt("bgtheme", 1)==7){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_7);
}
else if(prefs.getInt("bgtheme", 1)==8){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_8);
}
else if(prefs.getInt("bgtheme", 1)==9){
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_9);
}
else{
backGround.setBackgroundResource(R.drawable.bubble_pin_bg_1);	
}
		ps_1 = findViewById(R.id.password01);
		ps_2 = findViewById(R.id.password02);
		ps_3 = findViewById(R.id.password03);
		ps_4 = findViewById(R.id.password04);
		passwordTitle = findViewById(R.id.password_title);

		TextView one = findViewById(R.id.one);
		TextView two = findViewById(R.id.two);
		TextView three = findViewById(R.id.three);
		TextView four = findViewById(R.id.four);
		TextView five = findViewById(R.id.five);
		TextView six = findViewById(R.id.six);
		TextView seven = findViewById(R.id.seven);
		TextView eight = findViewById(R.id.eight);
		TextView nine = findViewById(R.id.nine);
		TextView zero = findViewById(R.id.zero);
		TextView cancel = findViewById(R.id.cancel);
		TextView ok = findViewById(R.id.ok);


		// All twelve keys share this activity as their listener, so onClick dispatches every press
		// by view id.
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		zero.setOnClickListener(this);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);


		// These sizes are in scaled pixels, the unit that setTextSize(float) uses; OK gets a
		// smaller size than the single-character keys.
		one.setTextSize(35);
		two.setTextSize(35);
		three.setTextSize(35);
		four.setTextSize(35);
		five.setTextSize(35);
		six.setTextSize(35);
		seven.setTextSize(35);
		eight.setTextSize(35);
		nine.setTextSize(35);
		zero.setTextSize(35);
		cancel.setTextSize(35);
		ok.setTextSize(22);
		
		passwordTitle.setText("Create New Pincode");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.one:
				setPassword("1");
				break;
			case R.id.two:
				setPassword("2");
				break;
			case R.id.three:
				setPassword("3");
				break;
			case R.id.four:
				setPassword("4");
				break;
			case R.id.five:
				setPassword("5");
				break;
			case R.id.six:
				setPassword("6");
				break;
			case R.id.seven:
				setPassword("7");
				break;
			case R.id.eight:
				setPassword("8");
				break;
			case R.id.nine:
				setPassword("9");
				break;
			case R.id.zero:
				setPassword("0");
				break;
			case R.id.cancel:
				// Clears the highest filled slot, checking from slot 4 down to 1, and does nothing
				// if all slots are empty. The matching num field is left as it is and is
				// overwritten when setPassword refills that slot.
				if (!ps_4.getText().toString().equalsIgnoreCase("")) {
					ps_4.setBackgroundResource(R.drawable.pin_set_un);
					ps_4.setText("");
				} else if (!ps_3.getText().toString().equalsIgnoreCase("")) {
					ps_3.setBackgroundResource(R.drawable.pin_set_un);
					ps_3.setText("");
				} else if (!ps_2.getText().toString().equalsIgnoreCase("")) {
					ps_2.setBackgroundResource(R.drawable.pin_set_un);
					ps_2.setText("");
				} else if (!ps_1.getText().toString().equalsIgnoreCase("")) {
					ps_1.setBackgroundResource(R.drawable.pin_set_un);
					ps_1.setText("");
				}
				break;
			case R.id.ok:
				// Slots fill from 1 upward and cancel empties them from the top down, so a filled
				// slot 4 means all four are filled. OK with fewer digits does nothing.
				if(!ps_4.getText().toString().equalsIgnoreCase("")){
					String digit1 = num1, digit2 = num2, digit3 = num3, digit4 = num4;
					if (!confirming) {
						// Presses of 1, 9, 0, 4 give firstPin "1904". The slots and num fields are
						// then reset for the confirmation entry.
						firstPin = digit1 + digit2 + digit3 + digit4;
						ps_1.setText("");
						ps_2.setText("");
						ps_3.setText("");
						ps_4.setText("");
                      num1 = "";
						num2 = "";
						num3 = "";
						num4 = "";
						ps_1.setBackgroundResource(R.drawable.pin_set_un);
						ps_2.setBackgroundResource(R.drawable.pin_set_un);
						ps_3.setBackgroundResource(R.drawable.pin_set_un);
						ps_4.setBackgroundResource(R.drawable.pin_set_un);
						passwordTitle.setText("Enter Confirm Pincode");
						confirming = true;
					} else if (confirming) {

						ps_1.setBackgroundResource(R.drawable.pin_set_un);
						ps_2.setBackgroundResource(R.drawable.pin_set_un);
						ps_3.setBackgroundResource(R.drawable.pin_set_un);
						ps_4.setBackgroundResource(R.drawable.pin_set_un);
						// Built the same way as firstPin, so the two strings match only if the
						// same four digits were entered in the same order.
						confirmPin = digit1 + digit2 + digit3 + digit4;

						if (confirmPin.equals(firstPin)) {
							// commit writes synchronously, so the PIN is stored before this
							// activity finishes.
							sharedPreferences.edit().putString("confirmpassword", confirmPin).commit();

							// lastpinactivity defaults to 1 when absent and is raised to 2 only
							// from 1; any other stored value is kept.
							if (sharedPreferences.getInt("lastpinactivity", 1) == 1) {
								sharedPreferences.edit().putInt("lastpinactivity", 2).commit();
							}
							// The next screen is started and this one is finished before the ad
							// calls run, so Back from Bubble_Default_code does not return to PIN
							// creation.
							startActivity(new Intent(Bubble_Setpincode.this, Bubble_Default_code.class));
							finish();
							Pin_Lock_AdMob.loadInterstitialAd(this);
					         Pin_Lock_MyAd.show(this);
						} else {
							// On a mismatch firstPin and confirming stay as they are, so only the
							// confirmation has to be entered again.
							passwordTitle.setText("Pincode not matched");
							Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
							ps_1.setText("");
							ps_1.setBackgroundResource(R.drawable.pin_set_un);
							ps_2.setText("");
							ps_2.setBackgroundResource(R.drawable.pin_set_un);
							ps_3.setText("");
							ps_3.setBackgroundResource(R.drawable.pin_set_un);
							ps_4.setText("");
							ps_4.setBackgroundResource(R.drawable.pin_set_un);
						}
					}
				}
				break;
		}

	}
	
	/**
	 * Puts a digit into the first empty slot, searching from 1 to 4. It marks that slot with the
	 * pressed background and records the digit in the matching num field. Once all four slots are
	 * filled, further digits are ignored until a slot is cleared.
	 */
	void setPassword(String setPass) {
		if (ps_1.getText().toString().equalsIgnoreCase("")) {
			num1 = setPass;
			ps_1.setText(setPass);
			ps_1.setBackgroundResource(R.drawable.pin_set_pre);
		} else if (ps_2.getText().toString().equalsIgnoreCase("")) {
			num2 = setPass;
			ps_2.setText(setPass);
			ps_2.setBackgroundResource(R.drawable.pin_set_pre);
		} else if (ps_3.getText().toString().equalsIgnoreCase("")) {
			num3 = setPass;
			ps_3.setText(setPass);
			ps_3.setBackgroundResource(R.drawable.pin_set_pre);
		} else if (ps_4.getText().toString().equalsIgnoreCase("")) {
			num4 = setPass;
			ps_4.setText(setPass);
			ps_4.setBackgroundResource(R.drawable.pin_set_pre);
		}
	}


	/**
	 * Builds a new AdView on each call and replaces whatever the container held. It then sizes the
	 * view with getAdSize before requesting an ad, because the size has to be set before loadAd.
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

		// The adaptive banner API takes its width in dp. A 1080-pixel container at density 2.75
		// gives 392.7, which the cast truncates to 392.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


}
