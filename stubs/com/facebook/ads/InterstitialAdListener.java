/*
 * Stand-in for Facebook Audience Network's interstitial listener (the ad SDK needs the Facebook ad service).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
