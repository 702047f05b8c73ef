/*
 * Foreground service that keeps a ScreenLock_recv registered for SCREEN_ON and SCREEN_OFF, which
 * are delivered only to receivers registered at runtime. On O and later, onCreate also posts an
 * ongoing minimum-priority notification and promotes the service to the foreground. onStartCommand
 * restarts a one-second repeating timer and returns START_STICKY, so the system recreates the
 * service after killing it. onDestroy unregisters the receiver and cancels the timer.
 */
package com.renvirex.booble.pinscreen.lock.pinlock_rec;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.renvirex.booble.pinscreen.lock.R;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenLock_serv extends Service {
     ScreenLock_recv receiver;
    private BroadcastReceiver screenStateReceiver;
    SharedPreferences prefs;
    private TimerTask timerTask;
     /**
      * Static flag guarding onDestroy's unregister; set as soon as registration happens.
      */
     public static boolean isScreenReceiverRegistered;
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.setPriority(999);
        screenStateReceiver = new ScreenLock_recv();
        registerReceiver(screenStateReceiver, filter);
        isScreenReceiverRegistered = true;



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = createNotificationChannel(notificationManager);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setSmallIcon(R.drawable.icon)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // Must follow startForegroundService from ScreenLock_recv promptly; the id has to be
            // nonzero.
            startForeground(127, notification);
        }


    }


    private String createNotificationChannel(NotificationManager notificationManager) {

        String channelId = "my_service_channelid";
        String channelName = "Lock Screen Running";
        // The channel is built with high importance, then lowered to none before it is registered,
        // so the system creates it silent; later calls with the same id keep the existing channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run many times, and startTimer cancels any earlier timer first, so
        // timers never stack.
        startTimer();
        return START_STICKY;
    }

    public void startTimer() {

        stoptimertask();
        timer = new Timer();


        initializeTimerTask();


        // First run after 1000 ms, then every 1000 ms, on the Timer's own background thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {


            }
        };
    }

    /**
     * Does nothing when no timer exists, for example on the first startTimer call; nulling the
     * field makes a second call a no-op too.
     */
    public void stoptimertask() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Runs when the app's task is removed from recents, and only shows a toast with empty
        // text.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setView(toast.getView());
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag is cleared and checked first.
        if (isScreenReceiverRegistered) {
            isScreenReceiverRegistered = false;
            unregisterReceiver(screenStateReceiver);
        }

        stoptimertask();

    }
}
