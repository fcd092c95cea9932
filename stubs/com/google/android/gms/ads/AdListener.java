/*
 * Stand-in for Google Mobile Ads 19.x' ad listener (the ad SDK needs Google Play services on a device). Every
 * callback does nothing unless overridden; the stand-in ads only ever call onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
