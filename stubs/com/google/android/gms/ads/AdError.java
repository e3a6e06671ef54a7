package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served): shows no ad; an interstitial never loads. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
