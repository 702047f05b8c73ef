/*
 * Forwards init and interstitial display to Pin_Lock_AdMob, ignoring whether an ad was shown;
 * showbanner does nothing.
 */
package com.renvirex.booble.pinscreen.lock;

import android.app.Activity;
import android.content.Context;

public class Pin_Lock_MyAd {
    public static void showbanner(Context context) {
    }

    public static void init(Activity activity) {
        Pin_Lock_AdMob.init(activity);
    }


    public static void show(Context context) {
        Pin_Lock_AdMob.showInterstitial(context);
    }


}
