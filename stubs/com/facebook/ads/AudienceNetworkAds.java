/*
 * Stand-in for Facebook Audience Network's SDK entry point (the ad SDK needs the Facebook ad service). There is
 * nothing to set up: the stand-in ads never fill.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
