/*
 * Callback contract reporting whether an ad is available after loading, and a successful
 * impression.
 */
package com.syvovia.bgappads.admob.view;

public interface AdsGoHomeCallBack {
    void loadAdsCompleted(boolean isAvailable);
    void adsImpressionSuccess();
}
