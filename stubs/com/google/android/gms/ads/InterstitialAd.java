// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads), which no
// reachable registry serves. There is no ad network here: loadAd makes an ad ready at once, and show
// uses it up and then reports it closed, as when the user closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            // Closes at once; the library waits for the user.
            adListener.onAdClosed();
        }
    }
}
