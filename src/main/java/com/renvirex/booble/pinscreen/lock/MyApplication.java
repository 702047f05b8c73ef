/*
 * Application subclass whose onCreate creates the single AppOpenManager and which holds the
 * process-wide flag activityVisible.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Application;

/**
 * The manifest's Application. It starts the app-open ads and holds whether the lock is showing.
 */
public class MyApplication extends Application {
    /**
     * Set while Starting_Window shows, so that ScreenLock_recv does not start a second lock at the
     * next screen-off.
     */
    public static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is not kept in a field; it stays reachable because its constructor
        // registers it with the application and the process lifecycle.
        new AppOpenManager(this);
    }
}
