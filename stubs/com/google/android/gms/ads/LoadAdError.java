// Stand-in for Google Mobile Ads (not served): shows no ad; an interstitial never loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
