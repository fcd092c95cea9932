package com.syvovia.bgappads.admob.view;

public interface ConfigCallBack {

    /**
     * Delivers the AdMob and the Facebook in-app settings, each a JSON string or empty.
     */
    void configResponse(String inAppSetting,String fbInAppSetting);
}
