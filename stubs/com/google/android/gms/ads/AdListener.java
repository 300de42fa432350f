// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads), which no
// reachable registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when the user closes a shown ad. */
    public void onAdClosed() {
    }
}
