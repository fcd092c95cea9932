/*
 * Callback contract: one method receives a loaded ad object and a Boolean flag, the other signals
 * closing.
 */
package com.syvovia.bgappads.admob.view;

public interface AdsExitCallBack {

    void loadAdsCompleted(Object object, Boolean isAdmob);

    void onAdsClose();
}
