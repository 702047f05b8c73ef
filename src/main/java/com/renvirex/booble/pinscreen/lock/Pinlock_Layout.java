/*
 * Custom view that draws a four-digit passcode keypad and unlocks by finishing its host Activity.
 * init reads the stored passcode and the sound setting, inflates the layout and wires the digit,
 * cancel and forgot-password buttons. Each digit press goes through setPassword, which fills the
 * first empty box. Once the fourth box is filled, setPassword compares the concatenated digits
 * with the stored passcode. On a match it plays the unlock sound and finishes the Activity;
 * otherwise it clears all boxes and shows an error message.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Pinlock_Layout extends RelativeLayout {
	private EditText pp1,pp2,pp3,pp4;
	private TextView one,two,three,four,five,six,seven,eight,nine,zero,cancel,tvPasscode,forgetpass;
	/**
	 * These hold the digits behind boxes one to four. setPassword overwrites each one whenever its
	 * box is refilled, so a value left behind after cancel is replaced before the next comparison.
	 */
	String num1="";
	String num2="";
	String num3="";
	String num4="";
	private Context context;
	
	int coun=0;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	Bubble_Setpincode sc;
	private SharedPreferences sharedPreferences;
	boolean sound;
	/**
	 * Stored passcode, read once in init from the 'confirmpassword' key with an empty default. A
	 * full entry is always four characters, so it can never match an empty value.
	 */
	String pass;
	MediaPlayer mediaPlayer;
	
	public Pinlock_Layout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		init();
		mediaPlayer = MediaPlayer.create(context, R.raw.opnvoice);
	}
	
	/**
	 * Both constructors create the unlock sound player; it is released once the view leaves its
	 * window, after the sound has played out.
	 */
	public Pinlock_Layout(Context context) {
		super(context);
		this.context = context;
		
		
		init();
		 mediaPlayer = MediaPlayer.create(context, R.raw.opnvoice);
		 
		 
	}

	private void init() {
		prefs = context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
		// The passcode and sound flag come from the file named by SharePref_Pass.SHARE_PREFERENCE,
		// not from 'SettingPreference'.
		sharedPreferences = context.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE,Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean("sound", true);
		pass = sharedPreferences.getString("confirmpassword", "");
		
		// The layout is inflated without a parent and then added, so findViewById on this view
		// finds the keypad children below.
		RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(getContext(), R.layout.enter_code, null);
        addView(layout);
        pp1=findViewById(R.id.password01);
        pp2=findViewById(R.id.password02);
        pp3=findViewById(R.id.password03);
        pp4=findViewById(R.id.password04);
        twelve_button();
	}

	private void twelve_button() {
		one = findViewById(R.id.one);
	    two = findViewById(R.id.two);
	    three = findViewById(R.id.three);
	    four = findViewById(R.id.four);
	    five = findViewById(R.id.five);
	    six = findViewById(R.id.six);
	    seven = findViewById(R.id.seven);
	    eight = findViewById(R.id.eight);
	    nine = findViewById(R.id.nine);
	    zero = findViewById(R.id.zero);
	    cancel = findViewById(R.id.cancel);
	    tvPasscode = findViewById(R.id.tv_passcode);
	    forgetpass = findViewById(R.id.forget);
	    
	    // One asset typeface is shared by every label; digits use 35sp text and the other labels
	    // use 20sp or 25sp.
	    Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/emona.otf");
	    
	    one.setTextSize(35.0f);
	    one.setTypeface(tf);
	    
	    two.setTypeface(tf);
	    two.setTextSize(35.0f);
	    
	    three.setTypeface(tf);
	    three.setTextSize(35.0f);
	    
	    four.setTypeface(tf);
	    four.setTextSize(35.0f);
	    
	    five.setTypeface(tf);
	    five.setTextSize(35.0f);
	    
	    six.setTypeface(tf);
	    six.setTextSize(35.0f);
	    
	    seven.setTypeface(tf);
	    seven.setTextSize(35.0f);
	    
	    eight.setTypeface(tf);
	    eight.setTextSize(35.0f);
	    
	    nine.setTypeface(tf);
	    nine.setTextSize(35.0f);
	    
	    zero.setTypeface(tf);
	    zero.setTextSize(35.0f);
	    
	    cancel.setTypeface(tf);
	    cancel.setTextSize(20.0f);
	    
	    tvPasscode.setTypeface(tf);
	    tvPasscode.setTextSize(25.0f);
	    
	    forgetpass.setTypeface(tf);
	    forgetpass.setTextSize(20.0f);
	    
	    one.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("1");
				
			}
		});
	    
	    two.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("2");
				
			}
		});
	    
	    three.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("3");
				
			}
		});
	    
	    four.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("4");
				
			}
		});
	    
	    five.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("5");
				
			}
		});
	    
	    six.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("6");
				
			}
		});
	    
	    seven.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("7");
				
			}
		});
	    
	    eight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("8");
				
			}
		});
	    
	    nine.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("9");
				
			}
		});
	    
	    zero.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("0");
				
			}
		});
	    
	    // Cancel clears the last entered digit
	    cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restores the prompt, which setPassword blanks on a digit press or replaces with
				// the mismatch message.
				tvPasscode.setText(R.string.enter_passcode);
				
				// Boxes are checked from last to first, so only the most recent digit is removed;
				// when all four are empty nothing changes.
				if(!pp4.getText().toString().equalsIgnoreCase("")){
					pp4.setBackgroundResource(R.drawable.pin_set_un);
					pp4.setText("");
				}else if(!pp3.getText().toString().equalsIgnoreCase("")){
					pp3.setBackgroundResource(R.drawable.pin_set_un);
					pp3.setText("");
				}else if(!pp2.getText().toString().equalsIgnoreCase("")){
					pp2.setBackgroundResource(R.drawable.pin_set_un);
					pp2.setText("");
				}else if(!pp1.getText().toString().equalsIgnoreCase("")){
					pp1.setBackgroundResource(R.drawable.pin_set_un);
					pp1.setText("");
				}
				
			}
		});
	    
	    forgetpass.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
            	// Starts the recovery screen from this view's context with no transition
            	// animation.
            	Intent intent = new Intent(context, Bubble_Forget_Password.class);
            	intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            	context.startActivity(intent);
				
			}
		});
	    
	
		
	}
	

	void setPassword(String num) {
		
		// Only the first empty box is filled; a press when all four are full stores no digit.
		if(pp1.getText().toString().equalsIgnoreCase("")){
			
			num1=num;
			pp1.setText(num);
			pp1.setBackgroundResource(R.drawable.pin_set_pre);
			tvPasscode.setText("");
		}else if(pp2.getText().toString().equalsIgnoreCase("")){
			
			num2=num;
			pp2.setText(num);
			pp2.setBackgroundResource(R.drawable.pin_set_pre);
			tvPasscode.setText("");
		}else if(pp3.getText().toString().equalsIgnoreCase("")){
			
			num3=num;
			pp3.setText(num);
			pp3.setBackgroundResource(R.drawable.pin_set_pre);
			tvPasscode.setText("");
		}else if(pp4.getText().toString().equalsIgnoreCase("")){
			
			num4=num;
			pp4.setText(num);
			pp4.setBackgroundResource(R.drawable.pin_set_pre);
			tvPasscode.setText("");
		} 
		 
		// All four digits entered: check against the stored passcode
		if(!pp4.getText().toString().equalsIgnoreCase("")){
			
				
			// For example, presses 4, 0, 7, 1 give "4071", which is compared exactly with pass.
			String values= num1+num2+num3+num4;
			
			 if(values.equals(pass)){
				 
				 // The flag is read again here at unlock time with a false default; the sound
				 // field read in init is not consulted.
				 if(sharedPreferences.getBoolean("sound", false)){
						
						mediaPlayer.start();
					}
					  // Unlocking means finishing the host, so this cast requires the view to live
					  // in an Activity context.
					  Activity activity = (Activity) context;
					  activity.finish();
			
			 }else{
				 
				 // On a mismatch all four boxes are emptied, so the next press starts again at the
				 // first box.
				 tvPasscode.setText("Pincode not matched");
				 pp4.setBackgroundResource(R.drawable.pin_set_un);
				 pp4.setText("");
				 pp3.setBackgroundResource(R.drawable.pin_set_un);
				 pp3.setText("");
				 pp2.setBackgroundResource(R.drawable.pin_set_un);
				 pp2.setText("");
				 pp1.setBackgroundResource(R.drawable.pin_set_un);
				 pp1.setText("");
			 }
				
				
		 }
		 
		
		 }

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A player that is still playing is released from its completion listener, and an idle one
		// is released at once. MediaPlayer.create returns null on failure, hence the null checks.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
		} else if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
}
