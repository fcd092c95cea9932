/*
 * Single-method callback invoked once its data has finished loading.
 */
package com.syvovia.bgappads.admob.view;

public interface CrossDownloadInappCallback {

    void loadDataComplete();
}
