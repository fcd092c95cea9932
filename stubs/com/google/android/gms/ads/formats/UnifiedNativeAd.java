/*
 * Stand-in for Google Mobile Ads 19.x' native ad (the ad SDK needs Google Play services on a device). The
 * stand-in ad loader never fills, so no instance is ever made; the app's lists only test for the type.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    /** What AdLoader.Builder.forUnifiedNativeAd takes; the stand-in loader never calls it. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
