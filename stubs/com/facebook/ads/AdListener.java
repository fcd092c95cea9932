/*
 * Stand-in for Facebook Audience Network's ad listener (the ad SDK needs the Facebook ad service). The stand-in ads
 * only ever call onError.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
