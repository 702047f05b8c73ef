/*
 * Keeps one AdMob interstitial at a time in a static field shared by all callers, and shows it on
 * request. init starts the Mobile Ads SDK and requests an ad. The load callback stores the ad and
 * attaches full-screen callbacks that clear the field after dismissal or a failed show, and start
 * a new load once the ad appears. loadInterstitialAd requests an ad only when the field is empty,
 * and showInterstitial shows the stored ad or returns false when none is ready.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Pin_Lock_AdMob {

    /**
     * Holds the last loaded ad, or null after a failed load, a dismissal or a failed show; callers
     * check it for null before showing.
     */
    public static InterstitialAd interstitialAd;
    private static boolean isRequestShowAd;
    Context context;



    public static void init(Activity activity) {

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each call builds its own request and issues its own load, so a later successful load
        // replaces whatever ad the field holds at that moment.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Pin_Lock_AdMob.interstitialAd = interstitialAd;
                        // Dismissal or a show failure clears the field, unless it already holds the
                        // next ad, so loadInterstitialAd will request a fresh ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (Pin_Lock_AdMob.interstitialAd == interstitialAd) {
                                    Pin_Lock_AdMob.interstitialAd = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                if (Pin_Lock_AdMob.interstitialAd == interstitialAd) {
                                    Pin_Lock_AdMob.interstitialAd = null;
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Loading the next ad starts as soon as this one is on screen, so
                                // the field may already hold the replacement by the time this ad
                                // is dismissed.
                                init(activity);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Pin_Lock_AdMob.interstitialAd = null;
                    }
                });
    }

    public static void loadInterstitialAd(Activity activity) {
        if (interstitialAd == null) {
            init(activity);
        }
    }

    public static boolean showInterstitial(Context context) {

        if (interstitialAd != null) {
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            interstitialAd.show((Activity) context);
            init((Activity) context);
            return true;
        } else {
            isRequestShowAd = true;
            return false;
        }
    }


}
