/*
 * Broadcast receiver that, on each ACTION_TIME_TICK, asks a St_time built around three given text
 * views to rewrite them.
 */
package com.renvirex.booble.pinscreen.lock.pinlock_rec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.renvirex.booble.pinscreen.lock.St_time;

/**
 * Registered by Pinlockslide_Layout for TIME_TICK: refreshes the lock's time, AM/PM and date views
 * through St_time each minute, as the layout's first paint does.
 */
public class Time_recv extends BroadcastReceiver {
    private final St_time st_time;

    public Time_recv(TextView tvTime, TextView tvam, TextView tvDate) {
        // St_time is built once, so every tick writes to the same three views passed in here.
        st_time = new St_time(tvTime, tvam, tvDate);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            st_time.setTimeAndDate();
        }
    }
}
