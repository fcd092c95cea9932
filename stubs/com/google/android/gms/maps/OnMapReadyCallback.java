/*
 * Stand-in for Google Maps' OnMapReadyCallback (the Maps SDK needs Google Play services on a device). The parameter
 * carries no nullness annotation, as in the Maps SDK the code was written for.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
