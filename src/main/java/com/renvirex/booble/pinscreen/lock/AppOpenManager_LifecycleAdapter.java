/*
 * Forwards lifecycle events from the lifecycle library to the AppOpenManager it wraps, calling its
 * onStart method only for the ON_START event.
 */
package com.renvirex.booble.pinscreen.lock;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Calls made during the any-event pass are ignored, and a logger, when present, must
        // approve the onStart call before it runs.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                    this.mReceiver.onStart();
                }
            }
        }
    }
}
