/*
 * Reuses the answer screen, but compares the typed answer with the stored one instead of saving
 * it.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.widget.Toast;

/**
 * Opened from the lock's forget link, on the same screen as Bubble_Default_code: the answer it
 * stored closes the lock and opens Bubble_Setpincode for a new PIN.
 */
public class Bubble_Forget_Password extends Bubble_Default_code {

	@Override
	void onAnswer(String text) {
		String stored = getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, MODE_PRIVATE).getString(SECURITY_ANSWER, "");
		// Case is ignored, so "oak hill" matches "Oak Hill". If no answer was ever stored, the
		// stored value defaults to empty, which a typed answer can never equal because the base
		// class refuses empty input.
		if (!text.equalsIgnoreCase(stored)) {
			Toast.makeText(getApplicationContext(), "Answer not matched", Toast.LENGTH_SHORT).show();
			return;
		}
		// The lock is closed first and this screen is finished last, which leaves
		// Bubble_Setpincode as the only one of the three still open.
		Starting_Window.closeActivity();
		startActivity(new Intent(this, Bubble_Setpincode.class));
		finish();
	}
}
