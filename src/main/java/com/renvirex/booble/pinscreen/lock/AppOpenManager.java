/*
 * Shows a preloaded app-open ad whenever the process comes to the foreground, and otherwise starts
 * loading one for the next time. The constructor subscribes this one object to two sources. The
 * application's activity callbacks keep currentActivity pointing at the activity in front, and the
 * process lifecycle drives onStart, which either shows an ad or loads one. The ad slot and the
 * front activity are the only shared state, and a shown ad is dropped so that each loaded ad
 * appears at most once.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes to the foreground. ON_START of the process reaches
 * onStart() through AppOpenManager_LifecycleAdapter; the activity in front is followed through the
 * activity callbacks.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Holds a loaded ad until the next onStart shows it; it is null when nothing has loaded yet or
     * the last ad was already shown.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set on every start and resume, and cleared only when that same activity is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        // Both registrations happen here, so creating one instance in MyApplication is enough; a
        // second instance would register a second observer and react to every start on its own.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded ad on the activity in front, else requests one for the next start.
     */
    public void onStart() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            // Dropping the reference makes the next start request a fresh ad instead of showing
            // this one again.
            appOpenAd = null;
        } else {
            // With no ad or no activity, the load completes asynchronously, so this start shows
            // nothing and the ad waits for the next onStart. A failed load leaves appOpenAd null,
            // and the next start tries again.
            AppOpenAd.load(application, application.getString(R.string.ad_id_app_open), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an activity that is not the current one keeps the
        // current reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
