/*
 * Launches the lock activity on boot and on screen-off, but only when "ScreenLock_Preference" in
 * "SettingPreference" is true. On boot it also starts ScreenLock_serv, which registers this
 * receiver at runtime for screen events. From S on, the activity is started directly. Earlier
 * versions hand it to an exact RTC_WAKEUP alarm set for the current time, so it fires at once.
 * Screen-off launches are skipped while MyApplication.activityVisible is true, which
 * Starting_Window sets while it is shown.
 */
package com.renvirex.booble.pinscreen.lock.pinlock_rec;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.renvirex.booble.pinscreen.lock.MyApplication;
import com.renvirex.booble.pinscreen.lock.SharePref_Pass;
import com.renvirex.booble.pinscreen.lock.Starting_Window;

import java.util.Calendar;
import java.util.Objects;

public class ScreenLock_recv extends BroadcastReceiver {
    private SharedPreferences sharedPreferences, prefs_setting;
   /**
    * Holds the most recently built lock intent; each branch below replaces it.
    */
   public static Intent LockIntent;
    static SharedPreferences.Editor editor;

    SharedPreferences prefs;

    /**
     * Each registration made by ScreenLock_serv creates a new instance, so these instance fields
     * hold no state between registrations.
     */
    int value = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedPreferences = context.getSharedPreferences(SharePref_Pass.SHARE_PREFERENCE, Context.MODE_PRIVATE);
        prefs_setting = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);

        boolean lockEnabled = prefs_setting.getBoolean("ScreenLock_Preference", false);

        if (lockEnabled) {

            try {
                if (Objects.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
                    try {

                        // NEW_TASK is required when starting an activity from a receiver context;
                        // CLEAR_TOP reuses an existing lock instance in that task.
                        LockIntent = new Intent(context, Starting_Window.class);
                        LockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            context.startActivity(LockIntent);
                        } else {

                            // Request code 0 with the same target intent means later calls match
                            // the same PendingIntent.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, LockIntent, 0);

                            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                            // Using the current time makes the alarm fire immediately; RTC_WAKEUP
                            // lets it fire even if the device is asleep.
                            long startTime = Calendar.getInstance().getTimeInMillis();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarm.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                            } else {
                                alarm.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                            }

                        }


                        // From O on, the service has to be started as a foreground service, and
                        // ScreenLock_serv calls startForeground in its onCreate on those versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, ScreenLock_serv.class));
                        } else {
                            context.startService(new Intent(context, ScreenLock_serv.class));
                        }
                    } catch (IllegalStateException e) {
                    }
                } else if (Objects.equals(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
                    try {
                        // True while Starting_Window is shown or after it was closed with a
                        // nonzero "index", so no second lock is launched.
                        if (!MyApplication.activityVisible) {
                            LockIntent = new Intent(context, Starting_Window.class);
                            LockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                context.startActivity(LockIntent);
                            } else {

                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, LockIntent, 0);

                                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                                long startTime = Calendar.getInstance().getTimeInMillis();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    alarm.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                                } else {
                                    alarm.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                                }

                            }
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            }catch (Exception e){}
        }

    }
}
