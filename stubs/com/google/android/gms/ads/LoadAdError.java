// Stand-in for the ads SDK, which no registry here serves: it never fills an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code that a load with no ad to give answers. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
