// Stand-in for Google Mobile Ads (not served): shows no ad; an interstitial never loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
