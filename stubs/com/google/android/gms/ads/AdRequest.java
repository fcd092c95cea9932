/*
 * Stand-in for Google Mobile Ads 19.x' ad request (the ad SDK needs Google Play services on a device). No request
 * ever fills: the stand-in ads answer each load with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
