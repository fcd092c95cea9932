/*
 * Stand-in for Google Mobile Ads 19.x' initialization listener (the ad SDK needs Google Play services on a device).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
