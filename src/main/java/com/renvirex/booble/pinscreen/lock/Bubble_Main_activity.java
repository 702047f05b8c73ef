/*
 * Main settings screen. The lock switch writes the lock flag to two stores and starts or stops
 * ScreenLock_serv, and the sound switch writes "sound" into the PIN preferences. Two buttons open
 * PIN creation and the theme menu. onCreate reads both switch states back from those stores, and
 * every click is routed through onClick by view id.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.renvirex.booble.pinscreen.lock.pinlock_rec.ScreenLock_serv;

/**
 * Main screen: turns the lock and the unlock sound on and off, and opens the PIN and theme
 * screens.
 */
public class Bubble_Main_activity extends AppCompatActivity implements View.OnClickListener {
	Switch lockSwitch, soundSwitch;
	/**
	 * prefs is the "SettingPreference" store that holds ScreenLock_Preference; sharedPreferences
	 * is the PIN store that holds sound and lastpinactivity.
	 */
	SharedPreferences prefs, sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		sharedPreferences = getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, MODE_PRIVATE);

		lockSwitch = findViewById(R.id.lock_switch);
		soundSwitch = findViewById(R.id.sound_switch);
		// The switch shows PreferenceData's copy of the lock flag rather than
		// ScreenLock_Preference; setLock writes both, so the two agree.
		lockSwitch.setChecked(PreferenceData.getLockerStatus(this));
		// Pinlock_Layout plays the unlock sound only when "sound" is true, with false as its default.
		soundSwitch.setChecked(sharedPreferences.getBoolean("sound", false));

		lockSwitch.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		findViewById(R.id.set_pin).setOnClickListener(this);
		findViewById(R.id.themes).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lock_switch:
				// A Switch toggles itself before its click listener runs, so isChecked is already
				// the new state the user asked for.
				setLock(lockSwitch.isChecked());
				break;
			case R.id.sound_switch:
				sharedPreferences.edit().putBoolean("sound", soundSwitch.isChecked()).commit();
				break;
			case R.id.set_pin:
				startActivity(new Intent(this, Bubble_Setpincode.class));
				break;
			case R.id.themes:
				startActivity(new Intent(this, Bubble_Theme_Change_Activity.class));
				break;
		}
	}

	/**
	 * ScreenLock_recv locks only while ScreenLock_Preference is true, and only while ScreenLock_serv
	 * keeps it registered for screen-off.
	 */
	void setLock(boolean on) {
		// lastpinactivity stays 1 until Bubble_Setpincode stores the first PIN.
		if (on && sharedPreferences.getInt("lastpinactivity", 1) == 1) {
			// Undoes the toggle so the switch matches the unchanged stored state; nothing is
			// written and no service is started, so the user must switch on again after creating a
			// PIN.
			lockSwitch.setChecked(false);
			startActivity(new Intent(this, Bubble_Setpincode.class));
			return;
		}
		// Turning off always reaches this point, even with no PIN, so both flags are cleared
		// before the service is stopped.
		prefs.edit().putBoolean("ScreenLock_Preference", on).commit();
		PreferenceData.setLockerStatus(this, on);
		Intent service = new Intent(this, ScreenLock_serv.class);
		if (!on) {
			stopService(service);
			return;
		}
		// Starting_Window's overlay cannot be added without this permission.
		if (!Settings.canDrawOverlays(this)) {
			// This only opens the settings page; the service below is started whether or not the
			// permission is granted.
			startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
		}
		// From Android O on, starting the service from here must be a foreground-service start,
		// which obliges the service to call startForeground promptly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(service);
		} else {
			startService(service);
		}
	}
}
