package com.syvovia.bgappads.admob.view;

public interface ConfigCallBack {

    /**
     * Delivers a single configuration entry as a key and value string pair.
     */
    void configResponse(String key,String value);
}
