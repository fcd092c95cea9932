/*
 * Stand-in for Google Mobile Ads 19.x' initialization status (the ad SDK needs Google Play services on a device). The
 * project never reads it.
 */
package com.google.android.gms.ads.initialization;

/**
 * This stub is empty; Google Mobile Ads declares getAdapterStatusMap here.
 */
public interface InitializationStatus {
}
