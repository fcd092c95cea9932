/*
 * Stand-in for Facebook Audience Network's ad settings (the ad SDK needs the Facebook ad service). Test devices
 * change nothing here: the stand-in ads never fill.
 */
package com.facebook.ads;

public class AdSettings {
    /**
     * The hash is ignored in this stub, whereas Audience Network registers the device so that it
     * is served test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
