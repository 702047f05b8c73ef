/*
 * Keeps the system status bar panels shut by calling the StatusBarManager collapse method through
 * reflection on a repeating timer. The constructor starts the loop at once through collapseNow,
 * which posts a task on a handler shared by every instance. The task reposts itself every 100 ms
 * while the instance's focus and paused flags are both false. openNow stops the loop by clearing
 * every pending callback on that shared handler.
 */
package com.renvirex.booble.pinscreen.lock;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Bubble_BlockStatusBar {
    /**
     * Static, so openNow on any instance also cancels tasks posted by any other instance.
     */
    public static Handler collapseNotificationHandler;
    boolean currentFocus;
    boolean isPaused;
    Method collapseStatusBar = null;
    Context context;

    public Bubble_BlockStatusBar(Context context, boolean isPaused) {
        this.context = context;
        this.isPaused = isPaused;
        collapseNow();
    }

    public void collapseNow() {
        if (Bubble_BlockStatusBar.collapseNotificationHandler == null) {
            // Created lazily on the thread that first calls collapseNow, and that thread's Looper
            // then runs every collapse task.
            Bubble_BlockStatusBar.collapseNotificationHandler = new Handler();
        }
        if (!this.currentFocus && !this.isPaused) {
            // Repeatedly collapses the status bar panels via reflection until focus returns or paused
            Bubble_BlockStatusBar.collapseNotificationHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Object systemService = context.getSystemService("statusbar");
                    Class<?> cls = null;
                    try {
                        cls = Class.forName("android.app.StatusBarManager");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Devices above Jelly Bean expose collapsePanels, while older ones expose
                        // collapse.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            collapseStatusBar = cls.getMethod("collapsePanels");
                        } else {
                            collapseStatusBar = cls.getMethod("collapse");
                        }
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    collapseStatusBar.setAccessible(true);
                    try {
                        collapseStatusBar.invoke(systemService);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    // Each run reposts itself, so the panels are collapsed about every 100 ms
                    // until one of the flags turns true.
                    if (!currentFocus && !isPaused) {
                        Bubble_BlockStatusBar.collapseNotificationHandler.postDelayed(this, 100L);
                    }
                    // Only when the instance is paused and has no focus does the task also clear
                    // the shared handler's queue.
                    if (currentFocus || !isPaused) {
                        return;
                    }
                    Bubble_BlockStatusBar.collapseNotificationHandler.removeCallbacksAndMessages(null);
                }
            }, 1L);
        }
    }

    public void openNow() {
        collapseNotificationHandler.removeCallbacksAndMessages(null);
    }
}
