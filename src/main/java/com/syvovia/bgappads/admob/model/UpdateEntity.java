/*
 * Gson fills both fields from state and package_name; a missing key leaves false or null.
 */
package com.syvovia.bgappads.admob.model;

import com.google.gson.annotations.SerializedName;

/**
 * Update setting: when state is on, the app with packageName is checked for.
 */
public class UpdateEntity {
    @SerializedName("state")
    private boolean state;
    @SerializedName("package_name")
    private String packageName;

    public boolean isState() {
        return state;
    }

    public String getPackageName() {
        return packageName;
    }
}
