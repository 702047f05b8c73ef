// Stand-in for the ads SDK, which no registry here serves: it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty: every load goes unfilled. */
public class AdView extends View {
    String adUnitId;
    AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty here; the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
