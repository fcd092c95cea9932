/*
 * Gson fills both fields from the JSON keys state and link_site; a missing key leaves false or
 * null.
 */
package com.syvovia.bgappads.admob.model;

import com.google.gson.annotations.SerializedName;

/**
 * Custom view setting: when state is on, the page at linkSite is opened.
 */
public class CustomViewEntity {
    @SerializedName("state")
    private boolean state;
    @SerializedName("link_site")
    private String linkSite;

    public boolean isState() {
        return state;
    }

    public String getLinkSite() {
        return linkSite;
    }
}
