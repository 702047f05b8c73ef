/*
 * Asks for a security answer, trims it, refuses an empty one with a toast, and otherwise hands it
 * to onAnswer, which stores it in the PIN preferences and closes the screen. Subclasses reuse the
 * same layout and the same empty check by overriding onAnswer.
 */
package com.renvirex.booble.pinscreen.lock;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened once a new PIN is confirmed: stores the answer to the security question, which
 * Bubble_Forget_Password asks for when the PIN is forgotten.
 */
public class Bubble_Default_code extends AppCompatActivity {
	/** Key of the answer in SharePref_Pass.SHARE_PREFERENCE. */
	public static final String SECURITY_ANSWER = "security_answer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_answer);
		EditText answer = findViewById(R.id.answer);
		findViewById(R.id.save_answer).setOnClickListener(v -> {
			String text = answer.getText().toString().trim();
			// The check runs after trim, so spaces alone count as empty; the toast path leaves the
			// screen open.
			if (text.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Please enter an answer", Toast.LENGTH_SHORT).show();
			} else {
				onAnswer(text);
			}
		});
	}

	/** Called with the answer typed, never empty. */
	void onAnswer(String text) {
		// commit writes synchronously, so the answer is stored before the screen finishes.
		getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, MODE_PRIVATE).edit().putString(SECURITY_ANSWER, text).commit();
		finish();
	}
}
