/*
 * Stand-in for Google Maps' Marker (the Maps SDK needs Google Play services on a device): a marker the stand-in map
 * keeps.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }
}
