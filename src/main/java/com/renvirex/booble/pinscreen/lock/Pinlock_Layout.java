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

/**
 * Four-digit PIN entry view. A full code is checked against the stored "confirmpassword" value,
 * and a match finishes the hosting Activity.
 */
public class Pinlock_Layout extends RelativeLayout {
	private EditText pp1,pp2,pp3,pp4;
	private TextView textview,textview1,textview2,textview3,textview4,textview5,textview6,textview7,textview8,textview9,textview10,textview11,forgetpass;
	/**
	 * These hold the digit typed into each box. They are overwritten whenever that box is
	 * refilled.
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
	String pass;
	MediaPlayer mediaPlayer;
	
	public Pinlock_Layout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Typeface font=Typeface.createFromAsset(this.context.getAssets(), "fonts/emona.otf");
		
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
		 // These repeat the reads init() already made, so the values match what init() loaded.
		 prefs = context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
		 sharedPreferences = context.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE,Context.MODE_PRIVATE);
		 sound = sharedPreferences.getBoolean("sound", true);
		 pass = sharedPreferences.getString("confirmpassword", "");
		 mediaPlayer = MediaPlayer.create(context, R.raw.opnvoice);
		 
		 
	}

	/**
	 * This must run before any digit is handled, since setPassword relies on the boxes and the
	 * pass read here.
	 */
	private void init() {
		prefs = context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
		sharedPreferences = context.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE,Context.MODE_PRIVATE);
		sound = sharedPreferences.getBoolean("sound", true);
		pass = sharedPreferences.getString("confirmpassword", "");
		
		RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(getContext(), R.layout.enter_code, null);
        addView(layout);
        pp1=findViewById(R.id.password01);
        pp2=findViewById(R.id.password02);
        pp3=findViewById(R.id.password03);
        pp4=findViewById(R.id.password04);
        // Listeners are attached only after the inflated layout is added, so that findViewById can
        // resolve the keys.
        twelve_button();
	}

	private void twelve_button() {
		textview = findViewById(R.id.one);
	    textview1 = findViewById(R.id.two);
	    textview2 = findViewById(R.id.three);
	    textview3 = findViewById(R.id.four);
	    textview4 = findViewById(R.id.five);
	    textview5 = findViewById(R.id.six);
	    textview6 = findViewById(R.id.seven);
	    textview7 = findViewById(R.id.eight);
	    textview8 = findViewById(R.id.nine);
	    textview9 = findViewById(R.id.zero);
	    textview10 = findViewById(R.id.cancel);
	    textview11 = findViewById(R.id.tv_passcode);
	    forgetpass = findViewById(R.id.forget);
	    
	    Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/emona.otf");
	    
	    textview.setTextSize(35.0f);
	    textview.setTypeface(tf);
	    
	    textview1.setTypeface(tf);
	    textview1.setTextSize(35.0f);
	    
	    textview2.setTypeface(tf);
	    textview2.setTextSize(35.0f);
	    
	    textview3.setTypeface(tf);
	    textview3.setTextSize(35.0f);
	    
	    textview4.setTypeface(tf);
	    textview4.setTextSize(35.0f);
	    
	    textview5.setTypeface(tf);
	    textview5.setTextSize(35.0f);
	    
	    textview6.setTypeface(tf);
	    textview6.setTextSize(35.0f);
	    
	    textview7.setTypeface(tf);
	    textview7.setTextSize(35.0f);
	    
	    textview8.setTypeface(tf);
	    textview8.setTextSize(35.0f);
	    
	    textview9.setTypeface(tf);
	    textview9.setTextSize(35.0f);
	    
	    textview10.setTypeface(tf);
	    textview10.setTextSize(20.0f);
	    
	    textview11.setTypeface(tf);
	    textview11.setTextSize(25.0f);
	    
	    forgetpass.setTypeface(tf);
	    forgetpass.setTextSize(20.0f);
	    
	    textview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("1");
				
			}
		});
	    
	    textview1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("2");
				
			}
		});
	    
	    textview2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("3");
				
			}
		});
	    
	    textview3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("4");
				
			}
		});
	    
	    textview4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("5");
				
			}
		});
	    
	    textview5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("6");
				
			}
		});
	    
	    textview6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("7");
				
			}
		});
	    
	    textview7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("8");
				
			}
		});
	    
	    textview8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("9");
				
			}
		});
	    
	    textview9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setPassword("0");
				
			}
		});
	    
	    // Cancel clears the last entered digit
	    textview10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restores the prompt that a mismatch or a typed digit replaced.
				textview11.setText(R.string.enter_passcode);
				
				// Checks from the last box back to the first. With every box empty, nothing
				// changes.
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
            	// Non-Activity contexts may need FLAG_ACTIVITY_NEW_TASK for startActivity to work.
            	Intent intent = new Intent(context, Bubble_Forget_Password.class);
            	intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            	context.startActivity(intent);
				
			}
		});
	    
	
		
	}
	

	/**
	 * Fills the first empty box in the order pp1 to pp4, then checks the code once pp4 is filled.
	 * For example, pressing 1, 2, 3, 4 builds "1234".
	 */
	void setPassword(String num) {
		
		if(pp1.getText().toString().equalsIgnoreCase("")){
			
			num1=num;
			pp1.setText(num);
			pp1.setBackgroundResource(R.drawable.pin_set_pre);
			textview11.setText("");
		}else if(pp2.getText().toString().equalsIgnoreCase("")){
			
			num2=num;
			pp2.setText(num);
			pp2.setBackgroundResource(R.drawable.pin_set_pre);
			textview11.setText("");
		}else if(pp3.getText().toString().equalsIgnoreCase("")){
			
			num3=num;
			pp3.setText(num);
			pp3.setBackgroundResource(R.drawable.pin_set_pre);
			textview11.setText("");
		}else if(pp4.getText().toString().equalsIgnoreCase("")){
			
			num4=num;
			pp4.setText(num);
			pp4.setBackgroundResource(R.drawable.pin_set_pre);
			textview11.setText("");
		} 
		 
		// All four digits entered: check against the stored passcode
		if(!pp4.getText().toString().equalsIgnoreCase("")){
			
				
			// The string is only built when pp4 is filled. Boxes fill in order, so all four digits
			// come from this entry.
			String values= num1+num2+num3+num4;
			
			 // This is an exact, case-sensitive match against the pass read at construction. A
			 // later change to the stored code is not seen by this view.
			 if(values.equals(pass)){
				 
				 // Reads "sound" again here with a default of false, unlike the field, which
				 // defaults to true.
				 if(sharedPreferences.getBoolean("sound", false)){
						
						mediaPlayer.start();
					}
					  // The context must be an Activity or this cast throws.
					  Activity activity = (Activity) context;
					  activity.finish();
			
			 }else{
				 
				 // On a mismatch every box is cleared, so the next digit starts a new attempt in
				 // pp1.
				 textview11.setText("Pincode not matched");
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
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
		} else if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
}
