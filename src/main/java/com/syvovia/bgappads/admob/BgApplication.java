/*
 * Runs BaseDataUserCase once when the process starts, after the platform's own Application setup.
 */
package com.syvovia.bgappads.admob;

import android.app.Application;

import com.syvovia.bgappads.admob.usercase.BaseDataUserCase;

/**
 * Base application: seeds the default ad settings, which publishes RxBus event 1 when stored.
 */
public class BgApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseDataUserCase(this);
    }
}
