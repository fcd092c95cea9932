/*
 * Stand-in for the Google Places SDK's Place (Places needs the Google Places server). Only the two fields the
 * project asks for.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public abstract String getName();

    public abstract LatLng getLatLng();

    public enum Field {
        LAT_LNG,
        NAME
    }
}
