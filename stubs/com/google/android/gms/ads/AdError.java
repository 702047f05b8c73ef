// Stand-in for the ads SDK, which no registry here serves: it never fills an ad.
package com.google.android.gms.ads;

public class AdError {
    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
