/*
 * Stand-in for Facebook Audience Network's ad type (the ad SDK needs the Facebook ad service).
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
