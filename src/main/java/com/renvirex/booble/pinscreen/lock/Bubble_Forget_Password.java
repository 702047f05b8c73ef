package com.renvirex.booble.pinscreen.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the lock's forget link: the answer stored by Bubble_Default_code closes the lock and
 * opens Bubble_Setpincode for a new PIN.
 */
public class Bubble_Forget_Password extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_answer);
		EditText answer = findViewById(R.id.answer);
		findViewById(R.id.save_answer).setOnClickListener(v -> {
			String text = answer.getText().toString().trim();
			String stored = getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, MODE_PRIVATE).getString(Bubble_Default_code.SECURITY_ANSWER, "");
			if (text.equalsIgnoreCase("") || !text.equalsIgnoreCase(stored)) {
				Toast.makeText(getApplicationContext(), "Answer not matched", Toast.LENGTH_SHORT).show();
				return;
			}
			Starting_Window.closeActivity();
			startActivity(new Intent(this, Bubble_Setpincode.class));
			finish();
		});
	}
}
