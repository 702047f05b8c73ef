/*
 * Shows a full-screen lock overlay. onCreate inflates start_window and adds it straight to the
 * WindowManager as an overlay sized to the real portrait display. It then fills the overlay with a
 * themed background, a banner ad, and a two-page ViewPager holding the PIN and slide pages. Static
 * fields let other classes reach the latest instance, and closeActivity resets "index" before
 * finishing it. A phone-state listener ends the lock during calls and restarts it afterwards.
 * onDestroy removes the overlay, sets MyApplication.activityVisible from "index", and reopens the
 * status bar.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class Starting_Window extends AppCompatActivity {
    Intent intent;
    SharedPreferences prefs;
    WindowManager windowManager;
    WindowManager.LayoutParams mParams;
    RelativeLayout viewGroup;
    ImageView signal;
    int signalValue;
    TextView batteryPercentage;
    ImageView backGround;
   ImageView batteryLevel;
    /**
     * Copy of the "index" preference taken in onCreate; onDestroy reads the stored value from
     * prefs instead of this field.
     */
    static int index;
    /**
     * Static so closeActivity can write without an instance; onCreate assigns it twice, both times
     * on the same "SettingPreference" file.
     */
    static SharedPreferences.Editor editor;


    /**
     * Both point at the most recently created instance; mInstance is what closeActivity finishes,
     * and it stays null until the first onCreate.
     */
    static Starting_Window starting_window;
    static Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        starting_window = this;

        // Inflated without a parent because it is attached to the WindowManager rather than set as
        // content, so the activity's own window stays empty.
        viewGroup = (RelativeLayout) View.inflate(this, R.layout.start_window, null);
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();


        // From O on, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT; either
        // type needs the draw-over-other-apps permission.
        localLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        localLayoutParams.format = PixelFormat.TRANSLUCENT;
        localLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        localLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // point_window puts the short side in x and the long side in y, so a 2400x1080 landscape
        // reading still gives a 1080x2400 portrait overlay.
        final Point point = point_window(this);
        localLayoutParams.width = point.x;
        localLayoutParams.height = point.y;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the overlay extend into a display cutout along the short edges, so the notch
            // area is covered too.
            localLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // FLAG_NOT_FOCUSABLE is not set, so the overlay takes touches and key focus;
        // LAYOUT_NO_LIMITS lets it reach under the system bars.
        localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // onDestroy's removeView relies on this add having succeeded.
        windowManager.addView(viewGroup, localLayoutParams);


        prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        mInstance = this;
        index = prefs.getInt("index", 0);
        editor = prefs.edit();


        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);



        backGround = viewGroup.findViewById(R.id.imgBackground);

        signal = viewGroup.findViewById(R.id.imgSignal);
        batteryPercentage = viewGroup.findViewById(R.id.tvBatteryPercentage);
        batteryLevel = viewGroup.findViewById(R.id.imgBattery);
        // The completion callback is empty; the banner is requested later regardless of
        // initialization status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = viewGroup.findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Reopens the same preference file, so the new editor and prefs refer to the same stored
        // values as before.
        SharedPreferences sharedPreferences = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);


        // Themes 1 to 9 each pick one drawable, and 1 is the default when nothing is stored; any
        // other value keeps the layout's own background.
        if (prefs.getInt("bgtheme", 1) == 1) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_1);
        } else if (prefs.getInt("bgtheme", 1) == 2) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_2);
        } else if (prefs.getInt("bgtheme", 1) == 3) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_3);
        } else if (prefs.getInt("bgtheme", 1) == 4) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_4);
        } else if (prefs.getInt("bgtheme", 1) == 5) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_5);
        } else if (prefs.getInt("bgtheme", 1) == 6) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_6);
        } else if (prefs.getInt("bgtheme", 1) == 7) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_7);
        } else if (prefs.getInt("bgtheme", 1) == 8) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_8);
        } else if (prefs.getInt("bgtheme", 1) == 9) {
            backGround.setBackgroundResource(R.drawable.bubble_pin_bg_9);
        }



        slideLayout = viewGroup.findViewById(R.id.rl_slide);

        ViewPager view_pager = viewGroup.findViewById(R.id.myViewPager);

        // Page 0 is the PIN layout and page 1 the slide layout; starting on 1 means the user
        // swipes back to reach the PIN entry.
        MyPagerAdapter adapter = new MyPagerAdapter();
        view_pager.setAdapter(adapter);

        view_pager.setCurrentItem(1);



        // Collapses the status bar when the lock opens; onDestroy reverses this with
        // notification_bar_on.
        notification_bar_off();




        // A ringing or answered call finishes the lock so the call screen is reachable. lockactive
        // remembers this, so the first return to idle starts the lock again once and drops this
        // listener. Without a call, onDestroy drops it.
        callListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    lockactive = true;
                    lockcalling = true;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On M and later the task is also removed from recents; finish() runs on
                        // every version.
                        finishAndRemoveTask();
                    }
                    finish();
                }

                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    lockactive = true;
                    lockcalling = true;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        finishAndRemoveTask();
                    }
                    finish();
                }

                if (state == TelephonyManager.CALL_STATE_IDLE) {

                    if (lockactive) {
                        // This instance has already finished, so a new one is started; the
                        // listener keeps working because it is still registered.
                        Intent intent = new Intent(Starting_Window.this, Starting_Window.class);
                        startActivity(intent);
                        lockactive = false;
                        telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                }
            }
        };
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);


        // Hides the navigation bar; with IMMERSIVE_STICKY, a swipe shows it only briefly before it
        // hides again.
        viewGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getWindow is the activity's own window, not the overlay added above, so these bar
            // colours only affect the activity window.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * getRealSize includes system bar areas, so the returned size covers the whole physical
     * screen; sorting into min/max makes it orientation-independent.
     */
    public static Point point_window(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        int x = point.x;
        int y = point.y;
        int min = Math.min(x, y);
        int max = Math.max(x, y);
        point.x = min;
        point.y = max;
        return point;
    }

    /**
     * lockactive is true from a ring or off-hook state until the next idle state restarts the
     * lock; onDestroy checks it to keep the listener alive across a call.
     */
    boolean lockactive;
    boolean lockcalling;
    PhoneStateListener callListener;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void notification_bar_off() {
        // Only on O and later, the system dialogs are closed by broadcast and
        // Bubble_BlockStatusBar is asked to collapse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            Bubble_BlockStatusBar statusbar = new Bubble_BlockStatusBar(Starting_Window.this, false);
            statusbar.collapseNow();
        }
    }

    public void notification_bar_on() {
        // Counterpart of notification_bar_off, called from onDestroy; on versions below O it does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bubble_BlockStatusBar statusbar = new Bubble_BlockStatusBar(Starting_Window.this, false);
            statusbar.openNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both pages are built once in the constructor and reused, so each page's views and state
     * survive scrolling. instantiateItem adds the stored view itself, which is why
     * isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {


        ArrayList<RelativeLayout> views = new ArrayList<>();

        public MyPagerAdapter() {

            views.add(new Pinlock_Layout(Starting_Window.this));

            views.add(new Pinlockslide_Layout(Starting_Window.this));

        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }

    @Override
    protected void onPause() {


        move_task_back();
        MyApplication.activityVisible = true;

        super.onPause();
    }

    RelativeLayout slideLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (prefs.getInt("index", 0) == 0) {
            MyApplication.activityVisible = false;
            editor.commit();
        } else {

            editor.putInt("index", 0);
            editor.commit();
            MyApplication.activityVisible = true;
        }

        // The overlay belongs to the WindowManager, not the activity, so without this it would
        // stay on screen after the activity is gone.
        windowManager.removeView(viewGroup);
        viewGroup.removeAllViews();
        // While a call is in progress the listener is kept, so the idle state can still restart
        // the lock.
        if (!lockactive) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        }
        if (adView != null) {
            adView.destroy();
        }

        notification_bar_on();
    }

    @Override
    protected void onResume() {
        move_task_back();
        MyApplication.activityVisible = true;
        super.onResume();
    }

    /**
     * Resets "index" to 0 before finishing; it returns false only when no instance has ever been
     * created, so mInstance is still null.
     */
    public static boolean closeActivity() {

        editor.putInt("index", 0);
        editor.commit();

        Activity mActivityRef = Starting_Window.mInstance;
        if (mActivityRef != null) {
            mActivityRef.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        move_task_back();
    }

    /**
     * Moves the whole task back even when this activity is not the task root; any Throwable is
     * only logged.
     */
    public final void move_task_back() {
        try {
            moveTaskToBack(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Each call clears the container and installs a new AdView, so only one banner is ever
     * attached; the unit id comes from the banner_ad_unit_id string resource.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size and request an ad.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The container width is in pixels and the adaptive size wants dp; for example 1080 px at
        // density 2.75 gives 392 after truncation.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }
}
