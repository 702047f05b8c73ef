/*
 * Reads and writes the locker-enabled flag in the app's default shared preferences under
 * Constant.LOCK_STATUS, with false as the default when it is unset.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {

	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void setLockerStatus(Context context, Boolean flag) {
		SharedPreferences preferences = getSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(Constant.LOCK_STATUS, flag);
		// commit writes synchronously, so the new flag is stored before this method returns.
		editor.commit();
	}

	public static Boolean getLockerStatus(Context context) {
		SharedPreferences prefs = getSharedPreferences(context);
		return prefs.getBoolean(Constant.LOCK_STATUS, false);
	}

}
