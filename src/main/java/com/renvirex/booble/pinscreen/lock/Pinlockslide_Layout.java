/*
 * Builds the slider screen from a layout, sets the font and a text color picked by the 'datetime'
 * setting, and paints the first clock values through St_time. Construction prepares the Time_recv
 * receiver and its filter. Attaching registers the receiver and starts a self-rescheduling Handler
 * loop, and detaching undoes both, so the two calls must pair.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirex.booble.pinscreen.lock.pinlock_rec.Time_recv;

/**
 * Slide screen showing time, AM/PM and date. A TIME_TICK receiver keeps them current while the
 * view is attached to a window.
 */
public class Pinlockslide_Layout extends RelativeLayout  {
	TextView tvTime;
	TextView tvam;
	TextView tvDate,tvslider;
	SharedPreferences prefs;
	/** The intent filter for intercepting TIME_TICK broadcasts. */
	IntentFilter intentFilter;
	/**
	 * Created once in timeDate and reused across attach and detach cycles, so each re-attach
	 * registers the same instance again.
	 */
	private Time_recv timeChangeReceiver;
	private Context context;
	private final Handler handler = new Handler();

	public Pinlockslide_Layout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Pinlockslide_Layout(Context context) {
		super(context);
		this.context = context;
		init();
		
		
		
	}
	private void init() {
		prefs = context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
		RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(
                getContext(), R.layout.pincode_slider_activity, null);
        addView(layout);
        tvTime = findViewById(R.id.tvTime);
        tvDate = findViewById(R.id.tvDate);
        tvam=findViewById(R.id.tvam);
        
        tvslider=findViewById(R.id.slider);
        // Both views share one Animation object and its timing.
        Animation animation=AnimationUtils.loadAnimation(context, R.anim.slideranimation);
        tvDate.startAnimation(animation);
        tvslider.startAnimation(animation);
        // timeDate makes the receiver; onAttachedToWindow registers it and onDetachedFromWindow
        // removes it.
        timeDate();
        // The font is applied after timeDate, which has already written the first time and date
        // text.
        Font_Date_Time();
		// Text color selected in the settings
		if (prefs.getInt("datetime", 1)==1) {
            // Value 1 is also the default when the key is absent, so a fresh install gets white
            // text.
            tvTime.setTextColor(Color.parseColor("#FFFFFF"));
            tvam.setTextColor(Color.parseColor("#FFFFFF"));
            tvDate.setTextColor(Color.parseColor("#FFFFFF"));
            tvslider.setTextColor(Color.parseColor("#FFFFFF"));
		} else   if (prefs.getInt("datetime", 1)==2) {
			 tvTime.setTextColor(Color.parseColor("#cee01b"));
			 tvam.setTextColor(Color.parseColor("#cee01b"));
			 tvDate.setTextColor(Color.parseColor("#cee01b"));
			 tvslider.setTextColor(Color.parseColor("#cee01b"));
		} else  if (prefs.getInt("datetime", 1)==3) {
            tvTime.setTextColor(Color.parseColor("#e91e63"));
            tvam.setTextColor(Color.parseColor("#e91e63"));
            tvDate.setTextColor(Color.parseColor("#e91e63"));
            tvslider.setTextColor(Color.parseColor("#e91e63"));
		} else if (prefs.getInt("datetime", 1)==4) {
			 tvTime.setTextColor(Color.parseColor("#9c27b0"));
			 tvam.setTextColor(Color.parseColor("#9c27b0"));
			 tvDate.setTextColor(Color.parseColor("#9c27b0"));
			 tvslider.setTextColor(Color.parseColor("#9c27b0"));
		} else if (prefs.getInt("datetime", 1)==5) {
            tvTime.setTextColor(Color.parseColor("#03a9f4"));
            tvam.setTextColor(Color.parseColor("#03a9f4"));
            tvDate.setTextColor(Color.parseColor("#03a9f4"));
            tvslider.setTextColor(Color.parseColor("#03a9f4"));
		} else  if (prefs.getInt("datetime", 1)==6) {
			 tvTime.setTextColor(Color.parseColor("#009688"));
			 tvam.setTextColor(Color.parseColor("#009688"));
			 tvDate.setTextColor(Color.parseColor("#009688"));
			 tvslider.setTextColor(Color.parseColor("#009688"));
		} else if (prefs.getInt("datetime", 1)==7) {
			  tvTime.setTextColor(Color.parseColor("#673ab7"));
			  tvam.setTextColor(Color.parseColor("#673ab7"));
			  tvDate.setTextColor(Color.parseColor("#673ab7"));
			  tvslider.setTextColor(Color.parseColor("#673ab7"));
		}else  if (prefs.getInt("datetime", 1)==8) {
			 tvTime.setTextColor(Color.parseColor("#80cf23"));
			 tvam.setTextColor(Color.parseColor("#80cf23"));
			 tvDate.setTextColor(Color.parseColor("#80cf23"));
			 tvslider.setTextColor(Color.parseColor("#80cf23"));
		}else  if (prefs.getInt("datetime", 1)==9) {
			 tvTime.setTextColor(Color.parseColor("#ff5722"));
			 tvam.setTextColor(Color.parseColor("#ff5722"));
			 tvDate.setTextColor(Color.parseColor("#ff5722"));
			 tvslider.setTextColor(Color.parseColor("#ff5722"));
		}
    
	}
	

	private void Font_Date_Time() {
		 // Uses the same asset font as the keypad screen, applied to all four text views.
		 Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/emona.otf");
		 
		 tvTime.setTypeface(tf);
		 tvDate.setTypeface(tf);
		 tvam.setTypeface(tf);
		 tvslider.setTypeface(tf);
		
	}


	private void timeDate() {
		// Only ACTION_TIME_TICK is filtered, which the system broadcasts once a minute; the filter
		// is stored for registration on attach.
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		this.timeChangeReceiver = new Time_recv(tvTime, tvam, tvDate);
		// Writes the current time straight away, since the first tick may arrive up to a minute
		// later.
		St_time worldClockTime = new St_time(tvTime, tvam, tvDate);	
		worldClockTime.setTimeAndDate();
	}
	/*
	 * reschedules itself roughly every second
	 */
	public void changeDateTime()
	{
		// The Handler is bound to the constructing thread's Looper.
		// The 999 ms delay schedules a new call each time, until onDetachedFromWindow stops it.
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				// The runnable only calls back into this method, and each run posts one new
				// runnable, so each onAttachedToWindow call keeps one pending runnable at a time.
				changeDateTime();
			}
		},999);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach registers here, and the matching unregister is in onDetachedFromWindow;
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		context.registerReceiver(timeChangeReceiver, intentFilter);
		changeDateTime();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// getContext() is the same context the receiver was registered on in onAttachedToWindow.
		getContext().unregisterReceiver(timeChangeReceiver);
		// A null token removes every pending callback, which ends the changeDateTime loop.
		handler.removeCallbacksAndMessages(null);
	}

	
}
