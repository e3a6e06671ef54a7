package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served): shows no ad; an interstitial never loads. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
